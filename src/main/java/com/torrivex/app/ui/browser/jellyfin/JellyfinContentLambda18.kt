/*
 * Builds six different pieces of Compose UI from one Function3 class, picking the piece by
 * classId. The pieces are a chip with a dropdown menu, a stream link section, a link input row
 * with a submit button, appearance preference controls, hidden-folder marker settings, and server
 * menu items for Jellyfin or Navidrome. Each constructor stores its arguments in captured0 to
 * captured5, with a Boolean in captured1. invoke casts these slots back to the types its branch
 * expects. Every branch balances each start of a group or node with an end call, and remembers
 * callbacks in composer slots keyed by the values they capture.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.`CheckboxKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda36`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.buttonColors_ro_MJ88
import androidx.compose.material3.colors_0hiis_0_2
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation3.runtime.NavBackStack
import com.hierynomus.utils.StringsShim as Strings
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.networkstreaming.TorrentCardsKt
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.components.IconSwitchKt
import com.torrivex.app.ui.downloads.DownloadsScreenLambda2
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda2
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda59
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4
import com.torrivex.app.ui.preferences.AiIntegrationScreenLambda80
import com.torrivex.app.ui.preferences.AiIntegrationScreenLambda81
import com.torrivex.app.ui.preferences.CardPreferencesKt
import com.torrivex.app.ui.preferences.MediaServersPreferencesScreenExternalSyntheticLambda61 as MediaServersPreferencesScreenLambda61
import com.torrivex.app.ui.preferences.MediaServersPreferencesScreenExternalSyntheticLambda64 as MediaServersPreferencesScreenLambda64
import com.torrivex.app.ui.preferences.SettingsSearchNavigationKt
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.ThemeTransitionState
import com.torrivex.app.ui.update.UpdateSheetLambda3
import fi.iki.elonen.`NanoHTTPD$Method$EnumUnboxingLocalUtility`
import java.util.Arrays
import kotlin.io.TextStreamsKt
import kotlin.jdk7.AutoCloseableKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import com.torrivex.app.merged.text.RegexKtMerged as RegexKt
import com.torrivex.compat.`StringsKt__StringsKt$$ExternalSyntheticLambda2`
import com.torrivex.compat.SmallPersistentVector
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`
import okhttp3.CredentialsMerged as Credentials

/**
 * Implements Function3 so it can be passed wherever a three-argument composable lambda is
 * expected. classId picks the branch inside invoke. captured1 is the Boolean read as flag: it
 * gates the chip in branch 0, disables input in branch 2, is handed to ThemePicker in branch 3, is
 * read as includeHidden in branch 4, and hides the first menu item in branches 5 and onward. The
 * other captured slots hold values of different types per branch and are cast back only inside
 * invoke. The constructor is private, so every instance comes from one of the secondary
 * constructors.
 */
