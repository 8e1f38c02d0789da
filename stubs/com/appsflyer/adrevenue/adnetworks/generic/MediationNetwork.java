// Stand-in for the AppsFlyer SDK (attribution service): an install id, ad revenue reports go nowhere.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob, applovinmax
}
