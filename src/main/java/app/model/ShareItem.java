package app.model;

/**
 * One target in a share picker: the channel tag reported back when it is chosen, its icon and its
 * label.
 */
public class ShareItem {

    public String tag;
    public int iconResId;
    public String label;

    public ShareItem(String tag, int iconResId, String label) {
        this.tag = tag;
        this.iconResId = iconResId;
        this.label = label;
    }
}
