/*
 * Holds the string keys, channel ids and request values that the app module shares, and offers
 * three ways to read them: the public static fields, static getters that return those fields, and
 * one delegate object whose methods call the static getters. A delegate call runs delegate method,
 * then static getter, then field read, with nothing cached, so each call returns the field's
 * current value. The static fields are the only shared state, and they are not final, so an
 * assignment to one is seen at once by its getter and its delegate method. Eight fields have no
 * getter and can only be read directly.
 */
package app.config.keys;

/**
 *   app模块 常量
 */
public final  class AppConstants {

    /**
     * Most lower-case keys here have the field name in lower case as their value. WEIXIN_TIMELINE
     * and XZWL_TOKEN do not, so read a value from its field or getter and never rebuild it from
     * the name.
     */
    public static String FIRST_OPEN_PROCESS_UNION_UN = "first_open_process_union_un";

    /**
     * Every field in this class is static but not final, so none is a compile-time constant. None
     * can serve as a switch case label, and other classes read the current value at run time
     * instead of inlining a copy.
     */
    public static String DIALOG_PERMISSION_SHOW_KEY="dialog_permission_show_key";






    // 分享渠道ID
    // 微信
    public static String WEIXIN = "weixin";

    // 朋友圈
    public static String WEIXIN_TIMELINE = "weixintmline";

    // QQ好友
    public static String QQ = "qq";

    // QQ空间
    public static String QZONE = "qzone";




    // 各平台包名
    // 微信
    public static String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Strings compare by content and by case, so any code matching a package name against these
     * values needs the exact spelling kept here.
     */
    public static String QQ_PACKAGE = "com.tencent.mobileqq";

    // 淘宝
    public static String TAOBAO_PACKAGE = "com.taobao.taobao";

    // 支付宝
    public static String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * APP_SIGN, XZWL_SIGN and XZWL each hold their own field name in lower case, and each has a
     * getter and a delegate method of the same name.
     */
    public static String APP_SIGN = "appsign";


    public static String XZWL_SIGN = "xzwlsign";

    public static String XZWL = "xzwl";

    /**
     * The value is not the field name in lower case, unlike its XZWL neighbours, so callers must
     * go through this field or getXzwlToken to get it.
     */
    public static String XZWL_TOKEN = "xzwltoken070704";

    public static String SP_GUIDE_MONEY_XRHB = "sp_guide_money_xrhb";

    public static String SP_GUIDE_MONEY_FXST = "sp_guide_money_fxst";

    public static String SP_GUIDE_MONEY_FXWZ = "sp_guide_money_fxwz";

    public static String SP_APP_REVIEW_FLAG = "sp_app_review_flag";

    public static String SP_LOGIN_USER_NAME = "sp_login_user_name";

    public static String SP_PHONE_TOKEN = "sp_phone_token";

    //分享id
    public static String SP_UMENG_SHARE_ID = "sp_umeng_share_id";


    public static String SP_LOCAL_SHARE_PACKAGE_KEY = "sp_local_share_package_key";

    /**
     * The three share-package keys (this one, SP_LOCAL_SHARE_PACKAGE_KEY and
     * SP_SHARE_PKG_NAME_KEY) hold three different strings, so none of them overwrites another's
     * entry when used as keys in one store.
     */
    public static String SP_SHARE_PKG_WXID_KEY ="sp_share_pkg_wxid_key" ;

    public static String SP_SHARE_PKG_NAME_KEY = "sp_share_pkg_name_key";

    public static String XZ_BZ_APPKEY = "xz_bz_appkey";

    /**
     * Unlike the sp_-prefixed keys around it, this value has no prefix. Code that sorts keys by
     * that prefix will not see it as one of them.
     */
    public static String BOTTOM_MENU_DATA_VERSION="bottom_menu_data_version";


    public static String SP_FRAGMENT_URL = "sp_fragment_url";

    public static String SP_QD_USER_SIGN = "sp_qd_user_sign";

    public static String SP_QD_USER_SIGN_URL = "sp_qd_user_sign_url";

