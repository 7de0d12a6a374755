package com.renterix.xb.net.request;

/** The request to open a guide's red packet (OPEN_RED_PACKET): its type and the user. */
public class GuideOpenRedPackageRequest {
    public String type;
    public String openid;

    public GuideOpenRedPackageRequest(String type, String openid) {
        this.type = type;
        this.openid = openid;
    }
}
