/*
 * Draws one of many Compose UI fragments, picked by an integer id fixed at construction and run
 * through the Function2 form of a composable (composer, change flags). Five untyped slots carry
 * the captured arguments. Each branch casts them to the exact types it expects, so whoever builds
 * an instance must put the right objects in the right slots for that id, or the cast throws
 * ClassCastException on first composition. Some branches only forward to another composable.
 * Others check the change flags, build layout nodes inline (start a reusable node, create or reuse
 * it, set measure policy, locals, key hash and modifier, then end it) and cache callbacks in the
 * composer's remembered slots. Cached callbacks are rebuilt only when the inputs they are keyed on
 * report a change.
 */
package com.torrivex.app.ui.mediainfo

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda5`
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.BundleKt
import androidx.navigation3.runtime.NavBackStack
import com.mikepenz.markdown.compose.elements.MarkdownCodeKt
import com.torrivex.app.R
import com.torrivex.app.database.dao.`PlaylistDao_Impl$3`
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.ui.browser.components.BrowserTopBarKt
import com.torrivex.app.ui.browser.components.BrowserTopBarKtLambda
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.browser.dialogs.SortDialogKtLambda
import com.torrivex.app.ui.browser.jellyfin.JellyfinCardsKt
import com.torrivex.app.ui.browser.networkstreaming.TorrentCardsKt
import com.torrivex.app.ui.browser.selection.SelectionState
import com.torrivex.app.ui.cast.CastPlaybackController
import com.torrivex.app.ui.cast.CastPlayerButtonKt
import com.torrivex.app.ui.cast.CastSessionState
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.PlayerControlDrawerKtLambda
import com.torrivex.app.ui.player.controls.PlayerControlsKt
import com.torrivex.app.ui.player.controls.PlayerSheetsKtLambda
import com.torrivex.app.ui.player.controls.components.ControlsButtonKt
import com.torrivex.app.ui.player.controls.components.panels.DraggablePanelKt
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesBorderStyle
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt
import com.torrivex.app.ui.player.controls.components.sheets.OnlineSubtitleSearchSheetKtLambda
import com.torrivex.app.ui.preferences.AboutScreenLambda
import com.torrivex.app.ui.preferences.AiIntegrationScreen
import com.torrivex.app.ui.preferences.AudioPreferencesScreenLambda
import com.torrivex.app.ui.preferences.CardPreferencesKt
import com.torrivex.app.ui.preferences.CustomButtonScreenKtLambda
import com.torrivex.app.ui.preferences.CustomButtonScreenLambda
import com.torrivex.app.ui.preferences.FoldersPreferencesScreenContentLambda
import com.torrivex.app.ui.preferences.FoldersPreferencesScreenLambda
import com.torrivex.app.ui.preferences.FoldersPreferencesScreenListLambda
import com.torrivex.app.ui.preferences.ModelSearchDialogKtLambda
import com.torrivex.app.ui.preferences.PreferencesScreenLambda
import com.torrivex.app.ui.utils.CompositionLocalesKt
import com.torrivex.app.utils.media.M3UParserLambda
import com.torrivex.app.utils.media.MediaInfoOps
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.ListPreferenceType
import org.intellij.markdown.ast.ASTNodeImpl
import com.mikepenz.markdown.annotator.AnnotatorSettings as ApplyCaseFoldArg
import java.util.Locale
import kotlin.uuid.UuidKt

/**
 * Composable content of several screens; [classId] selects which content [invoke] draws.
 */
class MediaInfoComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. The values 0 through 15 each have their own branch. Every
     * other value, including the 16 set by the preferences/launcher constructor, falls through to
     * the else branch that draws a text button.
     */
    @JvmField
    val classId: Int

    /**
     * The five slots have no fixed meaning of their own. Their types and roles depend on classId,
     * and the typed constructors do not always fill them in parameter order: the id 3 constructor
     * stores the full log list in slot4, not slot1.
     */
    @JvmField
    val slot1: Any?

    @JvmField
    val slot0: Any?

    @JvmField
    val slot3: Any?

    @JvmField
    val slot4: Any?

    @JvmField
    val slot2: Any?

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Modifier companion, the empty starting point for every modifier chain built below.
        val companion = Modifier
        // The node setters and node constructor are read once here and shared by every branch that
        // emits a layout node inline.
        val setModifier = ComposeUiNode.SetModifier
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Used only while the composer is inserting, that is, on the first composition of a node.
        // On later passes the existing node is reused.
        val nodeConstructor = LayoutNode.Constructor
        // rememberedValue returns this sentinel when nothing has been stored in the current slot
        // yet. Each remember block compares against it with === to detect the first composition.
        val emptyValue = Composer.Empty
        // Only the matching branch runs. Each branch ends with Unit because invoke must return a
        // value to satisfy Function2.
        return when (this.classId) {
            0 -> {
                // For id 0 the slots hold the activity and four states: media info, two optional
                // texts and an optional Uri, read fresh on each pass.
                val activity = this.slot0 as MediaInfoActivity
                val infoState = this.slot1 as MutableState<*>
                val firstTextState = this.slot2 as MutableState<*>
                val secondTextState = this.slot3 as MutableState<*>
                val uriState = this.slot4 as MutableState<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                // The body runs only when shouldExecute agrees. Its second argument is false
                // exactly when the low two bits of changed equal 2. When the body is skipped,
                // skipToGroupEnd keeps what was emitted before.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The info state must already hold non-null MediaInfoData whenever this
                    // content composes. The !! below throws NullPointerException otherwise.
                    val info = infoState.value as MediaInfoOps.MediaInfoData?
                    activity.MediaInfoContent(
                        info!!,
                        firstTextState.value as String?,
                        secondTextState.value as String?,
                        uriState.value as Uri?,
                        composer,
                        0
                    )
                } else {
                    // On a skipped pass the composer jumps past this group's slots, so the content
                    // from the last executed pass stays on screen unchanged.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // For id 1 the slots hold the outer modifier, a state the position callback writes
                // through, the child content, a context-menu provider and the callback passed to
                // that menu.
                val modifier = this.slot0 as Modifier
                val state = this.slot1 as MutableState<*>
                val content = this.slot2 as ComposableLambdaImpl
                val provider = this.slot3 as BasicTextContextMenuProvider
                val callback = this.slot4 as Function0<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Remembered without keys, so the callback is built once on first composition
                    // and keeps the state object it captured then, even if a different state
                    // instance is passed later.
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        remembered = `TooltipKt$$ExternalSyntheticLambda5`(state, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    // The box reports its layout coordinates through the remembered function each
                    // time it is positioned. That lets the captured state follow where the box
                    // sits.
                    val positionedModifier = RulerKt.onGloballyPositioned(modifier, remembered as Function1<*, *>)
                    // Box measure policy anchored at the top start corner.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxModifier = ZIndexModifierKt.materializeModifier(composer, positionedModifier)
                    // Emits the box node. While inserting, a fresh node comes from
                    // nodeConstructor. Otherwise the node already at this position is reused and
                    // the set_impl calls below update its policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocals, setCompositionLocals)
                    Updater.set_impl(composer, boxHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, boxModifier, setModifier)
                    // The child content is emitted first and the context menu second, so the menu
                    // is the later child of the box and is placed over the content.
                    content.invoke(composer, 0)
                    provider.ContextMenu(callback, composer, 6)
                    // Closes the node opened by startReusableNode. Every start in these branches
                    // needs exactly one matching end, or the composer's group structure goes out
                    // of step.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Id 2 does not read changed at all and always calls the paragraph renderer. Any
                // skipping is left to MarkdownParagraph itself, which receives recalculated flags
                // rather than the caller's.
                val text = this.slot0 as String
                val node = this.slot1 as ASTNodeImpl
                val modifier = this.slot2 as Modifier
                val style = this.slot3 as TextStyle
                val caseFoldArg = this.slot4 as ApplyCaseFoldArg
                val composer = composer as GapComposer
                // The slots are passed through in stored order: text, AST node, modifier, style,
                // then the annotator settings.
                MarkdownCodeKt.MarkdownParagraph(
                    text,
                    node,
                    modifier,
                    style,
                    caseFoldArg,
                    composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            3 -> {
                // Id 3 compares the filtered list (slot0) with the full list (slot4). The three
                // states decide the status word and the compatibility suffix.
                val shownLogs = this.slot0 as List<*>
                val allLogs = this.slot4 as List<*>
                val pausedState = this.slot1 as MutableState<*>
                val retryState = this.slot2 as MutableState<*>
                val modeState = this.slot3 as MutableState<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // A plain top-aligned, start-aligned column holding the heading and the status
                    // line.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setCompositionLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnModifier, setModifier)
                    // The fixed heading line. Only the status line below changes with state.
                    TextKt.Text_Nvy7gAk(
                        "Debug Logs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, composer, 6, 24960, 241662
                    )
                    // Paused takes precedence over retrying, and retrying is signalled by any
                    // non-null retry string. For example, paused false with retry "timeout" gives
                    // "Retrying"; paused false with retry null gives "Live".
                    val builder = StringBuilder(
                        if (pausedState.value as Boolean) "Paused"
                        else if ((retryState.value as String?) != null) "Retrying"
                        else "Live"
                    )
                    // A bullet surrounded by spaces separates the status word from the counts.
                    builder.append(" \u2022 ")
                    // The word "logs" appears only when nothing is filtered out. With 120 logs and
                    // no filter this reads "Live • 120 logs". With 30 of 120 shown it reads "Live
                    // • 30 of 120", with no trailing word.
                    if (shownLogs.size == allLogs.size) {
                        builder.append(allLogs.size)
                        builder.append(" logs")
                    } else {
                        builder.append(shownLogs.size)
                        builder.append(" of ")
                        builder.append(allLogs.size)
                    }
                    // Only the exact string "pid-fallback" adds the suffix. A full example:
                    // "Paused • 30 of 120 • compatibility mode".
                    if ((modeState.value as String?) == "pid-fallback") {
                        builder.append(" \u2022 compatibility mode")
                    }
                    val status = builder.toString()
                    // The theme values are read from the composition local each time they are
                    // needed, so a change of theme recomposes this text with the new typography
                    // and colour.
                    val local = MaterialThemeKt._localMaterialTheme
                    val labelMedium = (composer.consume(local) as MaterialTheme.Values).typography.labelMedium
                    // The status line uses labelMedium in onSurfaceVariant, so it reads as
                    // secondary to the heading above it.
                    TextKt.Text_Nvy7gAk(
                        status, null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant, 0L, null,
                        null, null, 0L, null, null, 0L, 2, false, 1, 0, labelMedium, composer, 0, 24960, 110586
                    )
                    // Closes the column node started above. Both text lines are its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // Id 4 forwards unconditionally to the sort-type selector. It ignores changed and
                // passes its own recalculated flags.
                val title = this.slot0 as String
                val onSelect = this.slot1 as Function1<*, *>
                val types = this.slot2 as List<*>
                val labels = this.slot3 as List<*>
                val modifier = this.slot4 as Modifier
                val composer = composer as GapComposer
                SortDialogKt.SortTypeSelector(
                    title,
                    onSelect,
                    types,
                    labels,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(24577)
                )
                Unit
            }
            5 -> {
                // Id 5 forwards to the compressor issue surface: two texts, two actions and a
                // detail text, in slot order.
                val title = this.slot0 as String
                val message = this.slot1 as String
                val action = this.slot2 as Function0<*>
                val secondAction = this.slot3 as Function0<*>
                val detail = this.slot4 as String
                val composer = composer as GapComposer
                SortDialogKt.CompressorIssueSurface(
                    title,
                    message,
                    action,
                    secondAction,
                    detail,
                    composer,
                    Updater.updateChangedFlags(385)
                )
                Unit
            }
            6 -> {
                // Id 6 forwards the Jellyfin item, its server, two actions and a modifier to the
                // resume card. The modifier comes from slot3, between the two actions.
                val item = this.slot0 as JellyfinItem
                val server = this.slot1 as JellyfinServer
                val action = this.slot2 as Function0<*>
                val modifier = this.slot3 as Modifier
                val secondAction = this.slot4 as Function0<*>
                val composer = composer as GapComposer
                JellyfinCardsKt.JellyfinResumeCard(
                    item,
                    server,
                    action,
                    modifier,
                    secondAction,
                    composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            7 -> {
                // Id 7 forwards a list, a text and three one-argument callbacks to the torrent
                // media content, without checking changed.
                val items = this.slot0 as List<*>
                val text = this.slot1 as String
                val callback = this.slot2 as Function1<*, *>
                val secondCallback = this.slot3 as Function1<*, *>
                val thirdCallback = this.slot4 as Function1<*, *>
                val composer = composer as GapComposer
                TorrentCardsKt.MediaContent(
                    items,
                    text,
                    callback,
                    secondCallback,
                    thirdCallback,
                    composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            8 -> {
                // For id 8 the constructor stored the coroutine scope in slot0 and the first state
                // in slot1. The casts here read them back from those same slots.
                val state = this.slot1 as MutableState<*>
                val scope = this.slot0 as CoroutineScope
                val function = this.slot3 as Function2<*, *, *>
                val context = this.slot4 as Context
                val secondState = this.slot2 as MutableState<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // A full-width card with 16 dp padding on every side and the theme's
                    // extraLarge shape. Its content is a remembered composable lambda, so the same
                    // lambda instance survives recompositions while its captured values are
                    // refreshed.
                    CardKt.Card(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).shapes.extraLarge,
                        null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            509832466,
                            PreferencesScreenLambda(state, scope, function, context, secondState, 7),
                            composer
                        ),
                        composer, 196614, 28
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // Id 9 forwards the cast session state, the playback controller, two actions and a
                // modifier to the remote controller screen.
                val sessionState = this.slot0 as CastSessionState
                val controller = this.slot1 as CastPlaybackController
                val action = this.slot2 as Function0<*>
                val secondAction = this.slot3 as Function0<*>
                val modifier = this.slot4 as Modifier
                val composer = composer as GapComposer
                CastPlayerButtonKt.CastRemoteControllerScreen(
                    sessionState,
                    controller,
                    action,
                    secondAction,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(65)
                )
                Unit
            }
            10 -> {
                // Id 10 wraps its content in two composition locals so that the player buttons
                // inside draw without their background and report clicks through a local callback.
                val action = this.slot0 as Function0<*>
                val state = this.slot1 as MutableState<*>
                val items = this.slot2 as List<*>
                val itemSet = this.slot3 as Set<*>
                val content = this.slot4 as ComposableLambdaImpl
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The hide-background local is provided as true for everything composed inside
                    // the provider below.
                    val hideBackground =
                        ControlsButtonKt.LocalHidePlayerButtonsBackground.`defaultProvidedValue$runtime`(true)
                    val local = PlayerControlsKt.LocalPlayerButtonsClickEvent
                    // A plain or is used, not ||, so both changed() calls run on every pass. Each
                    // call reads and updates its own remembered slot, and skipping one would throw
                    // the slot order out of step.
                    val changedAny = composer.changed(action) or composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changedAny || remembered === emptyValue) {
                        // The click handler is rebuilt whenever the action or the state reports a
                        // change, so it never calls a stale action.
                        remembered = BrowserTopBarKtLambda(action, state, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    // Both values are provided at once. The content lambda then draws the items,
                    // the item set and the child content inside that scope.
                    Updater.CompositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(hideBackground, local.`defaultProvidedValue$runtime`(remembered)),
                        Expect_jvmKt.rememberComposableLambda(
                            1916901899,
                            PlayerControlDrawerKtLambda(items, itemSet, content),
                            composer
                        ),
                        composer, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                // For id 11 the predicate receives the item set and decides whether the
                // border-style dropdown is disabled.
                @Suppress("UNCHECKED_CAST")
                val predicate = this.slot0 as Function1<Set<*>, Boolean>
                val itemSet = this.slot1 as Set<*>
                val preferences = this.slot2 as SubtitlesPreferences
                val state = this.slot3 as State<*>
                val resources = this.slot4 as Resources
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The selected style may be null. The cast to a nullable type lets an unset
                    // state reach ListPreference as null instead of throwing.
                    val value = state.value as SubtitlesBorderStyle?
                    val enabled = !predicate.invoke(itemSet)
                    // changedInstance compares by identity. The value-change handler is rebuilt
                    // only when a different preferences object is passed, not when its contents
                    // change.
                    val changedInstance = composer.changedInstance(preferences)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === emptyValue) {
                        remembered = PlayerSheetsKtLambda(preferences, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    // Title and icon are prebuilt composable lambdas held as fields. Only the
                    // summary, which reads the state, needs a remembered lambda here.
                    val title = DraggablePanelKt.`lambda$1502593027`
                    val icon = DraggablePanelKt.`lambda$1480452064`
                    val summary = Expect_jvmKt.rememberComposableLambda(
                        1473071743,
                        `ListItemKt$$ExternalSyntheticLambda7`(state, 21),
                        composer
                    )
                    // Created again on every executed pass, not remembered. It turns each style
                    // into display text using the given resources.
                    val valueToText = AudioPreferencesScreenLambda(resources, 1)
                    // Offers every SubtitlesBorderStyle entry in a dropdown menu. The remembered
                    // handler receives the picked entry.
                    me.zhanghai.compose.preference.IconsShim.ListPreference(
                        value, onValueChange, SubtitlesBorderStyle.entries, title, null, enabled, icon,
                        summary, ListPreferenceType.DROPDOWN_MENU, valueToText, null, composer, 114822144, 1040
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // For id 12 the constructor places the episode state in slot1 and the episode list
                // in slot2. Target may be null, hence the nullable cast.
                val subtitle = this.slot0 as OnlineSubtitle
                val episodes = this.slot2 as List<*>
                val episodeState = this.slot1 as MutableState<*>
                val onSelect = this.slot3 as Function1<*, *>
                val targetSubtitle = this.slot4 as OnlineSubtitle?
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The outer row is full width with 12 dp horizontal and 10 dp vertical
                    // padding.
                    val rowModifier = SizeKt.fillMaxWidth(OffsetKt.padding_VpY3zN4(companion, 12.0f, 10.0f), 1.0f)
                    val centerVertically = Alignment.CenterVertically
                    // Children are spaced 8 dp apart and centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically, composer, 54
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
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
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    // Each branch opens a replace group with its own key, even when it emits
                    // nothing. That way the composer can tell which branch produced the slots that
                    // follow and keep them apart on recomposition.
                    if (subtitle.isHashMatch) {
                        composer.startReplaceGroup(1632173623)
                        // An 18 dp check icon tinted primary, described by the verified-sync
                        // string, marks a hash match.
                        val checkIcon = Icons.Shared.Check
                        val verified = `PlaylistDao_Impl$3`.stringResource(R.string.ui_verified_sync, composer)
                        val checkTint =
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                        UuidKt.Icon_ww6aTOc(checkIcon, verified, SizeKt.size_3ABfNKs(companion, 18.0f), checkTint, composer, 384, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1632488118)
                        composer.end(false)
                    }
                    val rowScope = RowScopeInstance
                    // The column gets weight 1 with fill true, so it takes all the width left
                    // after the check icon, the dropdown and the button.
                    val columnModifier = rowScope.weight(companion, 1.0f, true)
                    // The column's children, the title row and the meta row, are spaced 4 dp apart
                    // vertically.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Start, composer, 6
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
                    Updater.set_impl(composer, columnLocals, setCompositionLocals)
                    // The key hash and its setter are handed to a shared helper. The measure
                    // policy and locals were set just before, and the modifier follows.
                    `ChipKt$$ExternalSyntheticOutline0`.m(columnHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    // The title row holds the display name and an optional download badge, 6 dp
                    // apart.
                    val titleArrangement = Arrangement.SpacedAligned(
                        6.0f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                    )
                    val titleModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val titlePolicy = RowKt.rowMeasurePolicy(titleArrangement, centerVertically, composer, 54)
                    val titleHash = composer.compositeKeyHashCode.hashCode()
                    val titleLocals = composer.currentCompositionLocalScope()
                    val titleMaterialized = ZIndexModifierKt.materializeModifier(composer, titleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, titlePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, titleLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(titleHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, titleMaterialized, setModifier)
                    val displayName = subtitle.displayName
                    val bodyMedium = MaterialTheme.getTypography(composer).bodyMedium
                    val semiBold = FontWeight.SemiBold
                    val onSurface = MaterialTheme.getColorScheme(composer).onSurface
                    // The name carries weight inside the title row, so it gets the width left over
                    // after the badge has been measured.
                    TextKt.Text_Nvy7gAk(
                        displayName, rowScope.weight(companion, 1.0f, true), onSurface, 0L, null,
                        semiBold, null, 0L, null, null, 0L, 2, false, 1, 0, bodyMedium, composer, 1572864, 24960,
                        110520
                    )
                    // With no download count the badge is omitted entirely, and only an empty
                    // replace group is recorded.
                    val downloadCount = subtitle.downloadCount
                    if (downloadCount == null) {
                        composer.startReplaceGroup(970011613)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(970011614)
                        // The badge is 20 dp high and as wide as its content. Its fill is the
                        // primary colour at 15% alpha with 4 dp rounded corners, and the count
                        // goes to the inner content lambda.
                        val count = downloadCount.toInt()
                        val badgeColor = Color.`copy_wmQWz5c$default`(0.15f, MaterialTheme.getColorScheme(composer).primary)
                        val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(4.0f)
                        SurfaceKt.Surface_T9BRK9s(
                            SizeKt.height_3ABfNKs(SizeKt.`wrapContentWidth$default`(companion, 3), 20.0f),
                            shape, badgeColor, 0L, 0.0f, 0.0f, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -1920598613,
                                SortDialogKtLambda(count, 8),
                                composer
                            ),
                            composer, 12582918, 120
                        )
                        composer.end(false)
                    }
                    // Closes the title row node. The following nodes become children of the column
                    // again.
                    composer.end(true)
                    val metaArrangement = Arrangement.SpacedAligned(
                        6.0f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                    )
                    // The metadata row has a fixed height of 18 dp and holds the language, then
                    // optional source, format and sync entries.
                    val metaModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 18.0f)
                    val metaPolicy = RowKt.rowMeasurePolicy(metaArrangement, centerVertically, composer, 54)
                    val metaHash = composer.compositeKeyHashCode.hashCode()
                    val metaLocals = composer.currentCompositionLocalScope()
                    val metaMaterialized = ZIndexModifierKt.materializeModifier(composer, metaModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, metaPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, metaLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(metaHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, metaMaterialized, setModifier)
                    val displayLanguage = subtitle.displayLanguage
                    val labelSmall = MaterialTheme.getTypography(composer).labelSmall
                    val primary = MaterialTheme.getColorScheme(composer).primary
                    val bold = FontWeight.Bold
                    // The language is always shown, in bold primary. The later entries each add a
                    // bullet separator before themselves.
                    TextKt.Text_Nvy7gAk(
                        displayLanguage, null, primary, 0L, null, bold, null, 0L, null, null, 0L,
                        0, false, 0, 0, labelSmall, composer, 1572864, 0, 131002
                    )
                    // Source and format are each optional. A null value records only an empty
                    // replace group, so neither its bullet nor its text appears.
                    val source = subtitle.source
                    if (source == null) {
                        composer.startReplaceGroup(1108508649)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1108508650)
                        val bulletStyle = MaterialTheme.getTypography(composer).labelSmall
                        TextKt.Text_Nvy7gAk(
                            "\u2022", null, MaterialTheme.getColorScheme(composer).outlineVariant,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bulletStyle, composer, 6,
                            0, 131066
                        )
                        val sourceStyle = MaterialTheme.getTypography(composer).labelSmall
                        val outline = MaterialTheme.getColorScheme(composer).outline
                        // The source text carries weight within the metadata row, so it takes the
                        // width left by the other entries.
                        TextKt.Text_Nvy7gAk(
                            source, rowScope.weight(companion, 1.0f, true), outline, 0L, null, null,
                            null, 0L, null, null, 0L, 2, false, 1, 0, sourceStyle, composer, 0, 24960, 110584
                        )
                        composer.end(false)
                    }
                    val format = subtitle.format
                    if (format == null) {
                        composer.startReplaceGroup(1109058155)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1109058156)
                        val bulletStyle = MaterialTheme.getTypography(composer).labelSmall
                        TextKt.Text_Nvy7gAk(
                            "\u2022", null, MaterialTheme.getColorScheme(composer).outlineVariant,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bulletStyle, composer, 6,
                            0, 131066
                        )
                        // Locale.ROOT makes the uppercase mapping independent of the device
                        // language. For example "srt" becomes "SRT" even under a locale with
                        // special casing rules for i.
                        val upperFormat = format.uppercase(Locale.ROOT)
                        val formatStyle = MaterialTheme.getTypography(composer).labelSmall
                        TextKt.Text_Nvy7gAk(
                            upperFormat, null, MaterialTheme.getColorScheme(composer).outline, 0L, null,
                            bold, null, 0L, null, null, 0L, 0, false, 0, 0, formatStyle, composer, 1572864,
                            0, 131002
                        )
                        composer.end(false)
                    }
                    // The sync label repeats the hash-match check from the start of the row, this
                    // time as text at the end of the metadata row.
                    if (subtitle.isHashMatch) {
                        composer.startReplaceGroup(1109571454)
                        val bulletStyle = MaterialTheme.getTypography(composer).labelSmall
                        TextKt.Text_Nvy7gAk(
                            "\u2022", null, MaterialTheme.getColorScheme(composer).outlineVariant,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bulletStyle, composer, 6,
                            0, 131066
                        )
                        val syncLabel = `PlaylistDao_Impl$3`.stringResource(R.string.ui_sync, composer)
                        val syncStyle = MaterialTheme.getTypography(composer).labelSmall
                        TextKt.Text_Nvy7gAk(
                            syncLabel, null, MaterialTheme.getColorScheme(composer).primary, 0L, null,
                            bold, null, 0L, null, null, 0L, 0, false, 0, 0, syncStyle, composer, 1572864,
                            0, 131002
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1110070213)
                        composer.end(false)
                    }
                    // The first end closes the metadata row and the second closes the column. Both
                    // must come before the dropdown and the button, so those become children of
                    // the outer row.
                    composer.end(true)
                    composer.end(true)
                    // The episode picker appears only when there are episodes to choose from.
                    if (episodes.isNotEmpty()) {
                        composer.startReplaceGroup(1636585977)
                        val selectedEpisode = episodeState.value as Int?
                        val episode = selectedEpisode ?: (episodes.first() as Number).toInt()
                        // The change handler is rebuilt when the episode state object itself
                        // changes, and it writes the picked episode back into that state.
                        val changedState = composer.changed(episodeState)
                        var rememberedEpisodeChange = composer.rememberedValue()
                        if (changedState || rememberedEpisodeChange === emptyValue) {
                            rememberedEpisodeChange = CustomButtonScreenLambda(episodeState, 13)
                            composer.updateRememberedValue(rememberedEpisodeChange)
                        }
                        LyricsSheetKt.SubdlEpisodeDropdown(
                            episodes,
                            episode,
                            rememberedEpisodeChange as Function1<*, *>,
                            null,
                            composer,
                            0
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1636798358)
                        composer.end(false)
                    }
                    // Rebuilt when the callback changes or a different target object is passed.
                    // The target may be null.
                    val changedAny = composer.changed(onSelect) or composer.changedInstance(targetSubtitle)
                    var remembered = composer.rememberedValue()
                    if (changedAny || remembered === emptyValue) {
                        remembered = OnlineSubtitleSearchSheetKtLambda(onSelect, targetSubtitle, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // A 32 dp icon button whose click runs the remembered lambda built from
                    // onSelect and the target subtitle.
                    CardKt.IconButton(
                        1572912, 60, null, null, composer, SizeKt.size_3ABfNKs(companion, 32.0f),
                        null, onClick, LyricsSheetKt.`lambda$704118282`, false
                    )
                    // Closes the outer row, the last node opened in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                // Id 13 calls the screen's speech-to-text model selector as a member, passing the
                // provider, two texts and the change callback.
                val screen = this.slot0 as AiIntegrationScreen
                val provider = this.slot1 as AiProvider
                val firstText = this.slot2 as String
                val secondText = this.slot3 as String
                val onChange = this.slot4 as Function1<*, *>
                val composer = composer as GapComposer
                screen.SttModelSelector(
                    provider,
                    firstText,
                    secondText,
                    onChange,
                    composer,
                    Updater.updateChangedFlags(24577)
                )
                Unit
            }
            14 -> {
                val folders = this.slot0 as List<*>
                // For id 14 the slot order differs from the constructor's parameter order: folders
                // slot0, selection state slot1, content state slot2, back stack slot3, preferences
                // slot4.
                val stack = this.slot3 as NavBackStack<*>
                val preferences = this.slot4 as FoldersPreferences
                val selectionState = this.slot1 as MutableState<*>
                val contentState = this.slot2 as MutableState<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val title = `PlaylistDao_Impl$3`.stringResource(R.string.pref_folders_title, composer)
                    val contentPadding = TopAppBarDefaults.ContentPadding
                    val colors = TopAppBarDefaults.`getDefaultTopAppBarColors$material3`(
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme
                    )
                    // The selection state is read twice here. Both reads see the same value within
                    // one pass, and the bar shows the selected count against the full folder
                    // count.
                    val inSelectionMode = (selectionState.value as SelectionState).isInSelectionMode()
                    val selectedCount = (selectionState.value as SelectionState).selectedIds.size
                    val totalCount = folders.size
                    val onBack: Function0<*>?
                    if (composer.consume(CompositionLocalesKt.LocalShowSettingsBackArrow) as Boolean) {
                        composer.startReplaceGroup(-1579240024)
                        // Keyed on the back-stack instance, so a new stack yields a new back
                        // handler.
                        val changedStack = composer.changedInstance(stack)
                        var rememberedBack = composer.rememberedValue()
                        if (changedStack || rememberedBack === emptyValue) {
                            rememberedBack = AboutScreenLambda(stack, 18)
                            composer.updateRememberedValue(rememberedBack)
                        }
                        onBack = rememberedBack as Function0<*>
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1579180163)
                        composer.end(false)
                        onBack = null
                    }
                    // Remembered without keys and built once per composition position, so it keeps
                    // the selection state captured on first composition.
                    var rememberedSelection = composer.rememberedValue()
                    if (rememberedSelection === emptyValue) {
                        rememberedSelection = CustomButtonScreenKtLambda(selectionState, 19)
                        composer.updateRememberedValue(rememberedSelection)
                    }
                    val selectionAction = rememberedSelection as Function0<*>
                    // Rebuilt when a different preferences object arrives. It captures the
                    // selection state as well.
                    val changedPreferences = composer.changedInstance(preferences)
                    var rememberedPreferences = composer.rememberedValue()
                    if (changedPreferences || rememberedPreferences === emptyValue) {
                        rememberedPreferences = FoldersPreferencesScreenLambda(preferences, selectionState, 0)
                        composer.updateRememberedValue(rememberedPreferences)
                    }
                    val preferencesAction = rememberedPreferences as Function0<*>
                    // Two separate remember calls are both keyed on the same folder list. Each
                    // owns its own slot, so each must check the key independently. The trailing
                    // ids 0 and 1 pick different list actions.
                    val changedFolders = composer.changedInstance(folders)
                    var rememberedFirstList = composer.rememberedValue()
                    if (changedFolders || rememberedFirstList === emptyValue) {
                        rememberedFirstList = FoldersPreferencesScreenListLambda(folders, selectionState, 0)
                        composer.updateRememberedValue(rememberedFirstList)
                    }
                    val firstListAction = rememberedFirstList as Function0<*>
                    val changedFoldersAgain = composer.changedInstance(folders)
                    var rememberedSecondList = composer.rememberedValue()
                    if (changedFoldersAgain || rememberedSecondList === emptyValue) {
                        rememberedSecondList = FoldersPreferencesScreenListLambda(folders, selectionState, 1)
                        composer.updateRememberedValue(rememberedSecondList)
                    }
                    val secondListAction = rememberedSecondList as Function0<*>
                    // Like the first selection action, this one is remembered once with no keys.
                    var rememberedEndSelection = composer.rememberedValue()
                    if (rememberedEndSelection === emptyValue) {
                        rememberedEndSelection = CustomButtonScreenKtLambda(selectionState, 20)
                        composer.updateRememberedValue(rememberedEndSelection)
                    }
                    // The top bar receives the title, the selection counts, the remembered actions
                    // and the folder list content. The content is a remembered composable lambda
                    // that captures folders and both states.
                    BrowserTopBarKt.BrowserTopBar(
                        title, inSelectionMode, selectedCount, totalCount, selectionAction, null, onBack, null,
                        null, null, null, preferencesAction, null, false, null, null, null, null, null, firstListAction,
                        secondListAction, rememberedEndSelection as Function0<*>, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -2033904756,
                            FoldersPreferencesScreenContentLambda(folders, selectionState, contentState, 0),
                            composer
                        ), null, null, null, true, null, null, colors, true, composer, 24576, 0,
                        100687920, 384, 1858598816, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                // For id 15, models may be empty, and the query state supplies the text used in
                // the empty message.
                val models = this.slot0 as List<*>
                val queryState = this.slot1 as State<*>
                val selected = this.slot2 as String
                val onSelect = this.slot3 as Function1<*, *>
                val onDismiss = this.slot4 as Function0<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The empty and non-empty cases use different replace-group keys, so switching
                    // between them discards the other case's slots.
                    val noModels = models.isEmpty()
                    if (noModels) {
                        composer.startReplaceGroup(630539485)
                        // A whitespace-only query counts as blank and shows "No models available".
                        // A query of "gpt" gives: No models match "gpt".
                        val message = if (!(queryState.value as String).isBlank())
                            `IntIntPair$$ExternalSyntheticOutline0`.m(
                                "No models match \"",
                                queryState.value as String, "\""
                            ) else "No models available"
                        val local = MaterialThemeKt._localMaterialTheme
                        val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                        val outline = (composer.consume(local) as MaterialTheme.Values).colorScheme.outline
                        TextKt.Text_Nvy7gAk(
                            message, OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 24.0f, 1),
                            outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium,
                            composer, 48, 0, 131064
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(630857080)
                        // The column is capped at 480 dp tall, so a long list scrolls inside the
                        // lazy column rather than growing without limit.
                        val listModifier = SizeKt.`heightIn_VpY3zN4$default`(companion, 0.0f, 480.0f, 1)
                        val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                        val columnHash = composer.compositeKeyHashCode.hashCode()
                        val columnLocals = composer.currentCompositionLocalScope()
                        val columnModifier = ZIndexModifierKt.materializeModifier(composer, listModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, columnLocals, setCompositionLocals)
                        Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, columnModifier, setModifier)
                        // Builds the count label with a plural suffix. 1 gives "1 model" and 3
                        // gives "3 models". Zero cannot reach this branch because empty lists take
                        // the message path.
                        val countText = models.size.toString() + " model" + (if (models.size != 1) "s" else "")
                        val local = MaterialThemeKt._localMaterialTheme
                        val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                        val outline = (composer.consume(local) as MaterialTheme.Values).colorScheme.outline
                        TextKt.Text_Nvy7gAk(
                            countText,
                            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7), outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 48,
                            0, 131064
                        )
                        // Rows of the list are spaced 2 dp apart.
                        val spacing = Arrangement.SpacedAligned(
                            2.0f, true,
                            `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)
                        )
                        // All four checks run on every pass because or does not short-circuit,
                        // which keeps each changed() slot aligned. The list content is rebuilt if
                        // any of them changed.
                        val changedAny = composer.changedInstance(models) or composer.changed(selected) or
                            composer.changed(onSelect) or composer.changed(onDismiss)
                        var remembered = composer.rememberedValue()
                        if (changedAny || remembered === emptyValue) {
                            val listContent = ModelSearchDialogKtLambda(models, selected, onSelect, onDismiss, 0)
                            composer.updateRememberedValue(listContent)
                            remembered = listContent
                        }
                        // The remembered function fills the lazy column's items, and the spacing
                        // above separates them.
                        BundleKt.LazyColumn(
                            null, null, null, spacing, null, null, false, null, remembered as Function1<*, *>,
                            composer, 24576, 495
                        )
                        // end(true) closes the column node and end(false) closes the replace group
                        // opened for the non-empty case. The order must stay as written.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Reached for id 16 from the typed constructor, and for any other id without its
                // own branch. It expects audio and player preferences, a context, a launcher and a
                // state in these slots.
                val audioPreferences = this.slot0 as AudioPreferences
                val playerPreferences = this.slot2 as PlayerPreferences
                val context = this.slot3 as Context
                val launcher = this.slot4 as ManagedActivityResultLauncher<*, *>
                val state = this.slot1 as MutableState<*>
                val composer = composer as GapComposer
                val flags = changed as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The handler is rebuilt when any of the four instances changes. The state is
                    // captured but is not among the keys, so a new state object alone does not
                    // rebuild it.
                    val changedAny = composer.changedInstance(audioPreferences) or
                        composer.changedInstance(playerPreferences) or
                        composer.changedInstance(context) or composer.changedInstance(launcher)
                    var remembered = composer.rememberedValue()
                    if (changedAny || remembered === emptyValue) {
                        remembered = M3UParserLambda(audioPreferences, playerPreferences, context, launcher, state, 25)
                        composer.updateRememberedValue(remembered)
                    }
                    // A text button whose label is a prebuilt composable lambda and whose click
                    // runs the remembered handler.
                    CardKt.TextButton(
                        remembered as Function0<*>, null, false, null, null, null,
                        CardPreferencesKt.`lambda$129775135`, composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Builds id 8. Its slot order, scope in slot0 and first state in slot1, is the order the id 8
     * branch reads back.
     */
    constructor(
        state: MutableState<*>,
        scope: CoroutineScope,
        function: Function2<*, *, *>,
        context: Context,
        secondState: MutableState<*>
    ) {
        this.classId = 8
        this.slot1 = state
        this.slot0 = scope
        this.slot3 = function
        this.slot4 = context
        this.slot2 = secondState
    }

    /**
     * Uses id 16, which has no numbered branch, so invoke handles it in the else branch.
     */
    constructor(
        audioPreferences: AudioPreferences,
        playerPreferences: PlayerPreferences,
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<*>
    ) {
        this.classId = 16
        this.slot0 = audioPreferences
        this.slot2 = playerPreferences
        this.slot3 = context
        this.slot4 = launcher
        this.slot1 = state
    }

    /**
     * Builds id 12. Episodes go to slot2 and the episode state to slot1, matching the casts in
     * that branch.
     */
    constructor(
        subtitle: OnlineSubtitle,
        episodes: List<*>,
        episodeState: MutableState<*>,
        onSelect: Function1<*, *>,
        targetSubtitle: OnlineSubtitle?
    ) {
        this.classId = 12
        this.slot0 = subtitle
        this.slot2 = episodes
        this.slot1 = episodeState
        this.slot3 = onSelect
        this.slot4 = targetSubtitle
    }

    /**
     * Stores the slots exactly as given. The caller must choose an id whose branch expects these
     * slot types.
     */
    constructor(slot0: Any?, slot1: Any?, slot2: Any?, slot3: Any?, slot4: Any?, classId: Int) {
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.slot4 = slot4
    }

    /**
     * Same slot layout as the six-argument form. Here the id is the last argument, after an extra
     * Int.
     */
    constructor(slot0: Any?, slot1: Any?, slot2: Any?, slot3: Any?, slot4: Any?, tag: Int, classId: Int) {
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.slot4 = slot4
    }

    /**
     * Builds id 14. The back stack and preferences go to slot3 and slot4, and the two states to
     * slot1 and slot2.
     */
    constructor(
        folders: List<*>,
        stack: NavBackStack<*>,
        preferences: FoldersPreferences,
        selectionState: MutableState<*>,
        contentState: MutableState<*>
    ) {
        this.classId = 14
        this.slot0 = folders
        this.slot3 = stack
        this.slot4 = preferences
        this.slot1 = selectionState
        this.slot2 = contentState
    }

    /**
     * Builds id 3. The full log list goes into slot4, matching the id 3 branch, which compares
     * shownLogs with allLogs to word the count.
     */
    constructor(
        shownLogs: List<*>,
        allLogs: List<*>,
        pausedState: MutableState<*>,
        retryState: MutableState<*>,
        modeState: MutableState<*>
    ) {
        this.classId = 3
        this.slot0 = shownLogs
        this.slot4 = allLogs
        this.slot1 = pausedState
        this.slot2 = retryState
        this.slot3 = modeState
    }
}
