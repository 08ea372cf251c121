/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): why a load failed.
 */
package com.anythink.core.api;

public class AdError {

    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
