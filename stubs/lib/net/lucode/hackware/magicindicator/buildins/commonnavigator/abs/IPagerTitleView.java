package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView (not served by any registry). Implementations are
 * Views. onEnter/onLeave report how far a title is selected while the pager scrolls (enterPercent
 * 1 and leavePercent 0 mean fully selected); onSelected/onDeselected come once a page settles.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
