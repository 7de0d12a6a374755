package app.config.keys;

import android.view.View;

import org.xutils.x;

/**
 * View injection through xUtils: binds the annotated views and click handlers of a view.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void inject(View view) {
        x.view().inject(view);
    }
}
