package app.promo.adapters;

import android.app.Activity;

import app.ads.AdManager;
import app.ads.MoreAppsClickListener;
import app.config.LinkItem;

/**
 * Lists AdManager.config.linkEntries (LinkItem's setters store crosswise: title holds the icon,
 * value the name); a tap goes through MoreAppsClickListener.
 */
public class MoreAppsAdapter extends TrendingAdapter {
    public MoreAppsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LinkItem item = AdManager.config.linkEntries.get(position);
        bind(holder, item.title, item.value, new MoreAppsClickListener(activity, position));
    }

    @Override
    public int getItemCount() {
        return AdManager.config != null && AdManager.config.linkEntries != null ? AdManager.config.linkEntries.size() : 0;
    }
}
