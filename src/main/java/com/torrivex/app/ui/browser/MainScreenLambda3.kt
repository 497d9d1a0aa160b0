/*
 * Runs one of several main-screen bodies chosen by classId, all reading the same State captured at
 * construction. The file-level Suppress lets the code call Compose members that are not normally
 * visible outside their module. Branch 0 is a layout measure step: it narrows the child by a 16 dp
 * inset on each side and hands placement to MainScreenLambda12. Every other branch takes a scope,
 * a GapComposer and changed flags, skips when the composer allows, and otherwise emits Text, Card,
 * Column or Icon content. Branch 9 builds a card whose content is branch 7 of a new instance on
 * the same state, so those two run nested. The icon branches share one pattern: a remembered
 * derivedStateOf for the icon and a remembered action, both built by JellyfinContentLambda93 with
 * a per-branch index, then handed to Icon through TabKt.animateIcon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.`FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.getMaxWidth_impl
import androidx.compose.ui.unit.`copy_Zbe2FdA$default`
import androidx.compose.ui.unit.measure_BRTryo0
import androidx.compose.ui.unit.roundToPx_0680j_4
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.syncplay.SyncplayState
import com.torrivex.app.ui.browser.jellyfin.JellyfinCardsKt
import com.torrivex.app.ui.browser.jellyfin.JellyfinIconProgress as JellyfinContentLambda93
import com.torrivex.app.ui.icons.AppIcon
import fi.iki.elonen.`NanoHTTPD$Method$EnumUnboxingLocalUtility`
import kotlin.uuid.UuidKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Shared body for several composable and measure lambdas of the main screen; [classId] selects which one runs.
 */
