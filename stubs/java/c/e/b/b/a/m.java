// Stand-in for the Google Mobile Ads SDK (not served here): the load error.
package c.e.b.b.a;

public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}
