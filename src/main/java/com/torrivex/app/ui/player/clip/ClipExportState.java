/*
 * Common type implemented by the Idle, Exporting, Success and Error export states.
 */
package com.torrivex.app.ui.player.clip;

public interface ClipExportState {
}
