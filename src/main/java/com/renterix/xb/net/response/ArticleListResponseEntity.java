/*
 * Holds one list response as plain data: status strings, a list of DatasBean article entries, a
 * NextBean paging cursor, a TopFloatBean block and a list of AdsBean entries. Every field is
 * public, has a plain getter and setter, and carries a u81eau8c10_2 annotation naming its key. In
 * every case that key matches the field name. No method computes, checks or converts anything, so
 * both direct field access and the accessors read and write the same storage. Defaults set in
 * field initializers are what callers see for anything left unassigned.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

/**
 * Top-level holder. The four status strings start as "" and so read as empty rather than null
 * until assigned. The two lists and the two nested beans start as null.
 */
public class ArticleListResponseEntity implements Serializable {

    /**
     * Each annotation value here repeats the Java field name, so renaming a field does not change
     * its key as long as the annotation is left alone.
     */
    @u81eau8c10_2(value = "ret")
    public String ret = "";
    @u81eau8c10_2(value = "err_code")
    public String err_code = "";
    @u81eau8c10_2(value = "return_msg")
    public String return_msg = "";
    @u81eau8c10_2(value = "version")
    public String version = "";
    /**
     * Stays null until assigned, so code that iterates the result of getDatas must allow for null
     * as well as an empty list.
     */
    @u81eau8c10_2(value = "datas")
    public List<DatasBean> datas;
    /**
     * Null at top level even though NextBean has its own defaults; those "0"/"0"/"1" values exist
     * only once a NextBean instance has been created.
     */
    @u81eau8c10_2(value = "next")
    public NextBean next;
    @u81eau8c10_2(value = "topFloat")
    public TopFloatBean topFloat;
    @u81eau8c10_2(value = "ads")
    public List<AdsBean> ads;

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * are visible through this object.
     */
    public List<AdsBean> getAds() {
        return ads;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getErr_code() {
        return err_code;
    }

    public NextBean getNext() {
        return next;
    }

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public TopFloatBean getTopFloat() {
        return topFloat;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Stores the reference exactly as given, null included; the setters below do the same, with no
     * validation or copying.
     */
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public void setNext(NextBean next) {
        this.next = next;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setTopFloat(TopFloatBean topFloat) {
        this.topFloat = topFloat;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Groups four sub-blocks (content, income, expand, collapse), each built from CharBean pieces,
     * with two plain strings. The fields for income, expand and collapse are declared after the
     * accessors, which is legal because method bodies may refer to fields declared later in the
     * class.
     */
    public static class TopFloatBean implements Serializable {

        @u81eau8c10_2(value = "content")
        public ContentBean content;
        @u81eau8c10_2(value = "linkUrl")
        public String linkUrl;
        /**
         * Unlike linkUrl, which starts null, picUrl starts with a fixed non-null string. A value
         * passed to setPicUrl or assigned directly replaces it completely.
         */
        @u81eau8c10_2(value = "picUrl")
        public String picUrl =
                " http://cdn.example/ssy/weixin20/resource-xdz/img/top_rec_float.png?1=1";

        /**
         * Reads a field declared at the end of this class, after all the accessors.
         */
        public CollapseBean getCollapse() {
            return collapse;
        }

        public ContentBean getContent() {
            return content;
        }

        public ExpandBean getExpand() {
            return expand;
        }

        public IncomeBean getIncome() {
            return income;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setCollapse(CollapseBean collapse) {
            this.collapse = collapse;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setExpand(ExpandBean expand) {
            this.expand = expand;
        }

        public void setIncome(IncomeBean income) {
            this.income = income;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Null until assigned, like content; getIncome, getExpand and getCollapse return null for
         * a freshly created TopFloatBean.
         */
        @u81eau8c10_2(value = "income")
        public IncomeBean income;
        @u81eau8c10_2(value = "expand")
        public ExpandBean expand;
        @u81eau8c10_2(value = "collapse")
        public CollapseBean collapse;
    }

    /**
     * Five CharBean slots. CollapseBean reuses three of the same keys (desc, go, today) but has no
     * price or unit.
     */
    public static class ContentBean implements Serializable {

        @u81eau8c10_2(value = "desc")
        public CharBean desc;
        @u81eau8c10_2(value = "go")
        public CharBean go;
        @u81eau8c10_2(value = "price")
        public CharBean price;
        @u81eau8c10_2(value = "today")
        public CharBean today;
        @u81eau8c10_2(value = "unit")
        public CharBean unit;

        /**
         * Returns the CharBean itself; its value, bold and color are all read from that object and
         * can each be null.
         */
        public CharBean getDesc() {
            return desc;
        }

        public CharBean getGo() {
            return go;
        }

        public CharBean getPrice() {
            return price;
        }

        public CharBean getToday() {
            return today;
        }

        public CharBean getUnit() {
            return unit;
        }

        public void setDesc(CharBean desc) {
            this.desc = desc;
        }

        public void setGo(CharBean go) {
            this.go = go;
        }

        public void setPrice(CharBean price) {
            this.price = price;
        }

        public void setToday(CharBean today) {
            this.today = today;
        }

        public void setUnit(CharBean unit) {
            this.unit = unit;
        }
    }

    /**
     * Only the price and unit pair, both CharBean and both null by default.
     */
    public static class IncomeBean implements Serializable {

        @u81eau8c10_2(value = "price")
        public CharBean price;
        @u81eau8c10_2(value = "unit")
        public CharBean unit;

        public CharBean getPrice() {
            return price;
        }

        public CharBean getUnit() {
            return unit;
        }

        public void setPrice(CharBean price) {
            this.price = price;
        }

        public void setUnit(CharBean unit) {
            this.unit = unit;
        }
    }

    /**
     * Five CharBean slots, all null by default. Its unit key also appears in ContentBean and
     * IncomeBean, but each class keeps its own separate field.
     */
    public static class ExpandBean implements Serializable {

        @u81eau8c10_2(value = "title")
        public CharBean title;
        @u81eau8c10_2(value = "time")
        public CharBean time;
        @u81eau8c10_2(value = "artName")
        public CharBean artName;
        @u81eau8c10_2(value = "visits")
        public CharBean visits;
        @u81eau8c10_2(value = "unit")
        public CharBean unit;

        public CharBean getArtName() {
            return artName;
        }

        public CharBean getTime() {
            return time;
        }

        public CharBean getTitle() {
            return title;
        }

        public CharBean getUnit() {
            return unit;
        }

        public CharBean getVisits() {
            return visits;
        }

        public void setArtName(CharBean artName) {
            this.artName = artName;
        }

        public void setTime(CharBean time) {
            this.time = time;
        }

        public void setTitle(CharBean title) {
            this.title = title;
        }

        public void setUnit(CharBean unit) {
            this.unit = unit;
        }

        public void setVisits(CharBean visits) {
            this.visits = visits;
        }
    }

    /**
     * A three-slot counterpart of ContentBean that keeps go, today and desc and drops price and
     * unit.
     */
    public static class CollapseBean implements Serializable {

        @u81eau8c10_2(value = "go")
        public CharBean go;
        @u81eau8c10_2(value = "today")
        public CharBean today;
        @u81eau8c10_2(value = "desc")
        public CharBean desc;

        public CharBean getDesc() {
            return desc;
        }

        public CharBean getGo() {
            return go;
        }

        public CharBean getToday() {
            return today;
        }

        public void setDesc(CharBean desc) {
            this.desc = desc;
        }

        public void setGo(CharBean go) {
            this.go = go;
        }

        public void setToday(CharBean today) {
            this.today = today;
        }
    }

    /**
     * The leaf type that every CharBean slot in the sibling classes points to. All three parts are
     * Strings with no default, so each reads null until set. Here bold is a String, while
     * DatasBean.bold is an int.
     */
    public static class CharBean implements Serializable {
        @u81eau8c10_2(value = "value")
        public String value;
        @u81eau8c10_2(value = "bold")
        public String bold;
        @u81eau8c10_2(value = "color")
        public String color;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * Paging cursor kept as strings. For example, new NextBean() gives getStart_id() == "0",
     * getLast_time() == "0" and getPage() == "1". Any arithmetic on these values requires the
     * caller to parse them.
     */
    public static class NextBean implements Serializable {

        @u81eau8c10_2(value = "start_id")
        public String start_id = "0";
        @u81eau8c10_2(value = "last_time")
        public String last_time = "0";
        @u81eau8c10_2(value = "page")
        public String page = "1";

        /**
         * Returns the stored string as is; there is no numeric conversion or range check anywhere
         * in this class.
         */
        public String getLast_time() {
            return last_time;
        }

        public String getPage() {
            return page;
        }

        public String getStart_id() {
            return start_id;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setStart_id(String start_id) {
            this.start_id = start_id;
        }
    }

    /**
     * One list entry. Most string fields start as "", but art_id, art_ad, read_price, articlevideo
     * and video_top_ad start as "0". The int fields start at 0, and art_pic and vistts start as
     * null.
     */
    public static class DatasBean implements Serializable {

        /**
         * Starts as "0" rather than "", so an entry that was never filled in still has a non-empty
         * id string.
         */
        @u81eau8c10_2(value = "art_id")
        public String art_id = "0";

        /**
         * Accessor placed before the ad field it reads, which is declared just below.
         */
        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        /**
         * Starts as "", unlike art_ad, which starts as "0"; the two are separate keys with
         * separate fields.
         */
        @u81eau8c10_2(value = "ad")
        public String ad = "";


        @u81eau8c10_2(value = "art_title")
        public String art_title = "";
        @u81eau8c10_2(value = "art_typeid")
        public String art_typeid = "";
        @u81eau8c10_2(value = "art_share_domain")
        public String art_share_domain = "";
        @u81eau8c10_2(value = "art_preview_domain")
        public String art_preview_domain = "";
        @u81eau8c10_2(value = "art_model")
        public String art_model = "";
        @u81eau8c10_2(value = "art_url")
        public String art_url = "";
        /**
         * String default "0"; compare with ad above, whose default is "".
         */
        @u81eau8c10_2(value = "art_ad")
        public String art_ad = "0";
        /**
         * A separate field from read_price further down. The keys differ (readprice and
         * read_price) and so do the defaults ("" here, "0" there); setting one leaves the other
         * unchanged.
         */
        @u81eau8c10_2(value = "readprice")
        public String readprice = "";
        @u81eau8c10_2(value = "art_picmode")
        public String art_picmode = "";
        @u81eau8c10_2(value = "art_source")
        public String art_source = "";
        /**
         * A String under the key comments; the int count under the key allcomment is held in a
         * separate field declared further down.
         */
        @u81eau8c10_2(value = "comments")
        public String comments = "";
        @u81eau8c10_2(value = "art_time")
        public String art_time = "";
        /**
         * Stored as an int while most neighbouring fields are Strings; it defaults to 0.
         */
        @u81eau8c10_2(value = "allowcomment")
        public int allowcomment = 0;
        @u81eau8c10_2(value = "art_typename")
        public String art_typename = "";
        @u81eau8c10_2(value = "art_timestr")
        public String art_timestr = "";
        /**
         * An int default of 0 here, unlike the String bold in CharBean.
         */
        @u81eau8c10_2(value = "bold")
        public int bold = 0;
        @u81eau8c10_2(value = "read_desc")
        public String read_desc = "";
        /**
         * Starts as "0", while readprice above starts as ""; see the note on readprice.
         */
        @u81eau8c10_2(value = "read_price")
        public String read_price = "0";
        @u81eau8c10_2(value = "read_unit")
        public String read_unit = "";
        @u81eau8c10_2(value = "articlevideo")
        public String articlevideo = "0";// 是否视频文章
        @u81eau8c10_2(value = "videosource")
        public String videosource = "";// 播放链接
        @u81eau8c10_2(value = "duration")
        public String duration = "";
        /**
         * Another String default of "0", in the same style as art_ad and articlevideo.
         */
        @u81eau8c10_2(value = "video_top_ad")
        public String video_top_ad = "0";
        // 是否阅读完成
        public boolean readOver = false;
        // 点赞数
        @u81eau8c10_2(value = "allup")
        public int allup;
        // 是否收藏
        @u81eau8c10_2(value = "store")
        public int store;

        /**
         * Null by default, not an empty array, so getArt_pic() can return null. The setter stores
         * the given array reference without copying it.
         */
        @u81eau8c10_2(value = "art_pic")
        public String[] art_pic;

        /**
         * Returns the stored array itself, so writing into its elements changes this entry's data.
         */
        public String[] getArt_pic() {
            return art_pic;
        }

        public void setArt_pic(String[] art_pic) {
            this.art_pic = art_pic;
        }

        /**
         * Returns the int stored in allcomment, whose field is declared just below these
         * accessors.
         */
        public int getAllcomment() {
            return allcomment;
        }

        public void setAllcomment(int allcomment) {
            this.allcomment = allcomment;
        }

        /**
         * An int defaulting to 0, kept separately from the String field comments.
         */
        @u81eau8c10_2(value = "allcomment")
        public int allcomment;

        /**
         * Reads vistts under that exact spelling, which is also its annotation key; it has no
         * initializer, so it is null by default.
         */
        public String getVistts() {
            return vistts;
        }

        public void setVistts(String vistts) {
            this.vistts = vistts;
        }

        @u81eau8c10_2(value = "vistts")
        public String vistts;

        /**
         * Returns the int store field; it has no initializer, so it reads 0 until set.
         */
        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        /**
         * Returns the int allup field, which also defaults to 0.
         */
        public int getAllup() {
            return allup;
        }

        public void setAllup(int allup) {
            this.allup = allup;
        }

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public String getArt_id() {
            return art_id;
        }

        public String getArt_title() {
            return art_title;
        }

        public String getArt_typeid() {
            return art_typeid;
        }

        public String getArt_share_domain() {
            return art_share_domain;
        }

        public String getArt_preview_domain() {
            return art_preview_domain;
        }

        public String getArt_model() {
            return art_model;
        }

        public String getArt_url() {
            return art_url;
        }

        public String getArt_ad() {
            return art_ad;
        }

        public String getReadprice() {
            return readprice;
        }

        public String getArt_picmode() {
            return art_picmode;
        }

        public String getArt_source() {
            return art_source;
        }

        public String getComments() {
            return comments;
        }

        public String getArt_time() {
            return art_time;
        }

        public int getAllowcomment() {
            return allowcomment;
        }

        public String getArt_typename() {
            return art_typename;
        }

        public String getArt_timestr() {
            return art_timestr;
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

        public String getArticlevideo() {
            return articlevideo;
        }

        public String getVideosource() {
            return videosource;
        }

        public String getDuration() {
            return duration;
        }

        public String getVideo_top_ad() {
            return video_top_ad;
        }

        public void setArt_id(String art_id) {
            this.art_id = art_id;
        }

        public void setArt_title(String art_title) {
            this.art_title = art_title;
        }

        public void setArt_typeid(String art_typeid) {
            this.art_typeid = art_typeid;
        }

        public void setArt_share_domain(String art_share_domain) {
            this.art_share_domain = art_share_domain;
        }

        public void setArt_preview_domain(String art_preview_domain) {
            this.art_preview_domain = art_preview_domain;
        }

        public void setArt_model(String art_model) {
            this.art_model = art_model;
        }

        public void setArt_url(String art_url) {
            this.art_url = art_url;
        }

        public void setArt_ad(String art_ad) {
            this.art_ad = art_ad;
        }

        public void setReadprice(String readprice) {
            this.readprice = readprice;
        }

        public void setArt_picmode(String art_picmode) {
            this.art_picmode = art_picmode;
        }

        public void setArt_source(String art_source) {
            this.art_source = art_source;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setArt_time(String art_time) {
            this.art_time = art_time;
        }

        public void setAllowcomment(int allowcomment) {
            this.allowcomment = allowcomment;
        }

        public void setArt_typename(String art_typename) {
            this.art_typename = art_typename;
        }

        public void setArt_timestr(String art_timestr) {
            this.art_timestr = art_timestr;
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

        public void setArticlevideo(String articlevideo) {
            this.articlevideo = articlevideo;
        }

        public void setVideosource(String videosource) {
            this.videosource = videosource;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setVideo_top_ad(String video_top_ad) {
            this.video_top_ad = video_top_ad;
        }

        /**
         * Uses the is-prefix form because readOver is a boolean. It is the only field in DatasBean
         * without a u81eau8c10_2 annotation, and it starts as false.
         */
        public boolean isReadOver() {
            return readOver;
        }

        public void setReadOver(boolean readOver) {
            this.readOver = readOver;
        }
    }

    /**
     * One ad entry, made entirely of String fields. ad_group and ad_row default to "0",
     * image_model defaults to "1" and the rest default to "". Accessors and fields are
     * interleaved, but each accessor reads and writes only its own field.
     */
    public static class AdsBean implements Serializable {

        /**
         * Starts as "0", like ad_row below.
         */
        @u81eau8c10_2(value = "ad_group")
        public String ad_group = "0";

        /**
         * Reads ad_row, whose field is declared just after this setter pair.
         */
        public String getAd_row() {
            return ad_row;
        }

        public void setAd_row(String ad_row) {
            this.ad_row = ad_row;
        }
        /**
         * String default "0"; like the other numeric-looking values in this file, it is never
         * parsed here.
         */
        @u81eau8c10_2(value = "ad_row")
        public String ad_row = "0";
        @u81eau8c10_2(value = "sdk_type")
        public String sdk_type = "";
        @u81eau8c10_2(value = "open_type")
        public String open_type = "";

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        /**
         * Returns the ad_appid string, which is declared below and starts as "".
         */
        public String getAd_appid() {
            return ad_appid;
        }

        public void setAd_appid(String ad_appid) {
            this.ad_appid = ad_appid;
        }

        public String getAd_codeid() {
            return ad_codeid;
        }

        public void setAd_codeid(String ad_codeid) {
            this.ad_codeid = ad_codeid;
        }

        public String getImage_model() {
            return image_model;
        }

        public void setImage_model(String image_model) {
            this.image_model = image_model;
        }

        @u81eau8c10_2(value = "ad_appid")
        public String ad_appid = "";
        @u81eau8c10_2(value = "ad_codeid")
        public String ad_codeid = "";
        /**
         * The only field in AdsBean with a default of "1"; the others default to "0" or "".
         */
        @u81eau8c10_2(value = "image_model")
        public String image_model = "1";

        /**
         * Returns the ad_group field declared at the top of this class.
         */
        public String getAd_group() {
            return ad_group;
        }

        public String getSdk_type() {
            return sdk_type;
        }

        public void setAd_group(String ad_group) {
            this.ad_group = ad_group;
        }

        public void setSdk_type(String sdk_type) {
            this.sdk_type = sdk_type;
        }
    }
}
