/*
 * Holds a click listener, a Gson instance and an EventBus for a clickable view; the Builder fills
 * one config through chained setters, and build returns that same instance on every call.
 */
package ui.click;

import android.view.View;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class ClickConfig {
    public View.OnClickListener listener;

    public Gson pageConfig;

    public EventBus helper;

    public static class Builder {
        public ClickConfig config = new ClickConfig();

        public Builder setListener(View.OnClickListener listener) {
            config.listener = listener;
            return this;
        }

        public Builder setPageConfig(Gson pageConfig) {
            config.pageConfig = pageConfig;
            return this;
        }

        public ClickConfig build() {
            return config;
        }
    }
}
