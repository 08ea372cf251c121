/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): a reward video. show lays the
 * placeholder over the activity; after the play time it rewards, and its 关闭 button closes it.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {

    public static final long PLAY_MILLIS = 3000;

    private final String placementId;
    private Map<String, Object> localExtra = new HashMap<>();
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = new HashMap<>(localExtra);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.load(placementId, error -> listener.onRewardedVideoAdFailed(error), () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        Runnable played = () -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        };
        activity.addContentView(ATSDK.placeholder(activity, "关闭", () -> {
            ATSDK.cancel(played);
            listener.onRewardedVideoAdClosed(info);
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedVideoAdPlayStart(info);
        // The reward fires after a fixed PLAY_MILLIS with no video played, whereas the real SDK
        // rewards only once its video ad has played.
        ATSDK.postDelayed(played, PLAY_MILLIS);
    }
}
