/*
 * Holds one comment record under datas.commentTwo beside the ret, err_code and return_msg status
 * strings. Its comment record has the same keys as the record in CommentListOneResponse except
 * allcomment, which is absent here. No field has an initializer, so every String and datas start
 * null and every number starts at 0; getters can therefore return null where the one-comment class
 * returns "".
 */
package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

public class CommentListTwoResponse implements Serializable {


    /**
     * ret, err_code and return_msg have no defaults here, so code that calls methods on them must
     * first test for null.
     */
    @u81eau8c10_2("ret")
    public String ret;
    @u81eau8c10_2("err_code")
    public String err_code;
    @u81eau8c10_2("return_msg")
    public String return_msg;
    @u81eau8c10_2("datas")
    public DatasBean datas;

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

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {

        @u81eau8c10_2("commentTwo")
        public CommentTwoBean commentTwo;

        public CommentTwoBean getCommentTwo() {
            return commentTwo;
        }

        public void setCommentTwo(CommentTwoBean commentTwo) {
            this.commentTwo = commentTwo;
        }

        /**
         * Besides lacking allcomment, this record has no initializers, which is why a new instance
         * reads null for content, uname, upic and both profit strings.
         */
        public static class CommentTwoBean implements Serializable {
            @u81eau8c10_2("allup")
            public int allup;
            @u81eau8c10_2("cid")
            public int cid;
            @u81eau8c10_2("content")
            public String content;
            /**
             * intime is a long starting at 0; the setter stores it unchanged, with no unit
             * conversion anywhere in this class.
             */
            @u81eau8c10_2("intime")
            public long intime;
            @u81eau8c10_2("isCommentUp")
            public int isCommentUp;
            @u81eau8c10_2("isProfit")
            public int isProfit;
            @u81eau8c10_2("profitStr")
            public String profitStr;
            @u81eau8c10_2("profitStrnew")
            public String profitStrnew;
            @u81eau8c10_2("uname")
            public String uname;
            @u81eau8c10_2("upic")
            public String upic;

            public int getAllup() {
                return allup;
            }

            public void setAllup(int allup) {
                this.allup = allup;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getContent() {
                return content;
            }

            /**
             * Like every setter here it assigns without any check, so null is accepted and later
             * returned by getContent.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public long getIntime() {
                return intime;
            }

            public void setIntime(long intime) {
                this.intime = intime;
            }

            public int getIsCommentUp() {
                return isCommentUp;
            }

            public void setIsCommentUp(int isCommentUp) {
                this.isCommentUp = isCommentUp;
            }

            public int getIsProfit() {
                return isProfit;
            }

            public void setIsProfit(int isProfit) {
                this.isProfit = isProfit;
            }

            public String getProfitStr() {
                return profitStr;
            }

            public void setProfitStr(String profitStr) {
                this.profitStr = profitStr;
            }

            public String getProfitStrnew() {
                return profitStrnew;
            }

            public void setProfitStrnew(String profitStrnew) {
                this.profitStrnew = profitStrnew;
            }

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
        }
    }
}
