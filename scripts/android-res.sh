#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources (cwd = project basedir), after
# maven-dependency-plugin copied every AAR dependency into target/aar/.
#  1. unpacks each AAR (those and any vendored libs/*.aar); its classes.jar and
#     libs/*.jar, and any vendored libs/*.jar, go into target/classes, so they
#     are on the compile and the test class path;
#  2. links src/main/res + each AAR's res/ with Debian's aapt2 against its
#     framework-res.apk: R.java for the app, for com.zenreren.task and for each
#     AAR's package (target/generated-sources/r) and the resource APK
#     target/resources.ap_;
#  3. writes com/android/tools/test_config.properties into target/test-classes:
#     that file tells Robolectric where the resource APK and the manifest are.
set -euo pipefail
shopt -s nullglob
B=$PWD T=$PWD/target
X=$T/aar-x
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$B/src/main/AndroidManifest.xml
if ! command -v aapt2 >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: needs Debian's aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# com.zenreren.task: the xz task screens' own R (WelcomeActivity, PermissionActivity import it)
RES=() ASSETS=() PKGS=(com.zenreren.task)
if [ -d "$B/src/main/assets" ]; then ASSETS+=(-A "$B/src/main/assets"); fi
for jar in "$B"/libs/*.jar; do unzip -q -o "$jar" -d "$T/classes"; done
for aar in "$T"/aar/*.aar "$B"/libs/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/assets" ]; then ASSETS+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then            # the AAR's code refers to its own R class
    if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
    PKGS+=("$(pkg_of "$d/AndroidManifest.xml")")
  fi
done

# aapt2, not aapt: aapt insists that attr is the first type, and the code's numbers pin
# anim to type 0x01 (res/values/public.xml). Each res/ is compiled, then all are linked as
# overlays in order, the app's res/ last, so that it wins a clash.
rm -rf "$T/aapt2-flat"; mkdir -p "$T/aapt2-flat"
FLAT=()
for r in "${RES[@]}" "$B/src/main/res"; do
  if [ "$r" = -S ]; then continue; fi
  z=$T/aapt2-flat/$(basename "$(dirname "$r")").zip
  aapt2 compile --dir "$r" -o "$z"
  FLAT+=(-R "$z")
done
aapt2 link --auto-add-overlay -I "$FRAMEWORK" --manifest "$MANIFEST" \
  "${FLAT[@]}" "${ASSETS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  --java "$T/generated-sources/r" -o "$T/resources.ap_"

# BuildConfig of the app (a debug build), as the Android build would write it
cat > "$T/generated-sources/r/com/renterix/xb/BuildConfig.java" <<JAVA
package com.renterix.xb;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.renterix.xb";
}
JAVA

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$MANIFEST")
PROPS
