/*
 * Builds the About screen's body as a three-argument function that casts its arguments to a
 * composer and change flags, then writes a layout tree straight into that composer. A padded outer
 * box with a cached animated background holds one column with three sections: a header row with a
 * 64-unit logo view, the app name, the version and a tinted surface; a row of two equal-width
 * buttons; and a clickable rounded block with a device-info heading and text. Every node is opened
 * with startReusableNode and closed with end(true) in strict nesting, and remembered values are
 * read in a fixed order on every pass. Colors, theme values, context, back stack and the action
 * argument come in through the constructor and are captured by the remembered callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.preferences

import android.content.Context
import android.view.View
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.buttonColors_ro_MJ88
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt

/** Content of the About screen: header card, action buttons and device details. */
class AboutScreenExternalSyntheticLambda8(
    animationState: InfiniteTransition.TransitionAnimationState<*, *>,
    val startColor: Long,
    val endColor: Long,
    val context: Context,
    val versionName: String,
    val colorScheme: ColorScheme,
    val backStack: NavBackStack<NavKey>,
    val secondActionArgument: String,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Kept as a State so it can be handed to the draw block built below, and passed to
     * composer.changed as one of the keys that decide when that block is rebuilt.
     */
    val animationState: State<*> = animationState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val changedFlags = changedArg as Int
        // The second argument is false only when bits 0 and 4 of the flags read exactly 16: for
        // changedFlags 16 the masked value is 16 and the test gives false, while 17 or 0 give
        // true. When shouldExecute returns false, the else branch skips the whole group.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
            // Kotlin's Boolean or does not short-circuit, so all three changed calls run on every
            // pass; each one reads and updates its own slot, and skipping one would shift every
            // later slot.
            val stateChanged = composer.changed(animationState)
            val startChanged = stateChanged or composer.changed(startColor)
            val shaderInputsChanged = startChanged or composer.changed(endColor)
            // The cached draw block is reused unless the animation state or either color differs
            // from the last pass, or nothing was stored yet and the slot reads as Composer.Empty.
            // Remembered values here are always read in the same order: draw block, logo view
            // factory, first action, second action, info click.
            var drawBlock = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (shaderInputsChanged || drawBlock === empty) {
                drawBlock = AboutScreenExternalSyntheticLambda12(startColor, endColor, animationState)
                composer.updateRememberedValue(drawBlock)
            }
            val companion = Modifier.Companion
            // drawWithCache comes before padding, so the background covers the full box while the
            // 16-unit padding insets only the children.
            val backgroundModifier = OffsetKt.padding_3ABfNKs(
                BlurKt.drawWithCache(companion, drawBlock as Function1<CacheDrawScope, DrawResult>), 16.0f
            )
            val topStart = Alignment.Companion.TopStart
            // The outer box aligns children to the top start and passes false for propagating
            // minimum constraints to them.
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
            val boxLocals = composer.currentCompositionLocalScope()
            val boxModifier = ZIndexModifierKt.materializeModifier(composer, backgroundModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = LayoutNode.Constructor
            // On first composition a new LayoutNode is created; on later passes the existing node
            // at this position is reused and the setters below are applied to it.
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            // Each node in this body gets its setters in the same order: measure policy,
            // composition locals, key hash, reconcile, then modifier.
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, boxKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, boxModifier, setModifier)

            val top = OffsetKt.Top
            val horizontalStart = Alignment.Companion.Start
            // The content column stacks its three sections from the top with start alignment and
            // no extra modifier.
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalScope()
            val columnModifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            Updater.set_impl(composer, columnLocals, setLocals)
            Updater.set_impl(composer, columnKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, columnModifier, setModifier)

            val centerVertically = Alignment.Companion.CenterVertically
            val rowStart = OffsetKt.Start_2
            // The header row places the logo box, a spacer and the title column from the start,
            // centered vertically.
            val headerRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composer, 48)
            val headerRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val headerRowLocals = composer.currentCompositionLocalScope()
            val headerRowModifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, headerRowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, headerRowLocals, setLocals)
            Updater.set_impl(composer, headerRowKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, headerRowModifier, setModifier)

            // The logo box is fixed at 64 by 64, and its AndroidView fills exactly those bounds
            // through matchParentSize.
            val logoSize = SizeKt.size_3ABfNKs(companion, 64.0f)
            val logoBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
            val logoBoxKeyHash = composer.compositeKeyHashCode.hashCode()
            val logoBoxLocals = composer.currentCompositionLocalScope()
            val logoBoxModifier = ZIndexModifierKt.materializeModifier(composer, logoSize)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, logoBoxPolicy, setMeasurePolicy)
            Updater.set_impl(composer, logoBoxLocals, setLocals)
            Updater.set_impl(composer, logoBoxKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, logoBoxModifier, setModifier)
            val matchParent = with(BoxScopeInstance) { companion.matchParentSize() }
            // The view factory has no change keys, so it is built only on first composition and
            // the same instance is passed to AndroidView on every later pass.
            var viewFactory = composer.rememberedValue()
            if (viewFactory === empty) {
                viewFactory = AboutScreenLambda13(0)
                composer.updateRememberedValue(viewFactory)
            }
            AndroidView_androidKt.AndroidView(viewFactory as Function1<Context, View>, matchParent, null, composer, 6, 4)
            // Closes the logo box; the spacer after it keeps 16 units between logo and title.
            composer.end(true)
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 16.0f))

            val rowScope = RowScopeInstance
            // weight(1f, true) gives the title column all width left in the header row after the
            // 64-unit logo and the 16-unit spacer; for a 300-unit row that is 220 units.
            val titleWeight = with(rowScope) { companion.weight(1.0f, true) }
            val titleColumnPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer, 0)
            val titleColumnKeyHash = composer.compositeKeyHashCode.hashCode()
            val titleColumnLocals = composer.currentCompositionLocalScope()
            val titleColumnModifier = ZIndexModifierKt.materializeModifier(composer, titleWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, titleColumnPolicy, setMeasurePolicy)
            Updater.set_impl(composer, titleColumnLocals, setLocals)
            Updater.set_impl(composer, titleColumnKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, titleColumnModifier, setModifier)
            val appName = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.app_name, composer)
            val localTheme = MaterialThemeKt._localMaterialTheme
            // Typography is read from the local Material theme on each pass, so a theme change
            // above this body alters the text styles here.
            val headlineMedium = (composer.consume(localTheme) as MaterialTheme.Values).typography.headlineMedium
            val bold = FontWeight.Bold
            TextKt.Text_Nvy7gAk(appName, null, Color.White, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                headlineMedium, composer, 1573248, 0, 131002)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
            // For a versionName of 2.4.1 the text reads v2.4.1 release.
            val versionText = "v" + versionName + " release"
            val bodyMedium = (composer.consume(localTheme) as MaterialTheme.Values).typography.bodyMedium
            TextKt.Text_Nvy7gAk(versionText, null, Color.`copy_wmQWz5c$default`(0.85f, colorScheme.onPrimaryContainer), 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
            // The surface uses a 12-unit rounded shape filled with the primary color at 16 percent
            // alpha; its content comes from a lambda held in CardPreferencesKt.
            SurfaceKt.Surface_T9BRK9s(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f),
                Color.`copy_wmQWz5c$default`(0.16f, colorScheme.primary), 0L, 0.0f, 0.0f, null,
                CardPreferencesKt.`lambda$1071922664`, composer, 12582912, 121)
            // The first end closes the title column and the second the header row; a missing or
            // extra end would nest every later node under the wrong parent.
            composer.end(true)
            composer.end(true)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 20.0f))

            val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
            // The button row spaces its children 16 units apart and aligns them to the top; with
            // both buttons weighted 1 and filling, a row W units wide gives each button (W − 16) /
            // 2, for example 152 units when W is 320.
            val buttonRowPolicy = RowKt.rowMeasurePolicy(
                Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                Alignment.Companion.Top, composer, 6
            )
            val buttonRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val buttonRowLocals = composer.currentCompositionLocalScope()
            val buttonRowModifier = ZIndexModifierKt.materializeModifier(composer, fullWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, buttonRowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, buttonRowLocals, setLocals)
            Updater.set_impl(composer, buttonRowKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, buttonRowModifier, setModifier)
            val primary = colorScheme.primary
            val onPrimary = colorScheme.onPrimary
            // changedInstance compares by identity, so a new back stack object rebuilds the
            // callback even if it holds the same entries, while the same object keeps the stored
            // callback.
            val backStackChanged = composer.changedInstance(backStack)
            var firstAction = composer.rememberedValue()
            if (backStackChanged || firstAction === empty) {
                firstAction = AboutScreenLambda14(backStack, 0)
                composer.updateRememberedValue(firstAction)
            }
            // Both buttons share the 56-unit height, the 16-unit rounded shape and the primary and
            // onPrimary colors; only their callbacks and content lambdas differ.
            CardKt.Button(firstAction as Function0<Unit>,
                SizeKt.height_3ABfNKs(with(rowScope) { companion.weight(1.0f, true) }, 56.0f), false,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f),
                ButtonDefaults.buttonColors_ro_MJ88(primary, onPrimary, 0L, 0L, composer, 12), null, null, null,
                CardPreferencesKt.`_lambda$_1246961838`, composer, 805306368, 484)
            val contextChanged = composer.changedInstance(context)
            // The second callback is rebuilt when the context instance changes or when
            // secondActionArgument no longer equals the stored value, so a new string with the
            // same text keeps the old callback.
            val secondInputsChanged = contextChanged or composer.changed(secondActionArgument)
            var secondAction = composer.rememberedValue()
            if (secondInputsChanged || secondAction === empty) {
                secondAction = AboutScreenLambda15(0, context, secondActionArgument)
                composer.updateRememberedValue(secondAction)
            }
            CardKt.Button(secondAction as Function0<Unit>,
                SizeKt.height_3ABfNKs(with(rowScope) { companion.weight(1.0f, true) }, 56.0f), false,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f),
                ButtonDefaults.buttonColors_ro_MJ88(primary, onPrimary, 0L, 0L, composer, 12), null, null, null,
                CardPreferencesKt.`lambda$830846459`, composer, 805306368, 484)
            // Closes the button row before the device-info block starts.
            composer.end(true)
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 20.0f))

            // Clip comes before clickable, so the press indication stays inside the 12-unit
            // rounded corners.
            val clippedWidth = BlurKt.clip(SizeKt.fillMaxWidth(companion, 1.0f),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f))
            // The click handler depends only on the context instance and is rebuilt when that
            // instance changes.
            val infoContextChanged = composer.changedInstance(context)
            var infoClick = composer.rememberedValue()
            if (infoContextChanged || infoClick === empty) {
                infoClick = AboutScreenLambda16(context, 0)
                composer.updateRememberedValue(infoClick)
            }
            val clickableInfo = ImageKt.`clickable_oSLSa3U$default`(15, clippedWidth, null, infoClick as Function0<Unit>, false)
            val infoColumnPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer, 0)
            val infoColumnKeyHash = composer.compositeKeyHashCode.hashCode()
            val infoColumnLocals = composer.currentCompositionLocalScope()
            val infoColumnModifier = ZIndexModifierKt.materializeModifier(composer, clickableInfo)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, infoColumnPolicy, setMeasurePolicy)
            Updater.set_impl(composer, infoColumnLocals, setLocals)
            Updater.set_impl(composer, infoColumnKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, infoColumnModifier, setModifier)
            // Only the bottom padding is set, leaving 8 units between the heading row and the
            // device text.
            val bottomPadding = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7)
            val infoRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composer, 48)
            val infoRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val infoRowLocals = composer.currentCompositionLocalScope()
            val infoRowModifier = ZIndexModifierKt.materializeModifier(composer, bottomPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, infoRowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, infoRowLocals, setLocals)
            Updater.set_impl(composer, infoRowKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, infoRowModifier, setModifier)
            // The icon and the heading both use the ui_device_info string, once as the icon's
            // content description and once as visible text.
            UuidKt.Icon_ww6aTOc(Icons.Shared.Info,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_device_info, composer),
                SizeKt.size_3ABfNKs(companion, 20.0f), colorScheme.onPrimaryContainer, composer, 384, 0)
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
            val deviceInfoTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_device_info, composer)
            val titleMedium = (composer.consume(localTheme) as MaterialTheme.Values).typography.titleMedium
            val semiBold = FontWeight.SemiBold
            TextKt.Text_Nvy7gAk(deviceInfoTitle, null, colorScheme.onPrimaryContainer, 0L, null, semiBold, null, 0L, null,
                null, 0L, 0, false, 0, 0, titleMedium, composer, 1572864, 0, 131002)
            // Closes the heading row, so the device text below becomes the info column's second
            // child.
            composer.end(true)
            // collectDeviceInfo runs each time this body executes, since its result is not
            // remembered; the text is shown in bodySmall at 85 percent of onPrimaryContainer.
            val deviceInfo = CrashActivity.Companion.collectDeviceInfo()
            val bodySmall = (composer.consume(localTheme) as MaterialTheme.Values).typography.bodySmall
            TextKt.Text_Nvy7gAk(deviceInfo, null, Color.`copy_wmQWz5c$default`(0.85f, colorScheme.onPrimaryContainer), 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066)
            // closes the device info column, the content column and the outer box
            composer.end(true)
            composer.end(true)
            composer.end(true)
        } else {
            // Taken when shouldExecute returns false; the composer jumps to the end of this group,
            // keeping the nodes and remembered values from the previous pass.
            composer.skipToGroupEnd()
        }
        // Unit is the only return value; all output is the node tree written into the composer.
        return Unit
    }
}
