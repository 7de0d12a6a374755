package app.comment.adapter.model;

/**
 * Bus event posted when a sub-category is picked in the ranking tab's channel popup: the picked
 * type's id and name.
 */
public class ChannelSelectEvent {
    public final String typeId;
    public final String typeName;

    public ChannelSelectEvent(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }
}
