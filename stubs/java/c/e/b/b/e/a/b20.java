// Stand-in for the Google Mobile Ads SDK (not served here): the mediation adapter creator handed to the manager.
package c.e.b.b.e.a;

public class b20 {
}
