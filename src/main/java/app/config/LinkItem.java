package app.config;

/**
 * One Popup_Ads entry: its app id, name, icon and description. MoreAppsClickListener uses appId as
 * a store package id.
 */
public class LinkItem {
    public String appIcon;
    public String appName;
  public String appId;
  public String appDescription;

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

  public void setAppIcon(String appIcon) {
    this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
    this.appId = appId;
  }

    public void setAppName(String appName) {
    this.appName = appName;
    }
}
