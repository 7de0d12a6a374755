package app.model;

import java.io.Serializable;

public class CountPair implements Serializable {
    /**
     * This field is named sunNum, but the constructor argument, getSucNum and setSucNum all use
     * sucNum.
     */
    public int sunNum = 0;
    public int trunNum = 0;
    public CountPair(int sucNum, int trunNum) {
        this.sunNum = sucNum;
        this.trunNum = trunNum;
    }

    public int getSucNum() {
        return sunNum;
    }

    public int getTrunNum() {
        return trunNum;
    }

    public void setSucNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setTrunNum(int trunNum) {
        this.trunNum = trunNum;
    }

}
