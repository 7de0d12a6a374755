/*
 * Sends ad events to the app's request URL, runs a deferred lazy-load hook when the fragment
 * becomes visible to the user, and caches child views by id. requestAdClickUpload wraps the ad
 * fields in a BaseRequest, turns it into JSON with Gson and posts it through xUtils with an
 * opttype body field, and its callback only logs. Once isFirstLoadData is true, becoming visible
 * no longer schedules onLazyLoadData. The view cache fills on demand from getView() and is emptied
 * in onDestroyView, so views of a destroyed layout are not handed out.
 */
package com.renterix.xb.base;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.AdUploadRequest;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.keys.AppConfig;
import app.config.keys.AppConstants;
import app.config.keys.LogUtil;
import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {
    /**
     * True only after the fragment became visible while isFirstLoadData was false, and reset to
     * false on any other visibility change.
     */
    public boolean isFragmentVisUser;

    public boolean isFirstLoadData;


    public final boolean isFirstLoadData() {
        return isFirstLoadData;
    }

    public final void mPrint(Fragment fragment, String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Builds and posts one ad event. The openid goes into the inner request and, through
     * BaseRequest, again as userID. The post is asynchronous, so this returns before the server
     * replies, and both outcomes only write a log line.
     */
    public final void requestAdClickUpload(int ad_type, int image_model, int ad_pos, int ad_action) {
        AdUploadRequest adUploadRequest = new AdUploadRequest();
        adUploadRequest.setAd_action(ad_action);
        adUploadRequest.setAd_type(ad_type);
        adUploadRequest.setAd_pos(ad_pos);
        adUploadRequest.setImage_model(image_model);
        adUploadRequest.setOpenid(AppConfig.getOpenid());
        BaseRequest baseRequest = new BaseRequest(adUploadRequest);

        // The whole envelope, including app_id, app_token and the version fields, becomes the
        // single jdata form field.
        String json = new Gson().toJson(baseRequest);

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        // This extra header is sent only while a VPN is in use.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.AD_TOTAL);
        params.addBodyParameter("jdata", json);

        String AD = "广告上报";
        // The request body carries the app token, so it is not logged
        LogUtil.log(AD, "上报URL = " + AppUrl.Companion.getAPP_REQUEST_URL() + "?opttype=AD_TOTAL");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(AD, "onSuccess: " + "广告上报失败");

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                Log.i(AD, "onSuccess: " + "广告上报成功");

            }
        });

    }

    public final void setFirstLoadData(boolean isFirstLoadData) {
        this.isFirstLoadData = isFirstLoadData;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: when the fragment first becomes visible with isFirstLoadData false, the flag is
        // set and onLazyLoadData is scheduled 100 ms later; if isFirstLoadData is true, the flag
        // is cleared and nothing is scheduled.
        if (isVisibleToUser && !isFirstLoadData) {
            isFragmentVisUser = true;
            LogUtil.log("BaseFragment", "可以懒加载");
            // new Handler() binds to the calling thread's Looper, so onLazyLoadData runs on that
            // thread after the delay, and the post is not cancelled if visibility changes within
            // those 100 ms.
            new Handler().postDelayed(() -> onLazyLoadData(), 100);
        } else {
            isFragmentVisUser = false;
            LogUtil.log("BaseFragment", "不可以懒加载");

        }
    }

    /**
     * Empty hook for subclasses, called only from the delayed post in setUserVisibleHint.
     */
    public void onLazyLoadData() {

    }


    /**
     * Maps a boxed int view id to its View and is created on the first lookup.
     */
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * A null from findViewById is stored too, but get then returns null again, so a missing id is
     * searched for on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View cachedView = (View) _$_findViewCache.get(id);
        if (cachedView == null) {
            View rootView = getView();
            // Nothing is cached while the fragment has no view
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(id);

            _$_findViewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Clearing after super keeps the views of the old hierarchy from being returned once the view
     * is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
