package com.renterix.xb.net.response;

/** Reply of INF_SHARE_ST: what the "mine" page shares; an empty url means nothing to share yet. */
public class MineSTResponse {
    public String ret;
    public String return_msg;
    public DatasBean datas;

    public static class DatasBean {
        public String url;
        public String title;
        public String text;
        public String pic;
        public String wxurl;
    }
}
