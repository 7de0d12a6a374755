package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/**
 * Stand-in for NewbieGuide's entry point (not served by any registry): starts building a guide
 * over an activity, or over a fragment whose view it then leaves with.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity(), fragment);
    }
}
