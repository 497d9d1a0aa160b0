/*
 * Draws small pieces of preference-screen UI: headers, hint texts, toolbar icons, an empty
 * drop-zone placeholder and decoder warning blocks. Each one is a composable lambda that takes a
 * composer and an Int of changed flags. One class serves them all: the classId given at
 * construction picks a single branch of invoke, so an instance always draws the same content and
 * holds no other state. Every branch first asks the composer whether it may skip; if so it calls
 * skipToGroupEnd, otherwise it emits its content. Multi-child branches open a column layout node
 * by hand, set its properties in a fixed order, emit the children, then close the node with
 * end(true).
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.r8.SizeKt.FillWholeMaxSize
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Surface_T9BRK9s
import androidx.compose.material3.Text
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.copy_wmQWz5c
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.allPlayerButtons
import com.torrivex.app.preferences.getPlayerButtonLabel
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.components.AbLoopIcon
import kotlin.uuid.Icon_ww6aTOc

/** Composable content for the custom button, decoder and Anime4K preference screens, selected by [classId]. */
class CustomButtonScreenLambda(private val classId: Int) : Function2<Any?, Any?, Any> {
    /**
     * Builds the decoder-settings block that invoke uses for classId 28. It is a column whose
     * children sit 8 dp apart: two explanatory texts, then a Surface painted in the theme's
     * errorContainer colour. It returns Unit explicitly, and invoke hands that value straight back
     * from its when branch. It follows the same skip, create-or-reuse and close sequence as the
     * hand-built columns in invoke, so a change to that sequence has to be made in both places.
     */
    private fun invokeDecoderPreferences(p1: Any?, p2: Any?): Any {
        // p1 must be a GapComposer. Any other value makes this cast throw ClassCastException
        // before anything is emitted, and the same precondition holds on every branch of invoke.
        val composer = p1 as GapComposer
        // p2 carries the changed flags, and only its two lowest bits are read below. A null or
        // non-Int p2 makes this cast throw, so callers must always pass a boxed Int.
        val changed = p2 as Int
        // The second argument is false only when the two low bits equal 2. For changed = 2, 2 and
        // 3 = 2, so false is passed; for changed = 0, 1 or 3 it is true. When shouldExecute
        // returns false, the else branch calls skipToGroupEnd, which keeps the column from an
        // earlier pass instead of rebuilding it.
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            // Children are laid out top to bottom, 8 dp apart and aligned to the start edge. The
            // 8f passed to Arrangement.SpacedAligned is the gap, so widening the spacing means
            // changing that first argument and nothing else.
            val measurePolicy =
                columnMeasurePolicy(
                    Arrangement.SpacedAligned(8f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                    Alignment.Start,
                    composer,
                    6,
                )
            // Taken before startReusableNode so that the hash stored on the node is the one for
            // this position in the composition.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            // Captures the composition locals in force at this point, such as the theme, so the
            // node can resolve them later during layout and drawing.
            val localMap = composer.currentCompositionLocalScope()
            // Modifier.Companion is the empty modifier, so this column adds no size, padding or
            // input handling of its own. Materialising it against the composer resolves any
            // composed elements before the node receives them.
            val materialized = materializeModifier(composer, Modifier.Companion)
            // Opens the node group. Every path that reaches this call must also reach
            // composer.end(true) below, or the composer's group stack is left unbalanced.
            composer.startReusableNode()
            // On the first composition (inserting is true), a fresh LayoutNode is created. On
            // later passes the node already at this slot is reused, which is why the property
            // setters below run on both paths.
            if (composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
            // Updater writes a value to the node when inserting or when it differs from the stored
            // one. A recomposition with an unchanged policy therefore does not touch the node.
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            // Runs after the measure policy, locals and key hash are set and before the modifier.
            // The modifier goes last so that the locals and key hash it may read are already on
            // the node. Every hand-built column in this class keeps exactly this order.
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            // First child, the warning text, with no modifier, colour or style of its own, so it
            // takes the default text appearance from the surrounding theme.
            Text_Nvy7gAk(
                text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_gpu_next_warning, composer),
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                style = null,
                composer = composer,
                `$changed` = 0,
                `$changed1` = 0,
                `$default` = 262142,
            )
            // Second child, placed under the warning in the same default style. The column stacks
            // children in call order, so swapping these two calls swaps the two texts on screen.
            Text_Nvy7gAk(
                text =
                    PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.pref_decoder_gpu_next_purple_screen_fix,
                        composer,
                    ),
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                style = null,
                composer = composer,
                `$changed` = 0,
                `$changed1` = 0,
                `$default` = 262142,
            )
            // Reading the theme through consume ties this group to that composition local, so a
            // theme change recomposes the block and repaints the Surface in the new errorContainer
            // colour.
            val errorContainer = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.errorContainer
            // Third child: a Surface using the theme's small shape and the errorContainer
            // background read above. What it shows inside comes entirely from `lambda$1127381735`,
            // which is passed as its content.
            Surface_T9BRK9s(
                modifier = null,
                shape = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).shapes.small,
                color = errorContainer,
                contentColor = 0L,
                tonalElevation = 0f,
                shadowElevation = 0f,
                border = null,
                content = `lambda$1127381735`,
                composer = composer,
                `$changed` = 12582912,
                `$default` = 121,
            )
            // Closes the column node opened by startReusableNode. All three children must be
            // emitted before this call to count as its children.
            composer.end(true)
        } else {
            // Skipping path: no resources or theme values are read, nothing is emitted, and the
            // column composed earlier stays as it was.
            composer.skipToGroupEnd()
        }
        // The function's declared return type is Any, and Unit is the value handed back through
        // invoke for classId 28.
        return Unit
    }

    /**
     * Dispatches on classId, which is fixed per instance, so a given instance always takes the
     * same branch. Values 0 through 28 each have their own branch. Any other value, including a
     * negative one, falls to the else branch and draws the Vulkan-experimental title. Every branch
     * repeats the same casts of p1 and p2, so every branch throws the same way on a wrong composer
     * or flag value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any =
        when (classId) {
            // classId 0 is the header for the custom Lua button screen: a column with a large
            // title on top and a one-line usage hint under it.
            0 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    // Same skip test as in invokeDecoderPreferences. When the two low bits of
                    // changed are 2, shouldExecute is told nothing is forced; if it then skips,
                    // skipToGroupEnd keeps the earlier header.
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        // Column node: measure policy, locals, key hash and modifier
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = materializeModifier(composer, Modifier.Companion)
                        // Must be matched by the end(true) further down. The title and hint
                        // emitted between the two calls become this node's children.
                        composer.startReusableNode()
                        // Creates the node only on first insertion and otherwise reuses the
                        // existing one, so the header keeps its node identity across
                        // recompositions.
                        if (composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        // The title's modifier comes from settingsSearchTarget, keyed by the same
                        // resource id the title displays. Both therefore follow a single string
                        // resource.
                        val titleModifier = settingsSearchTarget(R.string.pref_custom_lua_title)
                        val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_lua_title, composer)
                        // headlineSmall is only the base style: the ExtraBold weight and primary
                        // colour passed to Text take precedence over that style's own weight and
                        // colour.
                        val headlineSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                        Text_Nvy7gAk(
                            text = title,
                            modifier = titleModifier,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = FontWeight.Companion.ExtraBold,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = headlineSmall,
                            composer = composer,
                            `$changed` = 1572864,
                            `$changed1` = 0,
                            `$default` = 131000,
                        )
                        // Usage hint placed directly under the title. It is looked up on every
                        // composition that does not skip, so a locale change is picked up on the
                        // next recomposition.
                        val hint =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(
                                R.string.ui_drag_to_reorder_tap_any_slot_to_expand_edit,
                                composer,
                            )
                        // labelSmall together with onSurfaceVariant gives the hint a smaller and
                        // more muted look than the primary-coloured headline above it.
                        val labelSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
                        Text_Nvy7gAk(
                            text = hint,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = labelSmall,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 131066,
                        )
                        // Closes the header column. The title and the hint are its only children.
                        composer.end(true)
                    } else {
                        // Skipping keeps both texts from the earlier pass; nothing is re-read from
                        // resources or the theme.
                        composer.skipToGroupEnd()
                    }
                }
            // classId 1 is a back-arrow icon in the default tint, with a localised back
            // description for accessibility services.
            1 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.ArrowBack,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer),
                            modifier = null,
                            tint = 0L,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 12,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 2 is a refresh icon whose accessibility description is the reset-to-default
            // string rather than a generic refresh label.
            2 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.Refresh,
                            contentDescription =
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_layout_reset_default, composer),
                            modifier = null,
                            tint = 0L,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 12,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 3 is the empty drop-zone placeholder: a column that fills all the space it
            // is given and centres an icon and two lines of text both vertically and horizontally.
            3 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        // Arrangement.Center and Alignment.CenterHorizontally together centre the
                        // three children as one group. Without the fill modifier below, the column
                        // would wrap its content and the centring would have no visible effect.
                        val measurePolicy =
                            columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        // FillWholeMaxSize makes the column take all the space offered, so the
                        // centring applies across the whole drop zone rather than inside the
                        // content's own bounds.
                        val materialized = materializeModifier(composer, FillWholeMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        // A decorative add icon. Its contentDescription is null, so accessibility
                        // services skip it and the text below carries the meaning.
                        val icon = Icons.Shared.AddCircle
                        // size comes first in the chain, so the icon's box is fixed at 32 dp and
                        // the 8 dp bottom padding is taken inside that box. This separates the
                        // glyph from the message below.
                        val iconModifier = padding_qDBjuR0(size_3ABfNKs(Modifier.Companion, 32f), bottom = 8f)
                        // The tint is the theme's primary colour with alpha 0.5. It follows theme
                        // changes through the consume call but stays visibly faded.
                        Icon_ww6aTOc(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = iconModifier,
                            tint =
                                Color.copy_wmQWz5c(
                                    0.5f,
                                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                                ),
                            composer = composer,
                            `$changed` = 432,
                            `$default` = 0,
                        )
                        // The main empty-state message, drawn in bodyMedium at Medium weight in
                        // onSurfaceVariant, so it is the most prominent line in the placeholder.
                        val emptyText = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_drop_zone_is_empty, composer)
                        val bodyMedium = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium
                        // The Medium weight overrides the weight that bodyMedium carries, while
                        // the rest of that style still applies.
                        Text_Nvy7gAk(
                            text = emptyText,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = FontWeight.Companion.Medium,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = bodyMedium,
                            composer = composer,
                            `$changed` = 1572864,
                            `$changed1` = 0,
                            `$default` = 131002,
                        )
                        // A secondary hint that points the user to the palette below.
                        val paletteHint =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(
                                R.string.ui_tap_buttons_from_the_available_palette_below,
                                composer,
                            )
                        val labelSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
                        // Uses onSurfaceVariant at alpha 0.7 with labelSmall, so it reads fainter
                        // and smaller than the 1.0-alpha message above it.
                        Text_Nvy7gAk(
                            text = paletteHint,
                            modifier = null,
                            color =
                                Color.copy_wmQWz5c(
                                    0.7f,
                                    (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                                ),
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = labelSmall,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 131066,
                        )
                        // Closes the centred column after its icon and two texts.
                        composer.end(true)
                    } else {
                        // Skipping leaves the placeholder column and its three children as
                        // composed before.
                        composer.skipToGroupEnd()
                    }
                }
            // classId 4 is a delete icon fixed at 18 dp by its modifier, described with the
            // localised delete string.
            4 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.Delete,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.delete, composer),
                            modifier = size_3ABfNKs(Modifier.Companion, 18f),
                            tint = 0L,
                            composer = composer,
                            `$changed` = 384,
                            `$default` = 8,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 5 is a back-arrow icon whose description is the fixed literal "Back" rather
            // than a string resource, unlike classId 1 and 12.
            5 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.ArrowBack,
                            contentDescription = "Back",
                            modifier = null,
                            tint = 0L,
                            composer = composer,
                            `$changed` = 48,
                            `$default` = 12,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 6 is an info icon described with the localised help string, in the default
            // tint.
            6 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.Info,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_help, composer),
                            modifier = null,
                            tint = 0L,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 12,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 7 is a check-mark icon described as done and tinted with the theme's primary
            // colour. Reading primary here recomposes the icon when the theme changes.
            7 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.Check,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done, composer),
                            modifier = null,
                            tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 4,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 8 is the button title label in the default text style, with no modifier.
            8 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_button_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 9 is the header for the import-selection screen: a column with a bold
            // primary title in titleLarge and a muted explanatory line in bodySmall.
            9 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        // Uses the same top, start-aligned policy as the classId 0 header. With
                        // the empty modifier, the column is only as large as its two texts.
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = materializeModifier(composer, Modifier.Companion)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        // The title text; the Bold weight passed below takes precedence over the
                        // weight carried by titleLarge.
                        val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_select_buttons_to_import, composer)
                        val titleLarge = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.titleLarge
                        Text_Nvy7gAk(
                            text = title,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = FontWeight.Companion.Bold,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = titleLarge,
                            composer = composer,
                            `$changed` = 1572864,
                            `$changed1` = 0,
                            `$default` = 131002,
                        )
                        // Explanatory line under the title, drawn in onSurfaceVariant so it is
                        // less prominent than the primary-coloured title.
                        val subtitle =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_choose_which_buttons_to_import, composer)
                        val bodySmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodySmall
                        Text_Nvy7gAk(
                            text = subtitle,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = bodySmall,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 131066,
                        )
                        // Closes the header column after its two texts.
                        composer.end(true)
                    } else {
                        // Skipping keeps the header from the earlier pass unchanged.
                        composer.skipToGroupEnd()
                    }
                }
            // classId 10 uses the back-arrow glyph as a cancel action, described with the cancel
            // string and tinted with the theme's secondary colour.
            10 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.ArrowBack,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                            modifier = null,
                            tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 4,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 11 is a download icon described with the import string, in the default tint.
            11 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.FileDownload,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_import, composer),
                            modifier = null,
                            tint = 0L,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 12,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 12 is a back arrow described with the back string and tinted secondary. It
            // differs from classId 10 only in its description.
            12 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.ArrowBack,
                            contentDescription = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer),
                            modifier = null,
                            tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                            composer = composer,
                            `$changed` = 0,
                            `$default` = 4,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 13 is the decoder screen heading in headlineSmall, ExtraBold and primary. It
            // emits a single Text with no column around it.
            13 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder, composer)
                        val headlineSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                        Text_Nvy7gAk(
                            text = title,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = FontWeight.Companion.ExtraBold,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = headlineSmall,
                            composer = composer,
                            `$changed` = 1572864,
                            `$changed1` = 0,
                            `$default` = 131002,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 14 is the Anime4K quality title in the default text style.
            14 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_quality_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 15 is a back arrow tinted secondary with a null contentDescription, so
            // accessibility services announce no label for the icon itself.
            15 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Icon_ww6aTOc(
                            imageVector = Icons.Shared.ArrowBack,
                            contentDescription = null,
                            modifier = null,
                            tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                            composer = composer,
                            `$changed` = 48,
                            `$default` = 4,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 16 is the Anime4K darken title. The Anime4K ids come in pairs: 16, 18 and 20
            // give titles in the default colour, and 17, 19 and 21 give the matching summaries in
            // the outline colour.
            16 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_darken_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 17 is the darken summary. Its text is coloured with the theme's outline
            // colour, while the title in classId 16 keeps the default colour, so the two read as
            // label and explanation.
            17 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_darken_summary, composer),
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262138,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 18 is the pref_anime4k_thin_title text in the default style, paired with the
            // summary in classId 19.
            18 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_thin_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 19 is the thin summary, coloured with the outline colour read from the
            // theme.
            19 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_thin_summary, composer),
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262138,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 20 is the deblur title in the default style, paired with the summary in
            // classId 21.
            20 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_deblur_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 21 is the deblur summary, outline-coloured like the other Anime4K summaries.
            21 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_deblur_summary, composer),
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262138,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 22 is the decoder profile title in the default text style.
            22 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_profile_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 23 is the Anime4K incompatibility notice: a padded column with a title and a
            // message, both in onErrorContainer.
            23 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        // Adds 8 dp of padding on every side. This is the only column here whose
                        // materialised modifier is not the empty modifier or the fill modifier.
                        val paddedModifier = padding_3ABfNKs(Modifier.Companion, 8f)
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        // The padding is materialised and later set on the node as its modifier,
                        // so the two texts are inset by 8 dp from the column's edges.
                        val materialized = materializeModifier(composer, paddedModifier)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        // The title, drawn in titleSmall with onErrorContainer, the Material
                        // colour role meant for content drawn over errorContainer backgrounds.
                        val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_incompatibility, composer)
                        val titleSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.titleSmall
                        Text_Nvy7gAk(
                            text = title,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onErrorContainer,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = titleSmall,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 131066,
                        )
                        // The message body, drawn in the same onErrorContainer colour but in
                        // bodySmall, so it differs from the title only in type scale.
                        val message = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_gpu_next_error, composer)
                        val bodySmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodySmall
                        Text_Nvy7gAk(
                            text = message,
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onErrorContainer,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = bodySmall,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 131066,
                        )
                        // Closes the padded column after the title and message.
                        composer.end(true)
                    } else {
                        // Skipping keeps the notice from the earlier pass.
                        composer.skipToGroupEnd()
                    }
                }
            // classId 24 is the pref_decoder_try_hw_dec_title text in the default style.
            24 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_try_hw_dec_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 25 is the gpu-next title in the default style.
            25 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_gpu_next_title, composer),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 26 is the gpu-next summary, coloured with the theme outline colour like the
            // Anime4K summaries.
            26 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_gpu_next_summary, composer),
                            modifier = null,
                            color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262138,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 27 is the gpu-next enable title in the default style.
            27 ->
                {
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        Text_Nvy7gAk(
                            text =
                                PlaylistDaoDeleteUpdateAdapter.stringResource(
                                    R.string.pref_decoder_gpu_next_enable_title,
                                    composer,
                                ),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // classId 28 delegates to invokeDecoderPreferences, which returns Unit after running
            // the same casts and skip test as the other branches.
            28 -> invokeDecoderPreferences(p1, p2)
            else ->
                {
                    // Reached for every classId outside 0 through 28, so an unexpected id draws
                    // this title instead of failing.
                    val composer = p1 as GapComposer
                    val changed = p2 as Int
                    if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                        // Shows the pref_decoder_vulkan_experimental_title text in the default
                        // style.
                        Text_Nvy7gAk(
                            text =
                                PlaylistDaoDeleteUpdateAdapter.stringResource(
                                    R.string.pref_decoder_vulkan_experimental_title,
                                    composer,
                                ),
                            modifier = null,
                            color = 0L,
                            fontSize = 0L,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0L,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0L,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            style = null,
                            composer = composer,
                            `$changed` = 0,
                            `$changed1` = 0,
                            `$default` = 262142,
                        )
                    } else {
                        // Skipping keeps the title from the earlier pass.
                        composer.skipToGroupEnd()
                    }
                }
        }


    /**
     * The composable content blocks of the preference screens, with the receiver scope of the
     * hosting layout passed as [scope] and not used. Opt-in is required because branch 14 uses the
     * experimental FlowRow.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(
        scope: Any?
    ) {
        // Ids from 29 on are this second set, numbered from 0 here. Each id always draws the same
        // fixed content; ids outside 29..57 fall through to the cancel label rather than drawing
        // nothing.
        when (classId - 29) {
            0 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            1 -> {
                PreferenceSectionHeader(stringResource(R.string.pref_appearance_category_file_browser))
            }

            2 -> {
                PreferenceSectionHeader(
                    stringResource(R.string.pref_media_library_section),
                    settingsSearchTarget(R.string.pref_media_library_section)
                )
            }

            3 -> {
                Text(stringResource(R.string.generic_ok))
            }

            4 -> {
                PreferenceSectionHeader(stringResource(R.string.pref_section_appearance))
            }

            5 -> {
                PreferenceSectionHeader(stringResource(R.string.pref_section_playback))
            }

            6 -> {
                // The box spans the full width and centres the message, so it sits mid-screen when
                // the codec list has no entries.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.pref_codecs_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            7 -> {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
                    content = lazyItemCardContent
                )
            }

            8 -> {
                Spacer(Modifier.height(32.dp))
            }

            9 -> {
                Text(
                    stringResource(R.string.ui_long_press_to_reorder_items_tap_the_icon_to_remove_them),
                    modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            10 -> {
                // The height is fixed at 120 dp, so the surface keeps its size whatever its
                // content measures.
                Surface(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLowest,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                    content = gridItemSurfaceContent
                )
            }

            11 -> {
                Spacer(Modifier.height(40.dp))
            }

            12 -> {
                // The spacer keeps the legend 16 dp away from whatever follows it in the same
                // parent.
                IconsLegend()
                Spacer(Modifier.height(16.dp))
            }

            13 -> {
                // One Row per entry, in the order of allPlayerButtons; an empty list draws
                // nothing. The Rows are emitted as siblings, so how they wrap or stack depends on
                // the enclosing layout.
                for (button in allPlayerButtons) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // AB_LOOP has its own icon composable rather than an entry in button.icon,
                        // so it takes the same 20 dp size and tint by hand.
                        if (button == PlayerButton.AB_LOOP) {
                            AbLoopIcon(Modifier.size(20.dp), MaterialTheme.colorScheme.onSurfaceVariant)
                        } else {
                            // The vertical flip button reuses a horizontal icon turned by 90 degrees.
                            val rotation = if (button == PlayerButton.VERTICAL_FLIP) Modifier.rotate(90f) else Modifier
                            // The description is null because the Text label beside it already
                            // names the button.
                            Icon(
                                button.icon,
                                null,
                                Modifier.size(20.dp).then(rotation),
                                MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // The end padding keeps the label clear of the next Row when several share
                        // a line.
                        Text(
                            getPlayerButtonLabel(button),
                            modifier = Modifier.padding(end = 4.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            14 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Title and subtitle sit in their own Column so the 16 dp outer spacing falls
                    // only between this heading block and the FlowRow, not between the two texts.
                    Column {
                        Text(
                            stringResource(R.string.ui_icons_legend),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            stringResource(R.string.ui_what_is_each_icon_for),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Legend entries wrap onto new lines when the width runs out. The gaps are 16
                    // dp between entries on a line and 12 dp between lines.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = iconsLegendFlowContent
                    )
                }
            }

            15 -> {
                // Icon, Spacer and Text are emitted straight into the caller's layout, so the 8 dp
                // width gap only separates them when that layout places children in a row.
                Icon(Icons.Shared.FileDownload, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.ui_import))
            }

            16 -> {
                // Same arrangement as branch 15, with the upload icon and the export label.
                Icon(Icons.Shared.FileUpload, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.ui_export))
            }

            17 -> {
                Spacer(Modifier.height(16.dp))
            }

            18 -> {
                Spacer(Modifier.height(8.dp))
            }

            19 -> {
                Spacer(Modifier.height(8.dp))
            }

            20 -> {
                PreferenceSectionHeader(
                    stringResource(R.string.pref_decoder),
                    settingsSearchTarget(R.string.pref_decoder)
                )
            }

            21 -> {
                Text(stringResource(R.string.pref_decoder_gpu_next_enable_anyway))
            }

            22 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            23 -> {
                Text(stringResource(R.string.generic_confirm))
            }

            24 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            25 -> {
                // Placed directly in the caller's layout like branch 15, but the spacer uses size,
                // so it reserves 8 dp in both directions.
                Icon(Icons.Shared.Add, null, Modifier.size(18.dp))
                Spacer(Modifier.size(8.dp))
                Text(stringResource(R.string.pref_folders_add_marker))
            }

            26 -> {
                Text(stringResource(R.string.pref_folders_add_marker))
            }

            27 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            28 -> {
                Text(stringResource(R.string.generic_ok))
            }

            else -> {
                Text(stringResource(R.string.generic_cancel))
            }
        }
    }
}