    public static String SP_SEARCH_FUN_HIDDEN = "sp_search_fun_hidden";

    public static String SP_COMMENT_FUN_HIDDEN = "sp_comment_fun_hidden";

    // 请求: 应用标识, 固定请求头, cookie 名 (服务端给定的值)
    public static String APP_ID = "YOUR_APP_ID";
    /**
     * APP_TOKEN, HEADER_NAME, HEADER_VALUE and COOKIE_NAME, like APP_ID, have no static getter and
     * no delegate method. Code reads them only as fields, and because they are not final it can
     * also reassign them.
     */
    public static String APP_TOKEN = "YOUR_APP_TOKEN";
    public static String HEADER_NAME = "YOUR_HEADER_NAME";
    public static String HEADER_VALUE = "YOUR_HEADER_VALUE";
    public static String COOKIE_NAME = "YOUR_COOKIE_NAME";

    // 登录用户: openid 与用户码
    public static String SP_OPEN_ID = "sp_open_id";
    /**
     * SP_OPEN_ID, SP_USER_CODE and SP_AGREEMENT also have no getter or delegate method, so the
     * delegate cannot reach them.
     */
    public static String SP_USER_CODE = "sp_user_code";

    // 用户协议
    public static String SP_AGREEMENT = "sp_agreement";

    /**
     * The value "opttype" is lower case with no underscore, while the names that follow mostly
     * hold their own field name in upper case.
     */
    public static String OPT_TYPE = "opttype";
    /**
     * From LOGIN_WX through ART_LIST_EXIT_APP each value equals its field name (LOGIN_WX holds
     * "LOGIN_WX"), except ART_SEARCH_TEXT.
     */
    public static String LOGIN_WX = "LOGIN_WX";
    public static String LOGIN_MB = "LOGIN_MB";
    public static String ART_TYPE = "ART_TYPE";
    public static String APP_INIT = "APP_INIT";
    public static String ART_LIST = "ART_LIST";
    public static String VIDEO_LIST = "VIDEO_LIST";
    public static String ART_TYPE_TOP = "ART_TYPE_TOP";
    public static String INF_ME = "INF_ME";
    public static String INF_SHARE_ST = "INF_SHARE_ST";
    public static String HOT_WORD = "HOT_WORD";
    /**
     * The value drops the second underscore: the field is ART_SEARCH_TEXT but the string is
     * "ART_SEARCHTEXT".
     */
    public static String ART_SEARCH_TEXT = "ART_SEARCHTEXT";
    public static String INF_ART_COMMENTS = "INF_ART_COMMENTS";
    public static String AD_TOTAL = "AD_TOTAL";
    public static String STORE_LIST = "STORE_LIST";
    public static String MOBILE_PARA = "MOBILE_PARA";
    public static String OPEN_RED_PACKET = "OPEN_RED_PACKET";
    public static String HDHB_BILL = "HDHB_BILL";
    public static String PRIVACY_AGT = "PRIVACY_AGT";
    public static String INF_SHARE_AP = "INF_SHARE_AP";
    public static String ART_LIST_EXIT_APP = "ART_LIST_EXIT_APP";
    /**
     * The comment keys switch to camelCase values, so ADD_ZQ_COMMENT_ONE holds "addZqCommentOne".
     * An upper-case copy of the name would not match.
     */
    public static String ADD_ZQ_COMMENT_ONE = "addZqCommentOne";
    public static String ADD_ZQ_COMMENT_TWO = "addZqCommentTwo";
    public static String ZQ_COMMENT_ONE_ALL = "zqCommentOneAll";
    public static String ZQ_COMMENT_TWO_ALL = "zqCommentTwoAll";
    public static String ZQ_COMMENT_PRAISE = "zqCommentPraise";

    /**
     * ZQ_ARTICLE_STORE keeps the camelCase style of the comment keys, and the tab and more-type
     * keys after it go back to lower case with underscores.
     */
    public static String ZQ_ARTICLE_STORE = "zqArticleStore";
    public static String TAB_HOME = "tab_home";
    public static String TAB_VIDEO = "tab_video";
    public static String TAB_SHOUTU = "tab_shoutu";
    public static String TAB_MY = "tab_my";
    public static String HOME_MORE_TYPE = "home_more_type";
    public static String VIDEO_MORE_TYPE = "video_more_type";

