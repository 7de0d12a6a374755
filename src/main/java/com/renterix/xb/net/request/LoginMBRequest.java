/*
 * Login parameters of mobile and pwd set by the constructor, with os fixed to android.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public final class LoginMBRequest implements Serializable {

    public final String os = "android";
    public String mobile;
    public String pwd;

    public LoginMBRequest(String mobile, String pwd) {
        this.mobile = mobile;
        this.pwd = pwd;
    }
}
