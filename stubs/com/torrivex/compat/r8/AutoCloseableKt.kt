// Compat for R8 names: Compose's StateFlow.collectAsState, which R8 merged into
// kotlin.jdk7.AutoCloseableKt (see stubs/kotlin/jdk7) and called with the Composer alone: the
// context's default, EmptyCoroutineContext, goes back in its place, flagged as defaulted; and the
// stdlib's listOf and the app's particle, galaxy and blob visualizers, merged there too. It lives outside kotlin.*, whose classes Robolectric loads
// outside its sandbox. Java callers import this class in place of kotlin.jdk7.AutoCloseableKt.
package com.torrivex.compat.r8

import com.torrivex.compat.RealCall
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.State
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow

object AutoCloseableKt {
    /** The cache of a built icon, kept here by R8 (set once, then read). */
    @JvmField
    var _Title: ImageVector? = null

    @JvmField
    var _View_module: ImageVector? = null

    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        RealCall.call("androidx.compose.runtime.SnapshotStateKt", "collectAsState", flow, EmptyCoroutineContext, composer, 0, 1)

    /** The project's Preference.collectAsState(), merged here too (compiled form: preference, composer, changed). */
    @JvmStatic
    fun <T> collectAsState(preference: com.torrivex.app.preferences.preference.Preference<T>, composer: Composer): State<T> =
        RealCall.call("com.torrivex.app.preferences.preference.PreferenceKt", "collectAsState", preference, composer, 0)

    /** kotlin.collections.listOf, which R8 merged here too. */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)

    /** The stdlib's count-overflow failure of count { }, merged here too. */
    @JvmStatic
    fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")

    /** The particles, galaxy and blob visualizers in the compiled form VisualizerOverlayLambda calls (composer and flags passed on). */
    @JvmStatic
    fun ParticleOverlay(modifier: androidx.compose.ui.Modifier, palette: com.torrivex.app.ui.player.visualizer.VisualizerPalette, enabled: Boolean, features: com.torrivex.app.ui.player.visualizer.AudioFeatures, composer: Composer, changed: Int) =
        androidx.compose.runtime.invokeComposable(composer, changed, @androidx.compose.runtime.Composable { com.torrivex.app.ui.player.visualizer.ParticleOverlay(modifier, palette, enabled, features) })

    @JvmStatic
    fun GalaxyOverlay(modifier: androidx.compose.ui.Modifier, palette: com.torrivex.app.ui.player.visualizer.VisualizerPalette, enabled: Boolean, features: com.torrivex.app.ui.player.visualizer.AudioFeatures, composer: Composer, changed: Int) =
        androidx.compose.runtime.invokeComposable(composer, changed, @androidx.compose.runtime.Composable { com.torrivex.app.ui.player.visualizer.GalaxyOverlay(modifier, palette, enabled, features) })

    @JvmStatic
    fun BlobOverlay(modifier: androidx.compose.ui.Modifier, palette: com.torrivex.app.ui.player.visualizer.VisualizerPalette, enabled: Boolean, features: com.torrivex.app.ui.player.visualizer.AudioFeatures, composer: Composer, changed: Int) =
        androidx.compose.runtime.invokeComposable(composer, changed, @androidx.compose.runtime.Composable { com.torrivex.app.ui.player.visualizer.BlobOverlay(modifier, palette, enabled, features) })
}
