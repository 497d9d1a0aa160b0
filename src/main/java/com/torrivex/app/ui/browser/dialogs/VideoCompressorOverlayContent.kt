/*
 * Draws a dialog card as a composable lambda whose body is picked by classId. With classId 0 it
 * fills the given padding, adds a 24 dp inset and centres a card at most 720 dp wide. The card
 * body is a second instance with classId 1 over the same captured text and callbacks. That body
 * lays out a column with a warning icon and bold title, the message, the details when not blank,
 * and equal-width cancel and confirm buttons. Each layout node is built the same way: read the key
 * hash and locals, open or reuse a node, set policy, locals, hash and modifier, then close it.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.AppShapeScale
import kotlin.uuid.UuidKt

/**
 * Both branches share the captured values. For classId 0, p1, p2 and p3 are the padding, the
 * composer and the changed flags; classId 1 reads only p2 and p3.
 */
class VideoCompressorOverlayContent(
    private val message: String,
    private val details: String?,
    private val title: String,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The node setters and constructor are read once and reused for every node below, so each
        // node applies its properties through the same objects.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                // Centered box holding the warning card
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                // Two flag bits record whether values is known to be unchanged. When neither bit
                // in mask 6 is set, the composer is asked, and bit 4 (changed) or bit 2 (same) is
                // recorded.
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(values)) 4 else 2
                }
                // The second argument is false only when the masked flags equal 18. For example,
                // dirty = 18 gives 18 and 0x13 = 18, while dirty = 4 or 2 gives a different value
                // and the body runs. The else branch skips to the group's end and keeps the
                // previous output.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // Fills the whole maximum size, applies the incoming padding, then adds a
                    // further 24 dp on every side.
                    val modifier: Modifier = OffsetKt.padding_3ABfNKs(OffsetKt.padding(SizeKt.FillWholeMaxSize, values), 24.0f)
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    // A node is created only while the composer is inserting new content. On
                    // recomposition the existing node is reused, and the setters that follow
                    // update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The card spans the full width but is capped at 720 dp, so on wide screens it
                    // stays narrow and the Center box policy keeps it in the middle.
                    val cardModifier: Modifier = SizeKt.`widthIn_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 720.0f, 1)
                    // The card background is the theme's surfaceContainerLow colour, read from the
                    // current composition.
                    val cardColors: CardColors = CardKt.elevatedCardColors_ro_MJ88(
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerLow,
                        composer
                    )
                    CardKt.ElevatedCard(
                        cardModifier,
                        AppShapeScale.extraLarge,
                        cardColors,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -270315732,
                            VideoCompressorOverlayContent(
                                message = message,
                                details = details,
                                title = title,
                                onCancel = onCancel,
                                onConfirm = onConfirm,
                                classId = 1
                            ),
                            composer
                        ),
                        composer,
                        24582,
                        8
                    )
                    // Closes the box node opened by startReusableNode above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Card body: header, message, optional details and the two buttons
                val composer = p2 as GapComposer
                val dirty = p3 as Int
                // Only bits 1 and 16 matter here. dirty = 16 makes the second argument false,
                // while dirty = 17 or 0 keeps it true.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    // The column inside the card has 20 dp padding, with children spaced 16 dp
                    // apart and aligned to the start.
                    val columnModifier: Modifier = OffsetKt.padding_3ABfNKs(companion, 20.0f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start,
                        composer,
                        6
                    )
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)

                    // Header row: warning icon and title
                    val headerPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.CenterVertically,
                        composer,
                        54
                    )
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalScope()
                    val headerMaterialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, headerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, headerLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(headerHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, headerMaterialized, setModifier)
                    val warningIcon: AppIcon = Icons.Shared.Warning
                    val local = MaterialThemeKt._localMaterialTheme
                    // The warning icon is drawn in the theme's error colour.
                    UuidKt.Icon_ww6aTOc(
                        warningIcon,
                        null,
                        null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.error,
                        composer,
                        48,
                        4
                    )
                    val headlineSmall = (composer.consume(local) as MaterialTheme.Values).typography.headlineSmall
                    // The title uses the headlineSmall style, with FontWeight.Bold overriding its
                    // weight.
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        headlineSmall, composer, 1572864, 0, 131006
                    )
                    // Ends the header row, so the message that follows becomes the column's next
                    // child below the header.
                    composer.end(true)

                    val bodyLarge = (composer.consume(local) as MaterialTheme.Values).typography.bodyLarge
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    // The message uses bodyLarge in the onSurfaceVariant colour.
                    TextKt.Text_Nvy7gAk(
                        message, null, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyLarge, composer, 0, 0, 131066
                    )

                    // Optional details, limited in height and scrollable
                    if (!details.isNullOrBlank()) {
                        // The shown and empty cases use different group keys, so the composer can
                        // tell the two branches apart when details switches between blank and
                        // non-blank. Whitespace-only details count as blank and show nothing.
                        composer.startReplaceGroup(887138693)
                        // A divider separates the message from the details text.
                        CardKt.HorizontalDivider_9IZ8Weo(0.0f, 0, 7, 0L, composer, null)
                        // Details are capped at 240 dp tall and scroll vertically with a
                        // remembered scroll state, so long text cannot push the buttons off the
                        // card.
                        TextKt.Text_Nvy7gAk(
                            details,
                            ImageKt.`verticalScroll$default`(
                                SizeKt.`heightIn_VpY3zN4$default`(companion, 0.0f, 240.0f, 1),
                                ImageKt.rememberScrollState(composer),
                                false,
                                14
                            ),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(local) as MaterialTheme.Values).typography.bodySmall,
                            composer, 0, 0, 131068
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(887379904)
                        composer.end(false)
                    }

                    // Button row: cancel and confirm with equal weight
                    val buttonRowModifier: Modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The button row fills the card width, spaces its children 12 dp apart and
                    // aligns them to the top.
                    val buttonRowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Top,
                        composer,
                        6
                    )
                    val buttonRowHash = composer.compositeKeyHashCode.hashCode()
                    val buttonRowLocals = composer.currentCompositionLocalScope()
                    val buttonRowMaterialized = ZIndexModifierKt.materializeModifier(composer, buttonRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, buttonRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, buttonRowLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(buttonRowHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, buttonRowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Both buttons get weight 1 with fill true, so each takes half of the row
                    // width left after the 12 dp gap. The weight is capped at Float.MAX_VALUE
                    // before use.
                    val cancelWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // Cancel is an outlined button and confirm is a filled one, which gives
                    // confirm the stronger emphasis.
                    CardKt.OutlinedButton(
                        onCancel, cancelWeight, false, null, null, null, null, cancelButtonLabel, composer, 805306368, 508
                    )
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val confirmWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // The confirm label is a remembered composable under its own key, built from
                    // ConfirmButtonLabel with argument 0.
                    val confirmLabel = Expect_jvmKt.rememberComposableLambda(-2081087123, ConfirmButtonLabel(0), composer)
                    CardKt.Button(
                        onConfirm, confirmWeight, false, null, null, null, null, null, confirmLabel, composer, 805306368, 508
                    )
                    // These two end calls close the button row and then the column, the reverse of
                    // the order in which they were opened.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
