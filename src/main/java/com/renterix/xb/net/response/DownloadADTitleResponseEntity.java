/*
 * Holds the ret, err_code and return_msg status strings and a datas object carrying one String,
 * hudongadheyword. Every field starts null and every accessor reads or writes its own field
 * directly.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

public class DownloadADTitleResponseEntity implements Serializable{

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

    /**
     * hudongadheyword is the only payload value; it starts null, so getHudongadheyword returns
     * null until a value is assigned.
     */
    public static class DatasBean implements Serializable{

        @u81eau8c10_2("hudongadheyword")
        public String hudongadheyword;

        public String getHudongadheyword() {
            return hudongadheyword;
        }

        public void setHudongadheyword(String hudongadheyword) {
            this.hudongadheyword = hudongadheyword;
        }
    }
}
