package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

public class KeFuQQResponseEntity implements Serializable{

    /**
     * Null until assigned, so callers reading txqq, impqq, kfqq or auth must check it first.
     */
    @SerializedName("datas")
    public DatasBean datas;
    @SerializedName("err_code")
    public String err_code;
    @SerializedName("ret")
    public String ret;
    @SerializedName("return_msg")
    public String return_msg;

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
     * The four values are independent strings with no defaults; each is null until assigned, and
     * none is derived from another. Each annotation key matches its field name, so renaming a
     * field only keeps the mapping if the annotation string is left unchanged.
     */
    public static class DatasBean implements Serializable{
        @SerializedName("txqq")
        public String txqq;
        @SerializedName("impqq")
        public String impqq;
        @SerializedName("kfqq")
        public String kfqq;
        @SerializedName("auth")
        public String auth;

        public String getTxqq() {
            return txqq;
        }

        public String getImpqq() {
            return impqq;
        }

        public String getKfqq() {
            return kfqq;
        }

        public String getAuth() {
            return auth;
        }

        public void setTxqq(String txqq) {
            this.txqq = txqq;
        }

        public void setImpqq(String impqq) {
            this.impqq = impqq;
        }

        public void setKfqq(String kfqq) {
            this.kfqq = kfqq;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }
    }
}
