/*
 * Single-method callback through which a result is reported as an int id.
 */
package app.callback;

public interface ResultListener {
    void onResult(int id);
}
