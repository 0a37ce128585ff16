// Stand-in for the AppLovin MAX SDK (not served here): an error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
