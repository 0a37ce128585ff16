package app.config;

/**
 * Four string fields for one link entry. MoreAppsClickListener uses key as a store package id.
 */
public class LinkItem {
    public String title;
    public String value;
  public String key;
  public String label;

    public void setTitle(String title) {
        this.label = title;
    }

  public void setKey(String key) {
    this.title = key;
    }

    public void setLabel(String label) {
    this.key = label;
  }

    public void setValue(String value) {
    this.value = value;
    }
}
