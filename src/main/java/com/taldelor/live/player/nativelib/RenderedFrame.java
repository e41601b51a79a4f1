/*
 * Empty type; the SDK keeps one instance until ReleaseTask sets it to null.
 */
package com.taldelor.live.player.nativelib;

final class RenderedFrame {
    
}
