/*
 * Fixed request body carrying the code C004 and the system type android.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class AutoCheckAPKVersionEntity implements Serializable {
    public String code = "C004";
    public String ce ="android";//系统类型
}
