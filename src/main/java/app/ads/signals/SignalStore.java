/*
 * A SignalCollector is given this store and keeps one collection's entries here.
 */
package app.ads.signals;

import java.util.HashMap;
import java.util.Map;

/**
 * The signal requests of one collection, by ad unit id.
 */
public class SignalStore {
    public Map<String, SignalEntry> entries = new HashMap<>();
}
