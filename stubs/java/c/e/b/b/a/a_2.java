// Stand-in for the Google Mobile Ads SDK (not served here): the ad error (code and message).
package c.e.b.b.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "AdError " + a + ": " + b;
    }
}
