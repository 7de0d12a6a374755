/*
 * Holds the filters for the unfinished task list. mediaCode is not a constructor parameter, so
 * every instance sends "beizhuan" unless the public field is reassigned. isWifiProxy and isVpn are
 * Strings, not booleans.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

/**
 * 未完任务列表
 **/
public class UserFuliTastListRequest implements Serializable {
    public String openid;//用户Id
    public String isWifiProxy;//用户手机是否使用代理
    public String isVpn;//是否vpn
    public String ua;//客户端ua字符串
    public String netType;//手机联网类型
    public String mediaCode = "beizhuan";//渠道标示

    public UserFuliTastListRequest(String openid, String isWifiProxy, String isVpn, String ua, String netType) {
        this.openid = openid;
        this.isWifiProxy = isWifiProxy;
        this.isVpn = isVpn;
        this.ua = ua;
        this.netType = netType;
    }
}
