/*
 * Holds share content that Gson maps from the JSON keys named in each SerializedName. Five fields
 * start as empty strings, so a missing key leaves "" rather than null. The fields articlevideo,
 * shareTarget and shareSrc have no default and stay null when their keys are absent. The class is
 * Serializable, so the whole object can be passed along.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleShareInfo implements Serializable {
    @SerializedName("title")
    public String title = "";
    @SerializedName("image")
    public String image = "";
    @SerializedName("text")
    public String text = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("wxurl")
    public String wxurl = "";

    public String getArticleVideo() {
        return articlevideo;
    }

    @SerializedName("articlevideo")
    public String articlevideo;

    public String getShareTarget() {
        return shareTarget;
    }

    /**
     * The JSON key here is "sharewechat", not the field name, so renaming the field keeps the key
     * it reads.
     */
    @SerializedName("sharewechat")
    public String shareTarget;

    public String getShareSrc() {
        return shareSrc;
    }

    @SerializedName("shareSrc")
    public String shareSrc;


    /**
     * Gson calls this no-arg constructor, so the empty-string initializers run; without it Gson
     * could build the object without running them and leave those fields null.
     */
    public ArticleShareInfo() {
    }

    public String getImage() {
        return this.image;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWxurl() {
        return this.wxurl;
    }

    public void setArticleVideo(String articlevideo) {
        this.articlevideo = articlevideo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShareSrc(String shareSrc) {
        this.shareSrc = shareSrc;
    }


    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }
}
