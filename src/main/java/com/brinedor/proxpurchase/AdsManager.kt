/*
 * Chooses one ad configuration, then routes every splash, interstitial, reward, banner and native
 * request to one of two ad networks. loadConfig starts a local and a remote read, and after a
 * fixed delay stores the winner in adsConfig. Every load and show method reads adsConfig, so each
 * of them fails until that delayed task has run. Each method applies the same gate in the same
 * order: an ads-removed purchase or missing GDPR consent, a null config, a disabled section, then
 * the entry matching idShowAds. Only then does it dispatch on adsType, "admob" to RemoteConfig and
 * "max" to AdsSettings. Native ads are split: preloadNatives fills indexed slots in the network
 * manager's cachedAds, and showNative displays one of those slots.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.consent.ConsentManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.Ads
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brinedor.proxpurchase.billing.ProxPurchase
import androidx.lifecycle.Observer

/**
 * A singleton, so adsConfig, configLoaded and the handler are shared by every caller in the
 * process.
 */
object AdsManager {
    /**
     * Stays null until the delayed task in loadConfig runs. That task writes null again if neither
     * source delivered a config, and every load method then reports "adsStore null".
     */
    var adsConfig: Ads? = null  // luôn luôn sẽ ưu tiên remote
    val loadedLiveData = MutableLiveData<Boolean>(false)
    /**
     * Removes all observers this owner registered earlier before adding the new one, so calling
     * this repeatedly from one screen does not stack onSuccess calls. False values are ignored.
     * Under LiveData rules, a new observer on an active owner receives the current value, so
     * onSuccess can run right away if the value is already true.
     */
    fun observeConfigLoaded(owner: LifecycleOwner, onSuccess: () -> Unit) {
        loadedLiveData.removeObservers(owner)
        loadedLiveData.observe(owner, Observer { loaded ->
            if (loaded) onSuccess()
        })
    }

    var lastAdsSource: String? = null
    var lastFetchTime = 0L
    val counters = HashMap<String, Int>()

    /**
     * Bound to the main looper, so the config decision in loadConfig, and the onSuccess or
     * onFailure it calls, run on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read when loadConfig posts its task, so a change only affects later calls. The decision
     * always waits this full time, even when both sources answer sooner.
     */
    var timeoutMillis = 6000L  // mặc định là 6s
    /**
     * Set by the first delayed task and never cleared here. Any later loadConfig still starts both
     * reads, but its delayed task returns at once, without touching adsConfig and without calling
     * onSuccess or onFailure.
     */
    var configLoaded = false

