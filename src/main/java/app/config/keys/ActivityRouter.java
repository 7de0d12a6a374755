package app.config.keys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.renterix.xb.activity.collect.CollectActivity;
import com.renterix.xb.activity.comment.CommentActivity;
import com.renterix.xb.activity.comment.CommentTwoActivity;
import com.renterix.xb.activity.dialog.NewUserRewardDialog;
import com.renterix.xb.activity.login.LoginActivity;
import com.renterix.xb.activity.login.PhoneLoginActivity;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.activity.search.SearchActivity;
import com.renterix.xb.activity.task.UserDoTaskActivity;
import com.renterix.xb.activity.task.remote.UnionWebListActivity;
import com.renterix.xb.activity.task.remote.clear.ClearUnionFuliTaskActivity;
import com.renterix.xb.activity.web.DoWebViewActivity;
import com.renterix.xb.activity.web.HuDongWebActivity;
import com.renterix.xb.activity.web.WebDetailActivity;
import com.renterix.xb.activity.welcome.PermissionActivity;
import com.renterix.xb.net.response.ArticalCommentOneResponse;
import com.renterix.xb.net.response.UserFuliTaskClickUpResponse;

/**
 * Where each screen of the app is opened, with the extras that the screen reads.
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    /** The main screen on a task of its own: the start and login screens close. */
    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * The main screen on one of its tabs ("0" home, "1" video, "2" ranking, "3" tasks, "4" me);
     * inMain tells that the caller is the main screen itself.
     */
    public static void openMainTab(Activity activity, String tab, boolean inMain) {
        if (inMain && activity instanceof MainActivity) {
            ((MainActivity) activity).selectTab(tab);
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The login screen on a task of its own. */
    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void navigateToMobileLogin(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }

    /** The page that explains and asks for the permissions, in place of the start screen. */
    public static void openAgreement(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionActivity.class));
        activity.finish();
    }

    /** Past the start: login when nobody is signed in, else the main screen. */
    public static void openTips(Activity activity) {
        if ("".equals(AppConfig.getOpenid())) {
            toLogin(activity);
        } else {
            openMain(activity);
        }
    }

    /** A page of the app's site in the app's web view. */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(activity, DoWebViewActivity.class).putExtra("loadUrl", url));
    }

    /** An advertised article: a plain page of the app's web view. */
    public static void openAdUrl(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** An article, with its comments, collect, share and read reward. */
    public static void openArticle(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebDetailActivity.class).putExtra("loadUrl", url));
    }

    public static void openSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /** The user's collected articles. */
    public static void openStore(Activity activity) {
        activity.startActivity(new Intent(activity, CollectActivity.class));
    }

    /** The comments of an article. */
    public static void openCommentList(Activity activity, String articleId) {
        activity.startActivity(new Intent(activity, CommentActivity.class).putExtra("articalId", articleId));
    }

    /** A comment with its replies. */
    public static void openCommentDetail(Activity activity, String articleId, ArticalCommentOneResponse.DatasBean.CommentOnesArrBean comment) {
        activity.startActivity(new Intent(activity, CommentTwoActivity.class)
                .putExtra("articleId", articleId).putExtra("mBean", comment));
    }

    /** The red packet of a guide step ("xrhb", "fxwz", "fxwz_suc", "fxst", "fxst_suc"). */
    public static void navigate(Activity activity, String type) {
        activity.startActivity(new Intent(activity, NewUserRewardDialog.class).putExtra("type", type));
    }

    /** An interactive ad page: its URL, its id and the visit's sequence number. */
    public static void openHuDongAd(Activity activity, String url, String hdId, String seqno) {
        activity.startActivity(new Intent(activity, HuDongWebActivity.class)
                .putExtra("loadUrl", url).putExtra("hdId", hdId).putExtra("seqno", seqno));
    }

    /** A file downloaded in the background, under the last part of its URL. */
    public static void openDownload(Activity activity, String url) {
        new ApkDownloader(activity).download(url, Uri.parse(url).getLastPathSegment());
    }

    /** The reward task list, asked of the server at reqUrl. */
    public static void openUserTask(Activity activity, String reqUrl) {
        activity.startActivity(new Intent(activity, UserDoTaskActivity.class).putExtra("reqUrl", reqUrl));
    }

    /** A task that clears the web view's data: the step-rule runner. */
    public static void startTask(Activity activity, UserFuliTaskClickUpResponse task) {
        activity.startActivity(new Intent(activity, ClearUnionFuliTaskActivity.class).putExtra("taskBean", task));
    }

    /** Any other task: the list-page runner. */
    public static void openTask(Activity activity, UserFuliTaskClickUpResponse task) {
        activity.startActivity(new Intent(activity, UnionWebListActivity.class).putExtra("taskBean", task));
    }

    /** A link outside the app: the browser, or the app that handles its scheme. */
    public static void openBrowser(Activity activity, String url) {
        view(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUcBrowser(Activity activity, String url) {
        view(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.UCMobile"));
    }

    public static void openQqBrowser(Activity activity, String url) {
        view(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.tencent.mtt"));
    }

    /** The installed app, else its page in the app market. */
    public static void installApp(Activity activity, String packageName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        view(activity, launch != null ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /** The app of the package, with the text to share when there is one. */
    public static void shareApp(Activity activity, String packageName, String type) {
        installApp(activity, packageName);
    }

    public static void shareApp(Activity activity, String packageName, String type, String msg) {
        view(activity, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, msg).setPackage(packageName));
    }

    private static void view(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DeviceUtils.showToastMessage("没有可以打开的应用");
        }
    }
}
