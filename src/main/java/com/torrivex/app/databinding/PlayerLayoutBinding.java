/*
 * Holds the player layout's views as final, non-null fields, all set once by the constructor: the
 * StretchAwarePlayerLayout root, the MPVView player, and two ComposeViews for the ambient
 * background and the controls.
 */
package com.torrivex.app.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.torrivex.app.ui.player.MPVView;
import com.torrivex.app.ui.player.StretchAwarePlayerLayout;

public final class PlayerLayoutBinding {
    @NonNull
    public final ComposeView ambientBackground;
    @NonNull
    public final ComposeView controls;
    @NonNull
    public final MPVView player;
    @NonNull
    public final StretchAwarePlayerLayout rootView;

    /**
     * The arguments come in a different order from the fields: root first, then background,
     * controls and player.
     */
    public PlayerLayoutBinding(@NonNull StretchAwarePlayerLayout rootView,
            @NonNull ComposeView ambientBackground,
            @NonNull ComposeView controls,
            @NonNull MPVView player) {
        this.rootView = rootView;
        this.ambientBackground = ambientBackground;
        this.controls = controls;
        this.player = player;
    }
}
