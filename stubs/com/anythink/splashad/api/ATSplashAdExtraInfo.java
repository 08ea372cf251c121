/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): extra details of a dismissal;
 * it carries none.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
