/*
 * Receives the outcome of one ad unit's signal query, writes the error or the query info into that
 * unit's SignalEntry, and then leaves the shared TaskGroup once.
 */
package app.ads.signals;

import sdk.scar.adapter.core.common.TaskGroup;

public class SignalListener extends c.e.b.b.a.e0.c_2 {
    public TaskGroup pending;
    public SignalEntry entry;

    public SignalListener(SignalEntry entry, TaskGroup pending) {
        this.pending = pending;
        this.entry = entry;
    }

    @Override
    public void a(String s) {
        this.entry.error = s;
        this.pending.leave();
    }

    @Override
    public void b(c.e.b.b.a.e0.b_2 queryInfo) {
        this.entry.result = queryInfo;
        this.pending.leave();
    }
}
