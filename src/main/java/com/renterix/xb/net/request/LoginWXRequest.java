/*
 * Login parameters built from a code, account links, a channel and clicp_data, with smid, os and
 * appkey preset. Unlike the other request classes here, it does not implement Serializable, and
 * not every field has accessors.
 */
package com.renterix.xb.net.request;

public class LoginWXRequest {

    public String wxcode;
    /**
     * smid keeps "-1" unless setSmid is called; the constructor does not touch it.
     */
    public String smid = "-1";
    public String os = "android";
    public String mobileplus;
    public String channel;
    public String upopenid;
    /**
     * os, appkey and clicp_data have no getters or setters; as public fields they are read and
     * written directly.
     */
    public String appkey = "YOUR_WECHAT_APP_ID";
    public String oldopenid;
    public String clicp_data;

    /**
     * Takes six strings in the order wxcode, mobileplus, upopenid, channel, oldopenid, clicp_data;
     * passing them in a different order still compiles because every parameter is a String.
     */
    public LoginWXRequest(String wxcode, String mobileplus, String upopenid, String channel, String oldopenid, String clicp_data) {
        this.wxcode = wxcode;
        this.mobileplus = mobileplus;
        this.upopenid = upopenid;
        this.channel = channel;
        this.oldopenid = oldopenid;
        this.clicp_data = clicp_data;
    }

    public String getUpopenid() {
        return upopenid;
    }

    public void setUpopenid(String upopenid) {
        this.upopenid = upopenid;
    }

    public String getWxcode() {
        return wxcode;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getMobileplus() {
        return mobileplus;
    }

    public void setMobileplus(String mobileplus) {
        this.mobileplus = mobileplus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOldopenid() {
        return oldopenid;
    }

    public void setOldopenid(String oldopenid) {
        this.oldopenid = oldopenid;
    }
}
