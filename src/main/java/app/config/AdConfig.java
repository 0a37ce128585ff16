/*
 * Holds the app's remote settings for ads, calls and updates as public fields, each setter
 * assigning one field with no checks. Readers such as AdManager and MoreAppsClickListener read the
 * fields directly, so a value set to null or left unset reaches them unchanged.
 */
package app.config;

import java.util.ArrayList;

/**
 * Plain holder for ad settings, each field named after its config flag. Integer fields stay null
 * until set, except extraNative, appOpenOnStart and interstitialOnBack. The two lists start empty.
 */
public class AdConfig {

    public String turnServer;
    public String credentialUser;
  public String credentialPassword;
    /**
     * A string defaulting to "0", unlike the Integer flags, which start null.
     */
    public String preloadEnable = "0";
    public String callType;

    public Integer skipScreen;
    public Integer updateType;
    public Integer appOpenOnStart;
    /**
     * The chained assignment sets both appOpenOnStart and extraNative to 0. This runs after
     * appOpenOnStart's own declaration, so appOpenOnStart ends up 0, not null.
     */
    public Integer extraNative = appOpenOnStart = 0;
    public Integer callStartAdsPriority;
    public Integer nativePriority;

    public Integer callEndAdsPriority;
    /**
     * AdManager.showRateDialog shows its dialog on every rateInterval-th call; null, zero or
     * negative turns it off.
     */
    public Integer rateInterval;
  public Integer interstitialOnBack = 1;

    public Integer adsPriority;
    public Integer showGetStarted;
  public Integer dummyVideo;
    /**
     * Period for AdManager.nextInterstitialIndex; 0 makes it return -1, and null must not reach
     * it.
     */
    public Integer rateUsScreen;

    public String appOpen;
    public String applovinFailFallback;
  public String unityFailFallback;
  public String appVersionCode;
    /**
     * Comma-separated list split by AdManager.nextAdType, which trims and lowercases entries, and
     * by showFullscreen, which does not; it must be set before either runs.
     */
    public String adsSequence;
  public String nativeSequence;
    public String unityGameIdCheck;
    public String credential;

    /**
     * Both lists start empty, but their setters replace the reference, so passing null leaves the
     * field null.
     */
    public ArrayList<ImageItem> trendingApps = new ArrayList<>();
    public ArrayList<LinkItem> popupAds = new ArrayList<>();

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
    public void setCallType(String callType) {
        this.callType = callType;
    }
    public void setCallEndAdsPriority(Integer callEndAdsPriority) {
        this.callEndAdsPriority = callEndAdsPriority;
    }
    public void setCallStartAdsPriority(Integer callStartAdsPriority) {
        this.callStartAdsPriority = callStartAdsPriority;
    }
    public void setCredentialUser(String credentialUser) {
        this.credentialUser = credentialUser;
    }
    public void setCredentialPassword(String credentialPassword) {
        this.credentialPassword = credentialPassword;
    }
    public void setPreloadEnable(String preloadEnable) {
        // A null argument replaces the "0" default with null.
        this.preloadEnable = preloadEnable;
    }

    public void setRateUsScreen(Integer rateUsScreen) {
        this.rateUsScreen = rateUsScreen;
    }
  public void setDummyVideo(Integer dummyVideo) {
    this.dummyVideo = dummyVideo;
  }
    public void setInterstitialOnBack(Integer interstitialOnBack) {
        // A null argument replaces the default 1 with null.
        this.interstitialOnBack = interstitialOnBack;
    }
    public void setAppOpenOnStart(Integer appOpenOnStart) {
        this.appOpenOnStart = appOpenOnStart;
    }
    public void setExtraNative(Integer extraNative) {
        this.extraNative = extraNative;
    }
  public void setSkipScreen(Integer skipScreen) {
    this.skipScreen = skipScreen;
    }
    public void setUpdateType(Integer updateType) {
        this.updateType = updateType;
    }
  /**
   * Keeps the caller's list itself, so later changes to it are seen when MoreAppsClickListener
   * looks up an entry by position.
   */
  public void setPopupAds(ArrayList<LinkItem> popupAds) {
    this.popupAds = popupAds;
    }
    public void setTrendingApps(ArrayList<ImageItem> trendingApps) {
        this.trendingApps = trendingApps;
    }

    public void setTurnServer(String turnServer) {
    this.turnServer = turnServer;
  }

    public void setAdsPriority(Integer adsPriority) {
        this.adsPriority = adsPriority;
    }
    public void setRateInterval(Integer rateInterval) {
        this.rateInterval = rateInterval;
    }
    public void setNativePriority(Integer nativePriority) {
        this.nativePriority = nativePriority;
    }
    public void setShowGetStarted(Integer showGetStarted) {
        this.showGetStarted = showGetStarted;
    }
    /**
     * Replacing the sequence does not reset AdManager's cursors; they reset on their next call if
     * past the new end.
     */
    public void setAdsSequence(String adsSequence) {
        this.adsSequence = adsSequence;
    }
    public void setNativeSequence(String nativeSequence) {
        this.nativeSequence = nativeSequence;
    }
    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }
    public void setUnityFailFallback(String unityFailFallback) {
        this.unityFailFallback = unityFailFallback;
    }
    public void setApplovinFailFallback(String applovinFailFallback) {
        this.applovinFailFallback = applovinFailFallback;
    }
    public void setUnityGameIdCheck(String unityGameIdCheck) {
        this.unityGameIdCheck = unityGameIdCheck;
    }
    public String getUnityGameIdCheck() {
        return unityGameIdCheck;
    }
    public void setCredential(String credential) {
        this.credential = credential;
    }

    // Accepts a value without storing it.
    public void setExtra(String extra) {
    }
}
