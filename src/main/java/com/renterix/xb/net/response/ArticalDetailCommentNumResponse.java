/*
 * Maps the article detail summary reply: status fields at the top level, with collection state,
 * comment count, share title and comment link in a nested DatasBean. Each field carries the
 * imported SerializedName annotation with its JSON key. All values, including counts, are Strings
 * with defaults, so nothing is parsed here and callers convert as needed. datas itself has no
 * initializer and stays null when unset.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

/**
 * 文章详情页 获取评论数量，获取收藏信息，获取评论链接
 */

public class ArticalDetailCommentNumResponse implements Serializable {


    /**
     * datas : {"collection":"1","coments":"2423423423424","sharetitle":"标题标题","commentLinkUrl":""}
     * ret : 1
     * err_code :
     * return_msg :
     */

    @SerializedName("datas")
    public DatasBean datas;
    /**
     * ret, err_code and return_msg start as "" when constructed, matching the empty err_code and
     * return_msg in the sample reply.
     */
    @SerializedName("ret")
    public String ret = "";
    @SerializedName("err_code")
    public String err_code = "";
    @SerializedName("return_msg")
    public String return_msg = "";

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public static class DatasBean implements Serializable {

        /**
         * collection : 1
         * coments : 2423423423424
         * sharetitle : 标题标题
         * commentLinkUrl :
         */

        @SerializedName("collection")
        public String collection="0";
        /**
         * coments is text, and the sample "2423423423424" has 13 digits, beyond int's limit of
         * 2147483647. Integer.parseInt would throw NumberFormatException on it, while
         * Long.parseLong fits. The default "0" parses either way.
         */
        @SerializedName("coments")
        public String coments="0";
        @SerializedName("sharetitle")
        public String sharetitle="";
        /**
         * commentLinkUrl defaults to "", which matches the sample's empty value, so callers should
         * check for empty text before opening it as a link.
         */
        @SerializedName("commentLinkUrl")
        public String commentLinkUrl="";

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getComents() {
            return coments;
        }

        public void setComents(String coments) {
            this.coments = coments;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getCommentLinkUrl() {
            return commentLinkUrl;
        }

        public void setCommentLinkUrl(String commentLinkUrl) {
            this.commentLinkUrl = commentLinkUrl;
        }
    }
}
