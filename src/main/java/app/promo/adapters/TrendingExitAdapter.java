/*
 * Inherits everything, so its rows and taps behave exactly as in TrendingAdapter.
 */
package app.promo.adapters;

import android.app.Activity;

/**
 * The exit screen's grid of the same trending apps.
 */
public class TrendingExitAdapter extends TrendingAdapter {
    public TrendingExitAdapter(Activity activity) {
        super(activity);
    }
}
