// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation;

public abstract class MaxAdFormat {
    public abstract String getLabel();
}