    //vì do 2 luồng liên tục chuẩn bị và luôn có thể null nếu qua sớm ở đây mình phải cần 1 cây đồng hồ chốt điểm cho ta só sánh
    // và tư final tính toán
    fun loadConfig(
        context: Context,
        onSuccess: (Ads) -> Unit,
        onFailure: () -> Unit,
        onFetchRemoteConfigComplete: (Ads) -> Unit
    ) {
        // Đọc local & remote song song
        var dataLocal: Ads? = null
        // Local variables captured by the callbacks. The delayed task sees only what they hold
        // when it fires; a value written afterwards is lost. onFetchRemoteConfigComplete goes
        // straight to the remote reader and is not tied to this timeout.
        var dataRemote: Ads? = null

        // local
        LocalAdsConfig.instance.getAds(context) { appAds ->
            dataLocal = appAds
        }
        // remote
        RemoteAdsConfig.instance.getAds(context, { appAds ->
            dataRemote = appAds
        }, onFetchRemoteConfigComplete)

        // The choice is based only on time. For example, with the 6000 ms default, local arriving
        // at 100 ms and remote at 2 s, the task still waits until 6 s, then takes remote. If
        // remote is still pending at 6 s, local is used, even if remote lands a moment later.
        mainHandler.postDelayed({
            if (configLoaded) return@postDelayed  // Đã xử lý rồi thì bỏ qua
            configLoaded = true

            // Precedence is remote, then local, then null. Each choice logs its own analytics
            // event, and the null case logs nothing before onFailure.
            val finalConfig = if (dataRemote != null) {
                Firebase.analytics.logEvent("Lib_Use_remote_config", Bundle())
                dataRemote
            } else if (dataLocal != null) {
                Firebase.analytics.logEvent("Lib_Use_local", Bundle())
                dataLocal
            } else {
                null
            }

            // Assigned before the callback, so code inside onSuccess can call the load methods,
            // which read adsConfig. The chosen config is not passed through validateConfig here.
            adsConfig = finalConfig
            if (finalConfig != null) {
                onSuccess(finalConfig)
            } else {
                onFailure()
            }
        }, timeoutMillis)
    }
    /**
     * Throws a plain Exception whose message names the first bad field, such as
     * "interstitials.values[2].idShowAds error". The message includes the list index. If the
     * master status is false, it returns without checking anything. Sections are checked in a
     * fixed order: adsType, appOpen, splash, interstitials, rewards, rewardInterstitials, banners,
     * natives. A disabled section or entry is skipped, so it may hold blank or invalid values.
     */
    @Throws(Exception::class)
    fun validateConfig(config: Ads) {
        if (!config.status) return
        // adsType must match one of the two strings exactly. Every id check below only looks at
        // the field for that network, so a "max" config may leave idAdmob blank and the other way
        // round.
        if (config.adsType != "admob" && config.adsType != "max") throw Exception("adsType error")
        if (config.appOpen.status) {
            if (config.adsType == "admob" && (config.appOpen.idAds.idAdmob.isNullOrBlank())) throw Exception("appOpen.idAds.idAdmob error")
            if (config.adsType == "max" && (config.appOpen.idAds.idMax.isNullOrBlank())) throw Exception("appOpen.idAds.idMax error")
        }
        if (config.splash.status) {
            // Zero passes both checks; only negative timeout or retry values are rejected.
            if (config.splash.timeout < 0) throw Exception("splash.timeout < 0")
            if (config.splash.maxRetryAttempt < 0) throw Exception("splash.maxRetryAttempt < 0")
            // The splash type decides which id group must be filled: "inter" needs idInterAds,
            // "open" needs idAppOpenAds. Any other string, including a different letter case,
            // throws.
            when (config.splash.type) {
                "inter" -> {
                    if (config.adsType == "admob" && (config.splash.idInterAds.idAdmob.isNullOrBlank())) throw Exception("splash.idInterAds.idAdmob error")
                    if (config.adsType == "max" && (config.splash.idInterAds.idMax.isNullOrBlank())) throw Exception("splash.idInterAds.idMax error")
                }
                "open" -> {
                    if (config.adsType == "admob" && (config.splash.idAppOpenAds.idAdmob.isNullOrBlank())) throw Exception("splash.idAppOpenAds.idAdmob error")
                    if (config.adsType == "max" && (config.splash.idAppOpenAds.idMax.isNullOrBlank())) throw Exception("splash.idAppOpenAds.idMax error")
                }
                else -> throw Exception("splash.type error")
            }
        }
        if (config.interstitials.status) {
            // Clicks must be at least 1, while the delay, timeout and retry values may be 0.
            if (config.interstitials.countClick < 1) throw Exception("interstitials.countClick < 1")
            if (config.interstitials.delayCountClick < 0) throw Exception("interstitials.delayCountClick < 0")
            if (config.interstitials.timeoutClick < 0) throw Exception("interstitials.timeoutClick < 0")
            if (config.interstitials.maxRetryAttempt < 0) throw Exception("interstitials.maxRetryAttempt < 0")

            for (i in config.interstitials.values.indices) {
                if (!config.interstitials.values[i].status) continue
                if (config.adsType == "admob" && (config.interstitials.values[i].idAds.idAdmob.isNullOrBlank())) throw Exception("interstitials.values[$i].idAds.idAdmob error")
                if (config.adsType == "max" && (config.interstitials.values[i].idAds.idMax.isNullOrBlank())) throw Exception("interstitials.values[$i].idAds.idMax error")
                if (config.interstitials.values[i].idShowAds.isNullOrBlank()) throw Exception("interstitials.values[$i].idShowAds error")
                // Per-entry overrides are checked only when present. A null override means the
                // section value applies, which is how the load methods pick maxRetryAttempt.
                if (config.interstitials.values[i].countClick != null && config.interstitials.values[i].countClick!! < 1) throw Exception("interstitials.values[$i].countClick < 1")
                if (config.interstitials.values[i].delayCountClick != null && config.interstitials.values[i].delayCountClick!! < 0) throw Exception("interstitials.values[$i].delayCountClick < 0")
                if (config.interstitials.values[i].timeoutClick != null && config.interstitials.values[i].timeoutClick!! < 0) throw Exception("interstitials.values[$i].timeoutClick < 0")
                if (config.interstitials.values[i].maxRetryAttempt != null && config.interstitials.values[i].maxRetryAttempt!! < 0) throw Exception("interstitials.values[$i].maxRetryAttempt < 0")
            }
        }
        // Rewards and reward interstitials have no click settings, so only the retry counts and
        // the ids are checked.
        if (config.rewards.status) {
            if (config.rewards.maxRetryAttempt < 0) throw Exception("rewards.maxRetryAttempt < 0")
            for (i in config.rewards.values.indices) {
                if (!config.rewards.values[i].status) continue
                if (config.adsType == "admob" && (config.rewards.values[i].idAds.idAdmob.isNullOrBlank())) throw Exception("rewards.values[$i].idAds.idAdmob error")
                if (config.adsType == "max" && (config.rewards.values[i].idAds.idMax.isNullOrBlank())) throw Exception("rewards.values[$i].idAds.idMax error")
                if (config.rewards.values[i].idShowAds.isNullOrBlank()) throw Exception("rewards.values[$i].idShowAds error")
                if (config.rewards.values[i].maxRetryAttempt != null && config.rewards.values[i].maxRetryAttempt!! < 0) throw Exception("rewards.values[$i].maxRetryAttempt < 0")
            }
        }
        if (config.rewardInterstitials.status) {
            if (config.rewardInterstitials.maxRetryAttempt < 0) throw Exception("rewardInterstitials.maxRetryAttempt < 0")
            for (i in config.rewardInterstitials.values.indices) {
                if (!config.rewardInterstitials.values[i].status) continue
                if (config.adsType == "admob" && (config.rewardInterstitials.values[i].idAds.idAdmob.isNullOrBlank())) throw Exception("rewardInterstitials.values[$i].idAds.idAdmob error")
                if (config.adsType == "max" && (config.rewardInterstitials.values[i].idAds.idMax.isNullOrBlank())) throw Exception("rewardInterstitials.values[$i].idAds.idMax error")
                if (config.rewardInterstitials.values[i].idShowAds.isNullOrBlank()) throw Exception("rewardInterstitials.values[$i].idShowAds error")
                if (config.rewardInterstitials.values[i].maxRetryAttempt != null && config.rewardInterstitials.values[i].maxRetryAttempt!! < 0) throw Exception("rewardInterstitials.values[$i].maxRetryAttempt < 0")
            }
        }
        // Banner entries carry no numeric settings here; only the enabled entries' ids are
        // required.
        if (config.banners.status) {
            for (i in config.banners.values.indices) {
                if (!config.banners.values[i].status) continue
                if (config.adsType == "admob" && (config.banners.values[i].idAds.idAdmob.isNullOrBlank())) throw Exception("banners.values[$i].idAds.idAdmob error")
                if (config.adsType == "max" && (config.banners.values[i].idAds.idMax.isNullOrBlank())) throw Exception("banners.values[$i].idAds.idMax error")
                if (config.banners.values[i].idShowAds.isNullOrBlank()) throw Exception("banners.values[$i].idShowAds error")
            }
        }
        if (config.natives.status) {
            for (i in config.natives.values.indices) {
                if (!config.natives.values[i].status) continue
                if (config.adsType == "admob" && (config.natives.values[i].idAds.idAdmob.isNullOrBlank())) throw Exception("natives.values[$i].idAds.idAdmob error")
                if (config.adsType == "max" && (config.natives.values[i].idAds.idMax.isNullOrBlank())) throw Exception("natives.values[$i].idAds.idMax error")
                if (config.natives.values[i].idShowAds.isNullOrBlank()) throw Exception("natives.values[$i].idShowAds error")
                // loadNative and preloadNatives dereference style with !!, so this check is what
                // keeps a validated config from crashing them.
                if (config.natives.values[i].style == null) throw Exception("natives.values[$i].style is null")
            }
        }
    }
    /**
     * Returns the network's InterstitialAds handle, or null. On every null path it only writes a
     * debug log; onStateChange is never called there, so the caller must check the return value.
     */
    fun loadSplash(activity: Activity, splashType: String? = null, owner: LifecycleOwner, onStateChange: (state: AdsManager2State<*>) -> Unit): InterstitialAds<*>? {
        ProxPurchase.getInstance()
        // Ads are blocked by the ads-removed purchase, or when consent cannot show ads and the
        // user is under GDPR. A user outside GDPR without consent is not blocked here. Two
        // separate ConsentManager instances answer the two questions.
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","Splash onLoadFailed: null")
            return null
        }

