/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): network settings handed to
 * ATSDK.init; none are used.
 */
package com.anythink.core.api;

public class ATNetworkConfig {
}
