package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

public class HuDongAdResponse implements Serializable {

    /**
     * datas has no default, so getDatas() returns null when it was never assigned, even though
     * seqno inside it has a default.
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

    public static class DatasBean implements Serializable {
        /**
         * seqno starts as an empty string for any instance created with new, so getSeqno() gives
         * "" rather than null until null is assigned. msg has no such default and starts as null.
         */
        @SerializedName("seqno")
        public String seqno="";
        @SerializedName("msg")
        public String msg;

        public String getSeqno() {
            return seqno;
        }

        public String getMsg() {
            return msg;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
