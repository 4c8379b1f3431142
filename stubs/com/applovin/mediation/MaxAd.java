// Stand-in for AppLovin MAX's MaxAd (no ad network here): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
