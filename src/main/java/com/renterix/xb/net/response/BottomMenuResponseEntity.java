/*
 * Holds a nested record tree whose root carries three status strings and a datas object, and whose
 * datas object groups bottom-bar entries, a menu list, floating and popup items, version data and
 * switch strings. Every field is public and annotated with a key string, so values can be read or
 * written directly or through the paired getters and setters, which add nothing beyond a helper
 * call in some String setters. Nested beans are static and Serializable, so the whole tree can be
 * serialized as one object when every reference in it is Serializable or null. No method reads any
 * field other than its own, and the only state is what each setter or direct write stores.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u6b63u6b63u6587.u7531u8c10u4e3bu7531u516c.u6b63u6b63u6587.u5bccu6cd5u5584u56fd;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

/**
 * Root of the tree; the three status strings start as "" rather than null, while datas starts null
 * and stays so until something is assigned.
 */
public final class BottomMenuResponseEntity implements Serializable{
    @u81eau8c10_2("datas")
    public DatasBean datas;
    @u81eau8c10_2("ret")
    public String ret = "";
    @u81eau8c10_2("err_code")
    public String err_code = "";
    @u81eau8c10_2("return_msg")
    public String return_msg = "";

    public final DatasBean getDatas(){
        return datas;
    }
    public final String getErr_code(){
        return err_code;
    }
    public final String getRet(){
        return ret;
    }
    public final String getReturn_msg(){
        return return_msg;
    }
    /**
     * setDatas stores the argument as given, with no helper call, so passing null simply clears
     * datas.
     */
    public final void setDatas(DatasBean datas){
        this.datas = datas;
    }
    public final void setErr_code(String err_code){
        // Before assigning, the argument and the label "<set-?>" are passed to a static helper of
        // the imported class; every setter of a String field that defaults to "" in this file
        // makes the same call first.
        u5bccu6cd5u5584u56fd.文由友谐敬(err_code, "<set-?>");
        this.err_code = err_code;
    }
    public final void setRet(String ret){
        u5bccu6cd5u5584u56fd.文由友谐敬(ret, "<set-?>");
        this.ret = ret;
    }
    public final void setReturn_msg(String return_msg){
        u5bccu6cd5u5584u56fd.文由友谐敬(return_msg, "<set-?>");
        this.return_msg = return_msg;
    }
    /**
     * Payload object whose reference fields all start null and whose sign starts at 0, so code
     * reading getMenu, getPopup or any sub-bean must handle null when nothing was assigned.
     */
    public static final class DatasBean implements Serializable{
        @u81eau8c10_2("guide")
        public GuideBean guide;
        @u81eau8c10_2("menu")
        public List<MenuBean> menu;
        @u81eau8c10_2("sign")
        public int sign;
        /**
         * The key is "float", a reserved word in Java, so the field is named floatX while the
         * annotation keeps the key; renaming the field does not change the key it is tagged with.
         */
        @u81eau8c10_2("float")
        public FloatBean floatX;
        /**
         * rbFloat has its own type, RbFloatBean, which cannot be assigned to or from FloatBean
         * even though the two hold the same fields.
         */
        @u81eau8c10_2("rbFloat")
        public RbFloatBean rbFloat;
        @u81eau8c10_2("popup")
        public List<PopupBean> popup;
        @u81eau8c10_2("version")
        public VersionBean version;
        @u81eau8c10_2("bottom")
        public BottomMenuBean bottom;
        @u81eau8c10_2("ctrl")
        public CtrlBean ctrl;

        public final GuideBean getGuide(){
            return guide;
        }
        public final List<MenuBean> getMenu(){
            return menu;
        }
        public final int getSign(){
            return sign;
        }
        public final FloatBean getFloatX(){
            return floatX;
        }
        public final RbFloatBean getRbFloat(){
            return rbFloat;
        }
        public final List<PopupBean> getPopup(){
            return popup;
        }
        public final VersionBean getVersion(){
            return version;
        }
        public final BottomMenuBean getBottom(){
            return bottom;
        }
        public final CtrlBean getCtrl(){
            return ctrl;
        }


        public final void setGuide(GuideBean guide){
            this.guide = guide;
        }
        public final void setMenu(List<MenuBean> menu){
            this.menu = menu;
        }
        public final void setSign(int sign){
            this.sign = sign;
        }
        public final void setFloatX(FloatBean floatX){
            this.floatX = floatX;
        }
        public final void setRbFloat(RbFloatBean rbFloat){
            this.rbFloat = rbFloat;
        }
        public final void setPopup(List<PopupBean> popup){
            this.popup = popup;
        }
        public final void setVersion(VersionBean version){
            this.version = version;
        }
        public final void setBottom(BottomMenuBean bottom){
            this.bottom = bottom;
        }
        public final void setCtrl(CtrlBean ctrl){
            this.ctrl = ctrl;
        }
        /**
         * Bottom-bar entry whose four String fields have no initializer and so start null, unlike
         * most String fields in this file, and whose setters store values without any helper call.
         */
        public static final class BottomMenuBean implements Serializable{
            @u81eau8c10_2("title")
            public String title;
            @u81eau8c10_2("linkUrl")
            public String linkUrl;
            @u81eau8c10_2("npicUrl")
            public String npicUrl;
            @u81eau8c10_2("bpicUrl")
            public String bpicUrl;
            /**
             * loadPic is the only field in this file without a key annotation, so it is not paired
             * with any key string; it starts at 0 and changes only through setLoadPic or a direct
             * write.
             */
            public int loadPic;

