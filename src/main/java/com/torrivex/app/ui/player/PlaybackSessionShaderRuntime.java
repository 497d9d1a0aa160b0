/*
 * Exposes one eagerly built instance, INSTANCE, with no fields or methods.
 */
package com.torrivex.app.ui.player;

public final class PlaybackSessionShaderRuntime {
    public static final PlaybackSessionShaderRuntime INSTANCE = new PlaybackSessionShaderRuntime();

}
