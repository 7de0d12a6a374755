/*
 * Fragment base that can pop up a reward dialog showing a profit amount and its unit.
 * addProfitView may be called from any thread: it posts to the main looper, checks that the
 * fragment still has a live activity, and adds an XzTaskRewardDialog as a child fragment with both
 * values in its arguments. A private helper holds a scale-in animation for a dialog view.
 */
package com.zenreren.task.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.zenreren.task.ui.dialog.XzTaskRewardDialog;

/**
 * Fragment基类
 */
public class XzTaskBaseFragment extends Fragment {

    /**
     * 加载动画
     *
     * @param view dialogView
     */
    private void showJifeiDialogWithAnim(View view) {
        // A null view is ignored. Otherwise the view grows from half size to 110% and settles at
        // 100% over 300 ms, with both axes animated together under accelerating timing.
        if (view != null) {
            try {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                ObjectAnimator animScaleX = ObjectAnimator.ofFloat(view, "scaleX", .5f, 1.1f, 1f);
                ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", .5f, 1.1f, 1f);
                animatorSet.play(animScaleX).with(animScaleY);
                animatorSet.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void addProfitView(String profit,String unit) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the posted runnable because the fragment may be
                    // detached or its activity may be finishing between the post and the run.
                    if (getActivity() == null || getContext() == null || getActivity().isFinishing()) {
                        Log.i("TAG","页面已经被销毁，不再可见范围");
                        return;
                    }
                    XzTaskRewardDialog xzTaskRewardDialog = new XzTaskRewardDialog();
                    Bundle bundle = new Bundle();
                    // Concatenating with "" stores a null argument as the text "null" rather than
                    // as a missing value.
                    bundle.putString("profit", profit + "");
                    bundle.putString("unit", unit + "");
                    xzTaskRewardDialog.setArguments(bundle);
                    FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
                    beginTransaction.add(xzTaskRewardDialog, "xzTaskRewardDialog");
                    // commitAllowingStateLoss lets the dialog be added even after the host state
                    // has been saved, but the dialog may then be lost if that state is restored.
                    beginTransaction.commitAllowingStateLoss();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
