#!/usr/bin/env bash
# Starts the app as on a phone (stubs/device/Device.java): builds it, then runs the launcher
# activity under Robolectric against the server replacement, reading commands on standard input.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/device.cp </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -cp "target/test-classes:target/classes:$(cat target/device.cp)" stubs.device.Device
