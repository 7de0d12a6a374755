/*
 * Connects page JavaScript in a WebView to Android features: each @JavascriptInterface method
 * either returns device or app data directly, or forwards to ActivityRouter, DeviceUtils,
 * ShareHelper, ShareFileHelper or EventBus. All methods share the FragmentActivity and Context
 * given to the constructor, and many navigation methods first check that the activity is non-null
 * and not finishing. Bridge calls arrive on a background thread, so methods that show dialogs or
 * touch activity views switch to the UI thread with runOnUiThread or a main-looper Handler.
 * Several share methods pass their strings to ShareHelper.share together with an EventListener.
 * That listener's six-argument callback picks the concrete channel, and its two-argument callback
 * falls back to a system share of a file path.
 */
package app.config.keys;

import com.renterix.xb.R;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.activity.web.DoWebViewActivity;
import com.renterix.xb.activity.web.WebDetailActivity;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.service.ShareBackService;
import com.zenreren.task.core.XzTaskInit;

import app.listener.EventListener;
import app.listener.OnDialogResultListener;
import app.model.ArticleShareInfo;
import app.model.OpenShareAppEvent;
import app.model.ShareItem;
import app.model.WebCancelEvent;
import app.share.ShareFileHelper;
import app.share.ShareHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * JavaScript bridge exposed to the app's web pages.
 */
public class WebJsBridge implements Serializable {

    /**
     * Log tag for the Log.i and LogUtil calls below, except in button, which logs under the
     * literal string "TAG".
     */
    public final String TAG = "AndroidJsUtils";

    /**
     * Host activity used to start intents, to post work to the UI thread and, through instanceof
     * checks, to reach popups that belong to a particular host; methods that test it for null skip
     * their work when it is null.
     */
    public FragmentActivity mActivity;
    /**
     * Used for clipboard access, the package manager and dialog construction; it is held
     * separately from mActivity because both are passed to the constructor.
     */
    public Context mContext;
    /**
     * Read only by button, which forwards it unchanged to ActivityRouter.openMainTab.
     */
    public boolean isFragment = false;

    /**
     * Only stores the three references; the bridge does no setup of its own.
     */
    public WebJsBridge(Context context, FragmentActivity activity, boolean isFragment) {
        this.mContext = context;
        this.mActivity = activity;
        this.isFragment = isFragment;

    }

    /**
     * Turns the int into a String by concatenating it with "" (for example 3 becomes "3") and
     * routes to that main tab on the UI thread, because bridge calls do not run on it.
     */
    @JavascriptInterface
    public void button(int id) {
        Log.i("TAG", "button===>" + id);
        mActivity.runOnUiThread(() -> ActivityRouter.openMainTab(mActivity, "" + id, isFragment));
    }


