/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): starts the SDK and keeps
 * its settings; the ads check it before they load, and it builds the placeholder that an ad shows.
 * Callbacks arrive on the main looper, as from the real SDK.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ATSDK {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean started;
    private static String appId;
    private static String appKey;
    private static Map<String, Object> customMap = new HashMap<>();
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey, ATNetworkConfig config, ATSDKInitListener listener) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        boolean ok = !isBlank(appId) && !isBlank(appKey);
        started = ok;
        post(() -> {
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFail("app id or app key is blank");
            }
        });
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = new HashMap<>(map);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static Map<String, Object> getCustomMap() {
        return customMap;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Loads an ad of this placement on the main looper: onLoad runs when it can be filled, else
     * onFail gets why not.
     */
    public static void load(String placementId, Consumer<AdError> onFail, Runnable onLoad) {
        post(() -> {
            AdError error = loadError(placementId);
            if (error != null) {
                onFail.accept(error);
            } else {
                onLoad.run();
            }
        });
    }

    private static AdError loadError(String placementId) {
        if (!started) {
            return new AdError("SDK not started with an app id and app key");
        }
        return isBlank(placementId) ? new AdError("placement id is blank") : null;
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        MAIN.postDelayed(runnable, millis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /**
     * A plain view saying 广告; with a button text, it carries that button, whose tap removes the
     * view from its parent and then runs onTap.
     */
    public static View placeholder(Context context, String button, Runnable onTap) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#FFE0B2"));
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(Color.BLACK);
        layout.addView(text);
        if (button != null) {
            Button close = new Button(context);
            close.setText(button);
            close.setOnClickListener(v -> {
                detach(layout);
                onTap.run();
            });
            layout.addView(close);
        }
        return layout;
    }

    /** Removes the view from its parent, if it has one. */
    public static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
