// Stand-in for the Google Mobile Ads SDK (not served here): the ad format.
package c.e.b.b.a;

public enum b_2 {
    INTERSTITIAL, REWARDED
}
