package app.config;

/**
 * Four string fields for one image entry, each stored by its matching setter.
 */
public class ImageItem {
  public String label;
    public String key;
    public String title;
    public String value;

  public void setLabel(String label) {
    this.label = label;
    }

    public void setKey(String key) {
    this.key = key;
    }

    public void setTitle(String title) {
    this.title = title;
    }

    public void setValue(String value) {
    this.value = value;
    }
}
