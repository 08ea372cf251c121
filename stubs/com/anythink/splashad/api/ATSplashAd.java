/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): a splash ad. show puts the
 * placeholder in the container, with a 跳过 button that dismisses it.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean loaded;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(placementId, error -> listener.onNoAdError(error), () -> {
            loaded = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        ATAdInfo info = new ATAdInfo();
        container.addView(ATSDK.placeholder(activity, "跳过", () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo())));
        listener.onAdShow(info);
    }
}
