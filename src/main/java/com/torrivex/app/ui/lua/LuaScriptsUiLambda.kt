/*
 * Packs five composable bodies into one Function2<Composer, Int, Unit> class so that a single type
 * can stand for several content lambdas. Each constructor stores its arguments in the shared
 * capture fields and sets lambdaId, and invoke switches on lambdaId to cast those fields back to
 * the types that constructor put in. Case 0 builds a settings-style row node by node: an icon
 * badge, a weighted title and subtitle column, an optional trailing row and an IconSwitch. Cases 1
 * to 3 forward straight to SwipeableVideoActions, JellyfinListItemCard and ControlButtons, and
 * case 4 remembers callbacks before rendering ZoomVideoSheet. The same slot holds a different type
 * for each id, so the casts hold only when the fields were filled by the matching constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.lua

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.MainActivityLambda
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.browser.cards.SwipeableVideoActions
import com.torrivex.app.ui.browser.components.MiniPlayerLambda
import com.torrivex.app.ui.browser.jellyfin.JellyfinCardsKt
import com.torrivex.app.ui.components.IconSwitchKt
import com.torrivex.app.ui.player.controls.PlayerControlDrawerLambda
import com.torrivex.app.ui.player.controls.PlayerSheetsKtExternalSyntheticLambda6 as PlayerSheetsLambda
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt
import com.torrivex.app.ui.theme.ThemeLambda
import dev.valdebex.seeker.SeekerCallbackAdapter

/**
 * Several composable content lambdas sharing one class; [lambdaId] selects which one runs.
 */
class LuaScriptsUiLambda : Function2<Composer, Int, Unit> {
    /**
     * Set by each constructor to 0, 1, 2, 3 or 4; invoke handles 0 to 3 explicitly, and every
     * other value, 4 included, goes to the else branch that reads PlayerPreferences and states.
     */
    @JvmField val lambdaId: Int
    /**
     * Holds a ColorScheme for id 0, an item callback for 1, a JellyfinItem for 2, the first button
     * callback for 3 and PlayerPreferences for 4.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val action: () -> Unit
    /**
     * Holds the title String for id 0, the label for 1, a Modifier for 2, the third button
     * callback for 3 and the derived float State for 4.
     */
    @JvmField val thirdCapture: Any?
    @JvmField val fourthCapture: Any?
    @JvmField val flag: Boolean
    /**
     * For id 0 this is the switch's checked state; in the other cases it is passed on unchanged as
     * the callee's second Boolean.
     */
    @JvmField val otherFlag: Boolean

    /**
     * Builds the id 2 card lambda; changedFlags is accepted but not stored, and invoke passes
     * updateChangedFlags(1) in its place.
     */
    constructor(
        item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, modifier: Modifier,
        onSecondaryClick: () -> Unit, flag: Boolean, otherFlag: Boolean, changedFlags: Int,
    ) {
        lambdaId = 2
        firstCapture = item
        secondCapture = server
        action = onClick
        thirdCapture = modifier
        fourthCapture = onSecondaryClick
        this.flag = flag
        this.otherFlag = otherFlag
    }