        val adsConfig = adsConfig ?: return null.also {
            Log.d("AdsManager2","Splash onLoadFailed: adsStore null")
        }
        if (!adsConfig.status || !adsConfig.splash.status) {
            Log.d("AdsManager2","Splash onLoadFailed: status false")
            return null
        }
        // An adsType other than the two known ones returns null without a log.
        val idAds = when (adsConfig.adsType) {
            "admob" -> {
                // The elvis operator binds tighter than ==, so this compares (splashType ?:
                // configured type) with "open". For example, with splashType null and configured
                // type "open", the app-open id is used. With splashType "inter", or any other
                // string, the interstitial id is used, and the config's own type is bypassed.
                if (splashType ?: adsConfig.splash.type == "open") adsConfig.splash.idAppOpenAds.idAdmob else adsConfig.splash.idInterAds.idAdmob
            }
            "max" -> {
                if (splashType ?: adsConfig.splash.type == "open") adsConfig.splash.idAppOpenAds.idMax else adsConfig.splash.idInterAds.idMax
            }
            else -> return null
        }
        if (idAds.isNullOrBlank()) {
            Log.d("AdsManager2","Splash onLoadFailed: idAds error")
            return null
        }
        when (adsConfig.adsType) {
            "admob" -> {
                // The same effective type chosen above is passed on, together with the configured
                // timeout and retry count.
                return RemoteConfig.getInstance().loadSplash(activity,splashType ?: adsConfig.splash.type,idAds,adsConfig.splash.timeout,owner,onStateChange,adsConfig.splash.maxRetryAttempt)
            }
            "max" -> {
                return AdsSettings.getInstance().loadSplash(activity,splashType ?: adsConfig.splash.type,idAds,adsConfig.splash.timeout,owner,onStateChange,adsConfig.splash.maxRetryAttempt)
            }
            else -> return null
        }
    }

    /**
     * Every early exit reports through callback.onShowFailed, except an unknown adsType, which
     * returns silently. Ads blocked by purchase or consent give a null message, while config
     * problems give a text message, so callers can tell the two apart.
     */
    fun showSplash(activity: Activity, splashType: String? = null, callback: ShowAdsCallback) {
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","Splash onShowFailed: null")
            callback.onShowFailed(null)
            return
        }

        // run's block ends with the Unit from onShowFailed, so this returns from showSplash after
        // logging and notifying.
        val adsConfig = adsConfig ?: return run {
            Log.d("AdsManager2","Splash onShowFailed: adsStore null")
            callback.onShowFailed("adsStore null")
        }
        if (!adsConfig.status || !adsConfig.splash.status) {
            Log.d("AdsManager2","Splash onShowFailed: status false")
            callback.onShowFailed("status false")
            return
        }

        // This selection is the same as in loadSplash; both must stay in step or load and show
        // would target different ad units.
        val idAds = when (adsConfig.adsType) {
            "admob" -> {
                if (splashType ?: adsConfig.splash.type == "open") adsConfig.splash.idAppOpenAds.idAdmob else adsConfig.splash.idInterAds.idAdmob
            }
            "max" -> {
                if (splashType ?: adsConfig.splash.type == "open") adsConfig.splash.idAppOpenAds.idMax else adsConfig.splash.idInterAds.idMax
            }
            else -> return
        }
        if (idAds.isNullOrBlank()) {
            Log.d("AdsManager2","Splash onShowFailed: idAds error")
            callback.onShowFailed("idAds error")
            return
        }

        // Taken when showSplash is called, so the logged time covers the whole wait, including
        // loading, not only the display. For example, success 3200 ms after the call logs
        // Lib_Splash_request with isShowed=true and time=3200.
        val requestTime = System.currentTimeMillis()  // lưu thời gian khi bắt đầu
        // Wraps the caller's callback so that the show outcome is timed and logged before it is
        // forwarded. Each override calls super first, then the caller. Only success and failure
        // are logged.
        val internalCallback = object : ShowAdsCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                callback.onAdClosed()
            }
            override fun onShowSuccess() {
                super.onShowSuccess()
                // Tính thời gian trôi qua
                val duration = System.currentTimeMillis() - requestTime
                // Log lên Firebase Analytics
                val bundle = Bundle()
                bundle.putBoolean("isShowed",true)
                bundle.putLong("time",duration)
                Firebase.analytics.logEvent("Lib_Splash_request",bundle)
                callback.onShowSuccess()
            }
            // Only failures reported by the network are logged here; the gate failures above go
            // straight to the caller's callback and produce no analytics event.
            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                val duration = System.currentTimeMillis() - requestTime
                // Log lên Firebase Analytics
                val bundle = Bundle()
                bundle.putBoolean("isShowed",false)
                bundle.putLong("time",duration)
                Firebase.analytics.logEvent("Lib_Splash_request",bundle)
                callback.onShowFailed(message)
            }
            override fun onGetReward(reward: Int, rewardItemType: String) {
                super.onGetReward(reward, rewardItemType)
                callback.onGetReward(reward,rewardItemType)
            }
        }

        // No else branch is needed, because an unknown adsType has already returned above.
        when (adsConfig.adsType) {
            "admob" -> {
                // dialogLoading is passed only when showing; loadSplash does not use it.
                RemoteConfig.getInstance().showSplash(activity,splashType ?: adsConfig.splash.type,idAds,adsConfig.splash.timeout,internalCallback,adsConfig.splash.maxRetryAttempt,adsConfig.splash.dialogLoading)
            }
            "max" -> {
                AdsSettings.getInstance().showSplash(activity,splashType ?: adsConfig.splash.type,idAds,adsConfig.splash.timeout,internalCallback,adsConfig.splash.maxRetryAttempt,adsConfig.splash.dialogLoading)
            }
        }
    }

    /**
     * The callback is optional, so every failure goes through a safe call and the method works
     * with no listener at all.
     */
    fun loadInterstitial(activity: Activity, idShowAds: String, callback: LoadAdsCallback? = null) {
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","Interstitial onLoadFailed: null")
            callback?.onLoadFailed(null)
            return
        }

        // also runs on a null receiver, so the log is written even when there is no callback.
        // onLoadFailed is called only if a callback exists, and ?: Unit makes the return value
        // Unit in both cases.
        val adsConfig = adsConfig ?: return callback.also {
            Log.d("AdsManager2","Interstitial onLoadFailed: adsStore null")
        }?.onLoadFailed("adsStore null") ?: Unit
        if (!adsConfig.status || !adsConfig.interstitials.status) {
            Log.d("AdsManager2","Interstitial onLoadFailed: status false")
            callback?.onLoadFailed("status false")
            return
        }

        // Entries are matched by idShowAds. If several entries share one idShowAds, only the first
        // in list order is used, even when it is disabled and a later one is enabled.
        val filteredResults = adsConfig.interstitials.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","Interstitial onLoadFailed: idShowAds error")
            callback?.onLoadFailed("idShowAds error")
            return
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","Interstitial onLoadFailed: status false")
            callback?.onLoadFailed("status false")
            return
        }
        val idAds = result.idAds
        // There is no else branch, so an unknown adsType, or a null network id in the branches
        // below, returns without calling the callback.
        when (adsConfig.adsType) {
            "admob" -> {
                val id = idAds.idAdmob ?: return
                // The retry count is the entry's own maxRetryAttempt, or the section value when
                // that is null. For example, an entry with null and a section with 3 gives 3. The
                // last argument is a fixed tag string.
                RemoteConfig.getInstance().loadInterstitial(activity,id,callback,result.maxRetryAttempt ?: adsConfig.interstitials.maxRetryAttempt,"Interstitial")
            }
            "max" -> {
                val id = idAds.idMax ?: return
                AdsSettings.getInstance().loadInterstitial(activity,id,callback,result.maxRetryAttempt ?: adsConfig.interstitials.maxRetryAttempt,"Interstitial")
            }
        }
    }
    /**
     * Follows the same gate and lookup as loadInterstitial, reading the rewards section instead.
     */
    fun loadReward(activity: Activity, idShowAds: String, callback: LoadAdsCallback? = null) {
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","Reward onLoadFailed: null")
            callback?.onLoadFailed(null)
            return
        }

        val adsConfig = adsConfig ?: return callback.also {
            Log.d("AdsManager2","Reward onLoadFailed: adsStore null")
        }?.onLoadFailed("adsStore null") ?: Unit
        if (!adsConfig.status || !adsConfig.rewards.status) {
            Log.d("AdsManager2","Reward onLoadFailed: status false")
            callback?.onLoadFailed("status false")
            return
        }

        val filteredResults = adsConfig.rewards.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","Reward onLoadFailed: idShowAds error")
            callback?.onLoadFailed("idShowAds error")
            return
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","Reward onLoadFailed: status false")
            callback?.onLoadFailed("status false")
            return
        }
        val idAds = result.idAds
        when (adsConfig.adsType) {
            "admob" -> {
                val id = idAds.idAdmob ?: return
                // The entry override takes precedence over rewards.maxRetryAttempt, as with
                // interstitials.
                RemoteConfig.getInstance().loadReward(activity,id,callback,result.maxRetryAttempt ?: adsConfig.rewards.maxRetryAttempt,"Reward")
            }
            "max" -> {
                val id = idAds.idMax ?: return
                AdsSettings.getInstance().loadReward(activity,id,callback,result.maxRetryAttempt ?: adsConfig.rewards.maxRetryAttempt,"Reward")
            }
        }
    }

    /**
     * Follows the same gate and lookup, reading the rewardInterstitials section.
     */
    fun loadRewardInterstitial(activity: Activity, idShowAds: String, callback: LoadAdsCallback? = null) {
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","RewardInterstitial onLoadFailed: null")
            callback?.onLoadFailed(null)
            return
        }

        val adsConfig = adsConfig ?: return callback.also {
            Log.d("AdsManager2","RewardInterstitial onLoadFailed: adsStore null")
        }?.onLoadFailed("adsStore null") ?: Unit
        if (!adsConfig.status || !adsConfig.rewardInterstitials.status) {
            Log.d("AdsManager2","RewardInterstitial onLoadFailed: status false")
            callback?.onLoadFailed("status false")
            return
        }

        val filteredResults = adsConfig.rewardInterstitials.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","RewardInterstitial onLoadFailed: idShowAds error")
            callback?.onLoadFailed("idShowAds error")
            return
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","RewardInterstitial onLoadFailed: status false")
            callback?.onLoadFailed("status false")
            return
        }
        val idAds = result.idAds
        when (adsConfig.adsType) {
            "admob" -> {
                val id = idAds.idAdmob ?: return
                RemoteConfig.getInstance().loadRewardInterstitial(activity,id,callback,result.maxRetryAttempt ?: adsConfig.rewardInterstitials.maxRetryAttempt,"RewardInterstitial")
            }
            "max" -> {
                val id = idAds.idMax ?: return
                // The max path calls the network's loadReward, passing the reward-interstitial
                // retry count and the "RewardInterstitial" tag, while the admob path calls
                // loadRewardInterstitial.
                AdsSettings.getInstance().loadReward(activity,id,callback,result.maxRetryAttempt ?: adsConfig.rewardInterstitials.maxRetryAttempt,"RewardInterstitial")
            }
        }
    }

    /**
     * Creates the banner, starts its load, then turns on the shimmer placeholder, and returns the
     * object so the caller can keep it. The view may be null and is passed on as is. The callback
     * is required here, unlike in the full-screen loaders.
     */
    fun loadBanner(
        activity: Activity,
        view: FrameLayout?,
        idShowAds: String,
        sizeBanner: AdSize? = null,
        callback: LoadAdsCallback,
        loadingViewId: Int,
        shimmerBackgroundColor: Int,
        shimmerColor: Int
    ): BannerAds<*>? {
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","Banner onLoadFailed: null")
            callback.onLoadFailed(null)
            return null
        }

        // The also block logs and notifies, and the function returns null.
        val adsConfig = adsConfig ?: return null.also {
            Log.d("AdsManager2","Banner onLoadFailed: adsStore null")
            callback.onLoadFailed("adsStore null")
        }
        if (!adsConfig.status || !adsConfig.banners.status) {
            Log.d("AdsManager2","Banner onLoadFailed: status false")
            callback.onLoadFailed("status false")
            return null
        }

        val filteredResults = adsConfig.banners.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","Banner onLoadFailed: idShowAds error")
            callback.onLoadFailed("idShowAds error")
            return null
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","Banner onLoadFailed: status false")
            callback.onLoadFailed("status false")
            return null
        }
        val idAds = result.idAds
        // Assigned in both network branches; any other adsType returns null before the read, so
        // the compiler accepts the later return.
        var bannerAds : BannerAds<*>
        when (adsConfig.adsType) {
            "admob" -> {
                // A null id returns null without calling the callback, unlike the gate failures
                // above.
                val id = idAds.idAdmob ?: return null
                RemoteConfig.getInstance()
                // sizeBanner and collapsibleType are used only on this path; the max banner takes
                // neither.
                bannerAds = AdMobBanner(
                    activity,
                    view,
                    id,
                    sizeBanner,
                    result.collapsibleType,
                    "AdmobBanner"
                ).apply {
                    // load runs before enableShimmer, so the placeholder is turned on after the
                    // request has started.
                    load(callback)
                    enableShimmer(view,loadingViewId,shimmerBackgroundColor,shimmerColor)
                }
            }
            "max" -> {
                val id = idAds.idMax ?: return null
                AdsSettings.getInstance()
                bannerAds = MaxBannerAds(activity, view,id,"MaxBanner").apply {
                    load(callback)
                    enableShimmer(view,loadingViewId,shimmerBackgroundColor,shimmerColor)
                }
            }
            else -> return null
        }
        return bannerAds
    }

    /**
     * Builds a native ad for a given container, starts loading it and shows the shimmer. This path
     * does not use the preload cache; each call makes a new object.
     */
    fun loadNative(
        activity: Activity,
        view: FrameLayout?,
        idShowAds: String,
        nativeOptions: NativeAdOptions? = null,
        callback: LoadAdsCallback,
    ): NativeAds<*>? {
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","Native onLoadFailed: null")
            callback.onLoadFailed(null)
            return null
        }

        val adsConfig = adsConfig ?: return null.also {
            Log.d("AdsManager2","Native onLoadFailed: adsStore null")
            callback.onLoadFailed("adsStore null")
        }
        if (!adsConfig.status || !adsConfig.natives.status) {
            Log.d("AdsManager2","Native onLoadFailed: status false")
            callback.onLoadFailed("status false")
            return null
        }

        val filteredResults = adsConfig.natives.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","Native onLoadFailed: idShowAds error")
            callback.onLoadFailed("idShowAds error")
            return null
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","Native onLoadFailed: status false")
            callback.onLoadFailed("status false")
            return null
        }
        val idAds = result.idAds
        // Stays null if adsType matches neither branch, so the method then returns null without
        // calling the callback.
        var nativeAds: NativeAds<*>? = null
        when (adsConfig.adsType) {
            "admob" -> {
                val id = idAds.idAdmob ?: return null
                RemoteConfig.getInstance()
                // style is dereferenced with !!, which relies on validateConfig having rejected a
                // null style. The style key must map to a layout in styleNativeAdsStorage, and a
                // missing mapping is reported through the callback.
                val styleLayoutId = BaseAdsManager.styleNativeAdsStorage[result.style!!]
                if (styleLayoutId == null){
                    Log.d("AdmobManager","Native onLoadFailed: styleNativeAdsStorage null")
                    callback.onLoadFailed("styleNativeAdsStorage null")
                    return null
                }
                // The sixth argument sits where preloadNatives passes its logRequests flag, so ads
                // loaded here pass false. The last argument is a tag, not a cache key.
                nativeAds = NativeAdController(activity,view,styleLayoutId,id,nativeOptions,false,"AdmobNative").apply {
                    load(callback)
                    enableShimmer()
                }
            }
            "max" -> {
                val id = idAds.idMax ?: return null
                AdsSettings.getInstance()
                val styleLayoutId = BaseAdsManager.styleNativeAdsStorage[result.style!!]
                if (styleLayoutId == null){
                    Log.d("MaxManager","Native onLoadFailed: styleNativeAdsStorage null")
                    callback.onLoadFailed("styleNativeAdsStorage null")
                    return null
                }
                // The max native takes no NativeAdOptions, so nativeOptions has no effect on this
                // path.
                nativeAds = AppLovinNativeAds(
                    activity,
                    view,
                    styleLayoutId,
                    id,
                    false,
                    "MaxNative"
                ).apply {
                    load(callback)
                    enableShimmer()
                }
            }
        }
        return nativeAds
    }
    /**
     * Has no callback; every failure is only logged. The slots it fills in the network manager's
     * cachedAds are the ones showNative later reads.
     */
    fun preloadNatives(
        activity: Activity,
        idShowAds: String,
        adOptions: NativeAdOptions? = null,
        countCache: Int = 1,
        logRequests: Boolean
    ) {
        // Used only in log lines.
        val keyLogResult = "Native $idShowAds"
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: null")
            return
        }

        val adsConfig = adsConfig ?: return run {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: adsStore null")
        }
        if (!adsConfig.status || !adsConfig.natives.status) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: status false")
            return
        }

        val filteredResults = adsConfig.natives.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: idShowAds error")
            return
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: status false")
            return
        }
        val idAds = result.idAds
        when (adsConfig.adsType) {
            "admob" -> {
                val id = idAds.idAdmob ?: return
                val manager = RemoteConfig.getInstance()
                val styleLayoutId = BaseAdsManager.styleNativeAdsStorage[result.style!!]
                if (styleLayoutId == null){
                    Log.d("AdmobManager","$keyLogResult onLoadFailed: styleNativeAdsStorage null")
                    return
                }
                // Slots are keyed "<idShowAds>_<index>". For example, "home" with countCache 3
                // fills home_0, home_1 and home_2, which are the keys showNative reads with index =
                // 0..2. A countCache below 1 creates nothing.
                for (index in 0 until countCache) {
                    val cacheKey = "${idShowAds}_$index"
                    // cachedAds belongs to the manager singleton, so a slot survives across
                    // screens and is shared with showNative.
                    val cached = manager.cachedAds[cacheKey]
                    if (cached == null) {
                        // Created with no view, because it is only loading into the cache. It is
                        // stored before load is called, so a repeated preload finds the slot and
                        // checks isLoading instead of creating a second ad.
                        val nativeAds = NativeAdController(activity, null, styleLayoutId, id, adOptions, logRequests, cacheKey)
                        manager.cachedAds[cacheKey] = nativeAds
                        nativeAds.load()
                    } else {
                        if (cached.isLoading) {
                            Log.d("AdmobManager", "$cacheKey onLoadFailed: ads.isLoading = true")
                            // return leaves the whole method, not just this slot. For example,
                            // with countCache 3 and slot _0 still loading, slots _1 and _2 are not
                            // checked, even if they are empty.
                            return
                        }
                        // Tải lại quảng cáo đã hiển thị
                        if (cached.isShowing) {
                            // The same object stays in the map under its key; it is destroyed and
                            // then loaded again in place.
                            cached.destroyAds()
                            cached.load()
                        } else {
                            // A slot that is loaded but not yet shown is kept as it is, so
                            // repeated preloads do not throw away an unused ad.
                            Log.d("AdmobManager", "$cacheKey onLoadFailed: ads.isShowing = false")
                        }
                    }
                }
            }
            "max" -> {
                val id = idAds.idMax ?: return
                val manager = AdsSettings.getInstance()
                val styleLayoutId = BaseAdsManager.styleNativeAdsStorage[result.style!!]
                if (styleLayoutId == null){
                    Log.d("MaxManager","$keyLogResult onLoadFailed: styleNativeAdsStorage null")
                    return
                }
                // Same slot rules as the admob path, using AdsSettings' cache.
                for (index in 0 until countCache) {
                    val cacheKey = "${idShowAds}_$index"
                    val cached = manager.cachedAds[cacheKey]
                    if (cached == null) {
                        val nativeAds = AppLovinNativeAds(activity, null, styleLayoutId, id, logRequests, cacheKey)
                        manager.cachedAds[cacheKey] = nativeAds
                        nativeAds.load()
                    } else {
                        if (cached.isLoading) {
                            Log.d("MaxManager", "$cacheKey onLoadFailed: ads.isLoading = true")
                            // This return also skips every later slot for this idShowAds.
                            return
                        }
                        // Tải lại quảng cáo đã hiển thị
                        if (cached.isShowing) {
                            cached.destroyAds()
                            cached.load()
                        } else {
                            Log.d("MaxManager", "$cacheKey onLoadFailed: ads.isShowing = false")
                        }
                    }
                }
            }
        }
    }
    /**
     * Only displays an ad that is already cached; it runs the same gate as the loaders and calls
     * no callback on any path.
     */
    fun showNative(activity: Activity,view: FrameLayout,idShowAds: String,index: Int) {
        // A dash joins the parts here, while cache keys use an underscore; this string only
        // appears in logs.
        val keyLogResult = "Native $idShowAds-$index"
        ProxPurchase.getInstance()
        if (ProxPurchase.isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d("AdsManager2","$keyLogResult onShowFailed: null")
            return
        }
        val adsConfig = adsConfig ?: return run {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: adsStore null")
        }
        if (!adsConfig.status || !adsConfig.natives.status) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: status false")
            return
        }
        val filteredResults = adsConfig.natives.values.filter {
            it.idShowAds == idShowAds
        }
        if (filteredResults.isNullOrEmpty()) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: idShowAds error")
            return
        }
        val result = filteredResults.first()
        if (!result.status) {
            Log.d("AdsManager2","$keyLogResult onLoadFailed: status false")
            return
        }
        // An unknown adsType matches no branch, so nothing is shown and nothing is logged.
        when (adsConfig.adsType) {
            "admob" -> {
                val manager = RemoteConfig.getInstance()
                // index must be one of the indices that preloadNatives filled. Nothing is loaded here,
                // so a missing slot only logs.
                val cacheKey = "${idShowAds}_$index"
                val cached = manager.cachedAds[cacheKey]
                if (cached == null) {
                    Log.d("AdmobManager", "$cacheKey onShowFailed: ads null")
                } else {
                    // The slot stays in cachedAds after showing, so the next preloadNatives for
                    // this idShowAds finds it and uses isShowing to decide whether to reload it.
                    cached.showAds(view)
                }
            }
            "max" -> {
                val manager = AdsSettings.getInstance()
                val cacheKey = "${idShowAds}_$index"
                val cached = manager.cachedAds[cacheKey]
                if (cached == null) {
                    Log.d("MaxManager", "$cacheKey onShowFailed: ads null")
                } else {
                    // The same display step for the max network; the slot is left in the cache in
                    // the same way.
                    cached.showAds(view)
                }
            }
        }
    }
}
