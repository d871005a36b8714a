// Stand-in for the ads SDK's AdListener, which no registry here serves: the app overrides onAdLoaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
