// Stand-in for the Mintegral SDK revenue reporting (com.mbridge.msdk): an ad service; reports go nowhere.
package com.mbridge.msdk.out.reveue;

public class MBridgeRevenueParamsEntityForAdmob {
    public MBridgeRevenueParamsEntityForAdmob(String attributionPlatform, String attributionUserId) {}

    public void setAdmobRevenueInfo(int precisionType, long valueMicros, String currencyCode) {}

    public void setAdmobResponseInfo(String responseInfo) {}
}
