// Stand-in for the Google Mobile Ads SDK, which the registry does not serve: the status handed to
// the initialisation listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
