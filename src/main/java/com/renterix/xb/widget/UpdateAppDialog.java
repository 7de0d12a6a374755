/*
 * Shows an app-update prompt using a message, a download URL, a force flag and a download mode
 * taken from the fragment arguments. When the update is forced, the cancel icon is hidden, and
 * tapping outside or pressing back does nothing. Tapping update closes the prompt and passes the
 * URL to updateApp. Depending on the storage permission and downType, updateApp either opens the
 * URL in a browser or hands it to ApkDownloader. A separate xUtils download path saves to the
 * fixed apkpath, shows a progress dialog, installs the file and then ends the process; onCreate
 * deletes any file already left at that path.
 */
package com.renterix.xb.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.keys.FileUtils;
import app.config.keys.ActivityRouter;
import app.config.keys.LogUtil;
import app.config.keys.AppConfig;
import app.config.keys.ApkDownloader;
import app.config.keys.DeviceUtils;

public class UpdateAppDialog extends DialogFragment implements View.OnClickListener {

    public final String TAG="UpdateAppDialog";

    public TextView mUpdateContent;
    public Button mUpdateNow;
    public ImageView mUpdateCancle;
    public Activity mActivity;
    public Context mContext;
    /**
     * Created only in the download's onStarted callback and dismissed in onFinished or
     * onDestroyView; it is null until the first download starts.
     */
    public ProgressDialog progressDialog = null;
    public Dialog dialog = null;
    public String updateStr = "升级获取更多福利收益~";
    /**
     * Only the value 1 forces the update; it is read with getInt, so a missing key gives 0, which
     * means optional.
     */
    public int isFourceUpdate = 0;
    /**
     * The update URL, not a local path; an empty or null value blocks the update and shows a toast
     * instead.
     */
    public String mNewApkpath = "";
    public int downType=0;   //下载方式   0: 应用内下载   1：打开更新地址

