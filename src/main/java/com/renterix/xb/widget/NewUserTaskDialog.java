/*
 * Shows a full-width, centred dialog fragment with a banner of pictures and a close button, fed by
 * four parallel string lists from the fragment arguments. onCreate loads the lists, onCreateView
 * inflates the layout and keeps the dialog in a field that onStart later uses to style its window,
 * and onViewCreated binds the banner. A click on banner item N reads entry N of both the link list
 * and the operation list, so those lists are expected to line up by index.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.renterix.xb.R;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.config.keys.ActivityRouter;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

/**
 * 新手任务弹窗
 */
public class NewUserTaskDialog extends DialogFragment {

    /**
     * Replaced in onCreate by the argument lists when arguments exist; a missing key leaves the
     * field null, which the checks in onViewCreated allow for.
     */
    public List<String> linkUrls = new ArrayList<>();
    public List<String> picUrls  = new ArrayList<>();
    public List<String> optType  = new ArrayList<>();
    public List<String> titles   = new ArrayList<>();
    public Dialog dialog;

    public BGABanner mBannerView;
    public ImageView mCloseView;
    public MainActivity mActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turned off before super runs, so the base class does not try to put the view into a
        // dialog when there is no dialog or no host activity.
        if (getDialog() == null || getActivity() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast fails; the reference is used to open links
        // and is cleared in onDestroy.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            linkUrls = arguments.getStringArrayList("linkList");
            picUrls = arguments.getStringArrayList("picList");
            titles = arguments.getStringArrayList("titleList");
            optType = arguments.getStringArrayList("optList");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Kept in the field because onStart styles this same dialog's window; if it is null here,
        // onStart changes nothing.
        dialog = getDialog();
        if (dialog != null) {

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        }
        return inflater.inflate(R.layout.dialog_newuser_task, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {

            mActivity = null;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centred and full width. The transparent background lets the layout's own
        // shape show without the default dialog frame.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBannerView = view.findViewById(R.id.bv_new_user_task_banner);
        mCloseView = view.findViewById(R.id.iv_new_user_task_close);

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        mBannerView.setTransitionEffect(TransitionEffect.Default);
        // Auto-play runs only with two or more pictures; one picture or a null list leaves the
        // banner still.
        if (picUrls != null && picUrls.size() > 1) {
            mBannerView.setAutoPlayAble(true);
        } else {
            mBannerView.setAutoPlayAble(false);
        }
        mBannerView.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // Each item's model is a picture URL, loaded as a bitmap; using the application
                // context ties the load to the app rather than to this fragment.
                Glide.with(MyApplication.Companion.getAppContext()).asBitmap().load(model).into(itemView);
            }
        });
        mBannerView.setData(picUrls, titles);
        mBannerView.setDelegate(new BGABanner.Delegate<ImageView, String>() {

            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // Acts only when both the link list and the operation list have an entry at the
                // clicked position; otherwise the click is ignored.
                if (linkUrls != null && linkUrls.size() > position && optType != null && optType.size() > position) {
                    String linkUrl = linkUrls.get(position);
                    String opt = optType.get(position);
                    // Tab operations open a main tab by index and close the dialog, e.g. "video"
                    // opens tab "1" and "me" opens tab "4"; "h5" and any unknown value open that
                    // position's link and leave the dialog open.
                    switch (opt) {
                        case "home":
                            ActivityRouter.openMainTab(getActivity(), "0", true);
                            dismissAllowingStateLoss();
                            break;
                        case "video":
                            ActivityRouter.openMainTab(getActivity(), "1", true);
                            dismissAllowingStateLoss();
                            break;
                        case "st":
                            ActivityRouter.openMainTab(getActivity(), "3", true);
                            dismissAllowingStateLoss();
                            break;
                        case "me":
                            ActivityRouter.openMainTab(getActivity(), "4", true);
                            dismissAllowingStateLoss();
                            break;
                        case "h5":
                            ActivityRouter.openUrl(mActivity, linkUrl);
                            break;
                        default:
                            ActivityRouter.openUrl(mActivity, linkUrl);
                            break;
                    }
                }
            }
        });
    }
}
