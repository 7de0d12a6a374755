package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

public final class SplashAdResponseEntity implements Serializable {
    @u81eau8c10_2("ret")
    public String ret = "";
    @u81eau8c10_2("err_code")
    public String err_code = "";
    @u81eau8c10_2("datas")
    public DatasBean datas;
    @u81eau8c10_2("return_msg")
    public String return_msg = "";

    public final DatasBean getDatas() {
        return this.datas;
    }

    public final void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public final String getErr_code() {
        return this.err_code;
    }

    public final void setErr_code(String errCode) {
        this.err_code = errCode;
    }

    public final String getRet() {
        return this.ret;
    }

    public final void setRet(String ret) {
        this.ret = ret;
    }

    public final String getReturn_msg() {
        return this.return_msg;
    }

    public final void setReturn_msg(String returnMsg) {
        this.return_msg = returnMsg;
    }

    public static final class DatasBean implements Serializable {
        public String ad_group = "";
        public String open_type = "";
        public String sdk_type = "";
        public String ad_appid = "";
        public String ad_codeid = "";
        public String image_model = "";
        public ScrBean src;



        public final String getAd_group() {
            return this.ad_group;
        }

        public final void setAd_group(String adGroup) {
            this.ad_group = adGroup;
        }


        public final String getOpen_type() {
            return open_type;
        }

        public final void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public final String getSdk_type() {
            return sdk_type;
        }

        public final void setSdk_type(String sdk_type) {
            this.sdk_type = sdk_type;
        }


        public final ScrBean getSrc() {
            return this.src;
        }


        public final void setSrc(final ScrBean src) {
            this.src = src;
        }

        public final String getAd_appid() {
            return ad_appid;
        }

        public final void setAd_appid(String ad_appid) {
            this.ad_appid = ad_appid;
        }

        public final String getAd_codeid() {
            return ad_codeid;
        }

        public final void setAd_codeid(String ad_codeid) {
            this.ad_codeid = ad_codeid;
        }

        public final String getImage_model() {
            return image_model;
        }

        public final void setImage_model(String image_model) {
            this.image_model = image_model;
        }

        public static final class ScrBean implements Serializable {
            public String pic_url = "";
            public String pic_link = "";

            public final String getPic_url() {
                return this.pic_url;
            }

            public final void setPic_url(String picUrl) {
                this.pic_url = picUrl;
            }

            public final String getPic_link() {
                return this.pic_link;
            }

            public final void setPic_link(String picLink) {
                this.pic_link = picLink;
            }
        }
    }
}
