// Stand-in for the Google Mobile Ads SDK (not served here): the flag reader reached through tn.d.c.
package c.e.b.b.e.a;

public class tn {
    public static final tn d = new tn();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(pr<T> flag) {
            return flag.b;
        }
    }
}
