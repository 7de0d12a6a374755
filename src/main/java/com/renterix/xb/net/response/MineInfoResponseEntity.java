package com.renterix.xb.net.response;

import java.util.List;

/** Reply of INF_ME: the user's account figures and the menus of the "mine" page. */
public class MineInfoResponseEntity {
    public String ret;
    public String return_msg;
    public DatasBean datas;

    public static class DatasBean {
        public UserInfoBean userInfo;
        public MenuBean menu;

        public static class UserInfoBean {
            public String headurl;
            public String usercode;
            public String userLinkUrl;
            public AccountBean account;

            public static class AccountBean {
                public String income;
                public String account;
                public String todayAccount;
            }
        }

        public static class MenuBean {
            public InvtBean invt;
            public List<ShareBean> share;
            public List<BannerBean> banner;
            public List<BottomBean> bottom;

            /** A text and the colour it is drawn in, such as "#333333". */
            public static class TextBean {
                public String value;
                public String color;

                public String getValue() {
                    return value;
                }

                public String getColor() {
                    return color;
                }
            }

            /** The invite card. */
            public static class InvtBean {
                public String picUrl;
                public String linkUrl;
                public TextBean title;
                public TextBean titleTip;
                public TextBean content;
            }

            /** A share slot; an empty linkUrl asks the server for share parameters of shareType. */
            public static class ShareBean {
                public String picUrl;
                public String title;
                public String linkUrl;
                public String shareType;
            }

            /** A banner picture; opttype "share" shares, anything else opens linkUrl. */
            public static class BannerBean {
                public String picUrl;
                public String linkUrl;
                public String opttype;
            }

            /** A row of the bottom menu; opentype "store", "qq" or anything else (open linkUrl). */
            public static class BottomBean {
                public TextBean title;
                public TextBean content;
                public String redDotSign;
                public String picUrl;
                public String linkUrl;
                public String opentype;

                public TextBean getTitle() {
                    return title;
                }

                public TextBean getContent() {
                    return content;
                }

                public String getRedDotSign() {
                    return redDotSign;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }
        }
    }
}
