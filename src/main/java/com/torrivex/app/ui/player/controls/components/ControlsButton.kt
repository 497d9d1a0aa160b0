@file:JvmName("ControlsButtonComposables")

package com.torrivex.app.ui.player.controls.components

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.getColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.player.controls.PlayerControlsKt
import com.torrivex.app.ui.player.controls.ReactiveIconButton

/** The player buttons' composables and colours in the compiled form their callers use. */
object ControlsButtonKt {
    /** [playerButtonColorScheme] read in the caller's [composer]. */
    @JvmStatic
    fun playerButtonColorScheme(composer: Composer): ColorScheme = MaterialTheme.getColorScheme(composer)

    /**
     * [ControlsButton] in the compiled form the button rows call (defaults mask: bit 3 long click,
     * bit 5 tint). The flag after the tint is not read: the callers in the build leave it out.
     */
    @JvmStatic
    fun ControlsButton_yZUFuyM(icon: AppIcon, onClick: Function0<*>, modifier: Modifier?, onLongClick: Function0<*>?, title: String?, tint: Any?, flag: Boolean, composer: Composer, changed: Int, default: Int) {
        // The tint is taken as Any: a Color parameter would mangle this name.
        invokeComposable(composer, changed, @Composable {
            val longClick: (() -> Unit)? = if (onLongClick == null) null else { { onLongClick() } }
            // Left out, the tint is the content colour (the button's default).
            if (tint != null) ControlsButton(icon, { onClick() }, modifier ?: Modifier, longClick, title, tint as Color)
            else ControlsButton(icon, { onClick() }, modifier ?: Modifier, longClick, title)
        })
    }

    /** [playerButtonContainerColor] read in the caller's [composer], as the packed colour value the compiled rows keep. */
    @JvmStatic
    fun playerButtonContainerColor(composer: Composer): Long = playerButtonColorScheme(composer).surfaceContainer.value.toLong()

    /** [playerButtonBorderColor] read in the caller's [composer]. */
    @JvmStatic
    fun playerButtonBorderColor(composer: Composer): Color = playerButtonColorScheme(composer).outlineVariant

    /** [ControlsGroup] with its [content] held as a compiled composable lambda; a null [modifier] was left out. */
    @JvmStatic
    fun ControlsGroup(modifier: Modifier?, content: Any?, composer: Composer, changed: Int) =
        invokeComposable(composer, changed, @Composable {
            ControlsGroup(modifier ?: Modifier) { invokeComposable(currentComposer, 0, content) }
        })
}

/** A group of player controls side by side, 4 dp apart and centred vertically. */
@Composable
fun ControlsGroup(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) { content() }
}

/** The colours player buttons draw with: the theme's colour scheme. */
@Composable
fun playerButtonColorScheme(): ColorScheme = MaterialTheme.colorScheme

/** The fill of a player button's round background. */
@Composable
fun playerButtonContainerColor(): Color = playerButtonColorScheme().surfaceContainer

/** The outline of a player button's round background. */
@Composable
fun playerButtonBorderColor(): Color = playerButtonColorScheme().outlineVariant

/**
 * A player button drawing [icon], labelled [title] for accessibility; a click runs the controls'
 * click event (the hide timer starts again), then [onClick].
 */
@Composable
fun ControlsButton(icon: AppIcon, onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: (() -> Unit)? = null, title: String? = null, tint: Color = LocalContentColor.current) {
    val clickEvent = PlayerControlsKt.LocalPlayerButtonsClickEvent.current
    ReactiveIconButton(
        { clickEvent(); onClick() },
        if (title == null) modifier else modifier.semantics { contentDescription = title },
        onLongClick,
    ) { Icon(icon, null, tint = tint) }
}
