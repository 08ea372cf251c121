/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): hears a native ad request's
 * result.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