    /**
     * The four list keys cross two directions (down, up) with two screens (home, video). Each
     * value is its field name in lower case, so the four are all distinct.
     */
    public static String LIST_DOWN_HOME = "list_down_home";

    public static String LIST_UP_HOME = "list_up_home";

    public static String LIST_DOWN_VIDEO = "list_down_video";

    public static String LIST_UP_VIDEO = "list_up_video";

    /**
     * The spelling of this field and its getter matches its value letter for letter, so renaming
     * one without the others would break the match between name and string.
     */
    public static String HOME_HUODNOG = "home_huodnog";

    public static String HOME_ACTIVITY = "home_activity";

    public static String HOME_SOSUO = "home_sosuo";

    /**
     * An instance carries no state, since every field and getter is static. Creating one gives no
     * new values and changes nothing.
     */
    public AppConstants() {

    }

    /**
     * This instance is created once, when the class is initialized, and the reference is final.
     * Its results still follow any later assignment to the static fields, because each method
     * reads the field when called.
     */
    public static final AppConfigKeysDelegate delegate = new AppConfigKeysDelegate();

    /**
     * Each static getter returns its field's value at the moment of the call. Making a static
     * method final only forbids hiding it in a subclass, which the final class already prevents.
     */
    public static final String getOptType() {
        return OPT_TYPE;
    }

    public static final String getHotWord() {
        return HOT_WORD;
    }

    public static final String getVideoMoreType() {
        return VIDEO_MORE_TYPE;
    }

    public static final String getHdhbBill() {
        return HDHB_BILL;
    }

    public static final String getQzone() {
        return QZONE;
    }

    public static final String getArtList() {
        return ART_LIST;
    }

    public static final String getArtListExitApp() {
        return ART_LIST_EXIT_APP;
    }

    /**
     * This returns the share channel id "qq", not the package name, which comes from getQqPackage.
     */
    public static final String getQq() {
        return QQ;
    }

    public static final String getSpFragmentUrl() {
        return SP_FRAGMENT_URL;
    }

    public static final String getSpSharePkgNameKey() {
        return SP_SHARE_PKG_NAME_KEY;
    }

    public static final String getBottomMenuDataVersion() {
        return BOTTOM_MENU_DATA_VERSION;
    }

    public static final String getPrivacyAgt() {
        return PRIVACY_AGT;
    }

    public static final String getSpQdUserSignUrl() {
        return SP_QD_USER_SIGN_URL;
    }

    public static final String getZqArticleStore() {
        return ZQ_ARTICLE_STORE;
    }

    public static final String getAlipayPackage() {
        return ALIPAY_PACKAGE;
    }

    public static final String getSpSharePkgWxidKey() {
        return SP_SHARE_PKG_WXID_KEY;
    }

    public static final String getZqCommentOneAll() {
        return ZQ_COMMENT_ONE_ALL;
    }

    public static final String getTabHome() {
        return TAB_HOME;
    }

    public static final String getTaobaoPackage() {
        return TAOBAO_PACKAGE;
    }

    public static final String getSpCommentFunHidden() {
        return SP_COMMENT_FUN_HIDDEN;
    }

    /**
     * This returns the package name. The share channel id for the same platform comes from
     * getWeixin, and the timeline channel from getWeixinTimeline.
     */
    public static final String getWechatPackage() {
        return WECHAT_PACKAGE;
    }

    public static final String getInfMe() {
        return INF_ME;
    }

    public static final String getXzwlSign() {
        return XZWL_SIGN;
    }

    public static final String getSpUmengShareId() {
        return SP_UMENG_SHARE_ID;
    }

    public static final String getSpQdUserSign() {
        return SP_QD_USER_SIGN;
    }

    public static final String getListUpVideo() {
        return LIST_UP_VIDEO;
    }

