package com.renterix.xb.net.request;

import java.util.List;

/** The reward request of an interactive ad page (HDHB_BILL): the pages visited on it. */
public class HuDongAdRewardRequest {
    public String openid;
    public String hdId;
    public List<String> visitedUrls;
    public String seqno;

    public HuDongAdRewardRequest(String openid, String hdId, List<String> visitedUrls, String seqno) {
        this.openid = openid;
        this.hdId = hdId;
        this.visitedUrls = visitedUrls;
        this.seqno = seqno;
    }
}
