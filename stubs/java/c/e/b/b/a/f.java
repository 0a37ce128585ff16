// Stand-in for the Google Mobile Ads SDK (not served here): the ad request and its builder a_2.
package c.e.b.b.a;

public class f {
    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
