/*
 * Shows a bottom-anchored share panel whose caption text and QQ-friends visibility come from the
 * fragment arguments read in onCreate. The panel is applied to the view in onViewCreated, and the
 * window is restyled in onStart. Each share button reports a fixed target string to the registered
 * OnShareBoardClickListener, if one is set, and then closes the dialog. The cancel button shows a
 * toast and closes the dialog without notifying the listener.
 */
package com.renterix.xb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;

import app.config.keys.LogUtil;
import app.config.keys.DeviceUtils;
import app.config.keys.ViewUtil;

/**
 * The hosting context must be a BaseActivity, because onAttach casts it and the header GIF is
 * loaded through that activity.
 */
public class ShareBottomDialog  extends DialogFragment {

    public final String TAG="ShareBottomDialog";
    public BaseActivity mActivity;
    public Context mContext;
    public ImageView mShareTopImage;
    /**
     * Implementations receive the clicked view and one of these target strings: weixin,
     * weixintmline, qq, qzone, system or copylink.
     */
    public static interface OnShareBoardClickListener{
        /**
         * 第三方平台点击监听
         *
         * @param view
         * @param target_name 点击的目标名称
         */
        public void onShareTargetClick(View view, String target_name);
    };
    /**
     * When this is null, the share buttons still dismiss the dialog but report nothing, so set it
     * before the user can tap.
     */
    public OnShareBoardClickListener mListener=null;

    //  是否使用了分享 到 QQ好友 | QQ空间

    public String shareText=null;
    /**
     * Only the exact string "1" makes the QQ friends box visible; any other value hides it.
     */
    public String shareQQFlag="0";
    /**
     * Set in onCreateView and read again in onStart, so the window styling depends on a dialog
     * having existed when the view was created.
     */
    public Dialog dialog = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Turning off dialog mode before super runs keeps the base class from attaching the
        // content view to a dialog that does not exist, for example when the fragment is embedded
        // as a plain fragment.
        if (dialog == null || getActivity() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        // Any host that is not a BaseActivity fails here with a ClassCastException.
        mActivity=(BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, shareText stays null and the caption is set to null, since the
        // default caption below only applies inside this branch.
        Bundle args = getArguments();
        if (args != null) {
            this.shareText = args.getString("shareText");
            // Bundle.getString with a default also returns "0" when the key maps to null, so
            // shareQQFlag is never null afterwards.
            this.shareQQFlag = args.getString("share_qq_flag", "0");

            // A missing or empty caption is replaced by a default sharing message.
            if(shareText==null || shareText.equals("")){
                this.shareText = "好文章就要与好友一起分享~";
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both the title feature request and the window changes in onStart require the dialog to
        // exist, which is why each step is guarded against null.
        this.dialog = getDialog();
        if (this.dialog != null) {
            // requestWindowFeature has to run before the dialog's content is set, and this
            // callback runs before that happens.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        //底部分享按钮
        return inflater.inflate(R.layout.popup_share_bottom_board, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.log(TAG,"onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtil.log(TAG,"onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LogUtil.log(TAG,"onDetach");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog window is ready by then; the
        // bottom gravity and full width together make the panel span the screen edge.
        if (this.dialog != null) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity= Gravity.BOTTOM;
                lp.width=WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                // With a transparent background, only the inflated layout's own background is
                // visible, not the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View vshare_wx_send=view.findViewById(R.id.share_wx_send);
        View vshare_wx_line=view.findViewById(R.id.share_wx_line);
        View vshare_qq_friends=view.findViewById(R.id.share_qq_friends);
        View vshare_qq_zoom=view.findViewById(R.id.share_qq_zoom);
        View vshare_link_system=view.findViewById(R.id.share_link_system);
        View vshare_link_copy=view.findViewById(R.id.share_link_copy);
        View vshare_cancel=view.findViewById(R.id.share_cancel);
        View vshare_qq_fiend_box = view.findViewById(R.id.share_qq_fiend_box);
        TextView vshare_top_desc = view.findViewById(R.id.share_top_desc);
        vshare_top_desc.setText(this.shareText);

        // For example, share_qq_flag "1" shows the box, while "0", "true" or a missing key all
        // hide it.
        if (this.shareQQFlag.equals("1")) {
            vshare_qq_fiend_box.setVisibility(View.VISIBLE);
        } else {
            vshare_qq_fiend_box.setVisibility(View.GONE);
        }

        mShareTopImage=view.findViewById(R.id.share_top_image);

        // The static drawable is used as both placeholder and error image, so the header still
        // shows something if GIF decoding fails; skipping the memory cache forces a fresh decode
        // each time the dialog opens.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.share_share_header)
                .error(R.drawable.share_share_header)
                .centerCrop()
                .skipMemoryCache(true);
        // Glide is tied to the activity's lifecycle, so the load stops when that activity is
        // destroyed.
        Glide.with(mActivity).asGif().apply(options).load(R.drawable.share_share_header).into(mShareTopImage);

        // Every share handler follows the same order: log, notify the listener if present, then
        // dismissAllowingStateLoss. The state-loss variant avoids an exception when the click
        // arrives after the host has saved its state.
        vshare_wx_send.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LogUtil.log(TAG,"分享微信");
                if (mListener!=null) {
                    mListener.onShareTargetClick(v, "weixin");
                }
                dismissAllowingStateLoss();
            }
        });
        vshare_wx_line.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LogUtil.log(TAG,"分享微信朋友圈");
                if (mListener!=null) {
                    mListener.onShareTargetClick(v, "weixintmline");
                }
                dismissAllowingStateLoss();
            }
        });
        vshare_qq_friends.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LogUtil.log(TAG,"分享QQ");
                if (mListener!=null) {
                    mListener.onShareTargetClick(v, "qq");
                }
                dismissAllowingStateLoss();
            }
        });
        vshare_qq_zoom.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LogUtil.log(TAG,"分享QQ空间");
                if (mListener!=null) {
                    mListener.onShareTargetClick(v, "qzone");
                }
                dismissAllowingStateLoss();
            }
        });
        // Cancel never calls the listener, so callers cannot tell a cancel apart from the dialog
        // simply being closed.
        vshare_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DeviceUtils.showToastMessage("分享取消啦~");
                dismissAllowingStateLoss();
            }
        });

        vshare_link_system.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mListener!=null) {
                    mListener.onShareTargetClick(v, "system");
                }
                dismissAllowingStateLoss();
            }
        });
        vshare_link_copy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mListener!=null) {
                    mListener.onShareTargetClick(v, "copylink");
                }
                dismissAllowingStateLoss();
            }
        });
        ViewUtil.inject(view);
    }


    /**
     * Replaces any earlier listener; passing null turns off the callbacks.
     */
    public void setOnShareBoardClickListener(OnShareBoardClickListener _Click){
        this.mListener=_Click;
    }

}