    /**
     * The function-type casts in invoke cannot be checked at runtime, so a wrongly filled slot
     * fails only when the value is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sentinel for a slot never written; each remember block compares rememberedValue() to it
        // by identity to decide whether to create a callback.
        val empty = Composer.Companion.Empty
        // invoke requires the GapComposer implementation; any other Composer passed in makes this
        // cast throw ClassCastException.
        val gapComposer = composer as GapComposer
        when (lambdaId) {
            0 -> {
                val scheme = firstCapture as ColorScheme
                val trailingContent = secondCapture as Function3<Any?, Any?, Any?, Unit>?
                val title = thirdCapture as String
                val subtitle = fourthCapture as String
                // shouldExecute decides from the low bits of changed whether this body must run;
                // when it returns false, skipToGroupEnd keeps the output from the previous
                // composition.
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.Companion
                    // Full-width row with 14 and 12 dp of padding applied to the plain Modifier
                    // companion.
                    val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 14.0f, 12.0f)
                    val vertical = Alignment.Companion.CenterVertically
                    // Children are placed 12 dp apart and centred vertically in the row.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        vertical, gapComposer, 54,
                    )
                    val rowKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val rowLocals = gapComposer.currentCompositionLocalScope()
                    val rowModifier = ZIndexModifierKt.materializeModifier(gapComposer, modifier)
                    // Opens the row's layout node; it stays open across the badge, the column, the
                    // trailing row and the switch, and is closed by the end(true) at the end of
                    // this branch.
                    gapComposer.startReusableNode()
                    val nodeConstructor = LayoutNode.Constructor
                    // On first composition a new LayoutNode is created; on recomposition the
                    // existing node is reused and the updates below apply only values that differ.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(nodeConstructor)
                    } else {
                        gapComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    // The measure policy, resolved locals, key hash and modifier are written in
                    // this order; the column and trailing row repeat the same sequence for their
                    // own nodes.
                    Updater.set_impl(gapComposer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(gapComposer, rowKeyHash, setKeyHash)
                    Updater.reconcile_impl(gapComposer)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, rowModifier, setModifier)

                    // Leading icon badge, tinted by the active state
                    val shape = RoundedCornerShapeKt.CircleShape
                    val active = flag
                    // For example, when active the badge uses primary at alpha 0.14; when inactive
                    // it uses surfaceVariant at alpha 0.92.
                    val surfaceColor = if (active) {
                        Color.`copy_wmQWz5c$default`(0.14f, scheme.primary)
                    } else {
                        Color.`copy_wmQWz5c$default`(0.92f, scheme.surfaceVariant)
                    }
                    // The badge content is a remembered composable lambda under a fixed key that
                    // captures active and scheme, so its identity is kept across recompositions.
                    SurfaceKt.Surface_T9BRK9s(
                        null, shape, surfaceColor, 0L, 0.0f, 0.0f, null,
                        Expect_jvmKt.rememberComposableLambda(1732099003, MainActivityLambda(active, scheme, 8), gapComposer),
                        gapComposer, 12607488, 105,
                    )

                    // Title and subtitle column
                    val rowScope = RowScopeInstance
                    // Weight 1 with fill true gives the column all width left over, which pushes
                    // the trailing row and the switch to the end of the row.
                    val weightModifier = with(rowScope) { companion.weight(1.0f, true) }
                    // Title and subtitle are stacked 2 dp apart and start-aligned.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(2.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start, gapComposer, 6,
                    )
                    val columnKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val columnLocals = gapComposer.currentCompositionLocalScope()
                    val columnModifier = ZIndexModifierKt.materializeModifier(gapComposer, weightModifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(nodeConstructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, columnLocals, setLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, gapComposer, setKeyHash, gapComposer)
                    Updater.set_impl(gapComposer, columnModifier, setModifier)
                    val themeLocal = MaterialThemeKt._localMaterialTheme
                    // The theme is read from the composition local, so the typography follows any
                    // MaterialTheme above this node.
                    val bodyLarge = (gapComposer.consume(themeLocal) as MaterialTheme.Values).typography.bodyLarge
                    // The title is drawn SemiBold in bodyLarge.
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 2,
                        false, 1, 0, bodyLarge, gapComposer, 1572864, 24960, 110526,
                    )
                    val bodySmall = (gapComposer.consume(themeLocal) as MaterialTheme.Values).typography.bodySmall
                    // The subtitle is drawn in bodySmall with the scheme's onSurfaceVariant
                    // colour.
                    TextKt.Text_Nvy7gAk(
                        subtitle, null, scheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, bodySmall, gapComposer, 0, 0, 131066,
                    )
                    // Closes the column node so that the following siblings attach to the outer
                    // row rather than to the column.
                    gapComposer.end(true)

                    // Optional trailing content row
                    if (trailingContent != null) {
                        // The two branches use replace groups with different keys, so switching
                        // trailingContent between null and non-null swaps whole groups instead of
                        // misaligning slots.
                        gapComposer.startReplaceGroup(-1373884241)
                        val trailingPolicy = RowKt.rowMeasurePolicy(
                            Arrangement.SpacedAligned(2.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                            vertical, gapComposer, 54,
                        )
                        val trailingKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                        val trailingLocals = gapComposer.currentCompositionLocalScope()
                        val trailingModifier = ZIndexModifierKt.materializeModifier(gapComposer, companion)
                        gapComposer.startReusableNode()
                        if (gapComposer.inserting) {
                            gapComposer.createNode(nodeConstructor)
                        } else {
                            gapComposer.useNode()
                        }
                        Updater.set_impl(gapComposer, trailingPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer, trailingLocals, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(trailingKeyHash, gapComposer, setKeyHash, gapComposer)
                        Updater.set_impl(gapComposer, trailingModifier, setModifier)
                        // The trailing content runs with RowScopeInstance as its receiver, so it
                        // can use row modifiers such as weight.
                        trailingContent.invoke(rowScope, gapComposer, 6)
                        gapComposer.end(true)
                        // end(true) closes the trailing row's node, then end(false) closes the
                        // replace group opened above it.
                        gapComposer.end(false)
                    } else {
                        gapComposer.startReplaceGroup(-1373702612)
                        gapComposer.end(false)
                    }

                    val onToggle = action
                    // The callback wrapping onToggle is rebuilt only when onToggle changes or the
                    // slot is empty; otherwise the remembered one is reused, so IconSwitch sees a
                    // stable lambda.
                    val toggleChanged = gapComposer.changed(onToggle)
                    var toggleCallback = gapComposer.rememberedValue()
                    if (toggleChanged || toggleCallback === empty) {
                        toggleCallback = SeekerCallbackAdapter(24, onToggle)
                        gapComposer.updateRememberedValue(toggleCallback)
                    }
                    val onCheckedChange = toggleCallback as (Any?) -> Unit
                    // otherFlag is passed as the switch's checked value and the remembered wrapper
                    // as its change handler.
                    IconSwitchKt.IconSwitch(otherFlag, onCheckedChange, null, false, null, gapComposer, 0, 28)
                    // Closes the outer row node opened at the start of this branch.
                    gapComposer.end(true)
                } else {
                    // Nothing changed, so the previous row and its children are kept without
                    // recomposing.
                    gapComposer.skipToGroupEnd()
                }
            }
            1 -> {
                // Unpacks the fields in the layout set by the id 1 constructor: the label in
                // thirdCapture, the item callback in firstCapture and the content in
                // fourthCapture.
                val label = thirdCapture as String
                val onItemAction = firstCapture as (Any?) -> Unit
                val onSecondaryAction = secondCapture as () -> Unit
                val content = fourthCapture as ComposableLambdaImpl
                // The changed value of this invocation is not used here; recomputed flags are
                // passed to SwipeableVideoActions instead.
                val updatedFlags = Updater.updateChangedFlags(1572865)
                SwipeableVideoActions(
                    label, flag, otherFlag, onItemAction, action, onSecondaryAction, content, gapComposer,
                    updatedFlags,
                )
            }
            2 -> {
                val item = firstCapture as JellyfinItem
                val server = secondCapture as JellyfinServer
                val modifier = thirdCapture as Modifier
                val onSecondaryClick = fourthCapture as () -> Unit
                // Arguments go back to JellyfinListItemCard in the order the id 2 constructor
                // received them.
                val updatedFlags = Updater.updateChangedFlags(1)
                JellyfinCardsKt.JellyfinListItemCard(
                    item, server, action, modifier, onSecondaryClick, flag, otherFlag, gapComposer,
                    updatedFlags,
                )
            }
            3 -> {
                val onFirstButton = firstCapture as () -> Unit
                val onSecondButton = secondCapture as () -> Unit
                val onThirdButton = thirdCapture as () -> Unit
                val colors = fourthCapture as ButtonColors
                // ControlButtons gets action first and the three button callbacks in the order the
                // id 3 constructor took them.
                val updatedFlags = Updater.updateChangedFlags(1)
                LyricsSheetKt.ControlButtons(
                    action, onFirstButton, flag, onSecondButton, onThirdButton, otherFlag, colors, gapComposer,
                    updatedFlags,
                )
            }
            else -> {
                // Also reached for any lambdaId other than 0 to 3; here the fields must hold the
                // id 4 constructor's values or the casts throw.
                val preferences = firstCapture as PlayerPreferences
                val floatState = secondCapture as MutableFloatState
                val derivedFloatState = thirdCapture as State<*>
                val booleanState = fourthCapture as State<*>
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Reading the three state values inside this body subscribes it to them, so a
                    // change to any of them recomposes this sheet.
                    val floatValue = floatState.floatValue
                    val derivedFloatValue = (derivedFloatState.value as Number).toFloat()
                    val booleanValue = booleanState.value as Boolean
                    // The value-change callback is created only once and is never rebuilt while
                    // its slot lives, even if a different floatState is passed later.
                    var valueCallback = gapComposer.rememberedValue()
                    if (valueCallback === empty) {
                        valueCallback = MiniPlayerLambda(floatState, 11)
                        gapComposer.updateRememberedValue(valueCallback)
                    }
                    val onValueChange = valueCallback as (Any?) -> Unit
                    val active = flag
                    // The reset callback is rebuilt whenever active or the preferences instance
                    // changes.
                    val resetChanged = gapComposer.changed(active) or gapComposer.changedInstance(preferences)
                    var resetCallback = gapComposer.rememberedValue()
                    if (resetChanged || resetCallback === empty) {
                        resetCallback = PlayerSheetsLambda(active, preferences, floatState, 6)
                        gapComposer.updateRememberedValue(resetCallback)
                    }
                    val onReset = resetCallback as () -> Unit
                    // The apply callback is keyed on active, preferences, otherFlag and action;
                    // floatState is captured but is not one of its keys.
                    val applyChanged = gapComposer.changed(active) or gapComposer.changedInstance(preferences) or
                        gapComposer.changed(otherFlag) or gapComposer.changed(action)
                    var applyCallback = gapComposer.rememberedValue()
                    if (applyChanged || applyCallback === empty) {
                        val created = PlayerControlDrawerLambda(active, preferences, otherFlag, action, floatState, 3)
                        gapComposer.updateRememberedValue(created)
                        applyCallback = created
                    }
                    val onApply = applyCallback as () -> Unit
                    // The callback built from preferences and action is keyed on those two values
                    // only.
                    val toggleChanged = gapComposer.changedInstance(preferences) or gapComposer.changed(action)
                    var toggleCallback = gapComposer.rememberedValue()
                    if (toggleChanged || toggleCallback === empty) {
                        toggleCallback = ThemeLambda(3, preferences, action)
                        gapComposer.updateRememberedValue(toggleCallback)
                    }
                    // The three state values, the four remembered callbacks and both flags all go
                    // to ZoomVideoSheet in a single call.
                    LyricsSheetKt.ZoomVideoSheet(
                        floatValue, derivedFloatValue, booleanValue, onValueChange, onReset, onApply,
                        toggleCallback as (Any?) -> Unit, active, otherFlag, gapComposer, 3072,
                    )
                } else {
                    // Skips the sheet when nothing has changed since the last composition.
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Builds the id 1 lambda; onItemAction is stored as is and called through an (Any?) -> Unit
     * cast in invoke, and changedFlags is not kept.
     */
    constructor(
        label: String, flag: Boolean, otherFlag: Boolean, onItemAction: (Nothing) -> Unit,
        onAction: () -> Unit, onSecondaryAction: () -> Unit, content: ComposableLambdaImpl, changedFlags: Int,
    ) {
        lambdaId = 1
        thirdCapture = label
        this.flag = flag
        this.otherFlag = otherFlag
        firstCapture = onItemAction
        action = onAction
        secondCapture = onSecondaryAction
        fourthCapture = content
    }

