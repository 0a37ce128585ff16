/*
 * Per-ad-unit record of one signal collection; result or error is filled in once that unit's
 * request answers.
 */
package app.ads.signals;

/**
 * One ad unit's signal request: the query info on success, or the error message.
 */
public class SignalEntry {
    public String id;
    public c.e.b.b.a.e0.b_2 result;
    public String error;

    public SignalEntry(String id) {
        this.id = id;
    }
}
