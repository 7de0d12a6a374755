/*
 * Holds a single comment record under datas.commentOne beside the three status strings ret,
 * err_code and return_msg. Every getter and setter is a plain field accessor with no checks, and
 * the classes are not final, so they can be subclassed. Numbers default to 0 and Strings to "", so
 * neither the root nor a new comment record has a null String, though datas itself starts null
 * until assigned.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

/**
 * Unlike the root in the menu file, every setter here stores its argument directly, null included,
 * so a getter can return null after a setter call.
 */
public class CommentListOneResponse implements Serializable {

    @u81eau8c10_2("ret")
    public String ret = "";
    @u81eau8c10_2("err_code")
    public String err_code = "";
    @u81eau8c10_2("return_msg")
    public String return_msg = "";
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

        @u81eau8c10_2("commentOne")
        public CommentOneBean commentOne;

        public CommentOneBean getCommentOne() {
            return commentOne;
        }

        public void setCommentOne(CommentOneBean commentOne) {
            this.commentOne = commentOne;
        }

        /**
         * allcomment, allup and cid are ints, so none of them can hold a value above
         * Integer.MAX_VALUE (2147483647).
         */
        public static class CommentOneBean implements Serializable {

            @u81eau8c10_2("allcomment")
            public int allcomment = 0;
            @u81eau8c10_2("allup")
            public int allup = 0;
            @u81eau8c10_2("cid")
            public int cid = 0;
            @u81eau8c10_2("content")
            public String content = "";
            /**
             * intime is the only long here; being primitive it starts at 0 and can never be null,
             * so an unassigned time cannot be told apart from an assigned 0.
             */
            @u81eau8c10_2("intime")
            public long intime = 0;
            /**
             * isCommentUp and isProfit are ints, not booleans, so their meaning depends on the
             * numbers compared against; both read 0 until assigned.
             */
            @u81eau8c10_2("isCommentUp")
            public int isCommentUp = 0;
            @u81eau8c10_2("isProfit")
            public int isProfit = 0;
            /**
             * profitStr and profitStrnew are two separate Strings with no link in this code, so
             * setting one leaves the other as it was.
             */
            @u81eau8c10_2("profitStr")
            public String profitStr = "";
            @u81eau8c10_2("profitStrnew")
            public String profitStrnew = "";
            @u81eau8c10_2("uname")
            public String uname = "";
            @u81eau8c10_2("upic")
            public String upic = "";


            public int getAllcomment() {
                return allcomment;
            }

            public void setAllcomment(int allcomment) {
                this.allcomment = allcomment;
            }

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
