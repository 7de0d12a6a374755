/*
 * A BaseHeader from the SpringView library, made from a Context, for the article lists.
 */
package app.widget.refresh.view;

import android.content.Context;

import com.liaoinstan.springview.container.BaseHeader;

/** The article lists' pull-to-refresh header. */
public class AppArticleListHeader extends BaseHeader {

    public AppArticleListHeader(Context context) {
    }
}
