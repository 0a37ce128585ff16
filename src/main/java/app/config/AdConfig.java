package app.config;

import java.util.ArrayList;

/**
 * Plain holder for ad settings. Integer fields stay null until set, except slotIndex, totalCount
 * and counter. The two lists start empty.
 */
public class AdConfig {

    public String moreAppsUrl;
    public String videoId;
  public String rewardId;
    public String defaultValue = "0";
    public String backupName;

    public Integer displayTimeout;
    public Integer bannerInterval;
    public Integer totalCount;
    /**
     * The chained assignment sets both totalCount and slotIndex to 0. This runs after totalCount's
     * own declaration, so totalCount ends up 0, not null.
     */
    public Integer slotIndex = totalCount = 0;
    public Integer sizeLimit;
    public Integer loadLimit;

    public Integer delayMillis;
    public Integer rateInterval;
  public Integer counter = 1;

    public Integer timeoutSeconds;
    public Integer retryCount;
  public Integer cursor;
    /**
     * Must be set before AdManager.nextInterstitialIndex runs, because that method unboxes it.
     */
    public Integer fullscreenLimit;

    public String privacyUrl;
    public String fallbackId;
  public String interstitialId;
  public String appName;
    public String nativeIds;
  public String bannerId;
    public String adSource;
    public String configData;

    public ArrayList<ImageItem> imageEntries = new ArrayList<>();
    public ArrayList<LinkItem> linkEntries = new ArrayList<>();

    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }
    public void setDelayMillis(Integer delayMillis) {
        this.delayMillis = delayMillis;
    }
    public void setSizeLimit(Integer sizeLimit) {
        this.sizeLimit = sizeLimit;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setFullscreenLimit(Integer fullscreenLimit) {
        this.fullscreenLimit = fullscreenLimit;
    }
  public void setCursor(Integer cursor) {
    this.cursor = cursor;
  }
    public void setCounter(Integer counter) {
        this.counter = counter;
    }
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
    public void setSlotIndex(Integer slotIndex) {
        this.slotIndex = slotIndex;
    }
  public void setDisplayTimeout(Integer displayTimeout) {
    this.displayTimeout = displayTimeout;
    }
    public void setBannerInterval(Integer bannerInterval) {
        this.bannerInterval = bannerInterval;
    }
  /**
   * Stores the caller's list itself, so later changes to that list show up here.
   */
  public void setLinkEntries(ArrayList<LinkItem> linkEntries) {
    this.linkEntries = linkEntries;
    }
    public void setImageEntries(ArrayList<ImageItem> imageEntries) {
        this.imageEntries = imageEntries;
    }

    public void setMoreAppsUrl(String moreAppsUrl) {
    this.moreAppsUrl = moreAppsUrl;
  }

    public void setTimeoutSeconds(Integer timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
    public void setRateInterval(Integer rateInterval) {
        this.rateInterval = rateInterval;
    }
    public void setLoadLimit(Integer loadLimit) {
        this.loadLimit = loadLimit;
    }
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }
    public void setNativeIds(String nativeIds) {
        this.nativeIds = nativeIds;
    }
    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }
    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }
    public void setFallbackId(String fallbackId) {
        this.fallbackId = fallbackId;
    }
    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }
    public String getAdSource() {
        return adSource;
    }
    public void setConfigData(String configData) {
        this.configData = configData;
    }

    // Accepts a value without storing it.
    public void setExtra(String extra) {
    }
}
