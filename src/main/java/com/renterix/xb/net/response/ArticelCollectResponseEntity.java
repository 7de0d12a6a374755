/*
 * Maps the status-only reply to collecting or uncollecting an article: it has ret, err_code and
 * return_msg, with no "datas" part. Each field carries the imported SerializedName annotation with
 * its JSON key. Accessors read and write the public fields directly with no checks.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

/**
 * 收藏文章/取消收藏
 */
public class ArticelCollectResponseEntity implements Serializable {

    /**
     * ret : 1
     * err_code :
     * return_msg :
     */

    @SerializedName("ret")
    public String ret;
    /**
     * ret, err_code and return_msg have no defaults, so each
     * stays null until set.
     */
    @SerializedName("err_code")
    public String err_code;
    @SerializedName("return_msg")
    public String return_msg;

    /**
     * Because ret can be null, a comparison written as ret.equals(...) throws NullPointerException
     * on an unset instance, while "1".equals(getRet()) simply returns false.
     */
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
}
