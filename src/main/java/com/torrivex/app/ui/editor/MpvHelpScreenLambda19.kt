/*
 * Draws small Compose UI pieces for several screens from one object, choosing which piece by a
 * fixed integer id. Every piece reads the same MutableState, casting its value to whatever that
 * piece expects. invoke dispatches on the id, and some ids hand off to private helpers that take
 * the typed receiver, the composer and the change flags. All pieces but id 2 follow one skip rule:
 * do the work only when shouldExecute allows it, otherwise call skipToGroupEnd so the composer
 * keeps what it emitted last time. Pieces that build a layout node create or reuse the node, write
 * its measure policy, locals, key hash and modifier, and then close it.
 */
package com.torrivex.app.ui.editor

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda5`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.core.os.BundleKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.`SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.AppLambda2
import com.torrivex.app.MainActivityLambda5
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.syncplay.SyncplayState
import com.torrivex.app.ui.browser.dialogs.RenamePhase
import com.torrivex.app.ui.browser.music.MusicLibraryContentLambda9
import com.torrivex.app.ui.browser.navidrome.NavidromeContentSingletons as NavidromeContentKt
import com.torrivex.app.ui.browser.networkstreaming.TorrentCardsKt
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.preferences.CardPreferencesKt
import com.torrivex.app.ui.preferences.CustomButtonScreenLambda5
import com.torrivex.app.ui.preferences.CustomButtonScreenLambda8
import com.torrivex.app.ui.preferences.LibraryInsightsLambda7
import com.torrivex.app.ui.preferences.SettingsSearchLambda17
import com.torrivex.app.ui.securefolder.AccountDialogStep
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt
import kotlin.jdk7.AutoCloseableKt
import kotlin.math.MathKt
import kotlin.uuid.UuidKt

