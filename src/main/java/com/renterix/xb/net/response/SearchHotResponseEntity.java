/*
 * Reply of the search hot words, read from JSON: ret and return_msg default to empty strings, so a
 * reply without them reads as empty rather than null. datas.hotword holds one HotwordBean per
 * word, and every level is Serializable, so the whole reply can be serialized.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索热词
 * datas : {"hotword":[{"hot_word":"手机"}]}
 */
public class SearchHotResponseEntity implements Serializable {

    public String ret = "";
    public String return_msg = "";
    public DatasBean datas;

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {

        public List<HotwordBean> hotword;

        public List<HotwordBean> getHotword() {
            return hotword;
        }

        public static class HotwordBean implements Serializable {

            public String hot_word;

            public String getHot_word() {
                return hot_word;
            }
        }
    }
}