    /**
     * The returned string is not the field name in lower case, so this getter is the way to get
     * the exact value.
     */
    public static final String getXzwlToken() {
        return XZWL_TOKEN;
    }

    public static final String getDialogPermissionShowKey() {
        return DIALOG_PERMISSION_SHOW_KEY;
    }

    public static final String getListUpHome() {
        return LIST_UP_HOME;
    }

    public static final String getOpenRedPacket() {
        return OPEN_RED_PACKET;
    }

    public static final String getWeixin() {
        return WEIXIN;
    }

    public static final String getHomeSosuo() {
        return HOME_SOSUO;
    }

    public static final String getAddZqCommentTwo() {
        return ADD_ZQ_COMMENT_TWO;
    }

    public static final String getMobilePara() {
        return MOBILE_PARA;
    }

    public static final String getStoreList() {
        return STORE_LIST;
    }

    public static final String getAppSign() {
        return APP_SIGN;
    }

    public static final String getSpPhoneToken() {
        return SP_PHONE_TOKEN;
    }

    public static final String getTabMy() {
        return TAB_MY;
    }

    public static final String getAddZqCommentOne() {
        return ADD_ZQ_COMMENT_ONE;
    }

    public static final String getAdTotal() {
        return AD_TOTAL;
    }

    /**
     * The value matches the field name in lower case, including the UN suffix repeated as "un".
     */
    public static final String getFirstOpenProcessUnionUn() {
        return FIRST_OPEN_PROCESS_UNION_UN;
    }

    public static final String getListDownVideo() {
        return LIST_DOWN_VIDEO;
    }

    /**
     * Returns "ART_SEARCHTEXT", so a caller building the string from the method or field name
     * would be off by one underscore.
     */
    public static final String getArtSearchText() {
        return ART_SEARCH_TEXT;
    }

    /**
     * The getter name carries the field's spelling as it stands, and the value is that same
     * spelling in lower case.
     */
    public static final String getHomeHuodnog() {
        return HOME_HUODNOG;
    }

    public static final String getInfShareAp() {
        return INF_SHARE_AP;
    }

    public static final String getArtTypeTop() {
        return ART_TYPE_TOP;
    }

    public static final String getXzwl() {
        return XZWL;
    }

    public static final String getLoginWx() {
        return LOGIN_WX;
    }

    public static final String getSpLocalSharePackageKey() {
        return SP_LOCAL_SHARE_PACKAGE_KEY;
    }

    public static final String getZqCommentTwoAll() {
        return ZQ_COMMENT_TWO_ALL;
    }

    public static final String getTabVideo() {
        return TAB_VIDEO;
    }

    public static final String getArtType() {
        return ART_TYPE;
    }

    public static final String getListDownHome() {
        return LIST_DOWN_HOME;
    }

    public static final String getLoginMb() {
        return LOGIN_MB;
    }

    public static final String getZqCommentPraise() {
        return ZQ_COMMENT_PRAISE;
    }

    public static final String getVideoList() {
        return VIDEO_LIST;
    }

    public static final String getHomeMoreType() {
        return HOME_MORE_TYPE;
    }

    public static final String getSpSearchFunHidden() {
        return SP_SEARCH_FUN_HIDDEN;
    }

    public static final String getTabShoutu() {
        return TAB_SHOUTU;
    }

    public static final String getSpGuideMoneyFxwz() {
        return SP_GUIDE_MONEY_FXWZ;
    }

    public static final String getHomeActivity() {
        return HOME_ACTIVITY;
    }

    public static final String getSpGuideMoneyFxst() {
        return SP_GUIDE_MONEY_FXST;
    }

    /**
     * Returns "weixintmline", which is neither the field name nor "weixintimeline". Comparisons
     * need this exact string.
     */
    public static final String getWeixinTimeline() {
        return WEIXIN_TIMELINE;
    }

    public static final String getAppInit() {
        return APP_INIT;
    }

    public static final String getXzBzAppkey() {
        return XZ_BZ_APPKEY;
    }

    public static final String getInfShareSt() {
        return INF_SHARE_ST;
    }