    /**
     * Downloads url with xUtils to apkpath; auto-resume lets an interrupted transfer continue into
     * the same file instead of starting over.
     */
    private void downloadApkTest(String url) {
        RequestParams params = new RequestParams(url);
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020","1");
        }
        params.setAutoResume(true);
        params.setSaveFilePath(apkpath);
        Log.e("info", "params..." + params);
        //下载的方法
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "onCancelled..." + cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError..." + ex.toString());
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished...");
                // onFinished runs after success, error or cancel alike, so the progress dialog
                // closes on every outcome.
                progressDialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e(TAG, "onLoading..." + current + "/" + total);
                // The cast binds to current before the division, so values are in KB; for example,
                // current 5,242,880 and total 10,485,760 give progress 5120 of max 10240.
                progressDialog.setProgress((int) current / 1024);
                progressDialog.setMax((int) total / 1024);
            }

            @Override
            public void onStarted() {
                Log.e(TAG, "onStarted...");
                // Built with mContext, which onAttach set to the host activity, as a window token
                // is needed to show it.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setTitle("更新中...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                /**
                 * 避免activity中途finish Dialog 出现token null错误
                 */
                if (mActivity != null && !mActivity.isFinishing()) {
                    progressDialog.show();
                } else {
                    DeviceUtils.showToastMessage("正在更新中...");
                }
            }

            @Override
            public void onWaiting() {
                Log.e(TAG, "onWaiting...");

            }

            // Installation begins only after the file has been fully written to apkpath.
            @Override
            public void onSuccess(File result) {
                // 下载成功后
                Log.e(TAG, "onSuccess..." + result);
                DeviceUtils.showToastMessage("下载成功");

                // 提示框显示安装软件界面
                installAPK();

            }

        });
    }

    /**
     * A single fixed file name, so onCreate's cleanup, the xUtils save path and installAPK all
     * refer to the same file.
     */
    public String apkpath = FileUtils.apkDirectory + "jkd-update-mobile.apk";

    /**
     * Opens the system package installer for apkpath and then ends this app's process; nothing
     * happens if the file is missing.
     */
    private void installAPK() {
        File apkFile = new File(apkpath);

        // 如果文件不存在, 则退出不进行安装
        if (apkFile.exists() == false) {
            return;
        }

        try {
            Intent installIntent = new Intent();
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.renterix.xb.fileprovider", apkFile);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile.getAbsoluteFile()), "application/vnd.android.package-archive");
            }
            // The process is killed right after the installer is launched, so no code after this
            // call runs on success; any exception is only printed.
            mContext.startActivity(installIntent);
            // 杀死该应用进程
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dialog mode is turned off when there is no dialog or activity, so the base class does not
     * try to place the view into a missing dialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null || getActivity() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Any host works here, but updateApp's no-permission branch later casts mContext to
        // BaseActivity.
        this.mActivity=(Activity) context;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_cancle:
                dismissAllowingStateLoss();
                break;
            // The prompt is dismissed before the update starts, so it disappears even when the URL
            // is empty and only the toast is shown.
            case R.id.update_now:
                dismissAllowingStateLoss();

                if (mNewApkpath!=null && !"".equals(mNewApkpath)){
                    dismissAllowingStateLoss();
                    updateApp(mNewApkpath);
                }else{
                    DeviceUtils.showToastMessage("版本升级失败...更新下载apk地址为空,请联系客服");
                }

                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, the defaults apply: the built-in message, an empty URL, an optional
        // update and in-app download.
        Bundle args = getArguments();
        if (args != null) {
            this.updateStr = args.getString("updateMsg");
            this.mNewApkpath=args.getString("updateNewApkPath");
            this.isFourceUpdate = args.getInt("updateForce");

            // 0 means in-app download through ApkDownloader, and 1 means opening the URL in a
            // browser; any other value acts like 0 in updateApp.
            downType=args.getInt("downType",0);
        }

        // Removes an apk left over from an earlier run so that a stale file at apkpath is never
        // installed.
        File localApk = new File(apkpath);
        if (localApk.exists()) {
            boolean apkDelete = localApk.delete();
            LogUtil.log(TAG, "版本更新，发现本地有apk,删除 : " + apkDelete);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated configures cancellation and the window through it.
        this.dialog = getDialog();
        if (this.dialog != null) {
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        return inflater.inflate(R.layout.update_dialog_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes any progress dialog that is still showing when the view goes away, so it does not
        // stay bound to a window that is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mUpdateContent = view.findViewById(R.id.update_content);
        mUpdateNow = view.findViewById(R.id.update_now);
        mUpdateCancle = view.findViewById(R.id.update_cancle);

        mUpdateContent.setText(updateStr);

        mUpdateCancle.setOnClickListener(this);
        mUpdateNow.setOnClickListener(this);

        // For example, updateForce 1 hides the cancel icon and blocks both outside taps and back,
        // while 0 keeps all three ways to close the dialog.
        if (isFourceUpdate == 1) { // 1 强制更新
            if (this.dialog != null) {
                this.dialog.setCancelable(false);
                this.dialog.setCanceledOnTouchOutside(false);
            }
            mUpdateCancle.setVisibility(View.GONE);
            // 禁止取消dialog
            if (this.dialog != null) {
                // setCancelable(false) already ignores back, but this listener also consumes the
                // back key before the dialog handles it.
                this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Returning true marks the event as handled, so back never closes the
                            // forced prompt.
                            return true;
                        }
                        return false;
                    }
                });
            }

        } else { // 非强制更新,可以让用户有操作界面选择是否升级
            if (this.dialog != null) {
                this.dialog.setCancelable(true);
                this.dialog.setCanceledOnTouchOutside(true);
            }

            mUpdateCancle.setVisibility(View.VISIBLE);
        }

        if (this.dialog != null) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                // The style is applied as the window's enter and exit animations.
                lp.windowAnimations = R.style.Animation_bottom_to_center_300; // 添加dialog
                // 动画
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }


    }


    /**
     *  有存储权限时按 downType 更新,否则打开更新地址
     * @param url
     */
    private void updateApp(String url){

        /***
         * 确认有sd卡写入权限
         */
        if(ContextCompat.checkSelfPermission(this.mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){

            // Opening the browser needs a live activity; if the fragment is detached or the
            // activity is finishing, the update is silently skipped.
            if (1==downType){
                if (getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                ActivityRouter.openBrowser(getActivity(), url);

            }else{

                // Each download gets a unique name, bz_update_ followed by the current
                // milliseconds and .apk, so it never collides with apkpath or with earlier
                // downloads.
                ApkDownloader downloader = new ApkDownloader(mContext);
                String updateApkName = "bz_update_" + System.currentTimeMillis() + ".apk";
                downloader.download(url, updateApkName);
            }


        }else{
            //未授权时打开更新地址
            BaseActivity baseActivity = (BaseActivity) mContext;
            // Without write permission, the URL is opened in the browser no matter what downType
            // is; this cast requires the host to be a BaseActivity.
            ActivityRouter.openBrowser(baseActivity, url);
        }
    }
}
