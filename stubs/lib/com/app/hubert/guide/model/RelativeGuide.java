package com.app.hubert.guide.model;

/**
 * Stand-in for NewbieGuide's RelativeGuide (not served by any registry): a layout shown beside a
 * highlighted view, on the side that gravity names (Gravity.TOP, BOTTOM, LEFT or RIGHT), padding
 * pixels away from it.
 */
public class RelativeGuide {

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
