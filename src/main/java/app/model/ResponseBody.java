/*
 * Gson maps retCode, body and retMsg from JSON keys of the same names. Because body is a String,
 * the JSON must carry it as a string or primitive; a nested object there makes Gson fail.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseBody implements Serializable {
    @SerializedName("retCode")
    public String retCode;
    @SerializedName("body")
    public String body;
    @SerializedName("retMsg")
    public String retMsg;

    public String getBody() {
        return body;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
