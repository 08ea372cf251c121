/*
 * Stand-in of the com.anythink ad SDK (an ad service, not rebuilt here): which views of a native ad
 * take clicks; the stand-in's placeholder takes none.
 */
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
