package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

public class LoginWXResponseEntity implements Serializable {

    /**
     * datas has no default and stays null until assigned, so a chained call such as
     * getDatas().getOpenid() throws even though openid itself defaults to "".
     */
    @SerializedName("datas")
    public DatasBean datas;
    /**
     * These start as "", so equals on getRet()
     * does not throw on an unassigned value. Passing null to a setter still makes the field null.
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

    public String getErr_code() {
        return err_code;
    }

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    /**
     * All four fields are given "" by their initializers, which hold for any instance created with
     * new; a null assigned later through a field or setter replaces them, so a getter can still
     * return null.
     */
    public static class DatasBean implements Serializable{
        @SerializedName("openid")
        public String openid = "";
        @SerializedName("username")
        public String username = "";
        @SerializedName("usercode")
        public String usercode = "";

        @SerializedName("umengShareId")
        public String umengShareId = "";

        public String getOpenid() {
            return openid;
        }

        public String getUmengShareId() {
            return umengShareId;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getUsername() {
            return username;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setUmengShareId(String umengShareId) {
            this.umengShareId = umengShareId;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
