package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator's PositionData (not served by any registry): the edges of a title
 * and of its text, in the navigator's scrolling coordinates.
 */
public class PositionData {

    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
