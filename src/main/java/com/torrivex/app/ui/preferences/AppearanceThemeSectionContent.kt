/*
 * Renders the theme section of the appearance preferences as a Compose function object whose
 * behaviour depends on kind. With kind 0 it draws a preference card and hands it a second instance
 * of this class with kind 1, which supplies the card body. Both instances share the same state
 * objects, so a toggle made in the body is seen by every reader of them. The body builds a
 * clickable header row node by node on the composer, holding a title, a summary of the current
 * dark mode and theme, and an expand icon. Below the row, a block of theme options shows only
 * while appThemeExpanded is true.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentLambda18
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlin.uuid.UuidKt
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the theme section on the appearance screen.
 * Kind 0 is the lazy list item wrapping the section in a preference card,
 * any other kind is the card content itself.
 */
class AppearanceThemeSectionContent(
    val appThemeExpanded: MutableState<Boolean>,
    val darkMode: MutableState<DarkMode>,
    val appTheme: State<AppTheme>,
    val preferences: AppearancePreferences,
    val isTelevision: Boolean,
    val themeTransitionState: ThemeTransitionState,
    val scope: CoroutineScope,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The three arguments are untyped. Kind 0 reads only p2 as the composer and p3 as the change
     * flags, while any other kind also reads p1 as the column scope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                // The composer decides from bit 1, and from whether bits 0x11 equal exactly 16,
                // whether to run the body. When it declines, the else branch skips the existing
                // group.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // The body is a fresh instance with kind 1 that carries every field.
                    // rememberComposableLambda wraps it under a fixed key so the composer can keep
                    // one lambda across recompositions. 48 and 1 are the flags passed on to
                    // PreferenceCard.
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1606158858,
                            AppearanceThemeSectionContent(
                                appThemeExpanded, darkMode, appTheme, preferences, isTelevision,
                                themeTransitionState, scope, 1
                            ),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    // Skipping keeps the previously emitted card group instead of rebuilding it.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind other than 0 expects p1 to be the ColumnScopeInstance that the card
                // passes to its content; any other type fails this cast.
                val columnScope = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int
                // When the caller left bits 2 and 4 unset, the column scope is compared here: 4
                // records a changed scope and 2 an unchanged one. For example, flags 0 with an
                // unchanged scope become 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(columnScope)) 4 else 2
                }
                // With flags 2 the masked value is 2, not 18, so the second test is true. Only the
                // masked value 18, meaning an unchanged scope plus bit 16, makes it false.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val companion = Modifier.Companion
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val expandedState = appThemeExpanded
                    // The click handler is cached in the composer slot. It is rebuilt only when
                    // the expanded state object differs from the last call or the slot is still
                    // empty, so recompositions reuse one lambda.
                    val changed = composer.changed(expandedState)
                    var onClick: Any? = composer.rememberedValue()
                    if (changed || onClick === Composer.Companion.Empty) {
                        // Flipping the shared boolean both swaps the icon and drives the
                        // visibility block below, since both read expandedState.value.
                        onClick = { expandedState.value = !expandedState.value }
                        composer.updateRememberedValue(onClick)
                    }
                    // The full-width header is made clickable first and padded by 20 and 12
                    // afterwards, so the padded area also reacts to clicks.
                    @Suppress("UNCHECKED_CAST")
                    val rowModifier = OffsetKt.padding_VpY3zN4(
                        ImageKt.`clickable_oSLSa3U$default`(15, modifier, null, onClick as () -> Unit, false),
                        20.0f, 12.0f
                    )

                    // Header row: title and summary on the left, expand icon on the right
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        OffsetKt.SpaceBetween, Alignment.Companion.CenterVertically, composer, 54
                    )
                    // Hash, locals and modifier are captured before startReusableNode, so they
                    // describe the row's own position in the composition.
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowNodeModifier = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    // A new layout node is created only while inserting. On recomposition the
                    // existing node is reused and the setters below update it.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val constructor = LayoutNode.Constructor
                    if (inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    // Measure policy, composition locals and composite hash are written first,
                    // then reconcile_impl runs before the modifier is set. The column below
                    // repeats this same order.
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, rowLocals, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, rowNodeModifier, setModifier)
                    // Weight 1 with fill true gives the text column the row width left after the
                    // icon is measured.
                    val weightModifier = LayoutWeightElement(1.0f, true)

                    // Text column taking the remaining width
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(2.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start, composer, 6
                    )
                    // The column node is opened while the row node is still open, which makes it a
                    // child of the row.
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnNodeModifier = ZIndexModifierKt.materializeModifier(composer, weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnNodeModifier, setModifier)

                    // The title shows the theme category string in titleMedium with SemiBold
                    // weight.
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_category_theme, composer)
                    val local = MaterialThemeKt._localMaterialTheme
                    // The material theme local is consumed each time a value is needed, so
                    // typography and colors come from the theme active in this composition.
                    val titleMedium = (composer.consume(local) as MaterialTheme.Values).typography.titleMedium
                    val weight = FontWeight.SemiBold
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleMedium, composer, 1572864, 0, 131006
                    )
                    // The summary joins the localized title of the current dark mode and that of
                    // the current app theme with a spaced middle dot. It is drawn in bodySmall
                    // with the scheme's outline color.
                    val darkModeTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(darkMode.value.titleRes, composer)
                    val summary = darkModeTitle + " \u00b7 " +
                        PlaylistDaoDeleteUpdateAdapter.stringResource(appTheme.value.titleRes, composer)
                    val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                    TextKt.Text_Nvy7gAk(
                        summary, null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    // This end closes the text column node, so the icon that follows becomes the
                    // row's next child after the column.
                    composer.end(true)
                    // ExpandLess shows while the section is open and ExpandMore while it is
                    // closed. The icon is drawn at size 20 in onSurfaceVariant.
                    UuidKt.Icon_ww6aTOc(
                        if (expandedState.value) Icons.Shared.ExpandLess else Icons.Shared.ExpandMore,
                        null,
                        SizeKt.size_3ABfNKs(companion, 20.0f),
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 432, 0
                    )
                    // This end closes the header row. The options block after it is placed in the
                    // card's column through columnScope and appears only while expandedState is
                    // true. Its flags forward the scope's change bits (mask 0xe) with 0x180000
                    // added.
                    composer.end(true)

                    // Theme options shown below the header while expanded
                    CrossfadeKt.AnimatedVisibility(
                        columnScope, expandedState.value, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            134943438,
                            JellyfinContentLambda18(preferences, isTelevision, appTheme, themeTransitionState, scope, darkMode, 3),
                            composer
                        ),
                        composer, (changedFlags and 0xe) or 0x180000, 30
                    )
                } else {
                    // As with kind 0, a skipped call leaves the previously emitted header and
                    // options untouched.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
