/*
 * Maps a page of second-level comments with the same ret, err_code, return_msg and "datas" layout
 * as the first-level reply, with the list under "commentTwosArr". Each field carries the imported
 * SerializedName annotation with its JSON key. The constructor gives text fields "" and numbers 0,
 * while datas and commentTwosArr have no initializer and stay null when unset. Entries keep the
 * order they arrive in, because nothing here sorts or filters them. Reading a page therefore means
 * null-checking datas, then the list, then using each entry's fields directly.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

/**
 * 二级评论
 */

public class ArticalCommentTwoResponse implements Serializable {


    /**
     * datas : {"total":2,"commentTwosArr":[{"uname":"评论用户名","upic":"http://img.example/upload/avatar.jpg","intime":1235464664,
     * "content":"评论的第二条","cid":1,"isCommentUp":1,"allup":0},{"uname":"评论用户名","upic":"http://img.example/upload/avatar.jpg",
     * "intime":1235464664,"content":"评论的第一条","cid":2,"isCommentUp":2,"allup":0}]}
     * ret : 1
     * err_code :
     * return_msg :
     */

    @SerializedName("datas")
    public DatasBean datas;
    /**
     * The "" defaults on ret, err_code and return_msg mean their getters return empty text rather
     * than null on an instance no reply has filled.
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

    public static class DatasBean implements Serializable{
        /**
         * total : 2
         * commentTwosArr : [{"uname":"评论用户名","upic":"http://img.example/upload/avatar.jpg","intime":1235464664,
         * "content":"评论的第二条","cid":1,"isCommentUp":1,"allup":0},{"uname":"评论用户名","upic":"http://img.example/upload/avatar.jpg",
         * "intime":1235464664,"content":"评论的第一条","cid":2,"isCommentUp":2,"allup":0}]
         */

        @SerializedName("total")
        public int total = 0;
        /**
         * total is independent of the list. The sample has total 2 and two entries, but nothing
         * here enforces that match, so loops should use the list size.
         */
        @SerializedName("commentTwosArr")
        public List<CommentTwosArrBean> commentTwosArr;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The list is returned by reference, so callers that add or remove entries change the
         * bean's own data.
         */
        public List<CommentTwosArrBean> getCommentTwosArr() {
            return commentTwosArr;
        }

        public void setCommentTwosArr(List<CommentTwosArrBean> commentTwosArr) {
            this.commentTwosArr = commentTwosArr;
        }

        public static class CommentTwosArrBean implements Serializable{
            /**
             * uname : 评论用户名
             * upic : http://img.example/upload/avatar.jpg
             * intime : 1235464664
             * content : 评论的第二条
             * cid : 1
             * isCommentUp : 1
             * allup : 0
             */
            @SerializedName("uname")
            public String uname = "";
            @SerializedName("upic")
            public String upic = "";
            /**
             * intime is a long holding the sample value 1235464664 with no stated unit, so confirm
             * seconds or milliseconds before building a date from it.
             */
            @SerializedName("intime")
            public long intime = 0;
            @SerializedName("content")
            public String content = "";
            /**
             * Unlike the first-level bean, cid here has an explicit 0 initializer. The result is
             * the same as Java's default, so 0 still cannot tell a missing key from a real id of
             * 0.
             */
            @SerializedName("cid")
            public int cid = 0;
            /**
             * isCommentUp is an int. The sample shows both 1 and 2 across two entries, so treating
             * it as a true/false flag would merge different states.
             */
            @SerializedName("isCommentUp")
            public int isCommentUp = 0;
            @SerializedName("allup")
            public int allup = 0;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUpic() {
                return upic;
            }

            public void setUpic(String upic) {
                this.upic = upic;
            }

            public long getIntime() {
                return intime;
            }

            public void setIntime(long intime) {
                this.intime = intime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getIsCommentUp() {
                return isCommentUp;
            }

            public void setIsCommentUp(int isCommentUp) {
                this.isCommentUp = isCommentUp;
            }

            public int getAllup() {
                return allup;
            }

            public void setAllup(int allup) {
                this.allup = allup;
            }
        }
    }
}