// Composable lambda bodies of several screens, all capturing one state; [classId] selects the body.
@Suppress("UNCHECKED_CAST")
class MpvHelpScreenLambda19(state: MutableState<Any?>, classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The one state every piece reads. Its value's type depends on classId: Boolean, String, List,
     * RenamePhase, AccountDialogStep or SyncplayState. Pairing an id with a state of another type
     * fails at the cast with ClassCastException. Some pieces also pass this object into the click
     * or change callbacks they build.
     */
    val state = state

    /**
     * Fixed at construction. It picks the branch in invoke on every call. Ids 0 to 25 have their
     * own branches, and any other value, negative ones included, falls to the final else branch.
     */
    val classId = classId

    /**
     * Row content whose icon and label both follow a Boolean state. When true it shows Check and
     * the ui_done text; when false it shows Add and the pref_add_language text. The icon is 18
     * wide with a 6 gap before the label.
     */
    private fun aiIntegrationRowContent(scope: RowScope, composer: GapComposer, intValue: Int): Unit {
        // Skip rule as it works out for a row receiver. With intValue 16, (16 and 0x11) is 16, so
        // the second argument is false, and (16 and 1) is 0. That lets the composer skip to the
        // group end. With intValue 0 or 1 the body runs.
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            val icon: AppIcon = if (state.value as Boolean) Icons.Shared.Check else Icons.Shared.Add
            UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(Modifier, 18f), 0L, composer, 432, 8)
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6f))
            val groupKey: Int
            val textId: Int
            // Each label variant gets its own group key next to its string id, so switching
            // between the two texts swaps groups rather than reusing the other variant's slots.
            if (state.value as Boolean) {
                groupKey = -1690182415
                textId = R.string.ui_done
            } else {
                groupKey = -1690181189
                textId = R.string.pref_add_language
            }
            TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, textId, composer, false), null, 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Fills the whole size, pads it by the incoming padding values, and hosts a LazyColumn with 16
     * on every side of its content and 12 between items. The item content comes from
     * CustomButtonScreenLambda5, built over the shared state.
     */
    private fun libraryInsightsPaddingContent(values: PaddingValues, composer: GapComposer, intValue: Int): Unit {
        var changed = intValue
        // When the caller has not said whether the padding changed, the composer is asked and a
        // change bit is added. If it changed, changed becomes intValue or 4; if not, intValue or
        // 2. Starting from 0 this gives 4 or 2, and in both cases (changed and 0x13) is not 18, so
        // the body runs.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changed(values)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
            val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(16f, 16f, 16f, 16f, 0)
            val arrangement = Arrangement.SpacedAligned(12f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
            // The item content is kept once per composition slot and has no key. Later runs reuse
            // that first instance, and it keeps referring to the same state object.
            var content = composer.rememberedValue()
            if (content === Composer.Empty) {
                content = CustomButtonScreenLambda5(state, 25)
                composer.updateRememberedValue(content)
            }
            BundleKt.LazyColumn(modifier, null, contentPadding, arrangement, null, null, false, null, content as Function1<Any?, Unit>,
                composer, 805331328, 490)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Row content holding one Button. Its click handler is LibraryInsightsLambda7 with id 0 over
     * the shared state, kept once with no key. Its content is a fixed lambda from
     * CardPreferencesKt.
     */
    private fun libraryInsightsButtonRow(scope: RowScope, composer: GapComposer, intValue: Int): Unit {
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            // Kept without checking the state, unlike settingsSearchIconButton. If this object
            // were built with a different state instance, the handler stored earlier would still
            // hold the old one.
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = LibraryInsightsLambda7(state, 0)
                composer.updateRememberedValue(onClick)
            }
            CardKt.Button(onClick as Function0<Unit>, null, false, null, null, null, null,
                OffsetKt.`PaddingValues_YgX7TsA$default`(12f, 0f, 2), CardPreferencesKt.`_lambda$_241715410`,
                composer, 817889286, 382)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Wraps the given composable slot in a top-start Box. When the String state is empty it draws
     * a placeholder under the slot. The slot's change bit comes from changedInstance, so a
     * different function instance counts as changed.
     */
    private fun luaScriptEditorContent(function: Function2<GapComposer, Int, Unit>, composer: GapComposer, intValue: Int): Unit {
        var changed = intValue
        // The same change-bit step as libraryInsightsPaddingContent. Here identity of the function
        // decides 4 or 2.
        if (changed and 6 == 0) {
            changed = changed or (if (composer.changedInstance(function)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val modifier = ZIndexModifierKt.materializeModifier(composer, Modifier)
            // Opens a reusable node. A fresh LayoutNode is created only while the composer is
            // inserting; otherwise the existing node is reused. The set_impl writes that follow
            // need this node to be current.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            // Writes the measure policy, the resolved composition locals and the key hash, then
            // reconciles, then writes the modifier, all to the node opened above.
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
            // Placeholder shown while the script name is empty
            if ((state.value as String).length == 0) {
                // The placeholder text uses headlineSmall made ExtraBold, coloured
                // onSurfaceVariant at 0.5 alpha.
                composer.startReplaceGroup(-1004396741)
                val placeholder = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_script_name, composer)
                val local = MaterialThemeKt._localMaterialTheme
                val headlineSmall = (composer.consume(local) as MaterialTheme.Values).typography.headlineSmall
                val weight = FontWeight.ExtraBold
                TextKt.Text_Nvy7gAk(placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    TextStyle.`copy_p1EtxEg$default`(headlineSmall,
                        Color.`copy_wmQWz5c$default`(0.5f,
                            (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant), 0L, weight,
                        null, null, 0L, 0L, null, null, 0L, null, 16777210), composer, 0, 0, 131070)
                composer.end(false)
            } else {
                // An empty replace group with its own key keeps the group structure the same shape
                // in both cases. Typing the first character then replaces this group instead of
                // shifting the slots that follow.
                composer.startReplaceGroup(-1003899904)
                composer.end(false)
            }
            // Passes the low change bits, the composer and the slot on to the helper, after the
            // placeholder branch. The true flag sits where the layout node opened above is closed.
            `ChipKt$$ExternalSyntheticOutline0`.m(changed and 0xe, composer, function, true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * IconButton shown inside an animated visibility scope. Its click handler is
     * LibraryInsightsLambda7 with id 26 over the shared state. The handler is rebuilt whenever
     * composer.changed reports a different state object, and also when nothing has been stored
     * yet.
     */
    private fun settingsSearchIconButton(scope: AnimatedVisibilityScope, composer: GapComposer, intValue: Int): Unit {
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            val stateChanged = composer.changed(state)
            var onClick = composer.rememberedValue()
            if (stateChanged || onClick === Composer.Empty) {
                onClick = LibraryInsightsLambda7(state, 26)
                composer.updateRememberedValue(onClick)
            }
            CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick as Function0<Unit>,
                CardPreferencesKt.`lambda$533363134`, false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * FlowRow across the full width, with 8 spacing in both directions. Its content is
     * SettingsSearchLambda17 built from a list of section titles plus the shared state.
     */
    private fun settingsSearchFlowRow(impl: LazyItemScopeImpl, composer: GapComposer, intValue: Int): Unit {
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            // Ten section titles are resolved from string resources on every run that executes, in
            // this fixed order, so the list follows the current locale. The FlowRow content reads
            // them in this order.
            val sections = AutoCloseableKt.listOf(arrayOf(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_title, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_try_hw_dec_title, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_subtitles, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_title, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_audio, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_video_background_playback_title, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced_notification_style, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_yt_dlp_streaming, composer),
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced, composer)))
            // The content lambda is held by rememberComposableLambda under a fixed key. One lambda
            // instance is reused across runs, with its captured list and state refreshed.
            OffsetKt.FlowRow(SizeKt.fillMaxWidth(Modifier, 1f),
                Arrangement.SpacedAligned(8f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                Arrangement.SpacedAligned(8f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                null, 0, 0,
                Expect_jvmKt.rememberComposableLambda(-1148336100, SettingsSearchLambda17(sections, state, 4), composer),
                composer, 1573302, 56)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Label for the secure folder account dialog's action. At AccountDialogStep.VERIFY_CURRENT_PIN
     * it shows secure_folder_next, and at every other step secure_folder_save. The logic matches
     * invoke's else branch, only with different group keys.
     */
    private fun secureFolderAccountRow(scope: RowScope, composer: GapComposer, intValue: Int): Unit {
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            val groupKey: Int
            val textId: Int
            if ((state.value as AccountDialogStep) == AccountDialogStep.VERIFY_CURRENT_PIN) {
                groupKey = -2113173318
                textId = R.string.secure_folder_next
            } else {
                groupKey = -2113098918
                textId = R.string.secure_folder_save
            }
            TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, textId, composer, false), null, 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The three untyped arguments are, in order, the receiver, the composer and the change flags.
     * Node setters, the node factory, the empty marker and Modifier are read once into locals and
     * shared by the branches. Every branch returns Unit except id 2, which returns a Modifier.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeFactory = LayoutNode.Constructor
        val empty = Composer.Empty
        val companion = Modifier.Companion
        val unit = Unit
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Id 0 is an IconButton whose click handler is MpvHelpScreenLambda11 with id 11
                // over the state. The handler is rebuilt when the state object differs from the
                // one seen before.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === empty) {
                        onClick = MpvHelpScreenLambda11(state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick as Function0<Unit>,
                        MpvHelpScreenKt.`lambda$933829183`, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Id 1 works with a navigation entry, which may be null. The List state holds the
                // entries to check against it.
                val entry = receiver as NavEntry<*>?
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.changed(entry)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val entries = state.value as List<*>
                    val entryChanged = (changed and 0xe) == 4
                    var predicate = composer.rememberedValue()
                    if (entryChanged || predicate === empty) {
                        // AppLambda2 with id 3 is built over the entry. Its result is cast to
                        // Boolean for each list item, so it must return a Boolean.
                        predicate = AppLambda2(3, entry)
                        composer.updateRememberedValue(predicate)
                    }
                    val matches = predicate as Function1<Any?, Any?>
                    // The entry is resumed while any listed item matches it, otherwise only created
                    val lifecycleState = if (entries.any { matches.invoke(it) as Boolean }) {
                        Lifecycle.State.RESUMED
                    } else {
                        Lifecycle.State.CREATED
                    }
                    // The owner is kept across runs and given the computed state. It is provided
                    // as LocalLifecycleOwner only around the entry's content lambda, so just that
                    // content sees it.
                    val owner = MathKt.rememberLifecycleOwner(lifecycleState, composer)
                    Updater.CompositionLocalProvider(
                        LocalLifecycleOwnerKt.LocalLifecycleOwner provides owner,
                        Expect_jvmKt.rememberComposableLambda(-1713684244,
                            `SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`(entry, 2), composer),
                        composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                // Id 2 is a modifier transform. It takes the incoming Modifier and returns it
                // chained with semantics and then onPlaced. It has no skip rule, because it
                // returns a value.
                val modifier = receiver as Modifier
                val composer = composerArg as GapComposer
                composer.startReplaceGroup(1611092719)
                var semanticsBlock = composer.rememberedValue()
                // The semantics block and the placement callback are each kept once with no key,
                // in this order. Both use the same two slot reads on every run, so the remembered
                // values line up.
                if (semanticsBlock === empty) {
                    semanticsBlock = MainActivityLambda5(1)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val semanticsModifier = SemanticsModifierKt.semantics(modifier, false, semanticsBlock as Function1<Any?, Unit>)
                var onPlaced = composer.rememberedValue()
                if (onPlaced === empty) {
                    onPlaced = `TooltipKt$$ExternalSyntheticLambda5`(state, 13)
                    composer.updateRememberedValue(onPlaced)
                }
                // The placement callback is built over the shared state, so each placement is
                // handed to code holding that state.
                val placedModifier = RulerKt.onPlaced(semanticsModifier, onPlaced as Function1<Any?, Unit>)
                // Closes the replace group opened at the start, before returning. Returning
                // without it would leave the composer's groups unbalanced.
                composer.end(false)
                return placedModifier
            }
            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val textId: Int
                    // Id 3: the RenamePhase.PREVIEW phase shows the back label, and every other
                    // phase shows generic_cancel. Both use Medium weight.
                    if ((state.value as RenamePhase) == RenamePhase.PREVIEW) {
                        groupKey = 1214915096
                        textId = R.string.back
                    } else {
                        groupKey = 1214975918
                        textId = R.string.generic_cancel
                    }
                    TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, textId, composer, false),
                        null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 4: while the Boolean state is true, an 18-sized spinner with stroke 2
                    // replaces the AutoAwesome icon, and the label switches from ui_ai_rename to
                    // ui_ai_is_thinking. Each case sits in its own replace group, so the two
                    // layouts never share slots.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1069638592)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 18f),
                            0L, 2f, 0L, 0, 0f, composer, 390, 58)
                        TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8f, R.string.ui_ai_is_thinking,
                            composer, composer, companion), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1070013444)
                        UuidKt.Icon_ww6aTOc(Icons.Shared.AutoAwesome, null,
                            SizeKt.size_3ABfNKs(companion, 18f), 0L, composer, 432, 8)
                        TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8f, R.string.ui_ai_rename,
                            composer, composer, companion), null, 0L, 0L, null, FontWeight.Medium, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 5 is a Column padded 24, with 16 between children, centred horizontally.
                    // It holds a 56-sized Navidrome icon tinted primary, a bold titleLarge title,
                    // a centred message in onSurfaceVariant, and a tonal button.
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 24f)
                    val horizontal = Alignment.CenterHorizontally
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16f,
                        true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), horizontal, composer, 54)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val painter: Painter = org.koin.core.instance.NoClassShim.painterResource(R.drawable.ic_navidrome, composer)
                    val iconModifier = SizeKt.size_3ABfNKs(companion, 56f)
                    val local = MaterialThemeKt._localMaterialTheme
                    IconKt.Icon_ww6aTOc(painter, null, iconModifier,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.primary, composer, 440, 0)
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_title, composer)
                    val titleLarge = (composer.consume(local) as MaterialTheme.Values).typography.titleLarge
                    TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, titleLarge, composer, 1572864, 0, 131006)
                    val message = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_no_server, composer)
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    TextKt.Text_Nvy7gAk(message, null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant, 0L, null,
                        null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0,
                        130042)
                    // The button's click handler is MusicLibraryContentLambda9 with id 24 over the
                    // state, kept once with no key.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = MusicLibraryContentLambda9(state, 24)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.FilledTonalButton(onClick as Function0<Unit>, null, false, null, null, null, null,
                        NavidromeContentKt.`lambda$827858642`, composer, 805306374, 510)
                    // The true argument closes the column node opened by startReusableNode. The
                    // end(false) calls elsewhere close replace groups only.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6, 7, 8, 9, 10 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Ids 6 to 10 share one full-width OutlinedTextField showing the String state.
                    // Id 10 alone masks its text with PasswordVisualTransformation, and the final
                    // flags argument differs to match.
                    val value = state.value as String
                    val transformation = if (classId == 10) PasswordVisualTransformation() else null
                    val modifier = SizeKt.fillMaxWidth(companion, 1f)
                    val stateChanged = composer.changed(state)
                    var onValueChange = composer.rememberedValue()
                    if (stateChanged || onValueChange === empty) {
                        // Each id has its own setter inside MpvHelpScreenLambda8: 6 uses 4, 7 uses
                        // 2, 8 uses 6, 9 uses 3 and 10 uses 5. For example, id 8 builds
                        // MpvHelpScreenLambda8(state, 6). The setter is rebuilt when the state
                        // object changes.
                        val setterId = when (classId) {
                            6 -> 4
                            7 -> 2
                            8 -> 6
                            9 -> 3
                            else -> 5
                        }
                        onValueChange = MpvHelpScreenLambda8(state, setterId)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Each id also has its own label lambda from TorrentCardsKt. Id 10, and any id
                    // that reached here through else, gets the last one.
                    val label = when (classId) {
                        6 -> TorrentCardsKt.`_lambda$_1123323851`
                        7 -> TorrentCardsKt.`_lambda$_1184898772`
                        8 -> TorrentCardsKt.`_lambda$_1592922387`
                        9 -> TorrentCardsKt.`_lambda$_2000946002`
                        else -> TorrentCardsKt.`lambda$1885997679`
                    }
                    TabKt.OutlinedTextField(value, onValueChange as Function1<String, Unit>, modifier, false, false, null,
                        label, null, null, null, null, null, false, transformation,
                        null, null, true, 0, 0, null, null, composer, 1573248, 12582912,
                        if (classId == 10) 8241080 else 8257464)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 11: a true state shows an 18 by 18 spinner in place of the SemiBold
                    // ui_play label. The spinner's size is set through height and then width
                    // rather than size.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1467868868)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(companion,
                            18f), 18f), 0L, 2f, 0L, 0, 0f, composer, 390, 58)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1468036423)
                        TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_play, composer), null, 0L,
                            0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 1572864, 0, 262078)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12, 13 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Ids 12 and 13 build the same row. It has 4 between children, centred
                    // vertically, with start padding 16 for id 12 and 14 for id 13, and 8 as the
                    // second padding value.
                    val vertical = Alignment.CenterVertically
                    if (classId == 12) {
                        composer.consume(SpacingKt.LocalSpacing) as Spacing
                    }
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, if (classId == 12) 16f else 14f, 8f, 0f, 0f, 12)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(4f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), vertical, composer, 54)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val icon: AppIcon = Icons.Shared.CloudDownload
                    val iconModifier = SizeKt.size_3ABfNKs(companion, 14f)
                    val local = MaterialThemeKt._localMaterialTheme
                    UuidKt.Icon_ww6aTOc(icon, null, iconModifier,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.tertiary, composer, 432, 0)
                    // The status text is formatted with the room name and the user count. A null
                    // room is passed as an empty string, so a room with 3 users gives the
                    // arguments room and 3, and no room gives an empty string and 3. The icon and
                    // text both use the tertiary colour, and the text uses labelSmall.
                    val room = (state.value as SyncplayState).room
                    val status = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.syncplay_player_status,
                        arrayOf<Any>(room ?: "", (state.value as SyncplayState).users.size), composer)
                    val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                    TextKt.Text_Nvy7gAk(status, null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.tertiary, 0L, null, null,
                        null, 0L, null, null, 0L, 2, false, 1, 0, labelSmall, composer, 0, 24960, 110586)
                    // Closes the row node opened above, as in id 5.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 14: while true, an 18-sized spinner in onPrimary stands where the Refresh
                    // icon would be. The icon carries ui_refresh as its content description. The 4
                    // spacer and the fetch-models label follow in both cases, outside the groups.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(622630068)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 18f),
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
                            2f, 0L, 0, 0f, composer, 390, 56)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(622902341)
                        UuidKt.Icon_ww6aTOc(Icons.Shared.Refresh,
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_refresh, composer),
                            SizeKt.size_3ABfNKs(companion, 18f), 0L, composer, 384, 8)
                        composer.end(false)
                    }
                    OffsetKt.Spacer(composer, SizeKt.size_3ABfNKs(companion, 4f))
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_fetch_models, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 15: only while true does a spinner in onTertiary, followed by an 8 gap,
                    // lead the label. When false an empty group keeps the structure the same
                    // shape. The check-model-access label is always drawn.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(-1065499628)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 18f),
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onTertiary,
                            2f, 0L, 0, 0f, composer, 390, 56)
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8f))
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1065167122)
                        composer.end(false)
                    }
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_check_model_access,
                        composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val textId: Int
                    // Id 16: a true state means the key is shown, so the label offers
                    // pref_hide_key. A false state offers pref_show_key.
                    if (state.value as Boolean) {
                        groupKey = -763690107
                        textId = R.string.pref_hide_key
                    } else {
                        groupKey = -763530302
                        textId = R.string.pref_show_key
                    }
                    TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, textId, composer, false),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 17: the verify label is replaced entirely by an onPrimary spinner while
                    // the state is true.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1955842335)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 18f),
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
                            2f, 0L, 0, 0f, composer, 390, 56)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1956108036)
                        TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_verify_key, composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 262142)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Ids 18 and 20 to 25 cast the receiver to the type their helper expects. A receiver
            // of another type fails at this cast.
            18 -> return aiIntegrationRowContent(receiver as RowScope, composerArg as GapComposer, changedArg as Int)
            19 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Id 19 is an IconButton whose click handler is CustomButtonScreenLambda8 with
                    // id 13 over the state. The handler is kept once with no key, so it is not
                    // rebuilt if the state object changes.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = CustomButtonScreenLambda8(state, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.IconButton(1572870, 62, null, null, composer, null, null, onClick as Function0<Unit>,
                        CardPreferencesKt.`_lambda$_865143012`, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            20 -> return libraryInsightsPaddingContent(receiver as PaddingValues, composerArg as GapComposer, changedArg as Int)
            21 -> return libraryInsightsButtonRow(receiver as RowScope, composerArg as GapComposer, changedArg as Int)
            22 -> return luaScriptEditorContent(receiver as Function2<GapComposer, Int, Unit>, composerArg as GapComposer, changedArg as Int)
            23 -> return settingsSearchIconButton(receiver as AnimatedVisibilityScope, composerArg as GapComposer, changedArg as Int)
            24 -> return settingsSearchFlowRow(receiver as LazyItemScopeImpl, composerArg as GapComposer, changedArg as Int)
            25 -> return secureFolderAccountRow(receiver as RowScope, composerArg as GapComposer, changedArg as Int)
            else -> {
                // Any id not listed above lands here. It shows the same next-or-save label as
                // secureFolderAccountRow: VERIFY_CURRENT_PIN gives secure_folder_next and every
                // other step gives secure_folder_save. This branch uses its own group keys.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val textId: Int
                    if ((state.value as AccountDialogStep) == AccountDialogStep.VERIFY_CURRENT_PIN) {
                        groupKey = 1929026141
                        textId = R.string.secure_folder_next
                    } else {
                        groupKey = 1929100541
                        textId = R.string.secure_folder_save
                    }
                    TextKt.Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, textId, composer, false),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