class JellyfinContentLambda18 private constructor(
    private val classId: Int,
    private val captured0: Any?,
    private val captured1: Boolean,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Creates a branch 0 instance. The arguments map in order to captured0 to captured5. invoke
     * later reads state as a State and otherState as a State, which works because each
     * MutableState passed here is also a State.
     */
    constructor(manager: SelectionManager, flag: Boolean, state: MutableState<*>, preferences: MediaServerPreferences, backStack: NavBackStack<*>, otherState: MutableState<*>) : this(0, manager, flag, state, preferences, backStack, otherState)

    /**
     * receiver is never read. composerArg must be a GapComposer and changedArg must be an Int
     * change-bit mask, because every branch casts them without checking. Any other value for
     * either makes a cast fail with ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        // These locals are hoisted once so that every branch can reuse the same node factory and
        // the four node setters when it emits layout nodes.
        val companion = Modifier
        val constructor = LayoutNode.Constructor
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setModifier = ComposeUiNode.SetModifier
        val flag = captured1
        // Composer.Empty is the marker that rememberedValue returns for a slot that has never been
        // written. Each remember block below compares against it by identity to know whether to
        // build and store a new callback.
        val empty = Composer.Empty
        // Branches 0 to 5 are matched exactly. Any other classId, including a negative one, falls
        // into the else branch, which renders the Navidrome menu.
        when (classId) {
            0 -> {
                val manager = captured0 as SelectionManager
                val serverState = captured2 as State<*>
                val preferences = captured3 as MediaServerPreferences
                val backStack = captured4 as NavBackStack<*>
                val otherState = captured5 as State<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The two arguments come from the low change bits. For example, changed = 16 gives
                // first 16 and 1 = 0, and second (16 and 0x11) = 16, so the second is false.
                // changed = 17 gives 1 and true. When shouldExecute returns false, the else branch
                // calls skipToGroupEnd so the content emitted earlier is kept as it is.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The chip and its menu are left out completely while the SelectionManager
                    // reports selection mode. In that case only an empty replace group is emitted.
                    if (!manager.isInSelectionMode) {
                        // Each outcome of a condition opens its own replace group with a distinct
                        // key, so the composer can tell the outcomes apart when the condition
                        // flips. The matching empty groups in the else branches keep the group
                        // structure balanced.
                        composer.startReplaceGroup(-1780286324)
                        if (flag) {
                            composer.startReplaceGroup(-1780251201)
                            // The expanded flag for the dropdown is created once per position in
                            // the composition, starting as false. Later recompositions read the
                            // same MutableState back from the slot instead of resetting it.
                            var expandedValue = composer.rememberedValue()
                            if (expandedValue === empty) {
                                expandedValue = Updater.`mutableStateOf$default`(false)
                                composer.updateRememberedValue(expandedValue)
                            }
                            val expandedState = expandedValue as MutableState<*>
                            // A Box layout that aligns to TopStart holds both the chip and the
                            // DropdownMenu. The menu is therefore attached to the same parent as
                            // the chip it belongs to.
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val keyHash = composer.compositeKeyHashCode.hashCode()
                            val locals = composer.currentCompositionLocalScope()
                            val materialized = ZIndexModifierKt.materializeModifier(composer, companion)
                            // The node is created when the composer is inserting and reused
                            // otherwise. The setters must run after this step because they write
                            // into the current node. The order is measure policy, composition
                            // locals, key hash, reconcile, then modifier.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                            Updater.set_impl(composer, locals, setCompositionLocals)
                            Updater.set_impl(composer, keyHash, setKeyHash)
                            // reconcile_impl runs between setting the key hash and setting the
                            // modifier. Every block in this class that calls set_impl for all four
                            // values follows the same order.
                            Updater.reconcile_impl(composer)
                            Updater.set_impl(composer, materialized, setModifier)
                            // The chip has a 16 dp corner radius. Its fill is the theme's
                            // secondaryContainer color at 0.8 alpha, read from the current
                            // MaterialTheme each time this runs.
                            val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
                            val containerColor = Color.`copy_wmQWz5c$default`(
                                0.8f,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondaryContainer
                            )
                            // padding_VpY3zN4 here gives 4 dp of horizontal padding and 6 dp of
                            // vertical padding around the clickable chip.
                            val chipPadding = OffsetKt.padding_VpY3zN4(companion, 4.0f, 6.0f)
                            // openMenu is remembered with no keys, so it is built only once. That
                            // works because its only capture, expandedState, comes from a slot and
                            // stays the same object.
                            var openMenu = composer.rememberedValue()
                            if (openMenu === empty) {
                                openMenu = JellyfinContentLambda8(expandedState, 19)
                                composer.updateRememberedValue(openMenu)
                            }
                            // The chip's content lambda is remembered under a fixed key and
                            // receives serverState. Because of this, the content updates from that
                            // state without this call building a new lambda.
                            SurfaceKt.Surface_T9BRK9s(
                                ImageKt.`clickable_oSLSa3U$default`(15, chipPadding, null, openMenu as () -> Unit, false),
                                shape, containerColor, 0L, 0.0f, 0.0f, null,
                                Expect_jvmKt.rememberComposableLambda(-2082211499, `ListItemKt$$ExternalSyntheticLambda7`(serverState, 4), composer),
                                composer, 12582912, 120
                            )
                            // Reading expandedState.value during composition subscribes this scope
                            // to the state. When the value changes, this code runs again and
                            // DropdownMenu receives the new expanded flag.
                            val expanded = expandedState.value as Boolean
                            // dismissMenu is remembered once for the same reason as openMenu. Both
                            // lambdas are built over expandedState, with the selectors 19 and 20.
                            var dismissMenu = composer.rememberedValue()
                            if (dismissMenu === empty) {
                                dismissMenu = JellyfinContentLambda8(expandedState, 20)
                                composer.updateRememberedValue(dismissMenu)
                            }
                            // The menu content is built by JellyfinContentLambda88 from
                            // preferences, backStack, serverState, expandedState and otherState.
                            // Passing expandedState gives the content the same state object that
                            // the chip and dismissMenu use.
                            CardKt.DropdownMenu_IlH_yew(
                                expanded, dismissMenu as Function0<*>, null, 0L, null, null, null, 0L, 0.0f, null,
                                Expect_jvmKt.rememberComposableLambda(
                                    340880223,
                                    JellyfinContentLambda88(preferences, backStack, serverState, expandedState, otherState, 0),
                                    composer
                                ),
                                composer, 48, 2044
                            )
                            // The calls close, in order, the Box node, the flag group -1780251201
                            // and, after the if/else, the selection-mode group -1780286324.
                            // Removing or reordering any of them leaves the slot table unbalanced.
                            composer.end(true)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1772035612)
                            composer.end(false)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1772021724)
                        composer.end(false)
                    }
                } else {
                    // Skipping keeps the nodes and remembered values from the last run, including
                    // expandedState, so an open menu stays open.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Branch 1 reads its four callbacks from captured2, captured5, captured3 and
                // captured4, in that order. The order in which they reach StreamLinkSection
                // depends on this mapping, so changing the slots means changing both the
                // constructor call and these casts.
                val links = captured0 as List<*>
                val firstCallback = captured2 as Function1<*, *>
                val secondCallback = captured5 as Function1<*, *>
                val thirdCallback = captured3 as Function1<*, *>
                val fourthCallback = captured4 as Function1<*, *>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // StreamLinkSection receives captured1 unchanged as its Boolean argument. It
                    // is the only branch that renders through a single composable call with no
                    // node or remember bookkeeping of its own.
                    TorrentCardsKt.StreamLinkSection(links, captured1, firstCallback, secondCallback, thirdCallback, fourthCallback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // In branch 2, textState holds the current text of the field. keyboard may be
                // null, so callbacks built from it must accept a missing controller. onSubmit,
                // buttonDescription and context come from the remaining slots.
                val textState = captured0 as MutableState<*>
                val keyboard = captured2 as SoftwareKeyboardController?
                val onSubmit = captured5 as Function1<*, *>
                val buttonDescription = captured3 as String
                val context = captured4 as Context
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The row fills the full width with 4 dp padding on every side. Its children
                    // are centered vertically and start-aligned horizontally.
                    val rowModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 4.0f)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setCompositionLocals)
                    Updater.set_impl(composer, keyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val text = textState.value as String
                    // The field stays editable only while flag is false. The same flag also
                    // disables the submit button below, so one Boolean locks both controls
                    // together.
                    val fieldEnabled = !flag
                    // Weight 1 with fill true makes the text field take all the horizontal space
                    // left after the spacer and the button.
                    val weight = LayoutWeightElement(1.0f, true)
                    val fieldShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.0f)
                    val themeLocal = MaterialThemeKt._localMaterialTheme
                    // Two border tints are derived from the theme: primary at 0.5 alpha and
                    // outlineVariant at 0.3 alpha. Both the focused and unfocused container colors
                    // use surfaceContainerLow, so the field background does not change with focus.
                    val focusedBorder = Color.`copy_wmQWz5c$default`(
                        0.5f,
                        (composer.consume(themeLocal) as MaterialTheme.Values).colorScheme.primary
                    )
                    val unfocusedBorder = Color.`copy_wmQWz5c$default`(
                        0.3f,
                        (composer.consume(themeLocal) as MaterialTheme.Values).colorScheme.outlineVariant
                    )
                    val fieldColors = MaterialTheme.colors_0hiis_0_2(
                        0L, 0L,
                        (composer.consume(themeLocal) as MaterialTheme.Values).colorScheme.surfaceContainerLow,
                        (composer.consume(themeLocal) as MaterialTheme.Values).colorScheme.surfaceContainerLow,
                        0L, focusedBorder, unfocusedBorder, 0L, 0L, composer, 2147477455
                    )
                    val keyboardOptions = KeyboardOptions(0, 2, 119)
                    // onDone is rebuilt whenever textState, keyboard or onSubmit changes. This
                    // keeps the keyboard action from holding an outdated controller or submit
                    // callback. It uses `or`, not `||`, so all three changed() calls always run
                    // and every key slot is updated.
                    val doneChanged = composer.changed(textState) or composer.changed(keyboard) or composer.changed(onSubmit)
                    var onDone = composer.rememberedValue()
                    if (doneChanged || onDone === empty) {
                        onDone = PlayerControlsLambda4(keyboard, onSubmit, textState, 7)
                        composer.updateRememberedValue(onDone)
                    }
                    val keyboardActions = KeyboardActions(null, onDone as KeyboardActionScope.() -> Unit, null, null, 61)
                    // onValueChange depends only on textState. It is rebuilt only when a different
                    // state object is passed in, not when the text changes.
                    val textChanged = composer.changed(textState)
                    var onValueChange = composer.rememberedValue()
                    if (textChanged || onValueChange === empty) {
                        onValueChange = JellyfinContentLambda55(textState, 29)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The trailing content gets context, textState and flag through a remembered
                    // lambda. Placeholder and leading icon come from shared TorrentCardsKt values
                    // rather than being built here.
                    TabKt.OutlinedTextField(
                        text, onValueChange as (String) -> Unit, weight, fieldEnabled, false, null, null,
                        TorrentCardsKt.linkFieldPlaceholder, TorrentCardsKt.linkFieldLeadingIcon,
                        Expect_jvmKt.rememberComposableLambda(-869498210, `TimePickerKt$$ExternalSyntheticLambda36`(context, textState, flag, 10), composer),
                        null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, fieldShape, fieldColors,
                        composer, 918552576, 12779520, 1866864
                    )
                    OffsetKt.Spacer(composer, SizeKt.size_3ABfNKs(companion, 6.0f))
                    // Submitting needs both non-blank text and flag false. For example, the text "
                    // " is blank, so canSubmit is false and the button is disabled. "abc" with
                    // flag true is also disabled.
                    val canSubmit = !(textState.value as String).isBlank() && !flag
                    // The button uses an explicit 12 dp content padding on all four sides.
                    // ButtonDefaults.ContentPadding is read into defaultPadding but never passed
                    // to the button.
                    val buttonPadding = PaddingValuesImpl(Dp(12.0f), Dp(12.0f), Dp(12.0f), Dp(12.0f))
                    val buttonShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.0f)
                    val defaultPadding = ButtonDefaults.ContentPadding
                    val buttonColors = ButtonDefaults.buttonColors_ro_MJ88(
                        (composer.consume(themeLocal) as MaterialTheme.Values).colorScheme.primary,
                        0L, 0L, 0L, composer, 14
                    )
                    // The semantics block is rebuilt only when buttonDescription changes. The
                    // description is attached to the button's semantics, not shown as visible
                    // text.
                    val descriptionChanged = composer.changed(buttonDescription)
                    var semanticsBlock = composer.rememberedValue()
                    if (descriptionChanged || semanticsBlock === empty) {
                        semanticsBlock = `StringsKt__StringsKt$$ExternalSyntheticLambda2`(buttonDescription, 9)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val buttonModifier = SemanticsModifierKt.semantics(companion, false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    // onClick uses the same three keys as onDone, but is built by a different
                    // class, MediaInfoActivityLambda59 with selector 9. The keyboard Done action
                    // and the button tap are two separate lambdas.
                    val clickChanged = composer.changed(textState) or composer.changed(keyboard) or composer.changed(onSubmit)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === empty) {
                        onClick = MediaInfoActivityLambda59(keyboard, onSubmit, textState, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's content lambda receives flag, so what the button shows can
                    // follow the same flag that disables it.
                    CardKt.Button(
                        onClick as Function0<*>, buttonModifier, canSubmit, buttonShape, buttonColors, null, null, buttonPadding,
                        Expect_jvmKt.rememberComposableLambda(1651306135, UpdateSheetLambda3(flag, 4), composer),
                        composer, 817889280, 352
                    )
                    // end(true) closes the row node that was opened before the text field. The
                    // field, spacer and button are its only children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // In branch 3, preferences supplies the stored appearance settings. themeState and
                // darkModeState hold the current theme and dark mode, while transition and scope
                // are handed to the change callbacks.
                val preferences = captured0 as AppearancePreferences
                val themeState = captured2 as State<*>
                val transition = captured5 as ThemeTransitionState
                val scope = captured3 as CoroutineScope
                val darkModeState = captured4 as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val top = OffsetKt.Top
                    val start = Alignment.Start
                    val outerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, outerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setCompositionLocals)
                    Updater.set_impl(composer, keyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The outer column starts with a divider. Each later control is separated from
                    // the next by another PreferenceDivider.
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The dark mode selector sits in its own inner column with 8 dp of vertical
                    // padding and no horizontal padding.
                    val darkModePadding = OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 8.0f, 1)
                    val innerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val innerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocals = composer.currentCompositionLocalScope()
                    val innerMaterialized = ZIndexModifierKt.materializeModifier(composer, darkModePadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, innerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, innerLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(innerKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, innerMaterialized, setModifier)
                    composer.startReplaceGroup(616858000)
                    // One title is made for each DarkMode entry, in declaration order, inside
                    // replace group 616858000. The segmented button's option order therefore
                    // follows the order of the enum constants.
                    val darkModes = DarkMode.entries
                    val titles = darkModes.map { PlaylistDaoDeleteUpdateAdapter.stringResource(it.titleRes, composer) }
                    composer.end(false)
                    val options = Strings.toImmutableList(titles)
                    // The selected position is the index of the current DarkMode in entries. If
                    // the value were not found, indexOf would give -1 and the selection set would
                    // contain -1.
                    val selectedIndices = Arrays.asList(darkModes.indexOf(darkModeState.value as DarkMode))
                    val selected = SmallPersistentVector.EMPTY.addAll_2(selectedIndices)
                    // The dark mode callback is rebuilt when transition, scope or preferences is a
                    // different instance. changedInstance compares by identity, not by equals.
                    val darkModeChanged = composer.changedInstance(transition) or composer.changedInstance(scope) or
                        composer.changedInstance(preferences)
                    var onDarkModeSelected = composer.rememberedValue()
                    if (darkModeChanged || onDarkModeSelected === empty) {
                        onDarkModeSelected = MediaInfoActivityLambda2(transition, scope, preferences, 24)
                        composer.updateRememberedValue(onDarkModeSelected)
                    }
                    // MultiChoiceSegmentedButton receives the options as an immutable list and the
                    // single selected index as a persistent vector built from
                    // SmallPersistentVector.EMPTY.
                    TextStreamsKt.MultiChoiceSegmentedButton(options, selected, onDarkModeSelected as Function2<*, *, *>, null, composer, 0)
                    composer.end(true)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Both preference values are read once here. The AMOLED value is collected
                    // right away, while useSystemFont is collected just before its switch further
                    // down.
                    val amoledMode = preferences.amoledMode
                    val useSystemFont = preferences.useSystemFont
                    val amoledState = AutoCloseableKt.collectAsState(amoledMode, composer)
                    val theme = themeState.value as AppTheme
                    // The theme callback also takes themeState as a key through changed(). Unlike
                    // the other three keys, that comparison uses equals.
                    val themeChanged = composer.changed(themeState) or composer.changedInstance(transition) or
                        composer.changedInstance(scope) or composer.changedInstance(preferences)
                    var onThemeSelected = composer.rememberedValue()
                    if (themeChanged || onThemeSelected === empty) {
                        onThemeSelected = DownloadsScreenLambda2(transition, scope, themeState, preferences, 29)
                        composer.updateRememberedValue(onThemeSelected)
                    }
                    val themePickerPadding = OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 8.0f, 1)
                    // ThemePicker gets the current AppTheme, captured1 as its Boolean, and a
                    // callback taking the chosen theme and a Boolean. It also gets the same 8 dp
                    // vertical padding used for the dark mode column.
                    RegexKt.ThemePicker(theme, flag, onThemeSelected as (AppTheme, Boolean) -> Unit, themePickerPadding, composer, 3072)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // Both switches get a settings-search target built from their title string
                    // resource, so search navigation can find each switch by that resource.
                    val amoledTarget = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_appearance_amoled_mode_title)
                    val amoledEnabled = amoledState.value as Boolean
                    // AMOLED mode only applies when the dark mode is not forced to light
                    val amoledAvailable = darkModeState.value as DarkMode != DarkMode.Light
                    // The AMOLED callback uses the same identity keys as the dark mode callback.
                    // It is built over transition, scope and preferences with selector 22.
                    val amoledChanged = composer.changedInstance(transition) or composer.changedInstance(scope) or
                        composer.changedInstance(preferences)
                    var onAmoledChange = composer.rememberedValue()
                    if (amoledChanged || onAmoledChange === empty) {
                        onAmoledChange = PlayerControlsLambda4(transition, scope, preferences, 22)
                        composer.updateRememberedValue(onAmoledChange)
                    }
                    // amoledAvailable goes into the sixth argument. In the system font switch
                    // below, that same position is a constant false.
                    Credentials.SwitchPreference(
                        amoledEnabled, onAmoledChange as (Boolean) -> Unit, CardPreferencesKt.amoledModeTitle,
                        CardPreferencesKt.amoledModeSummary, null, amoledAvailable, null, null, null, amoledTarget,
                        composer, 3456, 464
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    // The system font state is collected after the AMOLED switch has been emitted.
                    // Both collectAsState calls run on every pass, so their slots keep a fixed
                    // order.
                    val systemFontState = AutoCloseableKt.collectAsState(useSystemFont, composer)
                    val systemFontTarget = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_appearance_system_font_title)
                    val systemFontEnabled = systemFontState.value as Boolean
                    val systemFontChanged = composer.changedInstance(useSystemFont)
                    var onSystemFontChange = composer.rememberedValue()
                    if (systemFontChanged || onSystemFontChange === empty) {
                        // The switch callback is a bound reference to useSystemFont.set. It is
                        // rebuilt only when a different useSystemFont instance is returned.
                        val setUseSystemFont: (Boolean) -> Unit = useSystemFont::set
                        onSystemFontChange = setUseSystemFont
                        composer.updateRememberedValue(onSystemFontChange)
                    }
                    Credentials.SwitchPreference(
                        systemFontEnabled, onSystemFontChange as (Boolean) -> Unit, CardPreferencesKt.systemFontTitle,
                        CardPreferencesKt.systemFontSummary, null, false, null, null, null, systemFontTarget,
                        composer, 3456, 496
                    )
                    // This end closes the outer column. The inner dark mode column was closed
                    // earlier, right after the segmented button.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // In branch 4, captured1 is read as includeHidden. markers is the current set of
                // marker strings, onMarkersChange receives a new set, and dialogState and
                // inputState are handed to the add button's callback.
                val onIncludeHiddenChange = captured0 as (Boolean) -> Unit
                val markers = captured2 as Set<*>
                val onMarkersChange = captured5 as Function1<*, *>
                val dialogState = captured3 as MutableState<*>
                val inputState = captured4 as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                val centerVertically = Alignment.CenterVertically
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val top = OffsetKt.Top
                    val start = Alignment.Start
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifierCompanion = Modifier
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(keyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val fullWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                    // onToggle is rebuilt when the callback or includeHidden changes, so a tap on
                    // the row always works from the current value. With `or`, both changed() calls
                    // run every time.
                    val callbackChanged = composer.changed(onIncludeHiddenChange)
                    val includeHidden = captured1
                    val toggleChanged = callbackChanged or composer.changed(includeHidden)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === empty) {
                        onToggle = `CheckboxKt$$ExternalSyntheticLambda0`(onIncludeHiddenChange, includeHidden, 7)
                        composer.updateRememberedValue(onToggle)
                    }
                    // clickable is applied before the 16 dp padding, so the padded area is part of
                    // the tap target.
                    val toggleRowModifier = OffsetKt.padding_3ABfNKs(
                        ImageKt.`clickable_oSLSa3U$default`(15, fullWidth, null, onToggle as () -> Unit, false),
                        16.0f
                    )
                    // The toggle row spaces its children 12 dp apart and centers them vertically.
                    val toggleRowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically, composer, 54
                    )
                    val toggleRowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val toggleRowLocals = composer.currentCompositionLocalScope()
                    val toggleRowMaterialized = ZIndexModifierKt.materializeModifier(composer, toggleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, toggleRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, toggleRowLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(toggleRowKeyHash, composer, setKeyHash, composer)
                    // The value returned by this helper becomes textWeight, which is materialized
                    // as the modifier of the text column. The column shares the row with the
                    // switch.
                    val textWeight = `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, toggleRowMaterialized, setModifier, 1.0f, true)
                    val textColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val textColumnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val textColumnLocals = composer.currentCompositionLocalScope()
                    val textColumnMaterialized = ZIndexModifierKt.materializeModifier(composer, textWeight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, textColumnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, textColumnLocals, setCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(textColumnKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, textColumnMaterialized, setModifier)
                    // The title is drawn Bold in titleMedium. The summary below it is drawn in
                    // bodySmall using the onSurfaceVariant color.
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_include_hidden_title, composer)
                    val titleMedium = MaterialTheme.getTypography(composer).titleMedium
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleMedium, composer, 1572864, 0, 131006
                    )
                    val summary = `NanoHTTPD$Method$EnumUnboxingLocalUtility`.m(
                        4.0f, R.string.pref_folders_include_hidden_summary, composer, composer, modifierCompanion
                    )
                    val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                    TextKt.Text_Nvy7gAk(
                        summary, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    composer.end(true)
                    // The switch gets onIncludeHiddenChange directly. Both the switch and the row
                    // click therefore lead to the same callback, the row by way of onToggle.
                    IconSwitchKt.IconSwitch(includeHidden, onIncludeHiddenChange, null, false, null, composer, 0, 28)
                    composer.end(true)
                    // The marker section is composed only while includeHidden is true. The false
                    // case emits an empty replace group with its own key.
                    if (includeHidden) {
                        composer.startReplaceGroup(1148791793)
                        CardKt.HorizontalDivider_9IZ8Weo(0.0f, 0, 7, 0L, composer, null)
                        // The section has 16 dp of horizontal and 12 dp of vertical padding, and
                        // stacks its title, summary, marker list and add button in one column.
                        val markersPadding = OffsetKt.padding_VpY3zN4(modifierCompanion, 16.0f, 12.0f)
                        val markersPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                        val markersKeyHash = composer.compositeKeyHashCode.hashCode()
                        val markersLocals = composer.currentCompositionLocalScope()
                        val markersMaterialized = ZIndexModifierKt.materializeModifier(composer, markersPadding)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, markersPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, markersLocals, setCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(markersKeyHash, composer, setKeyHash, composer)
                        Updater.set_impl(composer, markersMaterialized, setModifier)
                        val markersTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_hidden_markers_title, composer)
                        val titleSmall = MaterialTheme.getTypography(composer).titleSmall
                        TextKt.Text_Nvy7gAk(
                            markersTitle, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false,
                            0, 0, titleSmall, composer, 1572864, 0, 131006
                        )
                        val markersSummary = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_hidden_markers_summary, composer)
                        val summaryStyle = MaterialTheme.getTypography(composer).bodySmall
                        TextKt.Text_Nvy7gAk(
                            markersSummary, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, summaryStyle, composer, 0, 0, 131066
                        )
                        // An empty set shows a placeholder text with 8 dp of top padding instead
                        // of an empty list.
                        if (markers.isEmpty()) {
                            composer.startReplaceGroup(-1691852180)
                            val emptyText = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_hidden_markers_empty, composer)
                            val emptyPadding = OffsetKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, 8.0f, 0.0f, 0.0f, 13)
                            val emptyStyle = MaterialTheme.getTypography(composer).bodySmall
                            TextKt.Text_Nvy7gAk(
                                emptyText, emptyPadding, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, emptyStyle, composer, 48, 0, 131064
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1691545962)
                            // Markers are sorted into natural string order before display. For
                            // example, {"b", "a"} is shown as "a" then "b", so the row order does
                            // not depend on how the set iterates.
                            for (marker in (markers as Iterable<String>).sorted()) {
                                // Each marker row is emitted without a key. Its slots are matched
                                // by position in the sorted order, so inserting a marker moves
                                // later rows onto the slots of earlier ones.
                                val markerRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                                val markerRowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, composer, 48)
                                val markerRowKeyHash = composer.compositeKeyHashCode.hashCode()
                                val markerRowLocals = composer.currentCompositionLocalScope()
                                val markerRowMaterialized = ZIndexModifierKt.materializeModifier(composer, markerRowModifier)
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(constructor)
                                } else {
                                    composer.useNode()
                                }
                                Updater.set_impl(composer, markerRowPolicy, setMeasurePolicy)
                                Updater.set_impl(composer, markerRowLocals, setCompositionLocals)
                                `ChipKt$$ExternalSyntheticOutline0`.m(markerRowKeyHash, composer, setKeyHash, composer)
                                TextKt.Text_Nvy7gAk(
                                    marker,
                                    `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, markerRowMaterialized, setModifier, 1.0f, true),
                                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    composer, 0, 0, 262140
                                )
                                // The remove callback is rebuilt when onMarkersChange, the markers
                                // set or the marker at this position changes. This stops
                                // position-based slot reuse from leaving a callback tied to the
                                // wrong marker.
                                val removeChanged = composer.changed(onMarkersChange) or composer.changedInstance(markers) or
                                    composer.changed(marker)
                                var onRemove = composer.rememberedValue()
                                if (removeChanged || onRemove === empty) {
                                    // Each remove callback captures the whole current set along
                                    // with its own marker, and passes its result to
                                    // onMarkersChange.
                                    onRemove = AiIntegrationScreenLambda80(onMarkersChange, markers, marker)
                                    composer.updateRememberedValue(onRemove)
                                }
                                // The icon content is remembered per marker under a fixed key,
                                // with AiIntegrationScreenLambda81 given the marker and selector
                                // 9.
                                CardKt.IconButton(
                                    1572864, 62, null, null, composer, null, null, onRemove as Function0<*>,
                                    Expect_jvmKt.rememberComposableLambda(847449325, AiIntegrationScreenLambda81(marker, 9, 0.toByte()), composer),
                                    false
                                )
                                composer.end(true)
                            }
                            composer.end(false)
                        }
                        // The add button callback is remembered once with no keys. It captures
                        // only dialogState and inputState, whose objects are expected to stay the
                        // same.
                        var onMarkersButton = composer.rememberedValue()
                        if (onMarkersButton === empty) {
                            onMarkersButton = `TooltipKt$$ExternalSyntheticLambda2`(dialogState, inputState, 24)
                            composer.updateRememberedValue(onMarkersButton)
                        }
                        CardKt.TextButton(
                            onMarkersButton as Function0<*>, null, false, null, null, null,
                            CardPreferencesKt.hiddenMarkersButtonContent, composer, 805306374, 510
                        )
                        // The calls close the marker column node and then replace group
                        // 1148791793.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1150668626)
                        composer.end(false)
                    }
                    // This end closes the outer column of branch 4, which holds both the toggle
                    // row and the optional marker section.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Branch 5 builds the Jellyfin server menu: an optional first item, then two items
                // that are always present. menuState is cast to MutableState<Boolean>, while the
                // two edit states stay untyped.
                val viewModel = captured0 as JellyfinViewModel
                val server = captured2 as JellyfinServer
                val menuState = captured5 as MutableState<Boolean>
                val editState = captured3 as MutableState<*>
                val editServerState = captured4 as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The first item is present only while flag is false. Its two outcomes use
                    // different replace-group keys so the items after it keep their slots.
                    if (!flag) {
                        composer.startReplaceGroup(-2123764027)
                        val firstText = CardPreferencesKt.jellyfinMenuFirstItemText
                        // Here server is compared with changed(), which uses equals, whereas the
                        // Navidrome branch uses changedInstance for identity. Two equal but
                        // different JellyfinServer objects therefore reuse the existing callback.
                        val firstChanged = composer.changedInstance(viewModel) or composer.changed(server)
                        var onFirst = composer.rememberedValue()
                        if (firstChanged || onFirst === empty) {
                            onFirst = MediaServersPreferencesScreenLambda64(viewModel, server, menuState, 0)
                            composer.updateRememberedValue(onFirst)
                        }
                        CardKt.DropdownMenuItem(
                            firstText, onFirst as Function0<*>, null, CardPreferencesKt.jellyfinMenuFirstItemIcon,
                            false, null, null, composer, 3078, 500
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-2123103820)
                        composer.end(false)
                    }
                    val secondText = CardPreferencesKt.jellyfinMenuSecondItemText
                    // The second callback is keyed only on server, although it also captures
                    // menuState, editState and editServerState.
                    val secondChanged = composer.changed(server)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === empty) {
                        onSecond = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(server, menuState, editState, editServerState, 8)
                        composer.updateRememberedValue(onSecond)
                    }
                    CardKt.DropdownMenuItem(
                        secondText, onSecond as Function0<*>, null, CardPreferencesKt.jellyfinMenuSecondItemIcon, false,
                        null, null, composer, 3078, 500
                    )
                    val thirdText = CardPreferencesKt.jellyfinMenuThirdItemText
                    // The first and third items both use MediaServersPreferencesScreenLambda64
                    // with the same captures. Selector 0 or 1 sets them apart.
                    val thirdChanged = composer.changedInstance(viewModel) or composer.changed(server)
                    var onThird = composer.rememberedValue()
                    if (thirdChanged || onThird === empty) {
                        onThird = MediaServersPreferencesScreenLambda64(viewModel, server, menuState, 1)
                        composer.updateRememberedValue(onThird)
                    }
                    CardKt.DropdownMenuItem(
                        thirdText, onThird as Function0<*>, null, CardPreferencesKt.jellyfinMenuThirdItemIcon,
                        false, null, null, composer, 3078, 500
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The else branch builds the Navidrome menu with the same structure as branch 5.
                // It serves classId 6 and every other value that no case above matched.
                val viewModel = captured0 as NavidromeViewModel
                val server = captured2 as NavidromeServer
                val menuState = captured5 as MutableState<Boolean>
                val editState = captured3 as MutableState<*>
                val editServerState = captured4 as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (!flag) {
                        composer.startReplaceGroup(536032238)
                        val firstText = CardPreferencesKt.navidromeMenuFirstItemText
                        // For Navidrome, every callback is keyed with changedInstance(server). A
                        // new NavidromeServer object rebuilds the callbacks even when it is equal
                        // to the old one.
                        val firstChanged = composer.changedInstance(viewModel) or composer.changedInstance(server)
                        var onFirst = composer.rememberedValue()
                        if (firstChanged || onFirst === empty) {
                            onFirst = MediaServersPreferencesScreenLambda61(viewModel, server, menuState, 0)
                            composer.updateRememberedValue(onFirst)
                        }
                        CardKt.DropdownMenuItem(
                            firstText, onFirst as Function0<*>, null, CardPreferencesKt.navidromeMenuFirstItemIcon,
                            false, null, null, composer, 3078, 500
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(536693406)
                        composer.end(false)
                    }
                    val secondText = CardPreferencesKt.navidromeMenuSecondItemText
                    val secondChanged = composer.changedInstance(server)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === empty) {
                        onSecond = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(server, menuState, editState, editServerState, 7)
                        composer.updateRememberedValue(onSecond)
                    }
                    CardKt.DropdownMenuItem(
                        secondText, onSecond as Function0<*>, null, CardPreferencesKt.navidromeMenuSecondItemIcon, false,
                        null, null, composer, 3078, 500
                    )
                    val thirdText = CardPreferencesKt.navidromeMenuThirdItemText
                    val thirdChanged = composer.changedInstance(viewModel) or composer.changedInstance(server)
                    var onThird = composer.rememberedValue()
                    if (thirdChanged || onThird === empty) {
                        onThird = MediaServersPreferencesScreenLambda61(viewModel, server, menuState, 1)
                        composer.updateRememberedValue(onThird)
                    }
                    CardKt.DropdownMenuItem(
                        thirdText, onThird as Function0<*>, null, CardPreferencesKt.navidromeMenuThirdItemIcon, false,
                        null, null, composer, 3078, 500
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * This overload takes the Boolean first. It stores captured5 last, so the fourth argument of
     * this call ends up in captured5, not in the fourth slot.
     */
    constructor(flag: Boolean, captured0: Any?, captured2: Any?, captured5: Any?, captured3: Any?, captured4: Any?, classId: Int) : this(classId, captured0, flag, captured2, captured3, captured4, captured5)
    /**
     * This overload differs from the previous one only in the position of the Boolean. The slot
     * mapping and the classId argument work the same way in both.
     */
    constructor(captured0: Any?, flag: Boolean, captured2: Any?, captured5: Any?, captured3: Any?, captured4: Any?, classId: Int) : this(classId, captured0, flag, captured2, captured3, captured4, captured5)
}
