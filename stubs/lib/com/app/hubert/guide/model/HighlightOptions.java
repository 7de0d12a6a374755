package com.app.hubert.guide.model;

import android.view.View;

/**
 * Stand-in for NewbieGuide's HighlightOptions (not served by any registry): what goes with one
 * highlighted view, a layout beside it and a listener for taps on it.
 */
public class HighlightOptions {

    public final RelativeGuide relativeGuide;
    public final View.OnClickListener onClickListener;

    private HighlightOptions(Builder builder) {
        relativeGuide = builder.relativeGuide;
        onClickListener = builder.onClickListener;
    }

    public static class Builder {

        private RelativeGuide relativeGuide;
        private View.OnClickListener onClickListener;

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            this.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions(this);
        }
    }
}
