package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

public class SharePkgResponse implements Serializable {
    @u81eau8c10_2("packageName")
    public String packageName;
    @u81eau8c10_2("shareContext")
    public String shareContext;
    @u81eau8c10_2("shareType")
    public String shareType;
    @u81eau8c10_2("wxAppID")
    public String wxAppID;

    public SharePkgResponse() {
    }


    public String getPackageName() {
        return packageName;
    }

    public String getShareContext() {
        return shareContext;
    }

    public String getShareType() {
        return shareType;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShareContext(String shareContext) {
        this.shareContext = shareContext;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setWxAppID(String wxAppID) {
        this.wxAppID = wxAppID;
    }


}
