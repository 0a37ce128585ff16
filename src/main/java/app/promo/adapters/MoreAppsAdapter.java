/*
 * Reuses TrendingAdapter's holder, inflation and bind, but reads from popupAds instead of
 * trendingApps and routes taps through MoreAppsClickListener with the row position. The count is
 * zero when there is no config or list, so binding never runs in that state.
 */
package app.promo.adapters;

import android.app.Activity;

import app.ads.AdManager;
import app.ads.MoreAppsClickListener;
import app.config.LinkItem;

/**
 * Lists AdManager.config.popupAds: icon and name; a tap goes through MoreAppsClickListener.
 */
public class MoreAppsAdapter extends TrendingAdapter {
    public MoreAppsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LinkItem item = AdManager.config.popupAds.get(position);
        bind(holder, item.appIcon, item.appName, new MoreAppsClickListener(activity, position));
    }

    @Override
    public int getItemCount() {
        return AdManager.config != null && AdManager.config.popupAds != null ? AdManager.config.popupAds.size() : 0;
    }
}
