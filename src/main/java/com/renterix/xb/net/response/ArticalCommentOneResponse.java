/*
 * Maps a page of first-level article comments: ret, err_code and return_msg sit at the top level,
 * and "datas" holds a total plus a list of comment beans. Each field carries the imported
 * SerializedName annotation with the JSON key shown in the sample. Fields start as "" or 0 when
 * the constructor runs, but the nested datas object and the commentOnesArr list have no
 * initializer and stay null when nothing fills them. Callers walking the reply must therefore
 * null-check datas and commentOnesArr before reading the total or iterating the list. No getter or
 * setter checks, copies or converts a value.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

/**
 * 表示对文章评论的一级评论
 */

public class ArticalCommentOneResponse implements Serializable {

    /**
     * datas : {"total":1,"commentOnesArr":[{"uname":"用户名呢","allcomment":0,"cid":1,"intime":1235464664,"upic":"http://img.example/userData/avatar.png?",
     * "content":"评论内容","allup":0,"isCommentUp":1}]}
     * ret : 1
     * err_code :
     * return_msg :
     */

    @SerializedName("datas")
    public DatasBean datas;
    /**
     * ret defaults to "" rather than null, so a constant-first or a field-first string comparison
     * both work on an instance where no reply set it.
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
         * total : 1
         * commentOnesArr : [{"uname":"用户名呢","allcomment":0,"cid":1,"intime":1235464664,"upic":"http://img.example/userData/avatar.png?",
         * "content":"评论内容","allup":0,"isCommentUp":1}]
         */

        @SerializedName("total")
        public int total=0;
        /**
         * total is a separate int from the list, so nothing keeps it equal to
         * commentOnesArr.size(). The sample happens to show total 1 with one element. Use the
         * list's own size when iterating.
         */
        @SerializedName("commentOnesArr")
        public List<CommentOnesArrBean> commentOnesArr;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The getter returns the stored list itself, so changes made through it are seen by every
         * holder of this bean.
         */
        public List<CommentOnesArrBean> getCommentOnesArr() {
            return commentOnesArr;
        }

        public void setCommentOnesArr(List<CommentOnesArrBean> commentOnesArr) {
            this.commentOnesArr = commentOnesArr;
        }

        public static class CommentOnesArrBean implements Serializable {

            /**
             * The explicit no-arg constructor gives a way to create a comment that runs the
             * initializers, so text fields start as "" and counters as 0.
             */
            public CommentOnesArrBean() {
            }

            /**
             * uname : 用户名呢
             * allcomment : 0
             * cid : 1
             * intime : 1235464664
             * upic : http://img.example/userData/avatar.png?
             * content : 评论内容
             * allup : 0
             * isCommentUp : 1
             */

            @SerializedName("uname")
            public String uname = "";
            @SerializedName("allcomment")
            public int allcomment = 0;
            /**
             * cid has no initializer but still starts at 0 under Java rules for int fields, so a
             * cid of 0 cannot by itself tell a missing key from a real id of 0.
             */
            @SerializedName("cid")
            public int cid;
            /**
             * intime is a long. The sample value 1235464664 also fits in an int (limit
             * 2147483647), but the wider type leaves room for larger timestamps. Its unit is not
             * stated, so check it before converting to a date.
             */
            @SerializedName("intime")
            public long intime = 0;
            @SerializedName("upic")
            public String upic = "";
            @SerializedName("content")
            public String content = "";
            @SerializedName("allup")
            public int allup = 0;
            /**
             * isCommentUp is an int, not a boolean, so every value the server sends is kept. The
             * sample shows 1.
             */
            @SerializedName("isCommentUp")
            public int isCommentUp = 0;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public int getAllcomment() {
                return allcomment;
            }

            public void setAllcomment(int allcomment) {
                this.allcomment = allcomment;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public long getIntime() {
                return intime;
            }

            public void setIntime(long intime) {
                this.intime = intime;
            }

            public String getUpic() {
                return upic;
            }

            public void setUpic(String upic) {
                this.upic = upic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getAllup() {
                return allup;
            }

            public void setAllup(int allup) {
                this.allup = allup;
            }

            public int getIsCommentUp() {
                return isCommentUp;
            }

            public void setIsCommentUp(int isCommentUp) {
                this.isCommentUp = isCommentUp;
            }
        }
    }
}
