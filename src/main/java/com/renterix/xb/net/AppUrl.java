/*
 * Holds the server host and the endpoint URLs built from it as public static strings, read
 * directly or through the Companion getters. The literal initialisers run first, then the static
 * block overwrites every field from the xb.server system property, so after class loading only the
 * derived values are seen. Reassigning DOMAN later does not rebuild the URLs.
 */
package com.renterix.xb.net;

public final class AppUrl {
    public static String COMDOMAIN = "api.example";
    public static String DOMAN = "api.example";
    public static String APP_BASE_URL = "http://api.example/beizhuan/";
    public static String APP_REQUEST_URL = "http://api.example/beizhuan/minfo/call.action";
    public static String APP_SHAREINFO_URL = "http://api.example/beizhuan/mobile/call.action";
    public static String APP_FULI_TASK_LOG_REPORT_URL = "http://203.0.113.10/v1/app/content/fltaskUrlLog";

    public static final class Companion {

        public final String getAPP_BASE_URL() {
            return APP_BASE_URL;
        }

        public final String getCOMDOMAIN() {
            return COMDOMAIN;
        }

        public final String getDOMAN() {
            return DOMAN;
        }

        public final String getAPP_FULI_TASK_LOG_REPORT_URL() {
            return APP_FULI_TASK_LOG_REPORT_URL;
        }

        public final String getAPP_REQUEST_URL() {
            return APP_REQUEST_URL;
        }

        public final String getAPP_SHAREINFO_URL() {
            return APP_SHAREINFO_URL;
        }
    }

    public static final Companion Companion = new Companion();

    static {
        // The setting xb.server ("host[:port]") points the app at another server than its own.
        DOMAN = System.getProperty("xb.server", "api.example");
        COMDOMAIN = DOMAN.split(":")[0];
        APP_BASE_URL = "http://" + DOMAN + "/beizhuan/";
        APP_REQUEST_URL = APP_BASE_URL + "minfo/call.action";
        APP_SHAREINFO_URL = APP_BASE_URL + "mobile/call.action";
        // With xb.server unset the report URL keeps its fixed address; with it set the URL moves
        // to DOMAN under /v1, not under /beizhuan.
        APP_FULI_TASK_LOG_REPORT_URL = System.getProperty("xb.server") == null
                ? "http://203.0.113.10/v1/app/content/fltaskUrlLog"
                : "http://" + DOMAN + "/v1/app/content/fltaskUrlLog";
    }
}
