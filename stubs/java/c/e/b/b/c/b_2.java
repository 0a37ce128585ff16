// Stand-in for the Google Mobile Ads SDK (not served here): the object wrapper.
package c.e.b.b.c;

public class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
