/*
 * Gson maps the JSON key "ret" to returnCode and "return_msg" to returnMsg, while datas keeps its
 * own key. Only getters are offered.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ResultData {
    @SerializedName("return_msg")
    public String returnMsg ;

    @SerializedName("ret")
    public String returnCode ;

    public String getDatas() {
        return datas;
    }

    @SerializedName("datas")
    public String datas ;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

}
