package com.renterix.xb.net.request;

/** The request for the "mine" page's share parameters (INF_SHARE_ST): the user and the share type. */
public class MineSTRequest {
    public String openid;
    public String shareType;

    public MineSTRequest(String openid, String shareType) {
        this.openid = openid;
        this.shareType = shareType;
    }
}
