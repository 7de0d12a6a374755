package com.renterix.xb.net.response;

import java.util.List;

/**
 * Reply of the channel requests (ART_TYPE, ART_TYPE_TOP): the channels, the one to show first
 * (displayindex) and, for the ranking, each channel's sub-channels.
 */
public class ZqArticleTitleTypeResponseEntity {
    public String ret = "";
    public String return_msg = "";
    public int displayindex;
    public List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        public String art_typeid;
        public String art_typename;
        public List<DatasBean> children;

        public String getArt_typeid() {
            return art_typeid;
        }

        public String getArt_typename() {
            return art_typename;
        }
    }
}
