package app.model;

import app.lib.json.annotations.JsonKey;

public class ResultData {
    /**
     * returnCode is read from key return_msg. returnMsg is read from key ret.
     */
    @JsonKey("return_msg")
    public String returnCode ;

    @JsonKey("ret")
    public String returnMsg ;

    public String getDatas() {
        return datas;
    }

    @JsonKey("datas")
    public String datas ;

    public String getReturnCode() {
        return returnMsg;
    }

    public String getReturnMsg() {
        return returnCode;
    }

}
