/*
 * Renders one of many composable bodies from a single Function2 that takes a composer and a
 * changed mask. Each instance keeps a classId, up to three untyped captures and a Boolean, and
 * invoke casts the captures back by position before drawing the matching UI. Each secondary
 * constructor fixes the classId, or takes it from an argument, and puts its arguments into first,
 * second and third, so the table inside the class is the contract between constructors and
 * branches. Cases 0, 1, 2, 12, 15 and the default build UI inline and can skip; the rest forward
 * to another composable. The file-level suppression lets this code reach members that Kotlin
 * visibility rules would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app

import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.`INSTANCE$2`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda36`
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.BundleKt
import androidx.navigationevent.compose.NavigationEventState

import com.hierynomus.utils.StringsShim as Strings
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.presentation.crash.DebugLogEntry
import com.torrivex.app.presentation.crash.DebugLogEntryCard
import com.torrivex.app.ui.browser.cards.NetworkVideoCard
import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.fab.FabScrim
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.AlbumGridCard
import com.torrivex.app.ui.browser.music.ArtistGridCard
import com.torrivex.app.ui.browser.playlist.M3UPlaylistFilterRow
import com.torrivex.app.ui.downloads.DownloadLocationCard
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons.Shared
import com.torrivex.app.ui.player.controls.PlayerControlTile
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.player.ytdlp.YtdlpOptionsBuilder
import com.torrivex.app.ui.preferences.CustomButtonScreenKtLambda8
import com.torrivex.app.ui.preferences.FoldersPreferencesLazyContent
import com.torrivex.app.ui.preferences.LibraryInsightsScreenLambda7
import com.torrivex.app.ui.theme.AppTheme

import kotlin.io.TextStreamsKt
import com.torrivex.app.merged.text.RegexKtMerged as RegexKt
import com.torrivex.app.merged.text.ThemePicker
import kotlin.uuid.UuidKt

import me.zhanghai.compose.preference.IconsShim as Icons
import me.zhanghai.compose.preference.`PreferenceKt$$ExternalSyntheticLambda4`
import me.zhanghai.compose.preference.PreferenceTheme
import me.zhanghai.compose.preference.PreferenceThemeKt

import org.jsoup.helper.ValidateShim as Validate

import sh.calvin.reorderable.ReorderableCollectionItemScopeImpl

/**
 * classId picks the branch in invoke, and first, second and third hold that branch's inputs, with
 * the types the table below requires. The primary constructor is private, so every instance comes
 * from a secondary constructor, and that constructor fixes the slot order. flag is passed to every
 * branch, but its role changes. In case 1 and the default branch it chooses enabled or disabled
 * colours. In case 15 it shows the loading message. In case 12 it chooses the highlighted colours
 * and weight. Elsewhere it is only an argument to the callee.
 */
