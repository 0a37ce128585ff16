package app.config;

/**
 * One Trending_Apps entry: its app id, name, icon and description, each stored by its setter.
 */
public class ImageItem {
  public String appDescription;
    public String appIcon;
    public String appId;
    public String appName;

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
