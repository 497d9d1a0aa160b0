/*
 * Builds callbacks for the player sheets and settings screens, where one instance holds three
 * captured values and a boolean, and invoke casts the values back according to classId before
 * running one body. Most bodies receive a LazyListScope and add fixed header rows, then one row
 * per element of a list or enum, handing the captured values to other lambda classes wrapped by
 * composableLambdaInstance. A few bodies act on the input directly: they pick a subtitle track,
 * draw a bitmap over content, or toggle a string in a set. The constructors only decide which slot
 * each argument goes into, so every caller must pair a classId with values of the types its body
 * casts to.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.`TextFieldScrollKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale

import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.MpvConfigOverride
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreenKtExternalSyntheticLambda19
import com.torrivex.app.ui.browser.playlist.PlaylistScreenExternalSyntheticLambda12
import com.torrivex.app.ui.downloads.DownloadsScreenContentLambda1400InlinedItemsDefault8
import com.torrivex.app.ui.editor.MpvHelpScreenContentLambda140500InlinedItemsIndexed2
import com.torrivex.app.ui.player.applySubtitleLayout
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.setTrackSelectionId
import com.torrivex.app.ui.player.controls.components.sheets.AudioTracksSheetKtExternalSyntheticLambda0
import com.torrivex.app.ui.player.controls.components.sheets.FrameNavigationSheetKtFrameNavigationSheetLambda290InlinedOnDispose1
import com.torrivex.app.ui.player.controls.components.sheets.MoreSheetKtMoreSheetLambda4020InlinedItemsDefault4
import com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda13
import com.torrivex.app.ui.preferences.CodecInspectorExternalSyntheticLambda0
import com.torrivex.app.ui.preferences.FoldersPreferencesScreenContent2141221
import com.torrivex.app.ui.preferences.MpvConfOwnershipScreenExternalSyntheticLambda9
import com.torrivex.app.ui.preferences.components.ThemePickerKtThemePickerLambda100InlinedItemsDefault3
import com.torrivex.app.ui.preferences.components.ThemePickerKtThemePickerLambda100InlinedItemsDefault4
import com.torrivex.app.ui.theme.AppTheme

import `is`.xyz.mpv.`MPVLib$$ExternalSyntheticLambda0`

import kotlinx.collections.immutable.ImmutableList

// Several single-argument lambdas merged into one class; classId picks the body to run.
class PlayerSheetsKtExternalSyntheticLambda39 : Function1<Any?, Any?> {
    /**
     * Picks the body in invoke; any value with no branch of its own, including anything above 7,
     * runs the final theme-list body.
     */
    val classId: Int
    /**
     * The three slots are untyped, and only the casts in the chosen body give them types, so a
     * wrong pairing fails with ClassCastException when invoke runs, not at construction.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?

    constructor(preferences: AudioPreferences, state: MutableState<*>, flag: Boolean, state1: MutableState<*>) {
        // Fixed to the audio-track body, which reads both MutableState arguments through State
        // casts; these succeed because MutableState extends State.
        this.classId = 3
        this.first = preferences
        this.second = state
        this.flag = flag
        this.third = state1
    }

    /**
     * Casts to generic function types such as Function1<Int, Any?> can't check type arguments at
     * runtime, so a wrong argument type shows up only when the function is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (classId) {
            // With flag set, trackId becomes the primary subtitle track and the secondary one is
            // cleared, then the no-argument callback runs; without flag, trackId goes only to
            // function1. Example: input 3 with flag true sets sid to 3 and secondary-sid to null.
            0 -> {
                val model = first as PlayerViewModel
                val function = second as Function0<*>
                val function1 = third as Function1<Int, Any?>
                val trackId = input as Int
                if (flag) {
                    setTrackSelectionId("sid", trackId)
                    setTrackSelectionId("secondary-sid", null)
                    // The preference is written only when it is currently false, so a setting that
                    // is already on isn't written again.
                    if (!model.subtitlesPreferences.autoEnableSubtitles.get()) {
                        model.subtitlesPreferences.autoEnableSubtitles.set(true)
                    }
                    // Reapplies the stored subtitle position and ASS override after the track
                    // change; the last two arguments are passed as null.
                    applySubtitleLayout(
                        model.subtitlesPreferences.subPos.get(),
                        model.subtitlesPreferences.overrideAssSubs.get(),
                        null,
                        null
                    )
                    // The callback runs last, after every track and preference change.
                    function.invoke()
                } else {
                    // No track or preference is touched on this path.
                    function1.invoke(trackId)
                }
                return Unit
            }
            1 -> {
                val function = second as Function0<Boolean>
                val bitmap = first as ImageBitmap
                val filter = third as BlendModeColorFilter?
                val scope = input as ContentDrawScope
                // The content is drawn first so the bitmap lands on top of it; when function
                // returns false, only the content appears.
                scope.drawContent()
                if (function.invoke()) {
                    // Both the mirrored and plain paths use the same color filter, which may be
                    // null for no filtering.
                    if (flag) {
                        // Mirror the image horizontally around the center
                        scope.scale(-1.0f, 1.0f) {
                            drawImage(bitmap, colorFilter = filter)
                        }
                    } else {
                        scope.drawImage(bitmap, colorFilter = filter)
                    }
                }
                return Unit
            }
            2 -> {
                val list = first as List<*>
                val text = second as String
                val function = third as Function1<*, *>
                val scope = input as LazyListScope
                // The first header row is always added, and the second one only when flag is true,
                // so the list holds size + 1 or size + 2 rows; for example, 5 entries with flag
                // true give 7 rows.
                val lambda1 = PlaylistDetailScreenKtExternalSyntheticLambda19(0, text, function)
                scope.item(
                    content = composableLambdaInstance(1221802253, true, lambda1)
                        as @Composable LazyItemScope.() -> Unit
                )
                if (flag) {
                    val lambda2 = PlaylistDetailScreenKtExternalSyntheticLambda19(1, text, function)
                    scope.item(
                        content = composableLambdaInstance(1456623314, true, lambda2)
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                // Lazy list keys must be unique, so keySelector has to give distinct keys for
                // distinct elements, or Compose throws when laying out the rows.
                val keySelector = PlaylistScreenExternalSyntheticLambda12(21)
                val size = list.size
                val keyOf = MpvHelpScreenContentLambda140500InlinedItemsIndexed2(6, list, keySelector)
                val contentTypeOf = MpvHelpScreenContentLambda140500InlinedItemsIndexed2(7, list, false)
                val itemContent = DownloadsScreenContentLambda1400InlinedItemsDefault8(list, text, function, 5)
                // An empty list adds no rows here, which leaves only the header rows.
                scope.items(
                    size,
                    keyOf as (Int) -> Any,
                    contentTypeOf as (Int) -> Any?,
                    composableLambdaInstance(802480018, true, itemContent)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            3 -> {
                val preferences = first as AudioPreferences
                val state = second as State<*>
                val state1 = third as State<*>
                val scope = input as LazyListScope
                // Both fixed rows share preferences and flag, and each row reads its own state;
                // the trailing 0 or 1 tells the row class which variant it is.
                val lambda1 = AudioTracksSheetKtExternalSyntheticLambda0(preferences, state, flag, 0)
                scope.item(
                    content = composableLambdaInstance(510757955, true, lambda1)
                        as @Composable LazyItemScope.() -> Unit
                )
                val lambda2 = AudioTracksSheetKtExternalSyntheticLambda0(preferences, state1, flag, 1)
                scope.item(
                    content = composableLambdaInstance(1443626746, true, lambda2)
                        as @Composable LazyItemScope.() -> Unit
                )
                return Unit
            }
            4 -> {
                val function = second as Function0<*>
                val state = first as MutableState<*>
                val state1 = third as MutableState<*>
                // The input is ignored, and instead of Unit this body returns a new object built
                // from function, flag and both states, so each call gives a fresh instance.
                return FrameNavigationSheetKtFrameNavigationSheetLambda290InlinedOnDispose1(function, flag, state, state1)
            }
            5 -> {
                val list = first as ImmutableList<*>
                val repository = second as ThumbnailRepository
                val function = third as Function1<*, *>
                val scope = input as LazyListScope
                // Same shape as the playlist body but with no header rows: one row per element of
                // the immutable list, and each row gets the thumbnail repository, function and
                // flag.
                val keySelector = AboutScreenExternalSyntheticLambda13(17)
                val size = list.size
                val keyOf = PlayerControlsKtPlayerControls9313361(25, keySelector, list)
                val contentTypeOf = MpvHelpScreenContentLambda140500InlinedItemsIndexed2(21, list, false)
                val itemContent = MoreSheetKtMoreSheetLambda4020InlinedItemsDefault4(list, repository, function, flag)
                scope.items(
                    size,
                    keyOf as (Int) -> Any,
                    contentTypeOf as (Int) -> Any?,
                    composableLambdaInstance(802480018, true, itemContent)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            6 -> {
                // flag says whether text is already selected: true removes it and false adds it,
                // then the whole set is reported as one comma-joined string. Example: with {a, b},
                // text b and flag true, the callback gets "a"; with flag false and text c, it gets
                // "a,b,c".
                val set = first as MutableSet<String>
                val text = second as String
                val function = third as Function1<String, Any?>
                if (flag) {
                    set.remove(text)
                } else {
                    // Adding a value that is already present leaves the set unchanged, so a
                    // repeated call reports the same string.
                    set.add(text)
                }
                // The string follows the set's iteration order, and because the set is changed in
                // place, anyone else holding it sees the update.
                function.invoke(set.joinToString(","))
                return Unit
            }
            7 -> {
                val set = first as Set<*>
                val preferences = second as AdvancedPreferences
                val state = third as MutableState<*>
                val scope = input as LazyListScope
                val lambda1 = `TextFieldScrollKt$$ExternalSyntheticLambda1`(set, flag, preferences, 7)
                // The header's fixed key "header" must not clash with any key that lambda2
                // produces for the rows below.
                scope.item(
                    key = "header",
                    content = composableLambdaInstance(-44799665, true, lambda1)
                        as @Composable LazyItemScope.() -> Unit
                )
                // The row count comes from the MpvConfigOverride enum, not from set, so every
                // override gets a row; set and state are only handed to each row.
                val size = MpvConfigOverride.entries.size
                val lambda2 = CodecInspectorExternalSyntheticLambda0(20)
                val lambda3 = MpvConfOwnershipScreenExternalSyntheticLambda9(set, state, preferences, 0)
                scope.items(
                    size,
                    key = lambda2 as (Int) -> Any,
                    itemContent = composableLambdaInstance(-359455066, true, lambda3)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            else -> {
                // Every classId not matched above lands here, so first must be an AppTheme; one
                // row is added per AppTheme entry, and each row gets the current theme, flag,
                // function and focus requester.
                val theme = first as AppTheme
                val function = second as Function2<*, *, *>
                val requester = third as FocusRequester
                val scope = input as LazyListScope
                val list = AppTheme.entries
                val lambda1 = `MPVLib$$ExternalSyntheticLambda0`(1)
                val size = list.size
                val keyOf = FoldersPreferencesScreenContent2141221(11, lambda1, list)
                val contentTypeOf = ThemePickerKtThemePickerLambda100InlinedItemsDefault3(list, 0)
                val itemContent = ThemePickerKtThemePickerLambda100InlinedItemsDefault4(list, theme, flag, function, requester)
                scope.items(
                    size,
                    keyOf as (Int) -> Any,
                    contentTypeOf as (Int) -> Any?,
                    composableLambdaInstance(802480018, true, itemContent)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
        }
    }

    /**
     * Assigns the same fields as the next constructor; only the declared type of third differs,
     * which changes the overload a call resolves to.
     */
    constructor(classId: Int, first: Any?, second: Any?, third: Function1<*, *>, flag: Boolean) {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(classId: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        this.classId = classId
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    /**
     * The parameter order differs from the other constructors, but each argument still lands in
     * the field of the same name.
     */
    constructor(second: Function0<*>, flag: Boolean, first: Any?, third: Any?, classId: Int) {
        this.classId = classId
        this.second = second
        this.flag = flag
        this.first = first
        this.third = third
    }

    constructor(list: ImmutableList<*>, repository: ThumbnailRepository, function: Function1<*, *>, flag: Boolean) {
        // Fixed to the list-with-thumbnails body.
        this.classId = 5
        this.first = list
        this.second = repository
        this.third = function
        this.flag = flag
    }
}
