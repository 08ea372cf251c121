/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): one loaded native ad, rendered
 * as the placeholder; once prepared, its impression is reported to the event listener.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class NativeAd {

    private final View placeholder;
    private ATNativeEventListener listener;
    private boolean destroyed;

    NativeAd(Context context) {
        placeholder = ATSDK.placeholder(context, null, null);
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.addView(placeholder);
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        ATSDK.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdImpressed(view, new ATAdInfo());
            }
        });
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void destory() {
        destroyed = true;
        ATSDK.detach(placeholder);
    }
}
