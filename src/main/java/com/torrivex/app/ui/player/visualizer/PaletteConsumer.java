/*
 * Single-method callback through which an implementer receives a VisualizerPalette.
 */
package com.torrivex.app.ui.player.visualizer;

public interface PaletteConsumer {
    void updatePalette(VisualizerPalette palette);
}