    /**
     * The event is posted before finishing, so EventBus subscribers are notified even when
     * mActivity is null and nothing is finished.
     */
    @JavascriptInterface
    public void cancel() {
        EventBus.getDefault().post(new WebCancelEvent());
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    /**
     * Returns the integer version code; getAppVersionName returns the display string instead.
     */
    @JavascriptInterface
    public int getAppVersion() {
        return DeviceUtils.getVersionCode();
    }

    @JavascriptInterface
    public String getAppVersionName() {
        return DeviceUtils.getVersionName();
    }

    /**
     * Returns an empty string instead of null when no Context is held, so the page always receives
     * a string.
     */
    @JavascriptInterface
    public String getClipboardStr() {
        if (null != mContext) {
            return ClipboardUtils.getClipboardText(mContext);
        } else {
            return "";
        }
    }

    /**
     * The network type is turned into a string. Any exception becomes a string that starts with
     * "error:" instead of being thrown into the JavaScript caller; for example, an exception with
     * no message yields "error:null".
     */
    @JavascriptInterface
    public String getNetType() {
        try {
            return NetworkUtil.getNetworkType(MyApplication.Companion.getAppContext()) + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "error:" + e.getMessage();
        }
    }

    /**
     * Returns the API level as an int, for example 21 on Lollipop; getSystemVersion returns the
     * release string instead.
     */
    @JavascriptInterface
    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String getUserOpenID() {
        return AppConfig.getOpenid();
    }

    /**
     * Uses the application context rather than mContext, so the check does not depend on what the
     * bridge was constructed with.
     */
    @JavascriptInterface
    public boolean hasUsageStatsManager() {
        return DeviceUtils.hasUsagePermission(MyApplication.Companion.getAppContext());
    }

    @JavascriptInterface
    public void onLoadApp(String apkUrl) {

        // Each download gets a file name made unique by the current millisecond time, in the form
        // tg_download_<millis>.apk. Any failure, including one in the constructor, is only
        // printed, so the page gets no signal back.
        ApkDownloader apkDownloader;
        try {
            apkDownloader = new ApkDownloader(mContext);
            long currentTimeMillis = System.currentTimeMillis();
            String fileName = "tg_download_" + currentTimeMillis
                    + ".apk";
            apkDownloader.download(apkUrl, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the text to the clipboard and then tries to launch the Taobao app.
     */
    @JavascriptInterface
    public void onCopy(String text) {
        // Null or empty text does nothing at all, not even a toast. Otherwise the clip is set
        // first, so the text stays on the clipboard even if the launch below fails or the app is
        // absent.
        if (text != null && !"".equals(text)) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText("text", text));
            }
            // The install check only decides between launching the app and showing a toast; the
            // copy has already happened in both branches.
            if (DeviceUtils.isPackageInstalled(AppConstants.TAOBAO_PACKAGE)) {
                DeviceUtils.showToastMessage("\u6dd8\u53e3\u4ee4 \u5df2\u590d\u5236\u5230\u526a\u5207\u677f ->\u81ea\u52a8\u6253\u5f00 \u6dd8\u5b9dapp");

                try {
                    // The launch intent is looked up by the literal package name, and any
                    // exception from it or from starting it becomes a toast instead of reaching
                    // JavaScript.
                    Intent intent = mContext.getPackageManager()
                            .getLaunchIntentForPackage("com.taobao.taobao");

                    mActivity.startActivity(intent);

                } catch (Exception e) {
                    DeviceUtils.showToastMessage("\u6253\u5f00\u6dd8\u5b9d\u5931\u8d25...\u8bf7\u5141\u8bb8\u5524\u9192\u6dd8\u5b9d");
                }


            } else {
                DeviceUtils.showToastMessage("\u6ca1\u6709\u627e\u5230\u6dd8\u5b9dapp,\u8bf7\u5148\u4e0b\u8f7d\u6dd8\u5b9d");
            }

        }

    }

    /**
     * Only copies the text to the clipboard.
     */
    @JavascriptInterface
    public void onCopyJust(String text) {

        // Unlike onCopy, an empty or null text shows a toast and no other app is launched; the
        // whole body is wrapped so that any failure is only printed.
        try {

            if (text != null && !"".equals(text)) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);

                cmb.setPrimaryClip(ClipData.newPlainText("text", text));
                // The toast echoes the copied text between the > and < characters.
                DeviceUtils.showToastMessage("\u590d\u5236>" + text + "<\u6210\u529f!\u73b0\u5728\u53ef\u4ee5\u53bb\u7c98\u8d34\u4e86");
            } else {
                DeviceUtils.showToastMessage("\u8981\u590d\u5236\u7684\u5b57\u7b26\u4e32\u4e0d\u80fd\u4e3a\u7a7a");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the url in the Taobao app, or in a browser when Taobao is not installed.
     */
    @JavascriptInterface
    public void onTaobao(String activity, String url) {
        // A null or empty activity name falls back to this class name, so the page may pass only a
        // url.
        String defaultActivity = "com.taobao.browser.BrowserActivity";
        if (null == activity || "".equals(activity)) {
            activity = defaultActivity;
        }


        // When AppConstants.TAOBAO_PACKAGE is installed, a VIEW intent aimed at an explicit
        // component of "com.taobao.taobao" opens the url; otherwise the url goes to openBrowser.
        if (DeviceUtils.isPackageInstalled(AppConstants.TAOBAO_PACKAGE)) {
            DeviceUtils.showToastMessage("\u6b63\u5728\u6253\u5f00\u6dd8\u5b9dapp...");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setClassName("com.taobao.taobao", activity);
            mActivity.startActivity(intent);

        } else {
            openBrowser(url);
        }

    }

    /**
     * Makes the same ActivityRouter.openBrowser call as openBrowser, with the url unchanged.
     */
    @JavascriptInterface
    public void onZhiFuBao(String url) {
        ActivityRouter.openBrowser(mActivity, url);
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        ActivityRouter.openBrowser(mActivity, url);
    }

    @JavascriptInterface
    public void checkAppUpdate() {

    }

    /**
     * qqnumber is appended unencoded to the end of a fixed, already percent-encoded deep link, so
     * it should contain no characters that need escaping. Returns true only when startActivity did
     * not throw, which tells the page whether any app handled the link.
     */
    @JavascriptInterface
    public boolean openQQ(String qqnumber) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqnumber));
        try {
            mActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            DeviceUtils.showToastMessage("\u672a\u5b89\u88c5\u624bQ\u6216\u5b89\u88c5\u7684\u7248\u672c\u4e0d\u652f\u6301");
            return false;
        }

    }

    @JavascriptInterface
    public void onOpenHuDongAdActivity(String typename, String typeNum, String seqno) {

        // Only seqno is logged; all three strings go to ActivityRouter unchanged, and nothing is
        // done when no activity is held.
        Log.i(TAG, "ok-onOpenHuDongAdActivity: seqno = " + seqno);
        if (null != mActivity) {
            ActivityRouter.openHuDongAd(mActivity, typename, typeNum, seqno);
        }
    }

    public void cleanDataCache() {

    }


    /**
     * Does nothing when the activity is gone or finishing, or when packageName is null; an empty
     * string still reaches ActivityRouter.installApp.
     */
    @JavascriptInterface
    public void openInstallApp(String packageName) {
        if (null != mActivity && !mActivity.isFinishing()) {
            if (null != packageName) {
                ActivityRouter.installApp(mActivity, packageName);
            }
        }

    }

    /**
     * Treats the schema string as a url and opens it with the same call as openBrowser, behind the
     * same activity and null guards as openInstallApp.
     */
    @JavascriptInterface
    public void openInstallAppBySchemas(String appSchemas) {

        if (null != mActivity && !mActivity.isFinishing()) {
            if (null != appSchemas) {
                ActivityRouter.openBrowser(mActivity, appSchemas);
            }
        }

    }

    /**
     * Starts the share-back service for the target package, then shares through it.
     */
    @JavascriptInterface
    public void openShareApp(String packageName, String type, String launch) {

        // Posts OpenShareAppEvent, then starts ShareBackService with the target package and launch
        // uri before ActivityRouter.shareApp runs, so the service is requested before the share
        // begins. launch + "" turns a null launch into the text "null".
        if (mActivity != null && !mActivity.isFinishing()) {
            EventBus.getDefault().post(new OpenShareAppEvent());
            Intent intent = new Intent(mActivity, ShareBackService.class);
            intent.putExtra("share_package", packageName);
            intent.putExtra("launch_uri", launch + "");
            mActivity.startService(intent);
            ActivityRouter.shareApp(mActivity, packageName, type);
        }
    }

    /**
     * Same sequence as the three-argument form, but msg is also passed to shareApp and no
     * OpenShareAppEvent is posted.
     */
    @JavascriptInterface
    public void openShareApp(String packageName, String type, String msg, String launch) {
        if (mActivity != null && !mActivity.isFinishing()) {
            Intent intent = new Intent(mActivity, ShareBackService.class);
            intent.putExtra("share_package", packageName);
            intent.putExtra("launch_uri", launch + "");
            mActivity.startService(intent);
            ActivityRouter.shareApp(mActivity, packageName, type, msg);
        }
    }

    /**
     * ShareBackService gets the fixed package "com.UCMobile" and ucdownUrl as its launch uri, and
     * url itself goes to ActivityRouter.openUcBrowser.
     */
    @JavascriptInterface
    public void openUCBrowser(String url, String ucdownUrl) {
        if (null != mActivity && !mActivity.isFinishing()) {
            Intent intent = new Intent(mActivity, ShareBackService.class);
            intent.putExtra("share_package", "com.UCMobile");
            intent.putExtra("launch_uri", ucdownUrl + "");
            mActivity.startService(intent);
            ActivityRouter.openUcBrowser(mActivity, url);
        }
    }

    /**
     * Follows the openUCBrowser pattern: the service gets the fixed package name below and
     * qqDownUrl as its launch uri, while ActivityRouter.openQqBrowser opens url.
     */
    @JavascriptInterface
    public void openQQBrowser(String url, String qqDownUrl) {
        if (null != mActivity && !mActivity.isFinishing()) {
            Intent intent = new Intent(mActivity, ShareBackService.class);
            intent.putExtra("share_package", "com.tencent.mm");
            intent.putExtra("launch_uri", qqDownUrl + "");
            mActivity.startService(intent);
            ActivityRouter.openQqBrowser(mActivity, url);
        }

    }


    @JavascriptInterface
    public void openWxMiniProgram(String url, String orgId) {
        try {
            // The toasts are posted to the main looper because this runs on the bridge thread,
            // while launchMiniProgram is called directly on the calling thread. Catching Throwable
            // keeps any error, including errors thrown by ShareHelper, from reaching JavaScript.
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        DeviceUtils.showToastMessage("\u6b63\u5728\u6253\u5f00\u5c0f\u7a0b\u5e8f...");
                    }
                });

                ShareHelper.INSTANCE.launchMiniProgram(url, orgId);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        DeviceUtils.showToastMessage("\u6ca1\u6709\u627e\u5230\u5fae\u4fe1...");
                    }
                });

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toOpenCommentListLayout(String options) {
        // options is passed through unchanged; the call is only logged when no activity is held.
        LogUtil.log(TAG, "\u6253\u5f00\u8bc4\u8bba...");
        if (mActivity != null) {
            ActivityRouter.openCommentList(mActivity, options);
        }

    }

    @JavascriptInterface
    public void toOpenCommentTwoDialog(String options, String toUserId) {
        // Only a WebDetailActivity host shows the reply dialog, on the UI thread; any other host
        // just logs the call.
        LogUtil.log(TAG, "\u6253\u5f00\u4e8c\u7ea7\u8bc4\u8bba\u6846...." + toUserId);
        if (mActivity != null && mActivity instanceof WebDetailActivity) {
            mActivity.runOnUiThread(() -> ((WebDetailActivity) mActivity).showReplyDialog(toUserId, options));
        }

    }

    @JavascriptInterface
    public void toOpenUsageStatsManagerActivity() {
        // The usage-access settings action is available from API 21, so older systems do nothing,
        // and a failure to start the screen is only printed.
        try {
            if (null != mActivity && !mActivity.isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mActivity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toPermissionActivity() {
        try {
            // Opens the system app-details page for the hard-coded package name in the uri; if
            // starting it throws, a toast is shown instead.
            if (null != mActivity && !mActivity.isFinishing()) {
                Uri packageURI = Uri.parse("package:com.renterix.xb");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.showToastMessage("\u6253\u5f00\u8bbe\u7f6e\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u6253\u5f00");
        }

    }

    /**
     * Asks the user to grant the storage permission in the app's system settings page.
     */
    private void toSettingActivity(Activity activity, Context context) {
        // The guard checks the field mActivity, not the activity parameter. The dialog is built on
        // the context argument, and only the positive button starts the app-details settings from
        // the activity argument; the negative button only dismisses.
        try {
            if (null != mActivity && !mActivity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("\u63d0\u793a");
                builder.setMessage("\u6211\u4eec\u53ef\u80fd\u9700\u8981\u7528\u5230\u5b58\u50a8SD\u5361\u7684\u6743\u9650\uff0c\u6765\u4e0b\u8f7d\u9700\u8981\u5206\u4eab\u7684\u56fe\u7247\uff0c\u8bf7\u70b9\u51fb\u786e\u5b9a\u53bb\u8bbe\u7f6e\u4e2d\u6253\u5f00\u8be5\u6743\u9650!");
                builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri packageURI = Uri.parse("package:com.renterix.xb");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        activity.startActivity(intent);
                    }
                });
                builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openCpaTask() {
        // Initialises the task SDK with the stored open id, a fixed channel string and
        // DeviceUtils.getResourceString, then opens its task list. Initialisation runs on every
        // call and always before openTaskListActivity.
        if (null != mActivity && null != mContext && !mActivity.isFinishing()) {
            String openId = AppConfig.getOpenid();
            String packageNAME = DeviceUtils.getResourceString(mContext);
            XzTaskInit.get().initAppTask(MyApplication.Companion.getMyApplication(), openId,
                    "beizhuan", packageNAME);
            XzTaskInit.get().openTaskListActivity(mActivity);

        }
    }


    @JavascriptInterface
    public void showRewardColorDialog(String type) {
        LogUtil.log(TAG, "\u6253\u5f00\u5956\u52b1\u52a8\u753b -- " + type);
        if (mActivity != null) {
            // Dispatches on the host type on the UI thread: each of the three activity classes has
            // its own reward method, and any other host does nothing.
            mActivity.runOnUiThread(() -> {
            if (mActivity instanceof WebDetailActivity) {
                ((WebDetailActivity) mActivity).showRewardPopup(type);
            } else if (mActivity instanceof DoWebViewActivity) {
                ((DoWebViewActivity) mActivity).showRewardFromJs(type);
            } else if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showRewardPopup(type);
            }
            });
        }

    }


    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted for mContext.
     */
    private boolean checkWritePermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @JavascriptInterface
    public void openDoWebView(String options) {
        if (null != mActivity && !mActivity.isFinishing()) {
            // options goes to ActivityRouter.openUrl as it is; nothing is parsed here.
            ActivityRouter.openUrl(mActivity, options);
        }
    }

    @JavascriptInterface
    public void openUserDoTaskActivity(String url) {
        // Unlike openDoWebView, this checks only for null and not isFinishing.
        if (null != mActivity) {
            ActivityRouter.openUserTask(mActivity, url);
        }
    }


    @JavascriptInterface
    public void shareUrlToQQ(String title, String content, String image, String url, String wxurl, String socialId) {

        try {

            // ShareHelper.share receives socialId as the share source and AppConstants.QQ as the
            // target, and answers through one of the two listener callbacks. The six-argument
            // callback shares a web page only when the channel tag is "qq"; any other tag is
            // ignored. Every IUiListener callback is empty, so the page never learns the outcome.
            String key = AppConstants.QQ;
            ShareHelper.INSTANCE.share(socialId, key, title, content, image, url, wxurl, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String title, String content, String image, String url) {
                    if ("qq".equals(channelType)) {
                        ShareHelper.INSTANCE.shareWebpageToQQ(mActivity, title, content, url, image, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }

                // The file callback always sends filePath to a system text share, whatever
                // shareSrc holds.
                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareText(mActivity, filePath);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void shareSystemToImage(String path) {

        // Sharing depends on AppConstants.WECHAT_PACKAGE being installed; without it a toast is
        // shown and nothing is shared.
        if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {
            ShareFileHelper.INSTANCE.shareSystemImage(mActivity, path);
        } else {
            DeviceUtils.showToastMessage("\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u65e0\u6cd5\u5206\u4eab!");
        }
    }

    @JavascriptInterface
    public void shareSystemToText(String path) {
        // Unlike shareSystemToImage, there is no install check before the system text share.
        ShareFileHelper.INSTANCE.shareText(mActivity, path);
    }

    @JavascriptInterface
    public void shareWxPkgToImage(String imgPath) {

        // Same install gate as shareSystemToImage, but the path goes to
        // ShareFileHelper.shareImage.
        if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {
            ShareFileHelper.INSTANCE.shareImage(mActivity, imgPath);
        } else {
            DeviceUtils.showToastMessage("\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u65e0\u6cd5\u5206\u4eab!");
        }
    }

    @JavascriptInterface
    public void shareWxPkgToText(String shareText) {

        // Same install gate, and the text goes to shareWxText.
        if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {
            ShareFileHelper.INSTANCE.shareWxText(mActivity, shareText);
        } else {
            DeviceUtils.showToastMessage("\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u65e0\u6cd5\u5206\u4eab!");
        }
    }

    @JavascriptInterface
    public void sharePyqPkgToImageText(String shareText, String imgPath) {

        // Same install gate; the path and text reach shareImageFile in the order imgPath,
        // shareText, the reverse of this method's parameters.
        if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {
            ShareFileHelper.INSTANCE.shareImageFile(mActivity, imgPath, shareText);
        } else {
            DeviceUtils.showToastMessage("\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u65e0\u6cd5\u5206\u4eab!");
        }
    }

    @JavascriptInterface
    public void shareTextToWX(String shareText) {

        // Makes the same call as shareWxPkgToText but without the install check.
        ShareFileHelper.INSTANCE.shareWxText(mActivity, shareText);
    }

    @JavascriptInterface
    public void shareTextToPYQ(String shareText, String imagePath) {
        try {

            String wxAppId = AppConstants.WEIXIN_TIMELINE;

            // shareText is passed as the share source, imagePath fills the title and content
            // positions, and empty strings fill the rest. The six-argument callback sends only its
            // url argument to sendTextToWeChat, whatever the channel.
            ShareHelper.INSTANCE.share(shareText, wxAppId, imagePath, imagePath, "", "", "", new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String content, String title, String image, String url) {
                    ShareHelper.INSTANCE.sendTextToWeChat(url);
                }


                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareText(mActivity, filePath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void shareUrlToPYQ(String title, String content, String image, String url, String wxurl, String socialId) {

        try {

            String wxAppId = AppConstants.WEIXIN_TIMELINE;

            // Acts only on the "weixintmline" channel and chooses by mediaType: "video" gives the
            // video timeline share, and any other value, including null, gives the web-page share.
            ShareHelper.INSTANCE.share(socialId, wxAppId, title, content, image, url, wxurl, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String title, String content, String image, String url) {
                    if ("weixintmline".equals(channelType)) {
                        if ("video".equals(mediaType)) {
                            ShareHelper.INSTANCE.shareVideoToTimeline(url, title, content, image);
                        } else {
                            ShareHelper.INSTANCE.shareWebpageToTimeline(url, title, content, image);
                        }
                    }
                }

                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareText(mActivity, filePath);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void shareUrlToQZONE(String title, String content, String image, String gotoUrl, String platformData, String shareSrc) {
        try {
            String qqAppId = AppConstants.QZONE;
            // gotoUrl and platformData fill the url and wxurl positions of ShareHelper.share, and
            // shareSrc is passed as the source.
            ShareHelper.INSTANCE.share(shareSrc, qqAppId, title, content, image, gotoUrl, platformData, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String content, String title, String image, String url) {
                    if ("qzone".equals(channelType)) {
                        ArrayList<String> imgList = new ArrayList<String>();
                        imgList.add(image);
                        ShareHelper.INSTANCE.shareImagesToQzone(mActivity, content, title, url, imgList, new IUiListener() {
                            public void onComplete(Object p0) {
                            }

                            public void onError(UiError p0) {
                            }

                            public void onCancel() {
                            }
                        });
                    }
                }

                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareText(mActivity, filePath);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the share dialog for an image and shares to the chosen channel.
     */
    @JavascriptInterface
    public void shareAllImageTarget(String title, String imgUrl) {

        try {
            // Builds the items in display order weixin, weixintmline, qq. The first string of each
            // item is the tag that onDialogResult receives and switches on. The dialog is created
            // on the UI thread, and an unknown tag reaches default and does nothing.
            List<ShareItem> shareList = new ArrayList<>();
            ShareItem weChatShare = new ShareItem("weixin", R.drawable.share_icon_wx, "\u5fae\u4fe1");
            ShareItem timeLineShare = new ShareItem("weixintmline", R.drawable.share_icon_pyq, "\u670b\u53cb\u5708");
            ShareItem qqShare = new ShareItem("qq", R.drawable.share_icon_qq, "QQ");
            shareList.add(weChatShare);
            shareList.add(timeLineShare);

            shareList.add(qqShare);

            mActivity.runOnUiThread(() -> new ShareDialog(mContext, shareList, new OnDialogResultListener() {
                @Override
                public void onDialogResult(Dialog dialog, String msgTag) {
                    switch (msgTag) {
                        case "qq":
                            shareImageToQQ(title, imgUrl);
                            break;

                        case "weixintmline":
                            shareImageToPYQ(title, imgUrl);
                            break;

                        case "weixin":
                            shareImageToWX(title, imgUrl);
                            break;

                        default:
                            break;
                    }
                }
            }).show());



        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void shareImageToQQ(String title, String qqImage) {
        try {

            String qqAppId = AppConstants.QQ;

            // title is used as the share source, the title and content positions are empty, and
            // qqImage fills the image, url and wxurl positions. The "qq" channel shares the
            // callback's image argument, and the file callback goes to the system image share
            // rather than to text.
            ShareHelper.INSTANCE.share(title, qqAppId, "", "", qqImage, qqImage, qqImage, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String content, String title, String image, String url) {
                    if ("qq".equals(channelType)) {

                        ShareHelper.INSTANCE.shareImageToQQ(mActivity, image, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                }


                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareSystemImage(mActivity, filePath);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void shareImageToWX(String title, String weixinImage) {
        try {
            String wxAppId = AppConstants.WEIXIN;

            // Unlike shareImageToQQ, the image position is empty and weixinImage fills only url
            // and wxurl. On the "weixin" channel the callback's url argument is saved and shared.
            ShareHelper.INSTANCE.share(title, wxAppId, "", "", "", weixinImage, weixinImage, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String content, String title, String image, String url) {
                    if ("weixin".equals(channelType)) {
                        ShareHelper.INSTANCE.saveWechatAndShareImage(url);
                    }

                }

                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareSystemImage(mActivity, filePath);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void shareImageToPYQ(String title, String pyqImage) {
        try {


            String wxAppId = AppConstants.WEIXIN_TIMELINE;


            // "" + wxAppId turns a null constant into the text "null". On the "weixintmline"
            // channel the callback's url argument is shared as an image.
            ShareHelper.INSTANCE.share(title, "" + wxAppId, "", "", pyqImage, pyqImage, pyqImage, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String content, String title, String image, String url) {
                    if ("weixintmline".equals(channelType)) {

                        ShareHelper.INSTANCE.shareImageToWeChat(url);

                    }

                }


                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareSystemImage(mActivity, filePath);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows the share dialog for a link; QQ targets are offered only when showQQ is "1".
     */
    @JavascriptInterface
    public void shareAllUrlTarget(String title, String content, String image, String url, String wxurl, String socialId, String showQQ) {

        try {

            List<ShareItem> shareList = new ArrayList<>();

            ShareItem weChatShare = new ShareItem("weixin", R.drawable.share_icon_wx, "\u5fae\u4fe1");

            ShareItem timeLineShare = new ShareItem("weixintmline", R.drawable.share_icon_pyq, "\u670b\u53cb\u5708");

            ShareItem qqShare = new ShareItem("qq", R.drawable.share_icon_qq, "QQ");

            ShareItem qzoneShare = new ShareItem("qzone", R.drawable.share_icon_qzone, "QQ\u7a7a\u95f4");

            shareList.add(weChatShare);
            shareList.add(timeLineShare);

            // The qq and qzone items are added only when showQQ is exactly "1"; null, "0" or
            // "true" leave just the two WeChat items.
            if ("1".equals(showQQ)) {
                shareList.add(qqShare);
                shareList.add(qzoneShare);
            }


            mActivity.runOnUiThread(() -> new ShareDialog(mContext, shareList, new OnDialogResultListener() {
                @Override
                public void onDialogResult(Dialog dialog, String msgTag) {
                    switch (msgTag) {
                        case "qzone":
                            // Here url and wxurl become shareUrlToQZONE's gotoUrl and
                            // platformData, and socialId becomes its shareSrc; every other tag
                            // passes the six strings in the same order.
                            shareUrlToQZONE(title, content, image, url, wxurl, socialId);

                            break;

                        case "qq":
                            shareUrlToQQ(title, content, image, url, wxurl, socialId);
                            break;

                        case "weixintmline":
                            shareUrlToPYQ(title, content, image, url, wxurl, socialId);
                            break;

                        case "weixin":
                            shareUrlToWX(title, content, image, url, wxurl, socialId);
                            break;

                        default:
                            break;
                    }
                }
            }).show());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void shareUrlToWX(String title, String content, String image, String url, String wxurl, String socialId) {
        try {

            String wxAppId = AppConstants.WEIXIN;

            // Mirrors shareUrlToPYQ for the "weixin" channel: "video" selects the video share and
            // any other mediaType the web-page share, while the file callback shares text.
            ShareHelper.INSTANCE.share(socialId, wxAppId, title, content, image, url, wxurl, new EventListener() {
                @Override
                public void onEvent(String mediaType, String channelType, String title, String content, String image, String url) {
                    if ("weixin".equals(channelType)) {

                        if ("video".equals(mediaType)) {
                            ShareHelper.INSTANCE.shareVideoToWeChat(url, title, content, image);
                        } else {
                            ShareHelper.INSTANCE.shareWebpageToWeChat(url, title, content, image);
                        }

                    }

                }


                @Override
                public void onEvent(String shareSrc, String filePath) {
                    ShareFileHelper.INSTANCE.shareText(mActivity, filePath);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shares an article or video described by a JSON string from the page.
     */
    @JavascriptInterface
    public void shareArtVideoUrlParams(String shareParams) {

        // A null string is ignored. Gson returns null for an empty string, which the bean check
        // below skips. Malformed JSON makes fromJson throw, and this method does not catch it.
        if (null != shareParams) {

            Gson jsonHelper = new Gson();
            ArticleShareInfo bean = jsonHelper.fromJson(shareParams, new TypeToken<ArticleShareInfo>() {
            }.getType());

            if (bean != null) {

                // Appending "" turns each missing field into the text "null", so ShareHelper.share
                // never gets a null from here; for example, a bean without wxurl sends "null".
                String title = bean.getTitle() + "";
                String content = bean.getText() + "";
                String image = bean.getImage() + "";
                String url = bean.getUrl() + "";
                String wxurl = bean.getWxurl() + "";
                String shareSrc = bean.getShareSrc() + "";
                String shareTarget = bean.getShareTarget() + "";

                // Unlike the other share methods, which fix the target, this one lets shareTarget
                // from the JSON choose the channel.
                ShareHelper.INSTANCE.share(shareSrc, shareTarget, title, content, image, url, wxurl, new EventListener() {
                    @Override
                    public void onEvent(String mediaType, String channelType, String title, String content, String image, String url) {

                        // channelType must be non-null, because a String switch on null throws; a
                        // tag with no case falls through and nothing happens.
                        switch (channelType) {
                            case "weixin":

                                if ("video".equals(mediaType)) {
                                    ShareHelper.INSTANCE.shareVideoToWeChat(url, title, content, image);
                                } else {
                                    ShareHelper.INSTANCE.shareWebpageToWeChat(url, title, content, image);
                                }

                                break;

                            case "weixintmline":

                                if ("video".equals(mediaType)) {
                                    ShareHelper.INSTANCE.shareVideoToTimeline(url, title, content, image);
                                } else {
                                    ShareHelper.INSTANCE.shareWebpageToTimeline(url, title, content, image);
                                }

                                break;

                            case "qzone":
                                ArrayList<String> imgList = new ArrayList<String>();
                                imgList.add(image);
                                ShareHelper.INSTANCE.shareImagesToQzone(mActivity, title, content, url, imgList, new IUiListener() {
                                    public void onComplete(Object p0) {
                                    }

                                    public void onError(UiError p0) {
                                    }

                                    public void onCancel() {
                                    }
                                });
                                break;

                            case "qq":
                                ShareHelper.INSTANCE.shareWebpageToQQ(mActivity, title, content, url, image, new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                                break;

                            // copylink copies the url and shows a toast, while system sends the
                            // url to a text share.
                            case "copylink":
                                ClipboardUtils.setClipboardText(url + "", mContext);
                                DeviceUtils.showToastMessage("\u590d\u5236\u94fe\u63a5\u6210\u529f!");
                                break;

                            case "system":
                                ShareFileHelper.INSTANCE.shareText(mActivity, url);
                                break;
                        }


                    }

                    @Override
                    public void onEvent(String shareSrc, String filePath) {

                        // The file callback switches on its own shareSrc: copylink copies
                        // filePath, pic shares it as an image, and any other value shares it as
                        // text.
                        switch (shareSrc) {
                            case "copylink":
                                ClipboardUtils.setClipboardText(filePath + "", mContext);
                                DeviceUtils.showToastMessage("\u590d\u5236\u94fe\u63a5\u6210\u529f!");
                                break;
                            case "pic":
                                ShareFileHelper.INSTANCE.shareSystemImage(mActivity, filePath);
                                break;
                            default:
                                ShareFileHelper.INSTANCE.shareText(mActivity, filePath);
                                break;
                        }

                    }
                });


            }


        }


    }
}
