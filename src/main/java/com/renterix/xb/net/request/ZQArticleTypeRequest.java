/*
 * Only openid is set by the constructor. video has no initializer, so it stays null until setVideo
 * is called or the public field is assigned.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

/**
 * 文章分类请求Body
 */
public class ZQArticleTypeRequest implements Serializable {
    public String openid;

    public ZQArticleTypeRequest(String openid) {
        this.openid = openid;
    }

    public String video;
    public String getOpenid() {
        return openid;
    }

    public String getVideo() {
        return video;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

}