    public static final String getSpAppReviewFlag() {
        return SP_APP_REVIEW_FLAG;
    }

    public static final String getInfArtComments() {
        return INF_ART_COMMENTS;
    }

    /**
     * There are two getters for one platform, getQq for the channel id and this one for the
     * package name, and the two values differ.
     */
    public static final String getQqPackage() {
        return QQ_PACKAGE;
    }

    public static final String getSpGuideMoneyXrhb() {
        return SP_GUIDE_MONEY_XRHB;
    }

    public static final String getSpLoginUserName() {
        return SP_LOGIN_USER_NAME;
    }

    /**
     * A stateless wrapper with one method for every static getter, each with the same name and in
     * the same order. Each method only forwards, so the delegate and the static path always give
     * the same value. The implicit public constructor still allows more instances, and they behave
     * the same as the shared one.
     */
    public static final class AppConfigKeysDelegate{

        /**
         * Forwards to AppConstants.getOptType, which reads OPT_TYPE at call time, so this returns
         * "opttype" unless the field has been reassigned.
         */
        public final String getOptType() {
            return AppConstants.getOptType();
        }

        public final String getHotWord() {
            return AppConstants.getHotWord();
        }

        public final String getVideoMoreType() {
            return AppConstants.getVideoMoreType();
        }

        public final String getHdhbBill() {
            return AppConstants.getHdhbBill();
        }

        public final String getQzone() {
            return AppConstants.getQzone();
        }

        public final String getArtList() {
            return AppConstants.getArtList();
        }

        public final String getArtListExitApp() {
            return AppConstants.getArtListExitApp();
        }

        public final String getQq() {
            return AppConstants.getQq();
        }

        public final String getSpFragmentUrl() {
            return AppConstants.getSpFragmentUrl();
        }

        public final String getSpSharePkgNameKey() {
            return AppConstants.getSpSharePkgNameKey();
        }

        public final String getBottomMenuDataVersion() {
            return AppConstants.getBottomMenuDataVersion();
        }

        public final String getPrivacyAgt() {
            return AppConstants.getPrivacyAgt();
        }

        public final String getSpQdUserSignUrl() {
            return AppConstants.getSpQdUserSignUrl();
        }

        public final String getZqArticleStore() {
            return AppConstants.getZqArticleStore();
        }

        public final String getAlipayPackage() {
            return AppConstants.getAlipayPackage();
        }

        public final String getSpSharePkgWxidKey() {
            return AppConstants.getSpSharePkgWxidKey();
        }

        public final String getZqCommentOneAll() {
            return AppConstants.getZqCommentOneAll();
        }

        public final String getTabHome() {
            return AppConstants.getTabHome();
        }

        public final String getTaobaoPackage() {
            return AppConstants.getTaobaoPackage();
        }

        public final String getSpCommentFunHidden() {
            return AppConstants.getSpCommentFunHidden();
        }

        public final String getWechatPackage() {
            return AppConstants.getWechatPackage();
        }

        public final String getInfMe() {
            return AppConstants.getInfMe();
        }

        public final String getXzwlSign() {
            return AppConstants.getXzwlSign();
        }

        public final String getSpUmengShareId() {
            return AppConstants.getSpUmengShareId();
        }

        public final String getSpQdUserSign() {
            return AppConstants.getSpQdUserSign();
        }

        public final String getListUpVideo() {
            return AppConstants.getListUpVideo();
        }

        /**
         * Forwards to getXzwlToken, keeping its exact string, which is not derived from the field
         * name.
         */
        public final String getXzwlToken() {
            return AppConstants.getXzwlToken();
        }

        public final String getDialogPermissionShowKey() {
            return AppConstants.getDialogPermissionShowKey();
        }

        public final String getListUpHome() {
            return AppConstants.getListUpHome();
        }

        public final String getOpenRedPacket() {
            return AppConstants.getOpenRedPacket();
        }

        public final String getWeixin() {
            return AppConstants.getWeixin();
        }

        public final String getHomeSosuo() {
            return AppConstants.getHomeSosuo();
        }