class MainScreenLambda3(
    @JvmField val state: State<*>,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts p1, p2 and p3 to the types its caller is expected to pass, so a classId
     * paired with the wrong argument types throws ClassCastException. Composable branches return
     * Unit, while branch 0 returns the result of layout.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        val modifier = Modifier.Companion
        // Sentinel that rememberedValue returns while the current slot is still empty. Every
        // branch compares against it with === to detect first composition and fill the slot.
        val emptyComposer = Composer.Empty
        val unit = Unit

        // Branches are not listed in index order. Any classId without its own branch, including
        // 10, falls into the else branch, which is another icon body.
        when (classId) {

            0 -> {
                val layout = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // 16 dp rounded to whole pixels at this scope's density. For example, at density
                // 2.75 this is 44 px. The same pixel value is later handed to the placement block.
                val dp16 = layout.roundToPx_0680j_4(16f)
                // Measure the child with 16dp of horizontal inset on each side
                val bodyConstraints = Constraints.`copy_Zbe2FdA$default`(
                    constraints.value,
                    0,
                    (Constraints.getMaxWidth_impl(constraints.value) - dp16 * 2).coerceAtLeast(0),
                    0,
                    0,
                    12
                )
                // Worked example: an incoming maxWidth of 1080 with dp16 = 44 gives the child a
                // maxWidth of 1080 - 88 = 992 and a minWidth of 0. A maxWidth below 88 is clamped
                // to 0 rather than going negative, since Constraints cannot hold a negative bound.
                val placeable = measurable.measure_BRTryo0(bodyConstraints)
                // The reported width is the full incoming maxWidth, not the narrowed child width,
                // and the height is exactly the child's height. Placement is delegated to
                // MainScreenLambda12, which receives the original constraints, the state, the
                // measured placeable and the inset in pixels.
                return layout.layout(
                    Constraints.getMaxWidth_impl(constraints.value),
                    placeable.height,
                    emptyMap(),
                    MainScreenLambda12(constraints, state, placeable, dp16, 0) as (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit
                )
            }

            // Button label that switches between the connecting and connect texts.
            8 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                // The low bit of changedFlags forces the body to run. The second argument is false
                // only when changedFlags masked by 17 equals 16. For example, flags 16 give (0,
                // false) and let the composer skip, while flags 0 give (0, true) and run the body.
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 17 != 16)) {
                    // state must hold a SyncplayState here. Reading value during composition ties
                    // this body to the state, so a change in isConnecting recomposes it and swaps
                    // the label.
                    val textRes = if ((state.value as SyncplayState).isConnecting)
                        R.string.syncplay_connecting
                    else
                        R.string.syncplay_connect
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(textRes, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    // Nothing relevant changed, so the Text emitted last time stays as it is.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Toggle-menu icon with its own derived icon and action, built with indices 6 and 7.
            4 -> {
                val controlScope = p1 as `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int

                // When changedFlags masked by 6 is zero, the caller did not say whether
                // controlScope changed, so the comparison happens here. With bit 8 clear it uses
                // changed, which compares by equals; otherwise it uses changedInstance, which
                // compares by identity. The result ORs in 4 for changed or 2 for unchanged, so
                // flags 0 with an unchanged scope become 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((changedFlags and 8) == 0)
                        composer.changed(controlScope)
                    else
                        composer.changedInstance(controlScope))
                        .let { if (it) 4 else 2 }
                }
                // Mask 19 covers the force bit, the scope's two state bits and bit 16. The
                // composer may skip only when the masked value equals 18. For example, flags 16
                // with an unchanged scope give 16 or 2 = 18 and can skip, while flags 0 become 2
                // and still run.
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 19 != 18)) {
                    // On first composition the derivedStateOf is created from the scope and state
                    // of that run and stored in the slot. Later runs reuse it as is, rebuilding
                    // nothing.
                    var iconState = composer.rememberedValue()
                    if (iconState === emptyComposer) {
                        iconState = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            JellyfinContentLambda93(controlScope, state, 6)
                        )
                        composer.updateRememberedValue(iconState)
                    }
                    // Reading value inside composition subscribes this body to the derived state,
                    // so a newly computed AppIcon triggers recomposition. The value must be an
                    // AppIcon or the cast throws.
                    val icon = (iconState as State<*>).value as AppIcon

                    val description = null
                    // Kotlin's Boolean or evaluates both sides, so changed(state) is checked even
                    // when the scope part already decides. The whole expression is true when state
                    // changed, when the scope bits equal 4, or when bit 8 is set and
                    // changedInstance reports a different scope.
                    val clicked = composer.changed(state) or
                        !((changedFlags and 14) != 4 && ((changedFlags and 8) == 0 || !composer.changedInstance(
                            controlScope
                        )))
                    // Unlike the icon, the action is replaced whenever clicked is true, so the
                    // stored action always holds the current scope and state.
                    var action = composer.rememberedValue()
                    if (clicked || action === emptyComposer) {
                        action = JellyfinContentLambda93(controlScope, state, 7)
                        composer.updateRememberedValue(action)
                    }

                    // The action goes through TabKt.animateIcon before reaching Icon, and no
                    // content description is supplied.
                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        TabKt.animateIcon(action as Function0<Unit>, composer),
                        0L,
                        composer,
                        48,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Same flow as branch 4, with index 8 for the derived icon and index 9 for the action.
            5 -> {
                val controlScope = p1 as `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int

                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((changedFlags and 8) == 0)
                        composer.changed(controlScope)
                    else
                        composer.changedInstance(controlScope))
                        .let { if (it) 4 else 2 }
                }
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 19 != 18)) {
                    var iconState = composer.rememberedValue()
                    if (iconState === emptyComposer) {
                        iconState = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            JellyfinContentLambda93(controlScope, state, 8)
                        )
                        composer.updateRememberedValue(iconState)
                    }
                    val icon = (iconState as State<*>).value as AppIcon

                    val description = null

                    val clicked = composer.changed(state) or
                        !((changedFlags and 14) != 4 && ((changedFlags and 8) == 0 || !composer.changedInstance(
                            controlScope
                        )))

                    var action = composer.rememberedValue()
                    if (clicked || action === emptyComposer) {
                        action = JellyfinContentLambda93(controlScope, state, 9)
                        composer.updateRememberedValue(action)
                    }

                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        TabKt.animateIcon(action as Function0<Unit>, composer),
                        0L,
                        composer,
                        48,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Lazy list item that wraps branch 7's content in a card.
            9 -> {
                val itemScope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int

                if (composer.shouldExecute(changedFlags and 1, changedFlags and 17 != 16)) {
                    // The card fills the width and takes its container color from the theme's
                    // surfaceContainer, read from the local MaterialTheme. Its content is branch 7
                    // of a new MainScreenLambda3 on the same state. rememberComposableLambda,
                    // under its fixed key, keeps one composable lambda across recompositions and
                    // updates its body.
                    CardKt.Card(
                        SizeKt.fillMaxWidth(modifier, 1f),
                        null,
                        CardKt.cardColors_ro_MJ88(
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                .colorScheme
                                .surfaceContainer,
                            0L,
                            0L,
                            0L,
                            composer,
                            24576,
                            14
                        ),
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -838145276,
                            MainScreenLambda3(state, 7),
                            composer
                        ),
                        composer,
                        196614,
                        26
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Card content: a column with the connected-as line and the users-in-room line.
            7 -> {
                val columnScope = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int

                if (composer.shouldExecute(changedFlags and 1, changedFlags and 17 != 16)) {
                    // fillMaxWidth comes before the 20 dp padding, so the padding lies inside the
                    // full width on every side.
                    val column = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(modifier, 1f), 20f)

                    // Children stack from the top and align to the start edge.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Start,
                        composer,
                        0
                    )

                    // The composite key, composition locals and materialized modifier are all
                    // taken from the composer before the node begins, because the setters below
                    // write them onto that node.
                    val compositeKey = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()

                    val initialModifier = ZIndexModifierKt.materializeModifier(composer, column)

                    // Inline Column layout node
                    composer.startReusableNode()
                    // On first composition a new LayoutNode is created. On later runs the existing
                    // node is reused, and each setter writes only when inserting or when its value
                    // differs from the one recorded.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }

                    Updater.set_impl(
                        composer,
                        measurePolicy,
                        ComposeUiNode.Companion.SetMeasurePolicy
                    )

                    Updater.set_impl(
                        composer,
                        locals,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals
                    )

                    Updater.set_impl(
                        composer,
                        compositeKey,
                        ComposeUiNode.Companion.SetCompositeKeyHash
                    )

                    // Reconciliation happens after the key hash is written and before the
                    // modifier, and this order is kept on every run.
                    Updater.reconcile_impl(composer)

                    Updater.set_impl(
                        composer,
                        initialModifier,
                        ComposeUiNode.Companion.SetModifier
                    )

                    // A null username or room is replaced with an empty string before formatting.
                    // For example, a null username with room set gives the connected-as text with
                    // an empty first argument instead of the word null.
                    val username = (state.value as SyncplayState).username
                    val name = username ?: ""
                    val room = (state.value as SyncplayState).room
                    val connectedText = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.syncplay_connected_as,
                        arrayOf<Any>(name, room ?: ""),
                        composer
                    )
                    // The theme is consumed separately for each Text, giving titleMedium for the
                    // first line and titleSmall for the second.
                    val local = MaterialThemeKt._localMaterialTheme
                    TextKt.Text_Nvy7gAk(
                        connectedText,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(local) as `MaterialTheme$Values`).typography.titleMedium,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // The second line's text is whatever this m call returns when given 12f, the
                    // users-in-room resource, the composer twice and the base modifier.
                    TextKt.Text_Nvy7gAk(
                        `NanoHTTPD$Method$EnumUnboxingLocalUtility`.m(
                            12f,
                            R.string.syncplay_users_in_room,
                            composer,
                            composer,
                            modifier
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(local) as `MaterialTheme$Values`).typography.titleSmall,
                        composer,
                        0,
                        0,
                        131070
                    )

                    // Closes the node opened by startReusableNode. It must come after both Texts
                    // so they become children of this column rather than siblings of it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Same flow as branch 4, with index 1 for the derived icon and index 2 for the action.
            1 -> {
                val controlScope = p1 as `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int

                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((changedFlags and 8) == 0)
                        composer.changed(controlScope)
                    else
                        composer.changedInstance(controlScope))
                        .let { if (it) 4 else 2 }
                }
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 19 != 18)) {
                    var iconState = composer.rememberedValue()
                    if (iconState === emptyComposer) {
                        iconState = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            JellyfinContentLambda93(controlScope, state, 1)
                        )
                        composer.updateRememberedValue(iconState)
                    }
                    val icon = (iconState as State<*>).value as AppIcon
                    val description = null
                    val clicked = composer.changed(state) or
                        !((changedFlags and 14) != 4 && ((changedFlags and 8) == 0 || !composer.changedInstance(
                            controlScope
                        )))
                    var action = composer.rememberedValue()
                    if (clicked || action === emptyComposer) {
                        action = JellyfinContentLambda93(controlScope, state, 2)
                        composer.updateRememberedValue(action)
                    }

                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        TabKt.animateIcon(action as Function0<Unit>, composer),
                        0L,
                        composer,
                        48,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Same flow as branch 4, with index 3 for the derived icon and index 4 for the action.
            2 -> {
                val controlScope = p1 as `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int

                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((changedFlags and 8) == 0)
                        composer.changed(controlScope)
                    else
                        composer.changedInstance(controlScope))
                        .let { if (it) 4 else 2 }
                }
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 19 != 18)) {
                    var iconState = composer.rememberedValue()
                    if (iconState === emptyComposer) {
                        iconState = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            JellyfinContentLambda93(controlScope, state, 3)
                        )
                        composer.updateRememberedValue(iconState)
                    }
                    val icon = (iconState as State<*>).value as AppIcon
                    val description = null
                    val clicked = composer.changed(state) or
                        !((changedFlags and 14) != 4 && ((changedFlags and 8) == 0 || !composer.changedInstance(
                            controlScope
                        )))
                    var action = composer.rememberedValue()
                    if (clicked || action === emptyComposer) {
                        action = JellyfinContentLambda93(controlScope, state, 4)
                        composer.updateRememberedValue(action)
                    }

                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        TabKt.animateIcon(action as Function0<Unit>, composer),
                        0L,
                        composer,
                        48,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Quick-play icon. It is the only icon branch whose derived icon can be rebuilt after
            // first composition.
            3 -> {
                val controlScope = p1 as `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int

                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((changedFlags and 8) == 0)
                        composer.changed(controlScope)
                    else
                        composer.changedInstance(controlScope))
                        .let { if (it) 4 else 2 }
                }
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 19 != 18)) {
                    // changed records the value that JellyfinCardsKt.`JellyfinContent$lambda$5`
                    // returns for state and reports whether it differs from the previous run. When
                    // it does, a fresh derivedStateOf with index 0 replaces the stored one.
                    val contentChanged = composer.changed(JellyfinCardsKt.`JellyfinContent$lambda$5`(state))
                    var iconState = composer.rememberedValue()
                    if (contentChanged || iconState === emptyComposer) {
                        iconState = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            JellyfinContentLambda93(controlScope, state, 0)
                        )
                        composer.updateRememberedValue(iconState)
                    }
                    val icon = (iconState as State<*>).value as AppIcon
                    // This is the only icon branch that supplies a content description, the
                    // localized quick-play string. It also passes 0 instead of 48 as Icon's first
                    // flags value.
                    val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_quick_play, composer)
                    val clicked = composer.changed(state) or
                        !((changedFlags and 14) != 4 && ((changedFlags and 8) == 0 || !composer.changedInstance(
                            controlScope
                        )))
                    var action = composer.rememberedValue()
                    // The action is built with index 5 and is replaced under the same conditions
                    // as in the other icon branches.
                    if (clicked || action === emptyComposer) {
                        action = JellyfinContentLambda93(controlScope, state, 5)
                        composer.updateRememberedValue(action)
                    }

                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        TabKt.animateIcon(action as Function0<Unit>, composer),
                        0L,
                        composer,
                        0,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Lazy list item that shows the failure or error text in the theme's error color.
            6 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int

                if (composer.shouldExecute(changedFlags and 1, changedFlags and 17 != 16)) {
                    // connectionFailed takes priority: when it is true, the error field is not
                    // shown at all, whatever it holds.
                    val text =
                        if ((state.value as SyncplayState).connectionFailed)
                            `ProxyHTTP$$ExternalSyntheticOutline0`.m(
                                composer,
                                1853833975,
                                R.string.syncplay_connection_failed,
                                composer,
                                false
                            )
                        else {
                            // This branch opens its own replace group with a fixed key and closes
                            // it with end(false), so its string lookup gets a separate group from
                            // the other branch. The start and end calls must stay paired.
                            composer.startReplaceGroup(1853924588)
                            val error = (state.value as SyncplayState).error
                            // A null error is formatted as an empty string, so the message shows
                            // the error template with nothing inserted.
                            val message = PlaylistDaoDeleteUpdateAdapter.stringResource(
                                R.string.syncplay_error,
                                arrayOf<Any>(error ?: ""),
                                composer
                            )
                            composer.end(false)
                            message
                        }

                    // Both messages use the theme's error color. Only the text, the color and the
                    // composer are passed to Text.
                    TextKt.Text_Nvy7gAk(
                        text,
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                            .colorScheme
                            .error,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                // Reached for classId 10 and any other unlisted value. It follows the same flow as
                // branch 4, with index 10 for the derived icon and index 11 for the action.
                val controlScope = p1 as `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1`
                val composer = p2 as GapComposer
                var changedFlags = p3 as Int

                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((changedFlags and 8) == 0)
                        composer.changed(controlScope)
                    else
                        composer.changedInstance(controlScope))
                        .let { if (it) 4 else 2 }
                }
                if (composer.shouldExecute(changedFlags and 1, changedFlags and 19 != 18)) {
                    var iconState = composer.rememberedValue()
                    if (iconState === emptyComposer) {
                        iconState = SnapshotStateKt__DerivedStateKt.derivedStateOf(
                            JellyfinContentLambda93(controlScope, state, 10)
                        )
                        composer.updateRememberedValue(iconState)
                    }
                    val icon = (iconState as State<*>).value as AppIcon

                    val description = null
                    val clicked = composer.changed(state) or
                        !((changedFlags and 14) != 4 && ((changedFlags and 8) == 0 || !composer.changedInstance(
                            controlScope
                        )))
                    var action = composer.rememberedValue()
                    if (clicked || action === emptyComposer) {
                        action = JellyfinContentLambda93(controlScope, state, 11)
                        composer.updateRememberedValue(action)
                    }

                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        TabKt.animateIcon(action as Function0<Unit>, composer),
                        0L,
                        composer,
                        48,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