            public final String getTitle(){
                return title;
            }
            public final String getLinkUrl(){
                return linkUrl;
            }
            public final String getNpicUrl(){
                return npicUrl;
            }
            public final String getBpicUrl(){
                return bpicUrl;
            }
            public final int getLoadPic(){
                return loadPic;
            }
            public final void setTitle(String title){
                this.title = title;
            }
            public final void setLinkUrl(String linkUrl){
                this.linkUrl = linkUrl;
            }
            public final void setNpicUrl(String npicUrl){
                this.npicUrl = npicUrl;
            }
            public final void setBpicUrl(String bpicUrl){
                this.bpicUrl = bpicUrl;
            }
            public final void setLoadPic(int loadPic){
                this.loadPic = loadPic;
            }
        }
        /**
         * Switch values are held as Strings defaulting to "0" rather than as ints or booleans, so
         * any test on them has to compare text.
         */
        public static final class CtrlBean implements Serializable{
            @u81eau8c10_2("search")
            public String search = "0";
            @u81eau8c10_2("comment")
            public String comment = "0";
            @u81eau8c10_2("exitPopup")
            public String exitPopup = "0";

            public final String getSearch(){
                return search;
            }
            public final String getComment(){
                return comment;
            }
            public final String getExitPopup(){
                return exitPopup;
            }
            public final void setSearch(String search){
                this.search = search;
            }
            public final void setComment(String comment){
                this.comment = comment;
            }
            public final void setExitPopup(String exitPopup){
                // Of the three setters in this class only setExitPopup makes the helper call;
                // setSearch and setComment assign directly.
                u5bccu6cd5u5584u56fd.文由友谐敬(exitPopup, "<set-?>");
                this.exitPopup = exitPopup;
            }
        }
        /**
         * Has the same three keys and "" defaults as RbFloatBean.
         */
        public static final class FloatBean implements Serializable{
            @u81eau8c10_2("picUrl")
            public String picUrl = "";
            @u81eau8c10_2("linkUrl")
            public String linkUrl = "";
            /**
             * display is text defaulting to "", so an unassigned value reads as the empty string
             * rather than null.
             */
            @u81eau8c10_2("display")
            public String display = "";

            public final String getPicUrl(){
                return picUrl;
            }
            public final String getLinkUrl(){
                return linkUrl;
            }
            public final String getDisplay(){
                return display;
            }
            public final void setPicUrl(String picUrl){
                u5bccu6cd5u5584u56fd.文由友谐敬(picUrl, "<set-?>");
                this.picUrl = picUrl;
            }
            public final void setLinkUrl(String linkUrl){
                u5bccu6cd5u5584u56fd.文由友谐敬(linkUrl, "<set-?>");
                this.linkUrl = linkUrl;
            }
            public final void setDisplay(String display){
                u5bccu6cd5u5584u56fd.文由友谐敬(display, "<set-?>");
                this.display = display;
            }
        }
        public static final class RbFloatBean implements Serializable{
            @u81eau8c10_2("picUrl")
            public String picUrl = "";
            @u81eau8c10_2("linkUrl")
            public String linkUrl = "";
            @u81eau8c10_2("display")
            public String display = "";

            public final String getPicUrl(){
                return picUrl;
            }
            public final String getLinkUrl(){
                return linkUrl;
            }
            public final String getDisplay(){
                return display;
            }
            public final void setPicUrl(String picUrl){
                u5bccu6cd5u5584u56fd.文由友谐敬(picUrl, "<set-?>");
                this.picUrl = picUrl;
            }
            public final void setLinkUrl(String linkUrl){
                u5bccu6cd5u5584u56fd.文由友谐敬(linkUrl, "<set-?>");
                this.linkUrl = linkUrl;
            }
            public final void setDisplay(String display){
                u5bccu6cd5u5584u56fd.文由友谐敬(display, "<set-?>");
                this.display = display;
            }
        }
        /**
         * The three ints start at -1 rather than 0, so a reader can tell a value that was never
         * assigned from an assigned 0, as long as -1 itself is never stored as a real value.
         */
        public static final class GuideBean implements Serializable{
            @u81eau8c10_2("xrhb")
            public int xrhb = -1;
            @u81eau8c10_2("fxst")
            public int fxst = -1;
            @u81eau8c10_2("fxwz")
            public int fxwz = -1;

            public final int getXrhb(){
                return xrhb;
            }
            public final int getFxst(){
                return fxst;
            }
            public final int getFxwz(){
                return fxwz;
            }

