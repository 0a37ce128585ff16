/*
 * Wraps one private SharedPreferences file with a fixed name, where AdManager stores its rated
 * flag.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
  public SharedPreferences prefs;
  final String APP_PREFRENCES = "My Prefrence";

  public Preferences(Context context) {
    prefs = context.getSharedPreferences(APP_PREFRENCES, Context.MODE_PRIVATE);
  }
}
