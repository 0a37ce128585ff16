/*
 * Holds the one log tag that ImageListHandler writes under.
 */
package app.ads;

public class LogTags {
  public static final String tag = "g";
}
