// Stand-in for AppLovin MAX's MaxError (no ad network here): why a load or a show failed.
package com.applovin.mediation;

public interface MaxError {
}
