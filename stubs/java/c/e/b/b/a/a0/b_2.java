// Stand-in for the Google Mobile Ads SDK (not served here): the interstitial load callback: a(error) failed, b(ad) loaded.
package c.e.b.b.a.a0;

public abstract class b_2 {
    public abstract void a(c.e.b.b.a.m loadAdError);

    public abstract void b(Object interstitialAd);
}
