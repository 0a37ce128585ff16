// Stand-in for the Google Mobile Ads SDK (not served here): a named feature flag with its value.
package c.e.b.b.e.a;

public class pr<T> {
    public final String a;
    public final T b;

    public pr(String name, T value) {
        a = name;
        b = value;
    }
}
