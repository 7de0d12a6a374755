/*
 * Shows a small reward notice that closes itself. The arguments give a reward text and a display
 * type; onCreate turns the text into HTML, and onCreateDialog builds a non-cancelable, undimmed
 * window at 70% of screen width, shows a coin picture and the text, and plays a sound. onStart
 * schedules a dismiss 1500 ms later through a handler that holds the fragment only weakly. The
 * MediaPlayer field is shared by the lifecycle callbacks: paused in onPause, stopped in onStop,
 * released in onDestroy.
 */
package com.renterix.xb.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renterix.xb.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import app.model.PropertyBean;
import app.config.keys.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 阅读 获得奖励金币 弹窗
 */

public class ReadRewardDialog extends DialogFragment {

    public final String TAG = "ReadRewardDialog";

    public String mShowRawardTxt = "";

    public String mShowHtmlText = "";

    /**
     * 1 picks the bottom window animation and any other value the plain one; if arguments exist
     * but lack a showType key, getInt returns 0, so the plain one is used.
     */
    public int mShowType = 1;

    public Context mContext;
    public Activity mActivity;

    public Dialog dialog = null;
    public MediaPlayer mediaPlayer = null;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.log(TAG, "dialog == null ? :" + (getDialog() == null));
        LogUtil.log(TAG, "getActivity == null ? :" + (getActivity() == null));
        // Checks the field set in onCreateDialog; when it or the host is missing, showing as a
        // dialog is turned off before super runs.
        if (dialog == null || getActivity() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The attaching context must be an Activity; it is used to create the sound player.
        this.mActivity = (Activity) mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShowRawardTxt = arguments.getString("rewardTxt");
            mShowType = arguments.getInt("showType");
            // Text starting with "{" is read as a JSON PropertyBean, e.g. pre "got ", color
            // "#f00", value "5", next " coins" gives got <font color='#f00'>5</font> coins.
            if (mShowRawardTxt != null && mShowRawardTxt.startsWith("{")) {
                Type type = new TypeToken<PropertyBean>() {
                }.getType();
                PropertyBean rewardProperty = new Gson().fromJson(mShowRawardTxt, type);
                if (rewardProperty != null) {
                    mShowHtmlText = rewardProperty.getValue_pre() + "<font color='" + rewardProperty.getColor() + "'>" + rewardProperty.getValue() + "</font>" + rewardProperty.getValue_next();
                    LogUtil.log(TAG, "mShowHtmlText = " + mShowHtmlText);
                }
            } else {
                // Plain text gets the fixed label in front; a null text leaves just the label.
                mShowHtmlText = "奖励金币" + (mShowRawardTxt == null ? "" : mShowRawardTxt);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.log("onCreateDialog_创建了");
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_read_reward, null);
        dialog.setContentView(view);
        // Neither back nor an outside touch closes it, so closing depends on the delayed dismiss
        // posted in onStart.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mShowType == 1) {
                params.windowAnimations = R.style.dialogWindowBottomAnim;
            } else {
                params.windowAnimations = R.style.dialogWindowAnim;
            }
            // Width is 70% of the display, e.g. 1080 px gives 756; dimAmount 0 leaves the screen
            // behind undimmed.
            params.width = (int) (0.7 * window.getWindowManager().getDefaultDisplay().getWidth());
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.0f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView rewardCoin = view.findViewById(R.id.iv_read_reward);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_coin)
                .error(R.drawable.default_coin);
        // The same drawable serves as the image, the placeholder and the error image, so the coin
        // shows whatever the load outcome.
        Glide.with(mContext).load(R.drawable.default_coin).apply(requestOptions).into(rewardCoin);
        TextView rewardTxt = view.findViewById(R.id.tv_add_coin_hint);
        rewardTxt.setText(Html.fromHtml(mShowHtmlText));
        if (mActivity != null) {
            try {
                // The player is created once and reused on later calls; any exception while
                // creating or starting it is only logged, and the dialog is still returned.
                if (mediaPlayer == null) {
                    Log.i(TAG, "onCreateDialog: 重新创建音效");
                    mediaPlayer = MediaPlayer.create(mActivity, R.raw.clench_fist);
                } else {
                    Log.i(TAG, "onCreateDialog: 不需要重新创建音效");
                }
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.log(TAG, "获取音效失败 == " + e.getMessage());
            }
        }
        return dialog;
    }

    /**
     * Static and holding the fragment weakly, so a pending dismiss does not keep the fragment
     * alive; if it has been collected, the runnable does nothing.
     */
    public static class MyWeakHandler extends Handler {
        public WeakReference<ReadRewardDialog> mWeakDialog = null;

        public MyWeakHandler(ReadRewardDialog dialog) {
            this.mWeakDialog = new WeakReference<>(dialog);
        }

        public void postDelayedDismiss() {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReadRewardDialog readRewardDialog = mWeakDialog.get();
                    if (readRewardDialog != null) {
                        readRewardDialog.dismissAllowingStateLoss();
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.log(TAG, "viewCreate---------");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
        // Each start posts a new dismiss 1500 ms later, so a dialog that comes back to the
        // foreground closes again after that delay.
        new MyWeakHandler(this).postDelayedDismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses a playing sound when the host leaves the foreground; the player itself is kept
        // until onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.log(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(TAG, "onDestroy");
        if (dialog != null) {
            dialog = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        // Stops a playing sound, then releases and clears the player, so a later onCreateDialog
        // would create a new one.
        if (mediaPlayer != null) {
            Log.i(TAG, "mediaPlayer 不为空");
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            Log.i(TAG, "mediaPlayer 为空");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.log(TAG, "onDetach");

    }
}
