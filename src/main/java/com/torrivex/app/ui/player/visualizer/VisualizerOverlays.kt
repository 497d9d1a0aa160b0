package com.torrivex.app.ui.player.visualizer

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.torrivex.app.ui.preferences.AiIntegrationScreenLambda49

/**
 * The particles, galaxy and blob visualizer styles: each shows its view (AiIntegrationScreenLambda49 ids 10, 11
 * and 12), which draws the live [features] in [palette] every frame. VisualizerOverlayLambda kinds 0, 1 and 2
 * recompose them.
 */
@Composable
fun ParticleOverlay(modifier: Modifier, palette: VisualizerPalette, enabled: Boolean, features: AudioFeatures) =
    VisualizerViewOverlay(10, modifier, palette, features)

@Composable
fun GalaxyOverlay(modifier: Modifier, palette: VisualizerPalette, enabled: Boolean, features: AudioFeatures) =
    VisualizerViewOverlay(11, modifier, palette, features)

@Composable
fun BlobOverlay(modifier: Modifier, palette: VisualizerPalette, enabled: Boolean, features: AudioFeatures) =
    VisualizerViewOverlay(12, modifier, palette, features)

@Composable
private fun VisualizerViewOverlay(viewId: Int, modifier: Modifier, palette: VisualizerPalette, features: AudioFeatures) =
    AndroidView({ context -> AiIntegrationScreenLambda49(viewId)(context, features, palette) as View }, modifier)