class MainActivityLambda6 private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean
) : Function2<Any?, Any?, Unit> {

    // classId — first, second, third, flag
    // 0    — SharedPreferences, MainActivity, MutableState, Boolean
    // 1    — Function2?, MenuItemColors, Function2, Boolean
    // 2    — MutableInteractionSourceImpl, TextFieldColors, Shape, Boolean
    // 3    — NavigationEventState, Function0, Function0, Boolean
    // 4    — DebugLogEntry, Function0, Function0, Boolean
    // 5    — NetworkFile, NetworkConnection, Function0, Boolean
    // 6    — FabScrollHelper, Function0, Modifier, Boolean
    // 7    — MusicAlbum, Function0, Function0, Boolean
    // 8    — MusicArtist, Function0, Function0, Boolean
    // 9    — List, String, Function1, Boolean
    // 10   — String, Function0, Function0, Boolean
    // 11   — String, Modifier, Function0, Boolean
    // 12   — ReorderableCollectionItemScopeImpl?, Bitmap?, PlaylistItem, Boolean
    // 13   — PlayerButton, ComposableLambdaImpl, Modifier, Boolean
    // 14   — Function0, Function0, Function0, Boolean
    // 15   — List, MutableState<BlacklistScope>, MutableState, Boolean
    // 16   — AppTheme, Function2, Modifier, Boolean
    // else — Function2?, Function2?, Function2, Boolean

    constructor(i: Int, modifier: Modifier, s: String, function0: Function0<*>, z: Boolean) : this(11, s, modifier, function0, z)
    /**
     * classId 0: preferences, activity and the dialog state go to first, second and third in the
     * order given, and z becomes flag.
     */
    constructor(sharedPreferences: SharedPreferences, mainActivity: MainActivity, mutableState: MutableState<*>, z: Boolean) : this(0, sharedPreferences, mainActivity, mutableState, z)
    /**
     * classId 5: the trailing Int is not stored, so two calls that differ only in that Int build
     * instances that behave the same.
     */
    constructor(networkFile: NetworkFile, networkConnection: NetworkConnection, function0: Function0<*>, z: Boolean, i: Int) : this(5, networkFile, networkConnection, function0, z)
    /**
     * This generic form takes the branch from its last argument and discards i. Callers must
     * supply slot types that match the table row for that classId, or the casts in invoke throw
     * ClassCastException when the lambda first runs.
     */
    constructor(first: Any?, z: Boolean, second: Any?, third: Any?, i: Int, classId: Int) : this(classId, first, second, third, z)
    /**
     * Unlike the other constructors, this one keeps its Int, which becomes classId itself. It fits
     * the table rows for 1 (leading icon, MenuItemColors, text) and for the default branch. Any id
     * outside 0 to 16, negatives included, falls into the default branch, where o must be a
     * nullable Function2 used as the summary.
     */
    constructor(function2: Function2<*, *, *>?, o: Any?, z: Boolean, function22: Function2<*, *, *>?, i: Int) : this(i, function2, o, function22, z)
    /**
     * classId 12: the Boolean is the second parameter here but still lands in flag. The scope may
     * be null, which hides the drag handle, and the bitmap may be null too.
     */
    constructor(reorderableCollectionItemScope: ReorderableCollectionItemScopeImpl?, z: Boolean, bitmap: Bitmap?, playlistItem: PlaylistItem) : this(12, reorderableCollectionItemScope, bitmap, playlistItem, z)
    /**
     * classId 2: interaction source, colours and shape are stored as first, second and third, and
     * the leading Boolean becomes flag.
     */
    constructor(z: Boolean, mutableInteractionSource: MutableInteractionSourceImpl, textFieldColors: TextFieldColors, shape: Shape) : this(2, mutableInteractionSource, textFieldColors, shape, z)
    /**
     * classId 15 swaps the two states: mutableState2 is stored in second and read as the blacklist
     * scope, while mutableState goes to third and only travels into the folder list content.
     * Generic types are erased at runtime, so the casts in invoke cannot detect the two states
     * being supplied the other way round.
     */
    constructor(z: Boolean, list: List<*>, mutableState: MutableState<*>, mutableState2: MutableState<*>) : this(15, list, mutableState2, mutableState, z)
    /**
     * classId 14: the three actions keep their order in the slots, and the trailing Int is
     * dropped.
     */
    constructor(z: Boolean, function0: Function0<*>, function02: Function0<*>, function03: Function0<*>, i: Int) : this(14, function0, function02, function03, z)

    /**
     * p1 is the composer and must be a GapComposer, or the cast throws before anything is drawn.
     * p2 is the changed bit mask; only the branches that can skip read it (0, 1, 2, 12, 15 and
     * default), and there it must be a non-null Int. The other branches ignore p2 entirely.
     */
    override fun invoke(p1: Any?, p2: Any?) {

        // rememberedValue returns this sentinel for a slot that holds nothing yet. Every remember
        // block below compares against it by identity before building and storing a value.
        val empty = Composer.Empty
        // The four ComposeUiNode setters and the LayoutNode constructor are read once per call.
        // That way every node emitted by cases 12, 15 and the default applies measure policy,
        // locals, key hash and modifier through the same functions.
        val lambda = ComposeUiNode.SetModifier
        val lambda2 = ComposeUiNode.SetCompositeKeyHash
        val lambda3 = ComposeUiNode.SetResolvedCompositionLocals
        val lambda4 = ComposeUiNode.SetMeasurePolicy
        val lambda5 = LayoutNode.Constructor
        val companion = Modifier.Companion

        // Every branch ends in Unit, so the when expression is itself invoke's result. An id
        // without a matching branch never fails here; it takes the else branch and casts its slots
        // as Function2 values.
        return when (this.classId) {
            0 -> {
                val sharedPreferences = first as SharedPreferences
                val mainActivity = second as MainActivity
                // The recovery state is read on each composition, so writing false to it elsewhere
                // removes the dialog on the next recomposition.
                val shouldRecoverState = third as MutableState<*>
                val composer = p1 as GapComposer

                val changed = p2 as Int

                // This is the skip check shared by the restartable branches: shouldExecute gets
                // the lowest bit of the mask and whether its two low bits differ from 2. For
                // changed = 2, (2 and 3) equals 2, so the second argument is false and the
                // composer may skip to skipToGroupEnd. For changed = 0, 1 or 3 it is true, so the
                // body runs.
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) {

                    // The full-window Surface is emitted on every executed pass, whether or not
                    // the dialog shows. Its content lambda goes through rememberComposableLambda
                    // with a fixed key, so the lambda keeps its identity across recompositions.
                    SurfaceKt.Surface_T9BRK9s(
                        SizeKt.FillWholeMaxSize,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -529108281,
                            MainActivityLambda4(mainActivity, 3, 0.toByte()),
                            composer
                        ),
                        composer,
                        12582918,
                        126
                    )

                    // The dialog appears only while the state holds true. The cast throws if the
                    // state holds anything but a Boolean, null included.
                    if (shouldRecoverState.value as Boolean) {
                        // The shown and hidden paths open replace groups with different keys. This
                        // keeps their slots apart, so the remembered callback in the shown path is
                        // not read back by the empty path when the state flips.
                        composer.startReplaceGroup(1466881522)
                        // The callback is rebuilt only when a different SharedPreferences instance
                        // arrives or the slot is still empty. Otherwise the stored lambda is
                        // reused, so the dialog gets the same callback object on each pass.
                        val changedInstance =
                            composer.changedInstance(sharedPreferences)
                        var rememberedValue2 = composer.rememberedValue()
                        if (changedInstance || rememberedValue2 === empty) {
                            rememberedValue2 = MainActivityLambda9(0, sharedPreferences, shouldRecoverState)
                            composer.updateRememberedValue(rememberedValue2)
                        }
                        val directWriteDialog: Function0<Unit> =
                            rememberedValue2 as Function0<Unit>

                        // The remembered callback is the dialog's first argument and is also
                        // captured by the content lambda in second position. The other two content
                        // lambdas sit in sixth and seventh position, and only the seventh receives
                        // flag. The remaining arguments are nulls and zero values.
                        CardKt.AlertDialog_Oix01E0(
                            directWriteDialog,
                            Expect_jvmKt.rememberComposableLambda(
                                -1107927745,
                                MainActivityLambda10(0, directWriteDialog, mainActivity),
                                composer
                            ),
                            null,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -1646258501,
                                MainActivityLambda4(mainActivity, 1, 0.toByte()),
                                composer
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                -1780841190,
                                MainActivityLambda12(mainActivity, flag, 0),
                                composer
                            ),
                            null,
                            0L,
                            0L,
                            0L,
                            0L,
                            0f,
                            null,
                            composer,
                            1769520,
                            0,
                            16284
                        )
                        // This closes the replace group opened for the shown dialog. It must stay
                        // after the AlertDialog call so the group covers the remembered callback
                        // and the dialog.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1467777174)
                        composer.end(false)
                    }
                } else {
                    // The composer allowed skipping, so both the Surface and the dialog stay
                    // exactly as last composed.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // The leading icon is optional. When it is null, only an empty group is emitted,
                // but the null is still handed to the text content lambda below.
                val leadingIcon = first as Function2<Composer?, Int, Unit>?
                val menuItemColors = second as MenuItemColors
                val text = third as Function2<Composer, Int, Unit>?
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) {
                    if (leadingIcon != null) {
                        composer.startReplaceGroup(-864613344)
                        val compositionLocal = ContentColorKt.LocalContentColor
                        // flag chooses between the enabled and disabled icon colour. The colour is
                        // provided as LocalContentColor, so the icon content picks it up from the
                        // composition without an explicit tint.
                        val iconColor = if (flag) {
                            menuItemColors.leadingIconColor
                        } else {
                            menuItemColors.disabledLeadingIconColor
                        }
                        Updater.CompositionLocalProvider(
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                iconColor,
                                compositionLocal
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                1241781204,
                                `TabKt$$ExternalSyntheticLambda0`(leadingIcon, 4, 0.toByte()),
                                composer
                            ),
                            composer,
                            56
                        )
                        // This ends the icon group. The text part after it runs whether or not an
                        // icon exists.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-864297175)
                        composer.end(false)
                    }
                    // The label follows the same flag rule: with flag false the whole text content
                    // is provided disabledTextColor. The lambda also receives leadingIcon, so the
                    // text content can tell whether an icon precedes it.
                    val compositionLocal = ContentColorKt.LocalContentColor
                    Updater.CompositionLocalProvider(
                        `ChipKt$$ExternalSyntheticOutline0`.m(
                            if (flag) {
                                menuItemColors.textColor
                            } else {
                                menuItemColors.disabledTextColor
                            },
                            compositionLocal
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -893579015,
                            `MenuKt$$ExternalSyntheticLambda6`(
                                leadingIcon,
                                text,
                                0
                            ),
                            composer
                        ),
                        composer, 56
                    )
                    // This empty group is emitted on every executed pass of this branch and
                    // contains nothing, so the slot layout is the same whichever colours were
                    // chosen.
                    composer.startReplaceGroup(-863079991)
                    composer.end(false)
                } else {
                    // When skipped, the icon and text keep the colours from the last executed
                    // pass, even if flag has changed inside the captured instance.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val mutableInteractionSource = first as MutableInteractionSourceImpl
                val textFieldColors = second as TextFieldColors
                val shape = third as Shape
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) {
                    // This draws only the text field container and emits no nodes directly. flag
                    // is the first argument and false is the second, followed by the interaction
                    // source, a null, the colours and the shape, with both float arguments set to
                    // zero.
                    MaterialTheme.`INSTANCE$2`.Container_4EFweAY(
                        flag, false, mutableInteractionSource, null, textFieldColors, shape, 0.0f, 0.0f,
                        composer, 100663296, 200
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val navigationEventState = first as NavigationEventState<*>
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val composer = p1 as GapComposer
                // The forwarding branches never read p2. They pass a fixed mask through
                // updateChangedFlags, so the callee receives the same value on every call no
                // matter what mask the caller sent.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Back handling is delegated with the state first, flag second, and the two
                // actions in slot order.
                Validate.NavigationBackHandler(
                    navigationEventState,
                    flag,
                    firstAction,
                    secondAction,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            4 -> {
                val debugLogEntry = first as DebugLogEntry
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // The debug card takes flag directly after the entry, and the two actions keep the
                // order they had in the slots.
                DebugLogEntryCard(
                    debugLogEntry,
                    flag,
                    firstAction,
                    secondAction,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            5 -> {
                val networkFile = first as NetworkFile
                val networkConnection = second as NetworkConnection
                val action = third as Function0<Unit>
                val composer = p1 as GapComposer
                // This branch uses a different fixed mask than the card branches, because its
                // callee's parameter list differs.
                val updateChangedFlags = Updater.updateChangedFlags(1575937)
                // flag comes fourth here, after the network file, the connection and the action,
                // unlike the card branches that place it second.
                NetworkVideoCard(
                    networkFile,
                    networkConnection,
                    action,
                    flag,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            6 -> {
                val fabScrollHelper = first as FabScrollHelper
                val action = second as Function0<Unit>
                val modifier = third as Modifier
                val composer = p1 as GapComposer
                // A third fixed mask is used here, again specific to this call.
                val updateChangedFlags = Updater.updateChangedFlags(3121)
                // FabScrim is called on the helper as receiver with its arguments reversed: mask
                // and composer first, then modifier and action, and flag last.
                fabScrollHelper.FabScrim(
                    updateChangedFlags,
                    composer,
                    modifier,
                    action,
                    flag
                )
                Unit
            }
            7 -> {
                val musicAlbum = first as MusicAlbum
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // The album card uses the same argument order as the debug card branch: model,
                // flag, then the two actions.
                AlbumGridCard(
                    musicAlbum,
                    flag,
                    firstAction,
                    secondAction,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            8 -> {
                val musicArtist = first as MusicArtist
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // The artist card mirrors the album branch. Only the model type and the callee
                // differ.
                ArtistGridCard(
                    musicArtist,
                    flag,
                    firstAction,
                    secondAction,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            9 -> {
                // The cast to List<String> does not check elements, so a list of another type
                // fails only when the filter row reads an element as a String. flag sits between
                // the list and the text in the call.
                val list = first as List<String>
                val text = second as String
                val callback = third as Function1<String, Unit>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                M3UPlaylistFilterRow(
                    list,
                    flag,
                    text,
                    callback,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            10 -> {
                // The first slot is a plain location string, and an empty string is passed through
                // unchanged. flag comes second in the call.
                val location = first as String
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                DownloadLocationCard(
                    location,
                    flag,
                    firstAction,
                    secondAction,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            11 -> {
                // The constructor for this case stores s in first and modifier in second, so the
                // title is read from first even though that constructor takes the modifier before
                // the string.
                val title = first as String
                val modifier = second as Modifier
                val action = third as Function0<Unit>
                val composer = p1 as GapComposer
                // The fixed mask here differs from the card branches and is passed on as is.
                val updateChangedFlags = Updater.updateChangedFlags(196609)
                Strings.SectionHeader(
                    title,
                    modifier,
                    flag,
                    action,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            12 -> {
                // A null scope means the row has no drag handle. The bitmap may be null and is
                // only handed to the thumbnail content lambda.
                val reorderableCollectionItemScope =
                    first as ReorderableCollectionItemScopeImpl?
                val bitmap = second as Bitmap?
                val playlistItem = third as PlaylistItem
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) {
                    // The row fills the width with padding values 12 and 10, starts its children
                    // at the leading edge and centres them vertically.
                    val rowModifier = OffsetKt.padding_VpY3zN4(
                        SizeKt.fillMaxWidth(companion, 1.0f), 12f, 10f
                    )
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        OffsetKt.Start_2,
                        Alignment.CenterVertically,
                        composer,
                        48
                    )
                    // The node inputs are read before startReusableNode: the composite key hash,
                    // the current locals, and the row modifier materialized against this composer.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier =
                        ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    // A new LayoutNode is created only while the composer is inserting. On later
                    // passes useNode reuses the existing node, and the setters below update it in
                    // place.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val constructor = lambda5
                    if (inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in this order: measure policy, locals, key hash, reconcile,
                    // then the modifier. The other nodes in this class keep the same order, but
                    // their key hash step goes through a different call.
                    Updater.set_impl(composer, rowMeasurePolicy, lambda4)
                    Updater.set_impl(composer, currentCompositionLocalScope, lambda3)
                    Updater.set_impl(composer, hashCode, lambda2)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, lambda)
                    // The drag handle is a 24-size "Reorder" icon made draggable through the
                    // reorder scope, followed by an 8-wide spacer. Both are left out, with only an
                    // empty group emitted, when no scope was given.
                    if (reorderableCollectionItemScope != null) {
                        composer.startReplaceGroup(-1830103618)
                        val drawable: AppIcon = Shared.DragHandle
                        // The theme values come straight from the MaterialTheme local here, to
                        // tint the icon onSurfaceVariant.
                        val compositionLocal2 = composer.consume(MaterialThemeKt._localMaterialTheme)
                        val consume = compositionLocal2 as MaterialTheme.Values
                        UuidKt.Icon_ww6aTOc(
                            drawable,
                            "Reorder",
                            TextStreamsKt.`draggableHandle$default`(
                                reorderableCollectionItemScope,
                                SizeKt.size_3ABfNKs(companion, 24.0f)
                            ),
                            consume.colorScheme.onSurfaceVariant,
                            composer,
                            48,
                            0
                        )
                        OffsetKt.Spacer(
                            composer,
                            SizeKt.width_3ABfNKs(companion, 8.0f)
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1829749009)
                        composer.end(false)
                    }
                    // The thumbnail tile is 44 square with a corner radius of 10. It is filled
                    // with primary when flag is true and surfaceVariant otherwise. Each colour
                    // read opens its own replace group, and one end after the if closes whichever
                    // group was opened.
                    val surfaceModifier = SizeKt.size_3ABfNKs(companion, 44.0f)
                    val rounded = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f)
                    val primary: Color
                    if (flag) {
                        composer.startReplaceGroup(633717562)
                        primary = MaterialTheme.getColorScheme(
                            composer
                        ).primary
                    } else {
                        composer.startReplaceGroup(633718817)
                        primary = MaterialTheme.getColorScheme(
                            composer
                        ).surfaceVariant
                    }
                    composer.end(false)
                    // The thumbnail content lambda receives the bitmap, the item and flag. The
                    // Surface only supplies the shape and background.
                    val thumbnailContent = `TimePickerKt$$ExternalSyntheticLambda36`(bitmap, playlistItem, flag, 13)
                    SurfaceKt.Surface_T9BRK9s(
                        surfaceModifier,
                        rounded,
                        primary,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -89502770,
                            thumbnailContent,
                            composer
                        ),
                        composer, 12582918, 120
                    )
                    // A 12-wide gap separates the tile from the text column.
                    OffsetKt.Spacer(
                        composer,
                        SizeKt.width_3ABfNKs(companion, 12.0f)
                    )
                    // The text column takes all remaining width, with weight 1 and fill true,
                    // after the handle, the 44 tile and the spacers.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Start,
                        composer,
                        0
                    )
                    val hashCode2 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 =
                        composer.currentCompositionLocalScope()
                    val materializeModifier2 =
                        ZIndexModifierKt.materializeModifier(
                            composer,
                            weightElement
                        )
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, lambda4)
                    Updater.set_impl(composer, currentCompositionLocalScope2, lambda3)
                    // The column's key hash and the SetCompositeKeyHash setter go to this helper,
                    // where the outer row used set_impl followed by reconcile_impl.
                    `ChipKt$$ExternalSyntheticOutline0`.m(
                        hashCode2,
                        composer,
                        lambda2,
                        composer
                    )
                    Updater.set_impl(composer, materializeModifier2, lambda)
                    // The title shown is the result of stripAudioExtension applied to
                    // playlistItem.title, not the raw title.
                    val stripAudioExtension = com.torrivex.app.ui.player.controls.stripAudioExtension(
                        playlistItem.title
                    )
                    val bodyMedium = MaterialTheme.getTypography(
                        composer
                    ).bodyMedium
                    // With flag true the title is Bold and primary; with flag false it is SemiBold
                    // and onSurface. Choosing the weight reads no composition local and needs no
                    // group, but the colour read does and is grouped per branch.
                    val fontWeight: FontWeight
                    if (flag) {
                        fontWeight = FontWeight.Bold
                    } else {
                        fontWeight = FontWeight.SemiBold
                    }
                    val titleColor: Color
                    if (flag) {
                        composer.startReplaceGroup(197388944)
                        titleColor = MaterialTheme.getColorScheme(
                            composer
                        ).primary
                    } else {
                        composer.startReplaceGroup(197390194)
                        titleColor = MaterialTheme.getColorScheme(composer).onSurface
                    }
                    composer.end(false)
                    // The title uses the bodyMedium style together with the weight and colour
                    // chosen above.
                    TextKt.Text_Nvy7gAk(
                        stripAudioExtension,
                        null,
                        titleColor,
                        0L,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2, false, 1, 0, bodyMedium, composer, 0, 24960, 110522
                    )
                    // The duration line appears only when the string has non-whitespace text. An
                    // empty or blank duration emits an empty group instead, so no gap is left
                    // under the title.
                    if (!playlistItem.duration.isBlank()) {
                        composer.startReplaceGroup(1824273645)
                        val duration = playlistItem.duration
                        val labelSmall =
                            MaterialTheme.getTypography(composer).labelSmall

                        // The duration is drawn in labelSmall and onSurfaceVariant, smaller and
                        // less prominent than the title.
                        TextKt.Text_Nvy7gAk(
                            duration,
                            null,
                            MaterialTheme.getColorScheme(composer).onSurfaceVariant,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall,
                            composer, 0, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1824448857)
                        composer.end(false)
                    }
                    // The first end(true) closes the column node and the second closes the outer
                    // row node, matching the two startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // When skipped, the whole row, including the drag handle and thumbnail, keeps
                    // its last composed state.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val playerButton = first as PlayerButton
                val composableLambdaImpl = second as ComposableLambdaImpl
                val modifier = third as Modifier
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // The player tile takes flag after the button, followed by the composable content
                // and the modifier.
                PlayerControlTile(
                    playerButton,
                    flag,
                    composableLambdaImpl,
                    modifier,
                    composer,
                    updateChangedFlags
                )
                Unit
            }
            14 -> {
                val firstAction = first as Function0<Unit>
                val secondAction = second as Function0<Unit>
                val thirdAction = third as Function0<Unit>
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(3073)
                // The install prompt gets flag first and the three actions in slot order.
                // Modifier.Companion is always passed, so no modifier can reach the dialog through
                // this branch.
                YtdlpOptionsBuilder.YtdlpInstallPromptDialog(
                    flag, firstAction,
                    secondAction, thirdAction, Modifier.Companion,
                    composer, updateChangedFlags
                )
                Unit
            }
            15 -> {
                // folders drives the list, folderState only travels into the list content, and
                // blacklistScope is read by the radios and passed to their callbacks.
                val folders = first as List<*>
                val folderState = third as MutableState<*>
                val blacklistScope = second as MutableState<BlacklistScope>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) {
                    // flag true shows only a loading message in a box that fills the width with 32
                    // padding on every side and centres the text. No list and no blacklist options
                    // are emitted in that state.
                    if (flag) {
                        composer.startReplaceGroup(36182000)
                        val fillMaxWidth3 =
                            OffsetKt.padding_3ABfNKs(
                                SizeKt.fillMaxWidth(companion, 1.0f), 32.0f
                            )
                        val box = BoxKt.maybeCachedBoxMeasurePolicy(
                            Alignment.Center,
                            false
                        )
                        val hashCode3 = composer.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalScope3 =
                            composer.currentCompositionLocalScope()
                        val materializeModifier3 =
                            ZIndexModifierKt.materializeModifier(
                                composer,
                                fillMaxWidth3
                            )
                        // The box node follows the same create-or-reuse rule as every other node
                        // here.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(lambda5)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, box, lambda4)
                        Updater.set_impl(composer, currentCompositionLocalScope3, lambda3)
                        `ChipKt$$ExternalSyntheticOutline0`.m(
                            hashCode3,
                            composer,
                            lambda2,
                            composer
                        )
                        Updater.set_impl(composer, materializeModifier3, lambda)
                        TextKt.Text_Nvy7gAk(
                            PlaylistDaoDeleteUpdateAdapter.stringResource(
                                R.string.pref_folders_loading,
                                composer
                            ), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142
                        )
                        // end(true) closes the box node, then end(false) closes the loading group.
                        // Both are needed before the branch returns.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // When not loading, an empty folder list shows only the no-folders text.
                        // The blacklist options are not shown in that case either.
                        if (folders.isEmpty()) {
                            composer.startReplaceGroup(36397791)
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(
                                    R.string.pref_folders_no_folders,
                                    composer
                                ), null,
                                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262142
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(36565563)
                            // The main content column stacks the folder list, a divider, the label
                            // and the row of options.
                            val columnMeasurePolicyColumn = ColumnKt.columnMeasurePolicy(
                                OffsetKt.Top,
                                Alignment.Start,
                                composer,
                                0
                            )
                            val hashCode4 = composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope4 =
                                composer.currentCompositionLocalScope()
                            val materializeModifier4 =
                                ZIndexModifierKt.materializeModifier(
                                    composer,
                                    companion
                                )
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(lambda5)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(
                                composer,
                                columnMeasurePolicyColumn,
                                lambda4
                            )
                            Updater.set_impl(
                                composer,
                                currentCompositionLocalScope4,
                                lambda3
                            )
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                hashCode4,
                                composer,
                                lambda2,
                                composer
                            )
                            Updater.set_impl(composer, materializeModifier4, lambda)
                            // The list is full width and a fixed 280 high, so a long folder list
                            // scrolls inside it instead of growing the column.
                            val listModifier = SizeKt.height_3ABfNKs(
                                SizeKt.fillMaxWidth(companion, 1.0f), 280f
                            )
                            // The lazy-list content is rebuilt only when a different folders
                            // instance arrives. folderState is captured when that content is
                            // built, so a new state object on its own does not rebuild it.
                            val changedInstance2 =
                                composer.changedInstance(folders)
                            var rememberedValue = composer.rememberedValue()
                            if (changedInstance2 || rememberedValue === empty) {
                                rememberedValue = FoldersPreferencesLazyContent(folders, folderState, 0)
                                composer.updateRememberedValue(rememberedValue)
                            }
                            BundleKt.LazyColumn(
                                listModifier, null, null, null, null,
                                null, false, null, rememberedValue as Function1<Any, Unit>,
                                composer, 6, 510
                            )
                            // A horizontal divider separates the folder list from the blacklist
                            // options.
                            CardKt.HorizontalDivider_9IZ8Weo(
                                0.0f, 6, 6, 0L, composer,
                                OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 8.0f, 1)
                            )
                            // The label's style and colour come from the MaterialTheme local, and
                            // the same local is read again for each option's text style below.
                            val compositionLocal = MaterialThemeKt._localMaterialTheme
                            val labelMedium =
                                (composer.consume(compositionLocal) as MaterialTheme.Values).typography.labelMedium
                            TextKt.Text_Nvy7gAk(
                                "Blacklist for", null,
                                (composer.consume(compositionLocal) as MaterialTheme.Values).colorScheme.primary,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                labelMedium,
                                composer, 6, 0, 131066
                            )
                            // The options row fills the width with a top padding of 4.
                            // SpaceBetween spreads the three options across that width, and the
                            // row centres them vertically.
                            val fillMaxWidth4 =
                                OffsetKt.`padding_qDBjuR0$default`(
                                    SizeKt.fillMaxWidth(companion, 1.0f),
                                    0.0f, 4.0f, 0.0f, 0.0f, 13
                                )
                            val spaceBetween = OffsetKt.SpaceBetween
                            val vertical = Alignment.CenterVertically
                            val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(
                                spaceBetween,
                                vertical, composer, 54
                            )
                            val hashCode5 =
                                composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope5 =
                                composer.currentCompositionLocalScope()
                            val materializeModifier5 =
                                ZIndexModifierKt.materializeModifier(
                                    composer,
                                    fillMaxWidth4
                                )
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(lambda5)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowMeasurePolicy2, lambda4)
                            Updater.set_impl(
                                composer,
                                currentCompositionLocalScope5,
                                lambda3
                            )
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                hashCode5,
                                composer,
                                lambda2,
                                composer
                            )
                            Updater.set_impl(composer, materializeModifier5, lambda)
                            // The row's click lambda is remembered with no key. It is built on
                            // first composition and reused afterwards, holding the blacklistScope
                            // state object that was present then.
                            var rememberedValue4 =
                                composer.rememberedValue()
                            if (rememberedValue4 === empty) {
                                rememberedValue4 =
                                    LibraryInsightsScreenLambda7(
                                        blacklistScope,
                                        3
                                    )
                                composer.updateRememberedValue(
                                    rememberedValue4
                                )
                            }
                            // The whole option row is clickable through that remembered lambda, so
                            // tapping the label works as well as the radio.
                            val modifier8 = ImageKt.`clickable_oSLSa3U$default`(
                                15,
                                companion,
                                null, rememberedValue4 as Function0<Unit>, false
                            )
                            val start = OffsetKt.Start_2
                            val rowMeasurePolicy3 = RowKt.rowMeasurePolicy(
                                start,
                                vertical, composer, 48
                            )
                            val hashCode6 =
                                composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope6 =
                                composer.currentCompositionLocalScope()
                            val materializeModifier6 =
                                ZIndexModifierKt.materializeModifier(
                                    composer,
                                    modifier8
                                )
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(lambda5)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowMeasurePolicy3, lambda4)
                            Updater.set_impl(
                                composer,
                                currentCompositionLocalScope6,
                                lambda3
                            )
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                hashCode6,
                                composer,
                                lambda2,
                                composer
                            )
                            Updater.set_impl(composer, materializeModifier6, lambda)
                            // Selection compares the current value against the enum constant by
                            // identity. Enum constants are single instances, so this gives the
                            // same result as equality.
                            val isBoth = blacklistScope.value === BlacklistScope.BOTH
                            var rememberedValue5 = composer.rememberedValue()
                            if (rememberedValue5 === empty) {
                                rememberedValue5 =
                                    LibraryInsightsScreenLambda7(
                                        blacklistScope,
                                        4
                                    )
                                composer.updateRememberedValue(rememberedValue5)
                            }
                            // The radio has its own remembered callback, separate from the row's,
                            // also built from blacklistScope with a different selector number.
                            TabKt.RadioButton(
                                isBoth, rememberedValue5 as Function0<Unit>, null,
                                false, null, composer, 48, 60
                            )
                            TextKt.Text_Nvy7gAk(
                                "Both", null, 0L, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (composer.consume(compositionLocal) as MaterialTheme.Values).typography.bodyMedium,
                                composer, 6, 0, 131070
                            )
                            // This closes the Both row node. The Video and Audio rows repeat the
                            // same structure with their own remembered lambdas.
                            composer.end(true)
                            var rememberedValue6 =
                                composer.rememberedValue()
                            if (rememberedValue6 === empty) {
                                rememberedValue6 =
                                    LibraryInsightsScreenLambda7(
                                        blacklistScope,
                                        5
                                    )
                                composer.updateRememberedValue(rememberedValue6)
                            }
                            val modifier9 =
                                ImageKt.`clickable_oSLSa3U$default`(15,
                                    companion,
                                    null, rememberedValue6 as Function0<Unit>,
                                    false)
                            val rowMeasurePolicy4 = RowKt.rowMeasurePolicy(
                                    start,
                                vertical,
                                    composer, 48)

                            val hashCode7 =
                                composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope7 =
                                composer.currentCompositionLocalScope()
                            val materializeModifier7 =
                                ZIndexModifierKt.materializeModifier(
                                    composer,
                                    modifier9
                                )
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(lambda5)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowMeasurePolicy4, lambda4)
                            Updater.set_impl(
                                composer,
                                currentCompositionLocalScope7,
                                lambda3
                            )
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                hashCode7,
                                composer,
                                lambda2,
                                composer
                            )
                            Updater.set_impl(composer, materializeModifier7, lambda)
                            // The Video option is selected when the scope is VIDEO_ONLY. Its
                            // callbacks come from a different lambda class than the Both option's,
                            // with their own selector numbers.
                            val isVideoOnly = blacklistScope.value === BlacklistScope.VIDEO_ONLY
                            var rememberedValue7 =
                                composer.rememberedValue()
                            if (rememberedValue7 === empty) {
                                rememberedValue7 =
                                    CustomButtonScreenKtLambda8(
                                        blacklistScope,
                                        25
                                    )
                                composer.updateRememberedValue(rememberedValue7)
                            }
                            TabKt.RadioButton(
                                isVideoOnly, rememberedValue7 as Function0<Unit>,
                                null, false, null, composer, 48, 60
                            )
                            TextKt.Text_Nvy7gAk(
                                "Video",
                                null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (composer.consume(compositionLocal) as MaterialTheme.Values).typography.bodyMedium,
                                composer, 6, 0, 131070
                            )
                            composer.end(true)
                            var rememberedValue8 =
                                composer.rememberedValue()
                            if (rememberedValue8 === empty) {
                                rememberedValue8 =
                                    CustomButtonScreenKtLambda8(
                                        blacklistScope,
                                        26
                                    )
                                composer.updateRememberedValue(rememberedValue8)
                            }
                            val modifier10 =
                                ImageKt.`clickable_oSLSa3U$default`(15,
                                    companion,
                                    null, rememberedValue8 as Function0<Unit>, false)
                            val rowMeasurePolicy5 = RowKt.rowMeasurePolicy(
                                    start,
                                vertical, composer, 48)

                            val hashCode8 =
                                composer.compositeKeyHashCode.hashCode()
                            val currentCompositionLocalScope8 =
                                composer.currentCompositionLocalScope()
                            val materializeModifier8 =
                                ZIndexModifierKt.materializeModifier(
                                    composer,
                                    modifier10
                                )
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(lambda5)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowMeasurePolicy5, lambda4)
                            Updater.set_impl(
                                composer,
                                currentCompositionLocalScope8,
                                lambda3
                            )
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                hashCode8,
                                composer,
                                lambda2,
                                composer
                            )
                            Updater.set_impl(composer, materializeModifier8, lambda)
                            // The Audio option is selected when the scope is AUDIO_ONLY, so at
                            // most one of the three radios is on at any time.
                            val isAudioOnly = blacklistScope.value === BlacklistScope.AUDIO_ONLY
                            var rememberedValue9 =
                                composer.rememberedValue()
                            if (rememberedValue9 === empty) {
                                rememberedValue9 =
                                    CustomButtonScreenKtLambda8(
                                        blacklistScope,
                                        27
                                    )
                                composer.updateRememberedValue(rememberedValue9)
                            }
                            TabKt.RadioButton(
                                isAudioOnly, rememberedValue9 as Function0<Unit>,
                                null, false, null, composer, 48, 60
                            )
                            TextKt.Text_Nvy7gAk(
                                "Audio", null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (composer.consume(compositionLocal) as MaterialTheme.Values).typography.bodyMedium,
                                composer, 6, 0, 131070
                            )
                            // The closing order is: Audio row, options row, content column, then
                            // the replace group opened for the non-empty case.
                            composer.end(true)
                            composer.end(true)
                            composer.end(true)
                            composer.end(false)
                        }
                    }
                } else {
                    // When skipped, the loading, empty and list views all stay as last composed,
                    // even if the folder list changed inside the captured instance.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val appTheme = first as AppTheme
                val action = second as Function2<Composer, Int, Unit>
                val modifier = third as Modifier
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(3073)
                // The theme picker takes flag second, after the theme, followed by the composable
                // content and the modifier.
                RegexKt.ThemePicker(
                    appTheme,
                    flag,
                    action,
                    modifier,
                    composer, updateChangedFlags
                )
                Unit
            }
            else -> {
                // In this branch leadingContent only decides the start padding; it is never drawn
                // here. summary is optional and title is required.
                val leadingContent = first as Function2<Composer?, Int, Unit>?
                val summary = second as Function2<Composer, Int, Unit>?
                val title = third as Function2<Composer, Int, Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) {
                    // The preference theme comes from its composition local. The padding copies
                    // the theme padding with 0 as the first float when leading content exists and
                    // NaN otherwise, and NaN for the second float.
                    val theme = composer.consume(PreferenceThemeKt.LocalPreferenceTheme) as PreferenceTheme
                    val modifierPadding = OffsetKt.padding(
                        companion,
                        Icons.copy_dBely2E(
                            theme.padding,
                            if (leadingContent != null) 0.0f else Float.NaN,
                            Float.NaN,
                            10
                        )
                    )
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Start,
                        composer,
                        0
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope =
                        composer.currentCompositionLocalScope()
                    val materializeModifier =
                        ZIndexModifierKt.materializeModifier(
                            composer,
                            modifierPadding
                        )
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(lambda5)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, lambda4)
                    Updater.set_impl(composer, currentCompositionLocalScope, lambda3)
                    // The key hash is stored in the slot table. It is applied to the node only
                    // while inserting or when it differs from the stored value, so an unchanged
                    // hash does no node work.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        composer.updateRememberedValue(hashCode)
                        composer.apply(hashCode, lambda2)
                    }
                    Updater.set_impl(composer, materializeModifier, lambda)
                    val consume = ContentColorKt.LocalContentColor
                    val titleColor = theme.titleColor
                    // With flag false the title colour is copied at alpha 0.38, so an opaque title
                    // colour is drawn at 38 percent opacity. With flag true it stays as the theme
                    // defines it.
                    val color = if (!flag) {
                        Color.`copy_wmQWz5c$default`(0.38f, titleColor)
                    } else {
                        titleColor
                    }
                    // The title content receives the theme and the title, and the colour is
                    // provided as LocalContentColor so text inside it inherits that colour.
                    Updater.CompositionLocalProvider(
                        `ChipKt$$ExternalSyntheticOutline0`.m(
                            color,
                            consume
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -1283605944,
                            `PreferenceKt$$ExternalSyntheticLambda4`(
                                theme,
                                title,
                                0
                            ),
                            composer
                        ),
                        composer, 56
                    )
                    // The summary follows the same dimming rule and sits in its own keyed group. A
                    // null summary emits an empty group, so the slot layout stays the same.
                    if (summary != null) {
                        composer.startReplaceGroup(-1097442803)
                        val summaryColor = theme.summaryColor
                        val long =
                            if (!flag) Color.`copy_wmQWz5c$default`(0.38f, summaryColor) else summaryColor
                        Updater.CompositionLocalProvider(
                            `ChipKt$$ExternalSyntheticOutline0`.m(
                                long,
                                consume
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                -881923805,
                                `PreferenceKt$$ExternalSyntheticLambda4`(
                                    theme,
                                    summary,
                                    1
                                ),
                                composer
                            ),
                            composer, 56
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1097030534)
                        composer.end(false)
                    }
                    // This closes the column node opened above, after the title and any summary.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
