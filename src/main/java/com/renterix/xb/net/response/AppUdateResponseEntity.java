/*
 * Maps a version update reply: ret, err_code and return_msg sit at the top level and the update
 * details sit in a nested DatasBean under "datas". Each field carries the imported SerializedName
 * annotation with its JSON key, matching the sample in the comments. The String fields start as ""
 * when an object is created through its constructor, so they read as empty rather than null unless
 * a reply sets them. datas has no initializer and stays null when nothing fills it.
 */
package com.renterix.xb.net.response;

import java.io.Serializable;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;

/**
 * 版本更新返回
 */
public class AppUdateResponseEntity implements Serializable {

    /**
     * datas : {"version":"6.3.2","newapkpath":"http://download.example/upload/app.apk","message":"更新说明","force":"0"}
     * ret : 1
     * err_code :
     * return_msg :
     */

    @SerializedName("datas")
    public DatasBean datas;
    /**
     * The "" defaults apply only when the constructor runs, so they hold after parsing only if the
     * deserializer builds the object through it.
     */
    @SerializedName("ret")
    public String ret = "";
    @SerializedName("err_code")
    public String err_code = "";
    @SerializedName("return_msg")
    public String return_msg = "";

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    /**
     * The explicit no-arg constructor gives a way to create the bean that runs the field
     * initializers, so version, newapkpath and message start as "" and force starts as "0".
     */
    public static class DatasBean implements Serializable {

        public DatasBean() {
        }

        /**
         * version : 6.3.2
         * newapkpath : http://download.example/upload/app.apk
         * message : 更新说明
         * force : 0
         */

        @SerializedName("version")
        public String version = "";
        /**
         * version is kept as text such as "6.3.2", so comparing it with the installed version has
         * to be done part by part by the caller, not as a number.
         */
        @SerializedName("newapkpath")
        public String newapkpath = "";
        @SerializedName("message")
        public String message = "";
        /**
         * force defaults to "0" rather than "", so a reply without the key reads the same as the
         * sample's "0".
         */
        @SerializedName("force")
        public String force = "0";

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getNewapkpath() {
            return newapkpath;
        }

        public void setNewapkpath(String newapkpath) {
            this.newapkpath = newapkpath;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }
    }
}
