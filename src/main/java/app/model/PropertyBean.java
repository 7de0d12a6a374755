package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String filled from the JSON key named in its SerializedName. None has a default, so
 * each starts null until it is set.
 */
public class PropertyBean implements Serializable {
    @SerializedName("value")
    public String value;
    @SerializedName("value_next")
    public String value_next;
    @SerializedName("value_pre")
    public String value_pre;
    @SerializedName("outvalue")
    public String outvalue;
    @SerializedName("color")
    public String color;

    public String getColor() {
        return color;
    }

    public String getOutvalue() {
        return outvalue;
    }

    public String getValue() {
        return value;
    }

    public String getValue_next() {
        return value_next;
    }

    public String getValue_pre() {
        return value_pre;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setOutvalue(String outvalue) {
        this.outvalue = outvalue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue_next(String value_next) {
        this.value_next = value_next;
    }

    public void setValue_pre(String value_pre) {
        this.value_pre = value_pre;
    }

}
