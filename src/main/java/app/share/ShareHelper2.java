package app.share;

import android.text.TextUtils;
import android.util.Log;

import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.SharePkgRequest;
import com.renterix.xb.net.response.SharePkgResponse;
import com.zenreren.crypt.XzCrypt;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import com.google.gson.Gson;
import app.config.keys.AppConfig;
import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;
import app.config.keys.Encoder;
import app.listener.EventListener;
import app.model.ResultData;
import app.model.WrappedData;

public final class ShareHelper2 {
    public static String TAG = "ShareHelper";
    public static final ShareHelper2 INSTANCE = new ShareHelper2();

    /**
     * Sends the share request and passes the server's share type and track code to shareCallFun.
     * shareDesc and shareImageUrl are not sent; they only reach the callback. The method returns
     * before the reply arrives.
     */
    public final void share(String shareSrc, String shareTarget, String shareTitle, String shareDesc, String shareImageUrl, String shareQQUrl, String shareWxUrl, EventListener shareCallFun) {
        Log.i(TAG, "shareTarget = " + shareTarget);

        SharePkgRequest req = new SharePkgRequest(shareTarget, shareSrc, shareTitle, shareQQUrl, shareWxUrl);
        String jsonStr = new Gson().toJson(req);

        // The request JSON goes through AppConfig.encrypt twice, then through Encoder, before it
        // is wrapped in WrappedData.
        String encStr = AppConfig.encrypt(AppConfig.encrypt(jsonStr));

        WrappedData wData = new WrappedData(Encoder.of(new String[]{""}).encode(encStr));
        BaseRequest<WrappedData> request = new BaseRequest<>(wData);

        String sendJsonStr = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        // The extra header is added only when AppConfig reports that a VPN is in use.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.INF_SHARE_AP);
        params.addBodyParameter("jdata", sendJsonStr);

        // On every failure path the user sees a toast and shareCallFun is never called. A
        // cancelled request is ignored without any message.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                ResultData data = new Gson().fromJson(jsonStr, ResultData.class);
                if (data != null) {
                    if ("ok".equals(data.getReturnCode())) {
                        if (!TextUtils.isEmpty(data.getDatas())) {
                            // 解密数据，如果解密结果为空就改用Encoder解码
                            XzCrypt decryptCtr = new XzCrypt();
                            String decryptJsonStr;
                            try {
                                decryptJsonStr = decryptCtr.decrypt(String.valueOf(data.getDatas()));
                            } catch (UnsatisfiedLinkError e) {
                                // libxz-crypt did not load (XzCrypt only logs that): nothing decrypted
                                decryptJsonStr = "";
                            }
                            if (TextUtils.isEmpty(decryptJsonStr)) {
                                decryptJsonStr = Encoder.of(new String[]{""}).decode(String.valueOf(data.getDatas()));
                            }
                            SharePkgResponse datasData = new Gson().fromJson(decryptJsonStr, SharePkgResponse.class);
                            if (datasData != null) {
                                String packageName = datasData.getPackageName();
                                String wxAppID = datasData.getWxAppID();

                                String shareType = datasData.getShareType();
                                String trackCode = datasData.getShareContext();

                                // The full callback runs if either the package name or the app id
                                // is non-empty. The short form runs only when both are null or
                                // empty.
                                if ((packageName != null && !"".equals(packageName)) || (wxAppID != null && !"".equals(wxAppID))) {
                                    // String.valueOf turns a null field into the text "null". So
                                    // when only one field is present, the other is saved as
                                    // "null", not "".
                                    AppConfig.saveShareConfig(String.valueOf(packageName), String.valueOf(wxAppID));

                                    shareCallFun.onEvent(String.valueOf(shareType), String.valueOf(shareTarget), String.valueOf(shareTitle),
                                            String.valueOf(shareDesc), String.valueOf(shareImageUrl),
                                            String.valueOf(trackCode));
                                } else {

                                    // Overwrites any share config saved from an earlier response.
                                    AppConfig.saveShareConfig("", "");

                                    shareCallFun.onEvent(String.valueOf(shareType), String.valueOf(trackCode));
                                }
                            } else {
                                DeviceUtils.showToastMessage("解析分享数据失败[001]");
                            }
                        } else {
                            DeviceUtils.showToastMessage("获取分享数据失败[001]");
                        }
                    } else {
                        DeviceUtils.showToastMessage("解析分享数据失败[002]:" + data.getReturnMsg());
                    }
                } else {
                    DeviceUtils.showToastMessage("解析分享数据失败[003]");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DeviceUtils.showToastMessage("解析分享数据失败[004]::" + (ex != null ? ex.getMessage() : null));
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
