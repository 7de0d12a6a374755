package com.shared.base.model;

/**
 * The home tab's floating icon, as the app's start-up configuration gives it.
 */
public class HomeFloatEntity {
    public String picUrl;
    public String linkUrl;

    public HomeFloatEntity(String picUrl, String linkUrl) {
        this.picUrl = picUrl;
        this.linkUrl = linkUrl;
    }
}
