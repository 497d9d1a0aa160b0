/*
 * Draws one of two settings rows as a composable lambda. Variant 0 is a row with a circular icon
 * surface, a fixed title, a description and an IconSwitch. Variant 1 is a row with a circled HDR
 * on or off icon, the mode's title and description, and a RadioButton. The constructor chosen sets
 * variant and what callback and item hold, and invoke casts them back. Each node is emitted by
 * hand, opened with startReusableNode and closed with end(true), so starts and ends must stay
 * paired in nesting order.
 */
package com.torrivex.app.ui.lua

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TabKt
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
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.components.IconSwitchKt.IconSwitch
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.HdrScreenMode

import kotlin.uuid.UuidKt

/**
 * Row content for two settings rows: the Lua runtime switch row (variant 0)
 * and an HDR screen mode option row (variant 1).
 */
class LuaScriptRowLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 for the switch row and any other value for the HDR option row; it must match the
     * constructor so the casts in invoke succeed.
     */
    val variant: Int
    /**
     * Drives the control state and the accent colors: variant 0 combines it with enabled for the
     * surface color, while variant 1 uses it alone for the icon background and tint.
     */
    val checked: Boolean
    val colorScheme: ColorScheme
    /**
     * Holds a Function1<Boolean, Unit> in variant 0 and a Function0<Unit> in variant 1, so one
     * field can serve both variants.
     */
    val callback: Function<*>
    /**
     * Passed to the switch or radio button; variant 0 also uses it for the surface color, so a
     * checked but disabled row gets the neutral background.
     */
    val enabled: Boolean
    /**
     * Holds the description String in variant 0 and the HdrScreenMode in variant 1.
     */
    val item: Any
    /**
     * The content color. The secondary text and the unchecked icon tint are alpha copies of it.
     */
    val contentColor: Color

    /**
     * Builds the HDR option row; mode picks the icon and both text resources shown in it.
     */
    constructor(
        checked: Boolean,
        colorScheme: ColorScheme,
        onClick: Function0<Unit>,
        enabled: Boolean,
        mode: HdrScreenMode,
        contentColor: Color,
    ) {
        variant = 1
        this.checked = checked
        this.colorScheme = colorScheme
        callback = onClick
        this.enabled = enabled
        item = mode
        this.contentColor = contentColor
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        // Node setters and the node constructor are fetched once and shared by every node emitted
        // below.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val modifierCompanion = Modifier.Companion
        when (variant) {
            0 -> {
                val onCheckedChange = callback as Function1<Boolean, Unit>
                val description = item as String
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                // The low two bits of changed feed the composer's decision: for changed 2 the
                // first argument is 0 and the second is false, which is the case where the else
                // branch may skip the row; a value with bit 0 set, such as 3, passes a nonzero
                // first argument.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The row fills the width, with 16 horizontal and 14 vertical padding.
                    val rowModifier = OffsetKt.padding_VpY3zN4(
                        SizeKt.fillMaxWidth(modifierCompanion, 1.0f),
                        16.0f,
                        14.0f,
                    )
                    val centerVertically = Alignment.Companion.CenterVertically
                    // The row's children are spaced 14 apart and centered vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(14.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically,
                        composer,
                        54,
                    )
                    // Key hash, composition locals and materialized modifier are gathered before
                    // the node is started, because the setters below apply them to it.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    // The existing node is reused on recomposition, and a new one is created only
                    // while the composer is inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals and key hash are set before reconcile_impl, and the
                    // modifier is set after it.
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setCompositionLocals)
                    Updater.set_impl(composer, rowKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    val circleShape = RoundedCornerShapeKt.CircleShape
                    // The icon surface uses primary at alpha 0.14 only when the row is both
                    // checked and enabled; otherwise it uses surfaceVariant at alpha 0.9. For
                    // example, checked with enabled false gives the surfaceVariant color. Its
                    // content is a remembered lambda built from checked, enabled and colorScheme.
                    SurfaceKt.Surface_T9BRK9s(
                        null,
                        circleShape,
                        if (checked && enabled) Color.`copy_wmQWz5c$default`(0.14f, colorScheme.primary)
                        else Color.`copy_wmQWz5c$default`(0.9f, colorScheme.surfaceVariant),
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1399750912,
                            LuaRuntimeIconLambda(checked, enabled, colorScheme),
                            composer,
                        ),
                        composer,
                        12607488,
                        105,
                    )
                    // Weight 1 with fill makes the text column take all the width left between the
                    // icon and the switch.
                    val weight = LayoutWeightElement(1.0f, true)
                    // The title and description are stacked 2 apart and aligned to the start.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(2.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start,
                        composer,
                        6,
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setCompositionLocals)
                    // The column's key hash is set through a shared helper that takes the same
                    // hash and setter as the row's set_impl call.
                    `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // The title is a fixed string resource, while the description comes from the
                    // constructor.
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_script_runtime, composer)
                    val themeLocal = MaterialThemeKt._localMaterialTheme
                    // Typography is read from the MaterialTheme composition local at each use.
                    val titleMedium = (composer.consume(themeLocal) as MaterialTheme.Values).typography.titleMedium
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, titleMedium, composer, 1572864, 0, 131006,
                    )
                    val bodySmall = (composer.consume(themeLocal) as MaterialTheme.Values).typography.bodySmall
                    // The description is drawn in contentColor at alpha 0.85.
                    TextKt.Text_Nvy7gAk(
                        description, null, Color.`copy_wmQWz5c$default`(0.85f, contentColor), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066,
                    )
                    // Closes the text column, so the switch below becomes a direct child of the
                    // row.
                    composer.end(true)
                    // The switch gets checked, onCheckedChange and enabled exactly as given to the
                    // constructor.
                    IconSwitch(checked, onCheckedChange, null, enabled, null, composer, 0, 20)
                    // Closes the row node opened at the top of this branch.
                    composer.end(true)
                } else {
                    // When execution is not needed, the composer skips the row's whole group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val onClick = callback as Function0<Unit>
                val mode = item as HdrScreenMode
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This row is tighter than the switch row, with 14 horizontal and 12 vertical
                    // padding and 12 spacing.
                    val rowModifier = OffsetKt.padding_VpY3zN4(
                        SizeKt.fillMaxWidth(modifierCompanion, 1.0f),
                        14.0f,
                        12.0f,
                    )
                    val centerVertically = Alignment.Companion.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically,
                        composer,
                        54,
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setCompositionLocals)
                    Updater.set_impl(composer, rowKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    // The icon holder is 42 in size and clipped to a circle, so the
                    // rectangle-shaped background drawn after it shows as round.
                    val clipped = BlurKt.clip(
                        SizeKt.size_3ABfNKs(modifierCompanion, 42.0f),
                        RoundedCornerShapeKt.CircleShape,
                    )
                    // The background is primary at alpha 0.14 when checked and surfaceVariant at
                    // alpha 0.86 otherwise; enabled is not consulted here.
                    val iconBackground = ImageKt.background_bw27NRU(
                        clipped,
                        if (checked) Color.`copy_wmQWz5c$default`(0.14f, colorScheme.primary)
                        else Color.`copy_wmQWz5c$default`(0.86f, colorScheme.surfaceVariant),
                        ColorKt.RectangleShape,
                    )
                    // A box centers the single icon inside the circle.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, iconBackground)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, boxMaterialized, setModifier)
                    // Only HdrScreenMode.OFF gets the HdrOff icon; every other mode shows HdrOn.
                    val icon: AppIcon = if (mode == HdrScreenMode.OFF) Icons.Shared.HdrOff else Icons.Shared.HdrOn
                    val iconModifier = SizeKt.size_3ABfNKs(modifierCompanion, 24.0f)
                    // The tint is full primary when checked and contentColor at alpha 0.78
                    // otherwise.
                    val iconTint: Color = if (checked) {
                        colorScheme.primary
                    } else {
                        Color.`copy_wmQWz5c$default`(0.78f, contentColor)
                    }
                    UuidKt.Icon_ww6aTOc(icon, null, iconModifier, iconTint, composer, 432, 0)
                    // Closes the icon box before the text column opens, so the box and the column
                    // are siblings in the row.
                    composer.end(true)
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(2.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start,
                        composer,
                        6,
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // The title and description both come from the mode's own resource ids, so
                    // each HdrScreenMode brings its own text.
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(mode.titleRes, composer)
                    val themeLocal = MaterialThemeKt._localMaterialTheme
                    val titleMedium = (composer.consume(themeLocal) as MaterialTheme.Values).typography.titleMedium
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, titleMedium, composer, 1572864, 0, 131006,
                    )
                    val description = PlaylistDaoDeleteUpdateAdapter.stringResource(mode.descriptionRes, composer)
                    val bodySmall = (composer.consume(themeLocal) as MaterialTheme.Values).typography.bodySmall
                    // The description alpha is 0.72 here, lower than the 0.85 used in the switch
                    // row.
                    TextKt.Text_Nvy7gAk(
                        description, null, Color.`copy_wmQWz5c$default`(0.72f, contentColor), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066,
                    )
                    composer.end(true)
                    // The radio button shows checked as its selected state and reports taps
                    // through onClick, which carries no value.
                    TabKt.RadioButton(checked, onClick, null, enabled, null, composer, 0, 52)
                    // Closes the row node opened at the top of this branch.
                    composer.end(true)
                } else {
                    // When execution is not needed, the composer skips the row's whole group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the Lua runtime switch row; the description is stored in item and the change callback
     * in callback, for invoke to cast back in variant 0.
     */
    constructor(
        checked: Boolean,
        enabled: Boolean,
        colorScheme: ColorScheme,
        onCheckedChange: Function1<Boolean, Unit>,
        contentColor: Color,
        description: String,
    ) {
        variant = 0
        this.checked = checked
        this.enabled = enabled
        this.colorScheme = colorScheme
        callback = onCheckedChange
        this.contentColor = contentColor
        item = description
    }
}
