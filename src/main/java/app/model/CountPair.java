/*
 * Holds two int counters that the only constructor sets together, so each instance needs both
 * values up front.
 */
package app.model;

import java.io.Serializable;

public class CountPair implements Serializable {
    /**
     * The 0 initializers are always overwritten, since the sole constructor assigns both fields.
     */
    public int sucNum = 0;
    public int trunNum = 0;
    public CountPair(int sucNum, int trunNum) {
        this.sucNum = sucNum;
        this.trunNum = trunNum;
    }

    public int getSucNum() {
        return sucNum;
    }

    public int getTrunNum() {
        return trunNum;
    }

    public void setSucNum(int sucNum) {
        this.sucNum = sucNum;
    }

    public void setTrunNum(int trunNum) {
        this.trunNum = trunNum;
    }

}
