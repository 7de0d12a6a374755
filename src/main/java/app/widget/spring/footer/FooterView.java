/*
 * A BaseFooter from the SpringView library, made from a Context, for the lists.
 */
package app.widget.spring.footer;

import android.content.Context;

import com.liaoinstan.springview.container.BaseFooter;

/** The lists' load-more footer. */
public class FooterView extends BaseFooter {

    public FooterView(Context context) {
    }
}
