/*
 * RecyclerView adapter that inflates item_trending rows and reads the static config list at bind
 * time rather than copying it, so a config change shows once the adapter is notified.
 * onBindViewHolder chooses the item and its click action. bind does the shared work: it loads the
 * icon with Glide, sets the name and attaches the listener. Subclasses override onBindViewHolder
 * and getItemCount to use another list.
 */
package app.promo.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;

import app.ads.AdManager;
import app.config.ImageItem;

/**
 * Lists AdManager.config.trendingApps: icon and name; a tap opens the store listing of the app id.
 */
public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.Holder> {
    /**
     * This activity serves both as the inflation context and as the starter of the store intent.
     */
    public final Activity activity;

    public TrendingAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.IV_AppIcon);
            name = view.findViewById(R.id.TV_AppName);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_trending, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageItem item = AdManager.config.trendingApps.get(position);
        bind(holder, item.appIcon, item.appName, v -> {
            try {
                // The web listing is tried first; the market scheme is used only when no activity
                // can handle the web intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.appId)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.appId)));
            }
        });
    }

    public void bind(Holder holder, String icon, String name, View.OnClickListener onClick) {
        // The icon value is a path appended to a fixed base address, not a full address.
        Glide.with(activity).load("http://promo.example/app_manager/" + icon).into(holder.icon);
        holder.name.setText(name);
        holder.itemView.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        // Returns zero when there is no config or list, so RecyclerView requests no rows and
        // onBindViewHolder is never reached in that state.
        return AdManager.config != null && AdManager.config.trendingApps != null ? AdManager.config.trendingApps.size() : 0;
    }
}
