/*
 * A red-packet reward screen run as an activity. onCreate reads the "type" extra into dialogType,
 * and setupViews labels the first panel and wires four click targets. Tapping the open image plays
 * a short pulse. When the pulse ends, the code dispatches by type: it sends an open request to the
 * server, posts an EventBus event and closes, or opens a stored URL. A successful server reply
 * swaps the first panel for a reward panel that shows the profit and bounces into view. dialogType
 * is read by click handling, animation end and reply handling, and all view access goes through a
 * lazily built id-to-view cache.
 */
package com.renterix.xb.activity.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.GuideOpenRedPackageRequest;
import com.renterix.xb.net.response.GuideNewUserResponse;

import java.util.HashMap;
import java.util.Objects;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import app.config.keys.AppConstants;
import app.config.keys.PrefsHelper;
import app.config.keys.AppConfig;
import app.config.keys.ActivityRouter;
import com.client.common.event.GuideEvent;
import com.google.gson.Gson;

public final class NewUserRewardDialog extends BaseActivity {
    /**
     * Set once in onCreate and never null afterwards, because a missing extra becomes "". That
     * matters because a switch on a null String throws NullPointerException. Unknown values match
     * no case in any switch except the default in setupViews.
     */
    public String dialogType;
    /**
     * Built on first lookup. It maps view ids to the result of findViewById, which is null for ids
     * missing from the layout.
     */
    public HashMap<Integer, View> findViewCache;
    public final String TAG = "NewUserRewardDialog";

