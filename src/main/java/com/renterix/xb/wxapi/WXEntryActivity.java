/*
 * WeChat opens this activity with its answer. onCreate hands the intent to an IWXAPI made with the
 * app id kept in WechatSp, and that API calls back onReq or onResp. Requests, share answers,
 * failed logins and intents the API does not handle close the screen at once. A successful login
 * closes it from the server call's onFinished instead. The login result leaves through the
 * EventBus, so the activity keeps no state of its own.
 */
package com.renterix.xb.wxapi;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.LoginWXRequest;
import com.renterix.xb.net.response.LoginWXResponseEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.WechatSp;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.keys.AppConfig;
import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;
import app.config.keys.LogUtil;
import app.model.UserWrapper;

/**
 * WeChat's answer to the login request: the code it gives is exchanged with the server (LOGIN_WX)
 * for the user, which goes to the login screen as a {@link UserWrapper}. An answer to a share only
 * closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the WechatSp store under wechat_share_appid_key; the second argument
        // is returned when nothing has been stored there.
        String appId = WechatSp.with(this).getString("wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        // handleIntent returns false for an intent it cannot handle; no callback will follow, so
        // the screen closes itself.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth answer logs in. A cancelled or denied auth, or any other answer
        // type, falls through to the failure branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else if (resp instanceof SendMessageToWX.Resp) {
            // the answer to a share, no login
            finish();
        } else {
            DeviceUtils.showToastMessage("微信登录失败");
            finish();
        }
    }

    private void login(String code) {
        // Sends the code WeChat returned together with the device model, a resource string and the
        // current openid; the device id is added next as smid.
        LoginWXRequest request = new LoginWXRequest(code, Build.MODEL, "", DeviceUtils.getResourceString(this),
                AppConfig.getOpenid(), "");
        request.setSmid(MyApplication.Companion.getDid());
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        // The extra header is sent only when AppConfig reports a VPN in use.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.LOGIN_WX);
        // The request goes as JSON in the jdata form field, wrapped in BaseRequest, beside the opt
        // type LOGIN_WX.
        params.addBodyParameter("jdata", new Gson().toJson(new BaseRequest<>(request)));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoginWXResponseEntity response = new Gson().fromJson(result, LoginWXResponseEntity.class);
                // A reply counts only when ret is "ok" and datas is non-null. Otherwise the toast
                // shows return_msg, or "null" when the body parsed to nothing.
                if (response != null && "ok".equals(response.getRet()) && response.getDatas() != null) {
                    EventBus.getDefault().post(new UserWrapper(response.getDatas()));
                } else {
                    DeviceUtils.showToastMessage("登陆失败: ex = " + (response == null ? null : response.getReturn_msg()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.log(TAG, "微信登陆失败 ex:" + ex.getMessage());
                DeviceUtils.showNetworkError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess, onError or onCancelled, so the activity
                // closes whatever the server answered.
                finish();
            }
        });
    }
}
