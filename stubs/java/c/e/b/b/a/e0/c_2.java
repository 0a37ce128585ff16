// Stand-in for the Google Mobile Ads SDK (not served here): the query-info callback: a(error) failed, b(info) made.
package c.e.b.b.a.e0;

public abstract class c_2 {
    public abstract void a(String error);

    public abstract void b(b_2 queryInfo);
}