    @Override
    public void onClickView(View v) {
        // A null view yields a null id, which fails every check below, so the click does nothing.
        // Checks run in this order: open image (plays the animation), look-money button (routes by
        // type), reward-panel close image, first-panel close image.
        Integer id = v == null ? null : v.getId();
        if (id == null || id != R.id.dialog_new_user_kai_img) {
            if (id != null && id == R.id.dialog_new_user_look_money_btn) {
                // "xrhb", "fxwz_suc", "fxst" and "fxst_suc" all open main tab "4" with false as
                // the third argument, and "fxwz" does nothing. Any other type matches no case and
                // does nothing, and the activity stays open in every case.
                switch (dialogType) {
                    case "xrhb"://查看余额
                        ActivityRouter.openMainTab(NewUserRewardDialog.this, "4", false);
                        break;
                    case "fxwz"://文章分享
                        break;
                    case "fxwz_suc"://文章分享成功
                        ActivityRouter.openMainTab(NewUserRewardDialog.this, "4", false);
                        break;
                    case "fxst"://收徒分享
                        ActivityRouter.openMainTab(NewUserRewardDialog.this, "4", false);
                        break;
                    case "fxst_suc"://收徒分享成功
                        ActivityRouter.openMainTab(NewUserRewardDialog.this, "4", false);
                        break;
                }
            } else if (id == null || id != R.id.dialog_new_user_get_money_close_img) {
                if (id != null && id == R.id.dialog_new_user_kai_close_img) finish();
            } else {
                finish();
            }
        } else playOpenAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewUserRewardDialog.this.mPrint(NewUserRewardDialog.this, TAG, "开红包页面::onCreate");
        setContentView(R.layout.dialog_new_user_reward);
        // Objects.toString substitutes "" when the extra is absent. For example, an intent without
        // "type" gives "", which makes setupViews take its default branch and leaves every later
        // switch without a match.
        dialogType = Objects.toString(getIntent().getStringExtra("type"), "");
        // Must come after setContentView, because it looks views up in the inflated layout. It
        // also needs dialogType already set, because it switches on it.
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NewUserRewardDialog.this.mPrint(NewUserRewardDialog.this, TAG, "开红包页面::onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        NewUserRewardDialog.this.mPrint(NewUserRewardDialog.this, TAG, "开红包页面::finish");
    }

    /**
     * Pulses the open image on both axes from 1.0 to 1.1 and back over 500 ms. The real work waits
     * for onAnimationEnd, which Android also calls after a cancel. Each tap builds its own
     * AnimatorSet, so each tap leads to its own dispatch when its set ends.
     */
    public final void playOpenAnimation() {
        NewUserRewardDialog.this.mPrint(NewUserRewardDialog.this, TAG, "开红包::动画::开始");
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(_$_findCachedViewById(R.id.dialog_new_user_kai_img), "scaleX", 1.0F, 1.1F, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(_$_findCachedViewById(R.id.dialog_new_user_kai_img), "scaleY", 1.0F, 1.1F, 1.0F);
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(scaleX, scaleY);
        animation.setDuration(500);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // "xrhb" opens the new-user packet on the server, "fxwz" posts the share event and
                // closes, "fxwz_suc" opens the article packet, and "fxst" opens the stored URL.
                // "fxst_suc" and unknown types do nothing, which leaves the first panel showing.
                switch (dialogType) {
                    case "xrhb"://新人红包
                        openNewUserPacket();
                        break;
                    case "fxwz"://文章分享
                        shareArticleRedPacket();
                        break;
                    case "fxwz_suc"://文章分享成功
                        openArticleRedPacket();
                        break;
                    case "fxst"://收徒分享
                        openStoredUrl();
                        break;
                    case "fxst_suc"://收徒分享成功
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    /**
     * Sets the first panel's title for each type, plus extra texts for "fxwz", "fxwz_suc" and
     * "fxst_suc". The first-panel close image is hidden only for "xrhb"; every other type,
     * including unknown ones, shows it.
     */
    public final void setupViews() {
        switch (dialogType) {
            case "xrhb"://新人红包
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_title_type)).setText("获得一个新人红包");
                _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setVisibility(View.GONE);
                break;
            case "fxwz"://文章分享
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_title_type)).setText("获得一个文章分享红包");
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_bottom)).setText("分享文章即可获得");
                _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setVisibility(View.VISIBLE);
                break;
            case "fxwz_suc"://文章分享成功
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_title_type)).setText("成功分享文章");
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_get_money_title)).setText("文章红包");
                _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setVisibility(View.VISIBLE);
                break;
            case "fxst"://收徒分享
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_title_type)).setText("获得一个收徒红包");
                _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setVisibility(View.VISIBLE);
                break;
            case "fxst_suc"://收徒分享成功
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_title_type)).setText("成功分享收徒");
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_get_money_title)).setText("收徒红包");
                _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setVisibility(View.VISIBLE);
                break;
            default:
                ((TextView) _$_findCachedViewById(R.id.dialog_new_user_kai_title_type)).setText("获得一个红包");
                _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setVisibility(View.VISIBLE);
                break;
        }
        // Listener registration comes after the switch, so it applies to every type, including the
        // default one.
        _$_findCachedViewById(R.id.dialog_new_user_kai_img).setOnClickListener(NewUserRewardDialog.this);
        _$_findCachedViewById(R.id.dialog_new_user_look_money_btn).setOnClickListener(NewUserRewardDialog.this);
        _$_findCachedViewById(R.id.dialog_new_user_get_money_close_img).setOnClickListener(NewUserRewardDialog.this);
        _$_findCachedViewById(R.id.dialog_new_user_kai_close_img).setOnClickListener(NewUserRewardDialog.this);
    }

    /**
     * 打开新手红包
     */
    public final void openNewUserPacket() {
        // The packet type "xrhb" and the user's openid are wrapped in BaseRequest and serialized
        // with Gson. The resulting JSON travels as the "jdata" body parameter beside the operation
        // type.
        GuideOpenRedPackageRequest opRequest = new GuideOpenRedPackageRequest("xrhb", AppConfig.getOpenid());
        BaseRequest<GuideOpenRedPackageRequest> baseRequest = new BaseRequest<>(opRequest);
        String json = new Gson().toJson(baseRequest);
        // The log shows the request as a query string for reading only. The actual call below is a
        // POST with body parameters.
        mPrint(this, TAG, "开新手红包url = " + AppUrl.Companion.getAPP_REQUEST_URL() + "?optttype=OPEN_RED_PACKET&jdata=" + json);
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        // This extra header is sent only while a VPN is in use.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.OPEN_RED_PACKET);
        params.addBodyParameter("jdata", json);

        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mPrint(NewUserRewardDialog.this, TAG, "开红包返回 result = " + result);
                GuideNewUserResponse mJson = new Gson().fromJson(result, GuideNewUserResponse.class);
                // The panel switch happens only when the parsed reply is non-null, ret equals "ok"
                // and datas is present. Intrinsics.areEqual tolerates a null ret. Gson returns
                // null for an empty body, so that case is skipped too. In every other case nothing
                // visible changes, and another tap on the open image sends the request again.
                if (mJson != null && Intrinsics.areEqual(mJson.getRet(), "ok") && mJson.getDatas() != null) {
                    _$_findCachedViewById(R.id.dialog_new_user_kai_bg).setVisibility(View.GONE);//动画开始隐藏开的动画、显示得到多少钱动画{蹦一下}
                    _$_findCachedViewById(R.id.dialog_new_user_get_money_bg).setVisibility(View.VISIBLE);
                    // Every known type sets the same button label, and unknown types keep the
                    // label from the layout. The label sits on the look-money button, whose click
                    // is handled by type in onClickView.
                    switch (dialogType) {
                        case "xrhb"://新人红包
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxwz"://文章分享
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxwz_suc"://文章分享成功
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxst"://收徒分享
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxst_suc"://收徒分享成功
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                    }
                    ((TextView) _$_findCachedViewById(R.id.dialog_new_user_get_money_text)).setText("¥" + mJson.getDatas().getProfit());
                    // The reward panel grows from 70% to full size on both axes over 800 ms. The
                    // BounceInterpolator makes it overshoot and settle, giving the "bounce"
                    // effect.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(_$_findCachedViewById(R.id.dialog_new_user_get_money_bg), "scaleX", 0.7F, 1.0F);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(_$_findCachedViewById(R.id.dialog_new_user_get_money_bg), "scaleY", 0.7F, 1.0F);
                    AnimatorSet animation = new AnimatorSet();
                    animation.playTogether(scaleX, scaleY);
                    animation.setDuration(800);
                    animation.setInterpolator(new BounceInterpolator());
                    animation.start();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure is only logged. The first panel stays visible, so the user can tap the
                // open image again, which replays the pulse and resends the request.
                mPrint(NewUserRewardDialog.this, TAG, "开红包返回失败 ex = " + (ex == null ? null : ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 分享文章
     */
    public final void shareArticleRedPacket() {
        // Posts GuideEvent("fxwz") to any subscriber on the default bus and then closes this
        // screen at once. No server call is made on this path.
        EventBus.getDefault().post(new GuideEvent("fxwz"));
        finish();
    }

    /**
     * 打开文章分享红包
     */
    public final void openArticleRedPacket() {
        // Same request flow as openNewUserPacket, but with packet type "fxwz". On success it also
        // sets an app-wide guide value before switching panels.
        GuideOpenRedPackageRequest opRequest = new GuideOpenRedPackageRequest("fxwz", AppConfig.getOpenid());
        BaseRequest<GuideOpenRedPackageRequest> baseRequest = new BaseRequest<>(opRequest);
        String json = new Gson().toJson(baseRequest);
        mPrint(this, TAG, "开分享文章红包url = " + AppUrl.Companion.getAPP_REQUEST_URL() + "?optttype=OPEN_RED_PACKET&jdata=" + json);
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.OPEN_RED_PACKET);
        params.addBodyParameter("jdata", json);

        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mPrint(NewUserRewardDialog.this, TAG, "开红包返回 result = " + result);
                GuideNewUserResponse mJson = new Gson().fromJson(result, GuideNewUserResponse.class);
                if (mJson != null && Intrinsics.areEqual(mJson.getRet(), "ok") && mJson.getDatas() != null) {
                    // Set to 1 only after a successful "ok" reply with data. A failed or rejected
                    // reply leaves the value unchanged.
                    MyApplication.Companion.setMGuideArtInfo(1);
                    _$_findCachedViewById(R.id.dialog_new_user_kai_bg).setVisibility(View.GONE);//动画开始隐藏开的动画、显示得到多少钱动画{蹦一下}
                    _$_findCachedViewById(R.id.dialog_new_user_get_money_bg).setVisibility(View.VISIBLE);
                    switch (dialogType) {
                        case "xrhb"://新人红包
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxwz"://文章分享
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxwz_suc"://文章分享成功
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxst"://收徒分享
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                        case "fxst_suc"://收徒分享成功
                            ((Button) _$_findCachedViewById(R.id.dialog_new_user_look_money_btn)).setText("查看余额");
                            break;
                    }
                    ((TextView) _$_findCachedViewById(R.id.dialog_new_user_get_money_text)).setText("¥" + mJson.getDatas().getProfit());
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(_$_findCachedViewById(R.id.dialog_new_user_get_money_bg), "scaleX", 0.7F, 1.0F);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(_$_findCachedViewById(R.id.dialog_new_user_get_money_bg), "scaleY", 0.7F, 1.0F);
                    AnimatorSet animation = new AnimatorSet();
                    animation.playTogether(scaleX, scaleY);
                    animation.setDuration(800);
                    animation.setInterpolator(new BounceInterpolator());
                    animation.start();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mPrint(NewUserRewardDialog.this, TAG, "开红包返回失败 ex = " + (ex == null ? null : ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 打开收徒分享
     */
    public final void openStoredUrl() {
        // Reads the stored URL, falling back to "" when the preference is missing.
        String stUrl = PrefsHelper.getString(MyApplication.Companion.getAppContext(), AppConstants.SP_QD_USER_SIGN_URL, "");
        // An empty URL closes the screen. Otherwise the router opens the URL, and this activity is
        // not finished on that branch.
        if (Intrinsics.areEqual(stUrl, ""))
            finish();
        else ActivityRouter.openUrl(this, stUrl);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the map but keeps it, so later lookups call findViewById again and refill it.
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    // Caches view lookups by id
    @Override
    public View _$_findCachedViewById(int viewId) {
        // The map is created on first use, so no lookup is needed before setContentView.
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(viewId);
        // A cached null counts as a miss, so ids absent from the layout are looked up again on
        // every call.
        if (view == null) {
            view = findViewById(viewId);
            findViewCache.put(viewId, view);
        }
        return view;
    }
}
