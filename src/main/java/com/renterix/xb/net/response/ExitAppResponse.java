/*
 * Holds one parsed server reply as plain mutable objects. The top-level object carries status
 * strings, a version string, a list of DatasBean entries and one TopBean. TopBean in turn holds a
 * title and a list of ContentBean pieces. Each field is bound to the key written in its
 * SerializedName annotation, so renaming a Java field leaves the mapping intact, while changing an
 * annotation string changes which key fills it. Every field is public and also has a plain getter
 * and setter, so direct field writes and setter calls change the same state, with no checks,
 * copies or required call order.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

/**
 * The nested classes implement Serializable as well; if they did not, Java serialization of this
 * object would fail as soon as it reached a DatasBean or ContentBean.
 */
public class ExitAppResponse implements Serializable{

    /**
     * Has no default, so it is null until assigned; callers must check it before iterating.
     */
    @SerializedName("datas")
    public List<DatasBean> datas;
    /**
     * The status strings start as null here, unlike the matching fields in LoginWXResponseEntity,
     * which start as empty strings.
     */
    @SerializedName("err_code")
    public String err_code;
    @SerializedName("ret")
    public String ret;
    @SerializedName("return_msg")
    public String return_msg;
    @SerializedName("top")
    public TopBean top;
    @SerializedName("version")
    public String version;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this response.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public TopBean getTop() {
        return top;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getDatas().
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Groups a title with an ordered list of ContentBean pieces; the pieces keep the order of the
     * list that was stored.
     */
    public static class TopBean implements Serializable{
        @SerializedName("content")
        public List<ContentBean> content;
        @SerializedName("title")
        public String title;

        /**
         * Like getDatas(), hands back the live list, not a copy.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Describes one piece by its text, type, color and link, all kept as raw strings with no
         * parsing or validation.
         */
        public static class ContentBean implements Serializable{
            @SerializedName("text")
            public String text;
            /**
             * The field initializer makes type start as an empty string for any instance created
             * with new, so getType() returns "" rather than null until a null is assigned.
             */
            @SerializedName("type")
            public String type="";
            @SerializedName("color")
            public String color;
            @SerializedName("link")
            public String link;

            public String getColor() {
                return color;
            }

            public String getLink() {
                return link;
            }

            public String getText() {
                return text;
            }

            public String getType() {
                return type;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Accepts null without a check, which removes the empty-string default that type
             * starts with.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Mirrors one element of the datas list. The int fields read 0 when never assigned, so a
     * stored 0 cannot be told apart from a missing value.
     */
    public static class DatasBean implements Serializable{
        @SerializedName("ad")
        public String ad;
        @SerializedName("allowcomment")
        public int allowcomment;
        /**
         * Starts as the string "0" rather than null for any instance created with new; assigning
         * null through the field or setArt_ad replaces that default.
         */
        @SerializedName("art_ad")
        public String art_ad="0";
        @SerializedName("art_id")
        public int art_id;
        @SerializedName("art_picmode")
        public String art_picmode;
        @SerializedName("art_preview_domain")
        public String art_preview_domain;
        @SerializedName("art_share_domain")
        public String art_share_domain;
        @SerializedName("art_source")
        public String art_source;
        /**
         * art_time is an int and art_timestr a separate string; nothing here converts one into the
         * other, so the two can disagree.
         */
        @SerializedName("art_time")
        public int art_time;
        @SerializedName("art_timestr")
        public String art_timestr;
        @SerializedName("art_title")
        public String art_title;
        @SerializedName("art_typeid")
        public String art_typeid;
        @SerializedName("art_typename")
        public String art_typename;
        @SerializedName("art_url")
        public String art_url;
        @SerializedName("articlevideo")
        public int articlevideo;
        @SerializedName("bold")
        public int bold;
        @SerializedName("comments")
        public String comments;
        @SerializedName("read_desc")
        public String read_desc;
        @SerializedName("read_price")
        public String read_price;
        @SerializedName("read_unit")
        public String read_unit;
        /**
         * read_price and readprice are distinct keys held in distinct fields; setting one never
         * touches the other.
         */
        @SerializedName("readprice")
        public String readprice;
        @SerializedName("video_top_ad")
        public String video_top_ad;
        @SerializedName("vistts")
        public int vistts;
        /**
         * Kept as an unparsed string; there is no conversion to a numeric length.
         */
        @SerializedName("duration")
        public String duration;
        /**
         * Has no default, so it is null until assigned; getArt_pic() returns this same list
         * object.
         */
        @SerializedName("art_pic")
        public List<String> art_pic;
        public String getAd() {
            return ad;
        }

        public int getAllowcomment() {
            return allowcomment;
        }

        public String getArt_ad() {
            return art_ad;
        }

        public int getArt_id() {
            return art_id;
        }

        public String getArt_picmode() {
            return art_picmode;
        }

        public String getArt_preview_domain() {
            return art_preview_domain;
        }

        public String getArt_share_domain() {
            return art_share_domain;
        }

        public String getArt_source() {
            return art_source;
        }

        public int getArt_time() {
            return art_time;
        }

        public String getArt_timestr() {
            return art_timestr;
        }

        public String getArt_title() {
            return art_title;
        }

        public String getArt_typeid() {
            return art_typeid;
        }

        public String getArt_typename() {
            return art_typename;
        }

        public String getArt_url() {
            return art_url;
        }

        public int getArticlevideo() {
            return articlevideo;
        }

        public int getBold() {
            return bold;
        }

        public String getComments() {
            return comments;
        }

        public String getRead_desc() {
            return read_desc;
        }

        public String getRead_price() {
            return read_price;
        }

        public String getRead_unit() {
            return read_unit;
        }

        public String getReadprice() {
            return readprice;
        }

        public String getVideo_top_ad() {
            return video_top_ad;
        }

        public int getVistts() {
            return vistts;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public void setAllowcomment(int allowcomment) {
            this.allowcomment = allowcomment;
        }

        public void setArt_ad(String art_ad) {
            this.art_ad = art_ad;
        }

        public void setArt_id(int art_id) {
            this.art_id = art_id;
        }

        public void setArt_picmode(String art_picmode) {
            this.art_picmode = art_picmode;
        }

        public void setArt_preview_domain(String art_preview_domain) {
            this.art_preview_domain = art_preview_domain;
        }

        public void setArt_share_domain(String art_share_domain) {
            this.art_share_domain = art_share_domain;
        }

        public void setArt_source(String art_source) {
            this.art_source = art_source;
        }

        public void setArt_time(int art_time) {
            this.art_time = art_time;
        }

        public void setArt_timestr(String art_timestr) {
            this.art_timestr = art_timestr;
        }

        public void setArt_title(String art_title) {
            this.art_title = art_title;
        }

        public void setArt_typeid(String art_typeid) {
            this.art_typeid = art_typeid;
        }

        public void setArt_typename(String art_typename) {
            this.art_typename = art_typename;
        }

        public void setArt_url(String art_url) {
            this.art_url = art_url;
        }

        public void setArticlevideo(int articlevideo) {
            this.articlevideo = articlevideo;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setRead_desc(String read_desc) {
            this.read_desc = read_desc;
        }

        public void setRead_price(String read_price) {
            this.read_price = read_price;
        }

        public void setRead_unit(String read_unit) {
            this.read_unit = read_unit;
        }

        public void setReadprice(String readprice) {
            this.readprice = readprice;
        }

        public void setVideo_top_ad(String video_top_ad) {
            this.video_top_ad = video_top_ad;
        }

        public void setVistts(int vistts) {
            this.vistts = vistts;
        }

        /**
         * Placed after the other setters; the order of accessors in the class has no effect on how
         * keys map to fields.
         */
        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<String> getArt_pic() {
            return art_pic;
        }

        public void setArt_pic(List<String> art_pic) {
            this.art_pic = art_pic;
        }
    }
}
