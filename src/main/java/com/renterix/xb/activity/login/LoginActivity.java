/*
 * A login screen with a WeChat button and a mobile-number button. It registers with the default
 * EventBus in onCreate and unregisters in onDestroy. The WeChat path saves an app id and package
 * name through WechatSp, then sends a SendAuth request through the application's API object. The
 * result comes back as a UserWrapper event, whose openid, user code and share id are saved to
 * preferences before the main screen opens.
 */
package com.renterix.xb.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;
import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.MyApplication;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.config.keys.AppConstants;
import app.config.keys.ActivityRouter;
import app.config.keys.PrefsHelper;
import app.config.keys.DeviceUtils;
import app.model.UserWrapper;

public final class LoginActivity extends BaseActivity {
   public HashMap _$_findViewCache;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_login);
      super.initStatusBarColor(R.color.status_bar_login);
      ((LinearLayout)this._$_findCachedViewById(R.id.login_btn_wx)).setOnClickListener(this);
      ((TextView)this._$_findCachedViewById(R.id.login_btn_mb)).setOnClickListener(this);
      // EventBus throws if the same subscriber registers twice, so registration is checked first.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      TextView versionText = (TextView)this._$_findCachedViewById(R.id.login_kefu_text);
      if (versionText != null) {
         // For a version name of 1.2.0 the label reads v_1.2.0.
         versionText.setText("v_" + DeviceUtils.getVersionName());
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

   }

   @Override
   public void onClickView(View v) {
      // The id is boxed so that a null view gives null and neither branch runs.
      Integer id = v != null ? v.getId() : null;
      if (id != null && id == R.id.login_btn_wx) {
         this.startWechatLogin();
      } else {
         if (id != null && id == R.id.login_btn_mb) {
            this.startMobileLogin();
         }
      }

   }

   /**
    * With the default thread mode, this runs on whichever thread posts the event.
    */
   @Subscribe
   public final void onReceiveWXScopeSucData(UserWrapper data) {
      Log.i("LoginActivity", "收到了消息 -- " + data.getDatasBean().getOpenid());
      PrefsHelper.putString(MyApplication.Companion.getAppContext(), AppConstants.SP_OPEN_ID, data.getDatasBean().getOpenid());
      // The numeric user code is stored as text.
      PrefsHelper.putString(MyApplication.Companion.getAppContext(), AppConstants.SP_USER_CODE, String.valueOf(data.getDatasBean().getUsercode()));
      PrefsHelper.putString(MyApplication.Companion.getAppContext(), AppConstants.SP_UMENG_SHARE_ID, data.getDatasBean().getUmengShareId());
      // The main screen opens only after all three values are saved.
      ActivityRouter.openMain(this);

   }

   public final void startWechatLogin() {
      // These values are saved before the request is built and sent.
      WechatSp.with(this).putString("wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
      WechatSp.with(this).putString("wechat_share_pkg_key", "com.renterix.xb");
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      // In the OAuth flow, state is sent back unchanged with the response, so the reply can be
      // matched to this request.
      req.state = "carjob_wx_login";
      // If the application's API object is null, no request is sent and only a toast appears.
      if (MyApplication.Companion.getMWXApi() != null) {
         MyApplication.Companion.getMWXApi().sendReq(req);
         DeviceUtils.showToastMessage("正在启动微信...");
      } else {
         DeviceUtils.showToastMessage("微信注册失败...");
      }

   }

   public final void startMobileLogin() {
      // Mobile login takes place on another screen, and this activity stays registered for events.
      ActivityRouter.navigateToMobileLogin(this);

   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   // Looks a view up once and caches it by id.
   @Override
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      // A view that is not found is cached as null, so it is searched for again on the next call.
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