            public final void setXrhb(int xrhb){
                this.xrhb = xrhb;
            }
            public final void setFxst(int fxst){
                this.fxst = fxst;
            }
            public final void setFxwz(int fxwz){
                // Like every int setter in this file, this one assigns directly with no helper
                // call.
                this.fxwz = fxwz;
            }
        }
        /**
         * Menu item whose five Strings all default to "" and whose setters all make the helper
         * call before storing, so none of them starts null.
         */
        public static final class MenuBean implements Serializable{
            @u81eau8c10_2("btitle")
            public String btitle = "";
            @u81eau8c10_2("bpic")
            public String bpic = "";
            @u81eau8c10_2("nonebpic")
            public String nonebpic = "";
            @u81eau8c10_2("url")
            public String url = "";
            /**
             * isnone is text rather than a boolean, so any test on it compares strings; until
             * assigned it reads "".
             */
            @u81eau8c10_2("isnone")
            public String isnone = "";

            public final String getBtitle(){
                return btitle;
            }
            public final String getBpic(){
                return bpic;
            }
            public final String getNonebpic(){
                return nonebpic;
            }
            public final String getUrl(){
                return url;
            }
            public final String getIsnone(){
                return isnone;
            }

            public final void setBtitle(String btitle){
                u5bccu6cd5u5584u56fd.文由友谐敬(btitle, "<set-?>");
                this.btitle = btitle;
            }
            public final void setBpic(String bpic){
                u5bccu6cd5u5584u56fd.文由友谐敬(bpic, "<set-?>");
                this.bpic = bpic;
            }
            public final void setNonebpic(String nonebpic){
                u5bccu6cd5u5584u56fd.文由友谐敬(nonebpic, "<set-?>");
                this.nonebpic = nonebpic;
            }
            public final void setUrl(String url){
                u5bccu6cd5u5584u56fd.文由友谐敬(url, "<set-?>");
                this.url = url;
            }
            public final void setIsnone(String isnone){
                u5bccu6cd5u5584u56fd.文由友谐敬(isnone, "<set-?>");
                this.isnone = isnone;
            }
        }
        /**
         * Carries the picUrl, linkUrl and display keys of FloatBean plus opttype, all defaulting
         * to "", and sits in a List, so the payload may hold several popups or none.
         */
        public static final class PopupBean implements Serializable{
            @u81eau8c10_2("picUrl")
            public String picUrl = "";
            @u81eau8c10_2("linkUrl")
            public String linkUrl = "";
            @u81eau8c10_2("display")
            public String display = "";
            @u81eau8c10_2("opttype")
            public String opttype = "";

            public final String getPicUrl(){
                return picUrl;
            }
            public final String getLinkUrl(){
                return linkUrl;
            }
            public final String getDisplay(){
                return display;
            }
            public final String getOpttype(){
                return opttype;
            }
            public final void setPicUrl(String picUrl){
                u5bccu6cd5u5584u56fd.文由友谐敬(picUrl, "<set-?>");
                this.picUrl = picUrl;
            }
            public final void setLinkUrl(String linkUrl){
                u5bccu6cd5u5584u56fd.文由友谐敬(linkUrl, "<set-?>");
                this.linkUrl = linkUrl;
            }
            public final void setDisplay(String display){
                u5bccu6cd5u5584u56fd.文由友谐敬(display, "<set-?>");
                this.display = display;
            }
            public final void setOpttype(String opttype){
                u5bccu6cd5u5584u56fd.文由友谐敬(opttype, "<set-?>");
                this.opttype = opttype;
            }
        }
        /**
         * Mixes four Strings defaulting to "" with downtype, an int defaulting to 0; force is a
         * String, so it is compared as text rather than as a boolean.
         */
        public static final class VersionBean implements Serializable{
            @u81eau8c10_2("version")
            public String version = "";
            @u81eau8c10_2("force")
            public String force = "";
            @u81eau8c10_2("newapkpath")
            public String newapkpath = "";
            @u81eau8c10_2("message")
            public String message = "";
            @u81eau8c10_2("downtype")
            public int downtype;

            public final String getVersion(){
                return version;
            }
            public final String getForce(){
                return force;
            }
            public final String getNewapkpath(){
                return newapkpath;
            }
            public final String getMessage(){
                return message;
            }
            public final int getDowntype(){
                return downtype;
            }
            public final void setVersion(String version){
                u5bccu6cd5u5584u56fd.文由友谐敬(version, "<set-?>");
                this.version = version;
            }
            public final void setForce(String force){
                u5bccu6cd5u5584u56fd.文由友谐敬(force, "<set-?>");
                this.force = force;
            }
            public final void setNewapkpath(String newapkpath){
                u5bccu6cd5u5584u56fd.文由友谐敬(newapkpath, "<set-?>");
                this.newapkpath = newapkpath;
            }
            public final void setMessage(String message){
                u5bccu6cd5u5584u56fd.文由友谐敬(message, "<set-?>");
                this.message = message;
            }
            public final void setDowntype(int downtype){
                this.downtype = downtype;
            }
        }

    }
}
