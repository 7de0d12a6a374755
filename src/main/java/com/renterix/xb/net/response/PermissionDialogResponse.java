package com.renterix.xb.net.response;

/**
 * Reply of the privacy request (PRIVACY_AGT): datas "1" asks the app to show the privacy dialog.
 */
public class PermissionDialogResponse {
    public String ret = "";
    public String return_msg = "";
    public String datas;
}
