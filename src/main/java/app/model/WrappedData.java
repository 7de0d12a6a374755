/*
 * Carries one public, mutable String set by the sole constructor.
 */
package app.model;

import java.io.Serializable;

public class WrappedData implements Serializable {
    public String data;

    public WrappedData(String data) {
        this.data = data;
    }

}