        public final String getAddZqCommentTwo() {
            return AppConstants.getAddZqCommentTwo();
        }

        public final String getMobilePara() {
            return AppConstants.getMobilePara();
        }

        public final String getStoreList() {
            return AppConstants.getStoreList();
        }

        public final String getAppSign() {
            return AppConstants.getAppSign();
        }

        public final String getSpPhoneToken() {
            return AppConstants.getSpPhoneToken();
        }

        public final String getTabMy() {
            return AppConstants.getTabMy();
        }

        public final String getAddZqCommentOne() {
            return AppConstants.getAddZqCommentOne();
        }

        public final String getAdTotal() {
            return AppConstants.getAdTotal();
        }

        public final String getFirstOpenProcessUnionUn() {
            return AppConstants.getFirstOpenProcessUnionUn();
        }

        public final String getListDownVideo() {
            return AppConstants.getListDownVideo();
        }

        /**
         * Forwards to getArtSearchText and so returns "ART_SEARCHTEXT", with one underscore fewer
         * than the field name.
         */
        public final String getArtSearchText() {
            return AppConstants.getArtSearchText();
        }

        public final String getHomeHuodnog() {
            return AppConstants.getHomeHuodnog();
        }

        public final String getInfShareAp() {
            return AppConstants.getInfShareAp();
        }

        public final String getArtTypeTop() {
            return AppConstants.getArtTypeTop();
        }

        public final String getXzwl() {
            return AppConstants.getXzwl();
        }

        public final String getLoginWx() {
            return AppConstants.getLoginWx();
        }

        public final String getSpLocalSharePackageKey() {
            return AppConstants.getSpLocalSharePackageKey();
        }

        public final String getZqCommentTwoAll() {
            return AppConstants.getZqCommentTwoAll();
        }

        public final String getTabVideo() {
            return AppConstants.getTabVideo();
        }

        public final String getArtType() {
            return AppConstants.getArtType();
        }

        public final String getListDownHome() {
            return AppConstants.getListDownHome();
        }

        public final String getLoginMb() {
            return AppConstants.getLoginMb();
        }

        public final String getZqCommentPraise() {
            return AppConstants.getZqCommentPraise();
        }

        public final String getVideoList() {
            return AppConstants.getVideoList();
        }

        public final String getHomeMoreType() {
            return AppConstants.getHomeMoreType();
        }

        public final String getSpSearchFunHidden() {
            return AppConstants.getSpSearchFunHidden();
        }

        public final String getTabShoutu() {
            return AppConstants.getTabShoutu();
        }

        public final String getSpGuideMoneyFxwz() {
            return AppConstants.getSpGuideMoneyFxwz();
        }

        public final String getHomeActivity() {
            return AppConstants.getHomeActivity();
        }

        public final String getSpGuideMoneyFxst() {
            return AppConstants.getSpGuideMoneyFxst();
        }

        /**
         * Forwards to getWeixinTimeline, returning "weixintmline".
         */
        public final String getWeixinTimeline() {
            return AppConstants.getWeixinTimeline();
        }

        public final String getAppInit() {
            return AppConstants.getAppInit();
        }

        public final String getXzBzAppkey() {
            return AppConstants.getXzBzAppkey();
        }

        public final String getInfShareSt() {
            return AppConstants.getInfShareSt();
        }

        public final String getSpAppReviewFlag() {
            return AppConstants.getSpAppReviewFlag();
        }

        public final String getInfArtComments() {
            return AppConstants.getInfArtComments();
        }

        /**
         * Returns the package name, not the "qq" channel id that getQq returns.
         */
        public final String getQqPackage() {
            return AppConstants.getQqPackage();
        }

        public final String getSpGuideMoneyXrhb() {
            return AppConstants.getSpGuideMoneyXrhb();
        }

        /**
         * The delegate's last forward. Like every other method here it holds no state of its own
         * and follows any reassignment of SP_LOGIN_USER_NAME.
         */
        public final String getSpLoginUserName() {
            return AppConstants.getSpLoginUserName();
        }
    }
}
