package app.model;

import com.google.gson.annotations.SerializedName;

public class ResultData {
    /**
     * returnCode is read from key return_msg. returnMsg is read from key ret.
     */
    @SerializedName("return_msg")
    public String returnCode ;

    @SerializedName("ret")
    public String returnMsg ;

    public String getDatas() {
        return datas;
    }

    @SerializedName("datas")
    public String datas ;

    public String getReturnCode() {
        return returnMsg;
    }

    public String getReturnMsg() {
        return returnCode;
    }

}
