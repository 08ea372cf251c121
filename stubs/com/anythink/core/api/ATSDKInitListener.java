/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): hears how the SDK start ended.
 */
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String message);
}
