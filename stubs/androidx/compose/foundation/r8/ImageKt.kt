// Compat for R8 names: R8 merged BackgroundKt, BorderStrokeKt, ClickableKt, ScrollKt and DarkThemeKt into the
// facade ImageKt, dropping constant arguments; $default forms take the default mask of the real function.

package androidx.compose.foundation.r8

import androidx.compose.foundation.*
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.FLOAT
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

object ImageKt {
    private val imageBitmap = CompiledCall(
        "androidx.compose.foundation.ImageKt", "Image-5h-nEew", VOID, ImageBitmap::class.java, String::class.java,
        Modifier::class.java, Alignment::class.java, ContentScale::class.java, FLOAT, ColorFilter::class.java, INT,
        COMPOSER, INT, INT,
    )
    private val imagePainter = CompiledCall(
        "androidx.compose.foundation.ImageKt", "Image", VOID, Painter::class.java, String::class.java,
        Modifier::class.java, Alignment::class.java, ContentScale::class.java, FLOAT, ColorFilter::class.java,
        COMPOSER, INT, INT,
    )
    private val scrollState = CompiledCall("androidx.compose.foundation.ScrollKt", "rememberScrollState", ScrollState::class.java, INT, COMPOSER, INT, INT)
    private val darkTheme = CompiledCall("androidx.compose.foundation.DarkThemeKt", "isSystemInDarkTheme", Boolean::class.javaPrimitiveType!!, COMPOSER, INT)

    // JvmName: Kotlin 2.4.21 ends a function whose name_hash is its own mangled suffix (background_bw27NRU-bw27NRU)
    // with a call to a class `$$$$$NON_LOCAL_RETURN$$$$$` that does not exist.
    @JvmStatic @JvmName("background_bw27NRU") fun background_bw27NRU(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
    @JvmStatic fun BorderStroke_cXLIe8U(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /** rememberScrollState(initial = 0). */
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = scrollState(0, composer, 0, 1) as ScrollState

    /** Modifier.verticalScroll(state); every further argument is at its default (mask 14). */
    @JvmStatic fun `verticalScroll$default`(modifier: Modifier, state: ScrollState, enabled: Boolean, mask: Int): Modifier =
        modifier.verticalScroll(state, enabled = mask and 2 != 0 || enabled)
    @JvmStatic fun `horizontalScroll$default`(modifier: Modifier, state: ScrollState, mask: Int): Modifier = modifier.horizontalScroll(state)

    @JvmStatic fun isSystemInDarkTheme(composer: Composer): Boolean = darkTheme(composer, 0) as Boolean

    /** clickable(onClick); mask bit 1 = enabled (true), 2 = onClickLabel (null), 4 = role, 8 = interactionSource. */
    @JvmStatic
    fun `clickable_oSLSa3U$default`(mask: Int, modifier: Modifier, onClickLabel: String?, onClick: Function0<Unit>, enabled: Boolean): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else onClickLabel, onClick = onClick)

    /** clickable(interactionSource, indication, enabled, onClick); label and role at their defaults. */
    @JvmStatic
    fun `clickable_O2vRcR0$default`(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: Function0<*>, mask: Int,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, onClickLabel) { onClick() }

    /** combinedClickable(onLongClick, onClick), the rest at their defaults. */
    @JvmStatic
    fun `combinedClickable_hoGz1lA$default`(modifier: Modifier, onLongClick: Function0<*>?, onClick: Function0<*>): Modifier =
        modifier.combinedClickable(onLongClick = onLongClick?.let { f -> { f() } }) { onClick() }

    /** combinedClickable(interactionSource, indication, onLongClick, onClick); mask bit 4 = enabled (true). */
    @JvmStatic
    fun `combinedClickable_auXiCPI$default`(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onLongClick: Function0<*>?, onClick: Function0<*>, mask: Int,
    ): Modifier = modifier.combinedClickable(
        interactionSource, indication, enabled = mask and 4 != 0 || enabled, onLongClick = onLongClick?.let { f -> { f() } },
    ) { onClick() }

    /** Image(bitmap, …); R8 dropped alignment, colorFilter and filterQuality, whose $default bits stay set. */
    @JvmStatic
    fun Image_5h_nEew(
        bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?, alpha: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        imageBitmap(bitmap, contentDescription, modifier, null, contentScale, alpha, null, 0, composer, changed, defaults)
    }

    @JvmStatic
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int,
    ) {
        imagePainter(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults)
    }
}
