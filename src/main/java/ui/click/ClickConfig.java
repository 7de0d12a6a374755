package ui.click;

import android.view.View;

import app.base.core.ui.event.EventBusHelper;

/**
 * Plain holder of click settings filled through Builder; helper has no builder setter, so it stays
 * null unless assigned directly.
 */
public class ClickConfig {
    public View.OnClickListener listener;

    public JsonParser pageConfig;

    public EventBusHelper helper;

    public static class Builder {
        public ClickConfig config = new ClickConfig();

        public Builder setListener(View.OnClickListener listener) {
            config.listener = listener;
            return this;
        }

        public Builder setPageConfig(JsonParser pageConfig) {
            config.pageConfig = pageConfig;
            return this;
        }

        public ClickConfig build() {
            // Returns the builder's own instance, so setters called after build still change it.
            return config;
        }
    }
}
