/*
 * Signs a user in with a phone number and password. onCreate inflates the layout and wires the
 * login button, whose click reaches login(). login() checks the inputs, builds a JSON request and
 * posts it with xUtils, and the success callback saves the returned identifiers to preferences
 * before opening the main screen. Views are looked up through _$_findCachedViewById, which keeps
 * them in _$_cachedViews keyed by id. The back key returns to the login screen instead of closing
 * this one.
 */
package com.renterix.xb.activity.login;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.LoginMBRequest;
import com.renterix.xb.net.response.LoginWXResponseEntity;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.keys.AppConstants;
import app.config.keys.ActivityRouter;
import app.config.keys.PrefsHelper;
import app.config.keys.LogUtil;
import app.config.keys.AppConfig;
import app.config.keys.Encoder;
import app.config.keys.DeviceUtils;
import com.google.gson.Gson;

public final class PhoneLoginActivity extends BaseActivity{

    /**
     * Maps view ids to views found by _$_findCachedViewById; it is created on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_cachedViews;
    public final String tag = "PhoneLoginActivity";

    @Override
    public void onClickView(View v) {
        // A null view yields a null id, so the comparison is skipped instead of throwing.
        Integer id = (v != null) ? Integer.valueOf(v.getId()) : null;
        if (id != null && id == R.id.login_phone_login_btn) {
            login();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        initStatusBarColor(R.color.status_bar_login);
        initLoginButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after routing to the login screen, so the default
        // handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityRouter.toLogin(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void login() {
        TextInputEditText loginPhoneUsernameEt;
        LogUtil.log(tag, "??login");
        loginPhoneUsernameEt = (TextInputEditText) _$_findCachedViewById(R.id.login_phone_username_et);
        Editable userNameText = loginPhoneUsernameEt != null ? loginPhoneUsernameEt.getText() : null;
        String userName = userNameText != null ? userNameText.toString() : null;
        TextInputEditText loginPhonePasswordEt = (TextInputEditText) _$_findCachedViewById(R.id.login_phone_password_et);
        Editable psdText = loginPhonePasswordEt != null ? loginPhonePasswordEt.getText() : null;
        String psd = psdText != null ? psdText.toString() : null;
        // Both flags start true, so a field whose text cannot be read counts as invalid.
        boolean phoneEmpty = true;
        boolean psdEmpty = true;

        // Only the length is checked and it must be exactly 11 characters; a 10-character entry
        // sets phoneEmpty to true and shows the toast below.
        if (userName != null) {
            phoneEmpty = userName.length() != 11;
        }
        if (psd != null && psd.length() != 0) {
            psdEmpty = false;
        }
        if (phoneEmpty || psdEmpty) {
            DeviceUtils.showToastMessage("手机号或密码输入不正确");
            return;
        }
        // The password goes through Encoder with its MD5 option, and only this encoded value is
        // put into the request.
        String md5Psd = Encoder.of(new String[]{Encoder.MD5}).encode(psd);
        LoginMBRequest mPhoneLogin = new LoginMBRequest(userName, md5Psd);
        // LoginMBRequest is wrapped in BaseRequest and serialized with Gson; the resulting JSON
        // string is sent as the jdata form field.
        BaseRequest jsonRequestJson = new BaseRequest(mPhoneLogin);
        Gson gs = new Gson();
        String jsonZu = gs.toJson(jsonRequestJson);
        String httpR = AppUrl.Companion.getAPP_REQUEST_URL();
        RequestParams entity = new RequestParams(httpR);
        // This extra header is added only when AppConfig.isVpnUsed2() returns true, while the
        // common header below is sent on every request.
        if (AppConfig.isVpnUsed2()) {
            entity.setHeader("wzreqhk2020", "1");
        }
        entity.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        // OPT_TYPE set to LOGIN_MB names the operation that the jdata payload belongs to.
        entity.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.LOGIN_MB);
        entity.addBodyParameter("jdata", jsonZu);
        x.http().post(entity,new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.log(tag, "手机号登陆失败 ex:" + (ex != null ? ex.getMessage() : null));
                DeviceUtils.showToastMessage("登陆失败");
            }

            @Override
            public void onFinished() {
            }


            @Override
            public void onSuccess(String result) {
                LogUtil.log(tag, "手机号登陆 = result:" + result);
                Gson mGsonManager =new Gson();
                // Gson returns null for an empty body, which leads to the generic failure toast
                // below.
                LoginWXResponseEntity mJson = mGsonManager.fromJson(result, LoginWXResponseEntity.class);
                if (mJson != null) {
                    // Success needs ret equal to "ok" and a datas object; any other response shows
                    // the server's return_msg instead.
                    if (mJson.getRet().equals("ok") && mJson.getDatas() != null) {
                        LoginWXResponseEntity.DatasBean datas = mJson.getDatas();
                        String openID = datas != null ? datas.getOpenid() : null;
                        String umengShareId = datas != null ? datas.getUmengShareId() : null;
                        String userCode = "" + datas.getUsercode();
                        PrefsHelper.putString(MyApplication.Companion.getAppContext(), AppConstants.SP_OPEN_ID, openID);
                        PrefsHelper.putString(MyApplication.Companion.getAppContext(), AppConstants.SP_USER_CODE, userCode);
                        PrefsHelper.putString(MyApplication.Companion.getAppContext(), AppConstants.SP_UMENG_SHARE_ID, umengShareId);
                        ActivityRouter.openMain(PhoneLoginActivity.this);
                    } else {
                        DeviceUtils.showToastMessage("登陆失败: ex = " + mJson.getReturn_msg());
                    }
                } else {
                    DeviceUtils.showToastMessage("登陆失败");
                }
            }


        });
    }

    public final void initLoginButton() {
        // Registers the activity as the button's click listener, and onClickView matches this id
        // to call login(). This must run after setContentView, which onCreate ensures.
        AppCompatButton loginPhoneBtn = (AppCompatButton) _$_findCachedViewById(R.id.login_phone_login_btn);
        loginPhoneBtn.setOnClickListener(this);
    }


    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_cachedViews == null) {
            this._$_cachedViews = new HashMap();
        }
        // A null from the map counts as a miss and triggers findViewById. A null result is stored
        // but never served, so views that are not found are searched for again on each call.
        View view = (View) this._$_cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_cachedViews != null) {
            this._$_cachedViews.clear();
        }
    }
}
