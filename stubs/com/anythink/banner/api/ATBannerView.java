/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): a banner view. loadAd shows
 * the placeholder in it, with a 关闭 button that closes the banner, or reports why it failed.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(placementId, error -> listener.onBannerFailed(error), () -> {
            ATAdInfo info = new ATAdInfo();
            removeAllViews();
            addView(ATSDK.placeholder(getContext(), "关闭", () -> listener.onBannerClose(info)));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }
}
