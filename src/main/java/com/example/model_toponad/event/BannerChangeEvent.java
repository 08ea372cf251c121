/*
 * Posted on EventBus by ToponAdUtil once a closed banner's container is hidden.
 */
package com.example.model_toponad.event;

public class BannerChangeEvent {
}
