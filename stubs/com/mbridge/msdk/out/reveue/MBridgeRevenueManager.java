// Stand-in for the Mintegral SDK revenue reporting (com.mbridge.msdk): an ad service; reports go nowhere.
package com.mbridge.msdk.out.reveue;

import android.content.Context;

public class MBridgeRevenueManager {
    public static void track(Context context, MBridgeRevenueParamsEntityForAdmob params) {}
}
