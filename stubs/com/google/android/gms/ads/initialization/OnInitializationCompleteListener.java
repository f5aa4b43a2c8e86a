// Stand-in for the Google Mobile Ads SDK, which the registry does not serve: told when the
// stand-in MobileAds has initialised.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
