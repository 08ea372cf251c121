/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): one show of an ad, with a show
 * id unique to it and the eCPM the stand-in prices every show at.
 */
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {

    public static final double STAND_IN_ECPM = 1.5;

    private final String showId = UUID.randomUUID().toString();

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return STAND_IN_ECPM;
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + showId + ", ecpm=" + STAND_IN_ECPM + "}";
    }
}
