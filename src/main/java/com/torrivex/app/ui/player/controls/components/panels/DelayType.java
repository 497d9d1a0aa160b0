/*
 * Names two delay kinds, Audio and Subtitle.
 */
package com.torrivex.app.ui.player.controls.components.panels;

public enum DelayType {
    Audio,
    Subtitle
}
