/*
 * Ads configuration model, parsed with Gson by LocalAdsConfig and RemoteAdsConfig. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor. Gson
 * starts from these defaults, and any key missing from the JSON keeps its default. Each group has
 * its own status flag and a list of entries, each with an idShowAds string and per-network unit
 * ids.
 */
package com.google.ads.pro.cache

class Ads(
    val status: Boolean = false,
    val adsType: String = "admob",
    val appOpen: AppOpen = AppOpen(),
    val splash: Splash = Splash(),
    val interstitials: Interstitials = Interstitials(),
    val rewards: Rewards = Rewards(),
    val rewardInterstitials: Rewards = Rewards(),
    val banners: Banners = Banners(),
    val natives: Natives = Natives()
) {
    /**
     * One unit id per network; BaseAdsManager.isInterstitial counts a match on either.
     */
    class IdAds(val idAdmob: String? = null, val idMax: String? = null)

    class AppOpen(val status: Boolean = false, val idAds: IdAds = IdAds())

    /**
     * The default type "inter" is the same kind string BaseAdsManager.loadInterstitial passes to
     * create.
     */
    class Splash(
        val status: Boolean = false,
        val type: String = "inter",
        val timeout: Long = 0,
        val maxRetryAttempt: Int = 0,
        val idInterAds: IdAds = IdAds(),
        val idAppOpenAds: IdAds = IdAds(),
        val dialogLoading: Boolean = false
    )

    /** countClick: show on every Nth call of an idShowAds; delayCountClick: ms since the last shown interstitial; timeoutClick: ms to wait for a loading ad. */
    class Interstitials(
        val status: Boolean = false,
        val countClick: Int = 1,
        val delayCountClick: Long = 0,
        val timeoutClick: Long = 0,
        val maxRetryAttempt: Int = 0,
        val values: List<Interstitial> = emptyList()
    )

    /**
     * The nullable fields share names with the settings in Interstitials and stay null when the
     * entry's JSON omits them. isInterstitial counts the entry only when status is true.
     */
    class Interstitial(
        val status: Boolean = false,
        val idShowAds: String? = null,
        val idAds: IdAds = IdAds(),
        val countClick: Int? = null,
        val delayCountClick: Long? = null,
        val timeoutClick: Long? = null,
        val maxRetryAttempt: Int? = null
    )

    /**
     * Also the shape of rewardInterstitials.
     */
    class Rewards(val status: Boolean = false, val maxRetryAttempt: Int = 0, val values: List<Reward> = emptyList())

    class Reward(val status: Boolean = false, val idShowAds: String? = null, val idAds: IdAds = IdAds(), val maxRetryAttempt: Int? = null)

    class Banners(val status: Boolean = false, val values: List<Banner> = emptyList())

    class Banner(val status: Boolean = false, val idShowAds: String? = null, val idAds: IdAds = IdAds(), val collapsibleType: String? = null)

    class Natives(val status: Boolean = false, val values: List<Native> = emptyList())

    class Native(val status: Boolean = false, val idShowAds: String? = null, val idAds: IdAds = IdAds(), val style: Int? = null)
}
