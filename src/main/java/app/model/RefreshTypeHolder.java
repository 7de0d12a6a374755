/*
 * Wraps one String given to the sole constructor, which the setter can replace later; Serializable
 * so it travels as one object.
 */
package app.model;

import java.io.Serializable;

public class RefreshTypeHolder implements Serializable {

    public RefreshTypeHolder(String refreashType) {
        this.refreashType = refreashType;
    }

    public String refreashType;

    public String getRefreashType() {
        return this.refreashType;
    }

    public void setRefreashType(String refreashType) {
        this.refreashType = refreashType;
    }
}
