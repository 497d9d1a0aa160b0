/*
 * Renders one slot of the player controls inside animated content, drawing either an expanded
 * surface or a compact button depending on the expanded flag given to invoke. Each public
 * constructor fixes classId together with the types it stores in action, primaryValue and
 * secondaryValue, so invoke can cast them back without checks. In both variants the expanded form
 * wraps another invokable content object in a translucent rounded Surface of height size. The
 * collapsed form is a control of side size whose click handlers are remembered against their
 * inputs. hideBackground removes the border and changes the tint or background.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.ControlsButton
import com.torrivex.app.ui.preferences.LuaScriptEditorScreenLambda8

/**
 * Animated content that shows either an expanded surface or a compact button.
 * [classId] selects the variant: 0 is the camera control, 1 the one driven by two optional values.
 */
class PlayerControlsSharedLambda4 private constructor(
    val classId: Int,
    val hideBackground: Boolean,
    val size: Dp,
    val color: Color,
    val active: Boolean,
    val action: Function<*>,
    val viewModel: PlayerViewModel,
    val primaryValue: Any?,
    val secondaryValue: Any?,
) {
    /**
     * Variant 0 stores the context in primaryValue and the state in secondaryValue, the same order
     * in which invoke casts them back.
     */
    constructor(
        hideBackground: Boolean,
        size: Dp,
        color: Color,
        active: Boolean,
        action: Function1<*, *>,
        viewModel: PlayerViewModel,
        context: Context,
        state: MutableState<*>,
    ) : this(0, hideBackground, size, color, active, action, viewModel, context, state)

    /**
     * The parameter order differs from the stored order: first goes to primaryValue, second to
     * secondaryValue, and color moves to the fourth slot.
     */
    constructor(
        hideBackground: Boolean,
        size: Dp,
        action: Function0<*>,
        active: Boolean,
        first: Double?,
        viewModel: PlayerViewModel,
        second: Double?,
        color: Color,
    ) : this(1, hideBackground, size, color, active, action, viewModel, first, second)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, expanded: Boolean) {
        // Any classId other than 0 takes the second branch; only the two constructors set it, so
        // it is 0 or 1 here.
        when (classId) {
            0 -> {
                val callback = action as Function1<*, *>
                val context = primaryValue as Context
                // The value was stored as a MutableState, and MutableState extends State, so this
                // cast holds.
                val state = secondaryValue as State<*>
                if (expanded) {
                    val extraLarge = MaterialTheme.shapes.extraLarge
                    // The background is the surface container colour at 55% opacity, the same
                    // value the other branch uses.
                    val copy = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.55f)
                    // With hideBackground true there is no border; otherwise the border is a 1 dp
                    // outline at 40% opacity.
                    val border = if (hideBackground) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
                    Surface(
                        modifier = Modifier.height(size),
                        shape = extraLarge,
                        color = copy,
                        border = border,
                    ) {
                        AudioPlayerControlsLambda85(size, viewModel, callback, context, hideBackground, color, state)()
                    }
                } else {
                    val icon = Icons.Shared.CameraAlt
                    // With hideBackground true the caller's color is the tint; otherwise the
                    // theme's onSurface is used.
                    val tint = if (hideBackground) color else MaterialTheme.colorScheme.onSurface
                    val modifier = Modifier.size(size)
                    // Because of the remember keys, the click handler is rebuilt only when active,
                    // callback or viewModel changes.
                    val onClick = remember(active, callback, viewModel) { PlayerSheetsLambda6(active, callback, viewModel, 5) }
                    // Keyed only on callback, so this handler survives recompositions that change
                    // only active or viewModel.
                    val onLongClick = remember(callback) { PlayerSheetsLambda1(24, callback) }
                    ControlsButton(icon, onClick, modifier, onLongClick, tint = tint)
                }
            }
            else -> {
                val callback = action as Function0<*>
                val first = primaryValue as Double?
                val second = secondaryValue as Double?
                if (expanded) {
                    val extraLarge = MaterialTheme.shapes.extraLarge
                    val copy = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.55f)
                    val border = if (hideBackground) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
                    Surface(
                        modifier = Modifier.height(size),
                        shape = extraLarge,
                        color = copy,
                        border = border,
                    ) {
                        PlayerControlsSharedLambda46(first, size, viewModel, second, hideBackground, color)()
                    }
                } else {
                    val shape = CircleShape
                    // Unlike variant 0, the collapsed form draws its own circular Surface. It is
                    // transparent when hideBackground is true and uses the 55% container colour
                    // otherwise.
                    val background = if (hideBackground) Color.Transparent else MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.55f)
                    val border = if (hideBackground) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
                    // Applying clip before clickable keeps the click ripple inside the circle.
                    val modifier = Modifier.size(size).clip(shape)
                    // Keyed on all five inputs, so a change in either Double produces a new
                    // handler.
                    val onClick = remember(callback, active, first, viewModel, second) {
                        LuaScriptEditorScreenLambda8(callback, active, first, viewModel, second)
                    }
                    Surface(
                        modifier = modifier.clickable(onClick = onClick),
                        shape = shape,
                        color = background,
                        border = border,
                    ) {
                        // The content receives both nullable values as they are, with the leading
                        // 1 passed as given.
                        AudioPlayerControlsLambda98(1, first, second)()
                    }
                }
            }
        }
    }
}
