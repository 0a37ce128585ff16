/*
 * Gathers ad query signals for interstitial and rewarded ad units and reports them to a
 * SignalsHandler as one JSON string. collectSignals enters the shared TaskGroup once per unit,
 * then requestSignal stores a SignalEntry for that unit in the static store and starts the query
 * with a SignalListener, which leaves the group on its result or error. SignalsTask is set as the
 * group's onDone, and it is run directly when nothing is pending. It reads every entry in the
 * store into the static signals map.
 */
package app.ads.signals;

import android.content.Context;

import c.e.b.b.a.f;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sdk.scar.adapter.core.common.TaskGroup;
import sdk.scar.adapter.core.common.signals.SignalsProvider;

public class SignalCollector implements SignalsProvider {
    public static SignalStore store;
    public static Map<String, String> signals;

    public final void requestSignal(Context context, String adUnitId, c.e.b.b.a.b_2 adFormat, TaskGroup callback) {
        f.a_2 builder = new f.a_2();
        f request = new f(builder);
        SignalEntry entry = new SignalEntry(adUnitId);
        SignalListener fetcher = new SignalListener(entry, callback);
        // The entry is stored before the query starts, so the listener's result lands in an entry
        // the store already holds; a repeated adUnitId replaces the earlier entry.
        SignalCollector.store.entries.put(adUnitId, entry);
        c.e.b.b.a.e0.b_2.a(context, adFormat, request, fetcher);
    }

    @Override
    public void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler handler) {
        TaskGroup taskInfo = new TaskGroup();
        for (String adUnitId : interstitialAdUnitIds) {
            // Entering before the request starts means the count already covers this unit when its
            // listener calls leave.
            taskInfo.enter();
            requestSignal(context, adUnitId, c.e.b.b.a.b_2.INTERSTITIAL, taskInfo);
        }
        for (String adUnitId : rewardedAdUnitIds) {
            taskInfo.enter();
            requestSignal(context, adUnitId, c.e.b.b.a.b_2.REWARDED, taskInfo);
        }
        SignalsTask task = new SignalsTask(handler);
        // onDone is assigned only after every request has been started.
        taskInfo.onDone = task;
        // Nothing pending: report right away
        if (taskInfo.count <= 0) {
            task.run();
        }
    }

    public SignalCollector(SignalStore store2) {
        store = store2;
    }

    public class SignalsTask implements Runnable {
        public SignalsHandler handler;

        public SignalsTask(SignalsHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            String error = null;
            // The map is rebuilt from all entries in the store, not only the ones from this call;
            // an entry with an error or no result maps its id to null.
            SignalCollector.signals = new HashMap<>();
            for (Map.Entry<String, SignalEntry> entry : SignalCollector.store.entries.entrySet()) {
                SignalEntry signal = entry.getValue();
                c.e.b.b.a.e0.b_2 queryInfo = signal.result;
                String signalValue = queryInfo != null ? queryInfo.a.a : null;
                SignalCollector.signals.put(signal.id, signalValue);
                String newError = signal.error;
                if (newError != null) {
                    // When several units fail, the last error in map iteration order is kept.
                    error = newError;
                }
            }
            if (SignalCollector.signals.size() > 0) {
                this.handler.onSignalsCollected(new JSONObject(SignalCollector.signals).toString());
            } else if (error == null) {
                // This branch is reached when the store holds no entries, giving an empty string.
                this.handler.onSignalsCollected("");
            } else {
                this.handler.onSignalsCollectionFailed(error);
            }
        }
    }
}