    /**
     * Builds the id 3 lambda for ControlButtons; the buttons' ButtonColors go into fourthCapture
     * and changedFlags is ignored.
     */
    constructor(
        onAction: () -> Unit, onFirstButton: () -> Unit, flag: Boolean, onSecondButton: () -> Unit,
        onThirdButton: () -> Unit, otherFlag: Boolean, colors: ButtonColors, changedFlags: Int,
    ) {
        lambdaId = 3
        action = onAction
        firstCapture = onFirstButton
        this.flag = flag
        secondCapture = onSecondButton
        thirdCapture = onThirdButton
        this.otherFlag = otherFlag
        fourthCapture = colors
    }

    /**
     * Builds the id 0 row lambda; passing null for trailingContent leaves out the trailing row,
     * while the switch is always drawn.
     */
    constructor(
        active: Boolean, scheme: ColorScheme, trailingContent: Function3<Nothing, Nothing, Nothing, Unit>?,
        checked: Boolean, onToggle: () -> Unit, title: String, subtitle: String,
    ) {
        lambdaId = 0
        flag = active
        firstCapture = scheme
        secondCapture = trailingContent
        otherFlag = checked
        action = onToggle
        thirdCapture = title
        fourthCapture = subtitle
    }

    /**
     * Builds the id 4 lambda; the two MutableState arguments are read only through State in
     * invoke, and their values are cast to Number and Boolean.
     */
    constructor(
        flag: Boolean, preferences: PlayerPreferences, otherFlag: Boolean, onAction: () -> Unit,
        floatState: MutableFloatState, derivedFloatState: MutableState<*>,
        booleanState: MutableState<*>,
    ) {
        lambdaId = 4
        this.flag = flag
        firstCapture = preferences
        this.otherFlag = otherFlag
        action = onAction
        secondCapture = floatState
        thirdCapture = derivedFloatState
        fourthCapture = booleanState
    }
}
