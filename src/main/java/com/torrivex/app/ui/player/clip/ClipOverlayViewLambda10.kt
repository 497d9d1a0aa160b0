/*
 * Wraps six composable bodies behind one Function2 and picks the body by the branch id in classId.
 * Nine captured values sit in arg0 to arg8. invoke receives the composer and the changed-flags
 * word, casts the slots back to the types its branch expects, and emits that branch's UI: a clip
 * editor panel, a padded card, the audio and subtitle preference lists, an icon button, or a
 * PIN-change column. Each branch except id 0 first asks the composer whether it may skip. It then
 * keeps its callbacks in remember slots keyed on the values they capture. The constructors fix
 * which slot holds which value, so a slot's type must match the cast in the branch for that id, or
 * invoke throws ClassCastException.
 */
package com.torrivex.app.ui.player.clip

import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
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
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.core.os.BundleKt
import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreference.IntPrimitive
import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubSources
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.browser.sheets.PlayLinkSheetLambda3
import com.torrivex.app.ui.browser.sheets.PlayLinkSheetLambda5
import com.torrivex.app.ui.player.PlayerViewModelAddAudio1
import com.torrivex.app.ui.preferences.AudioPreferencesScreen
import com.torrivex.app.ui.preferences.AudioPreferencesScreenLambda17
import com.torrivex.app.ui.preferences.CardPreferencesKt
import com.torrivex.app.ui.preferences.CustomButtonScreenLambda10
import com.torrivex.app.ui.preferences.SettingsSearchNavigation
import com.torrivex.app.ui.preferences.SubtitleApiKeyPreferenceSpec
import com.torrivex.app.ui.preferences.SubtitlesPreferencesScreen
import com.torrivex.app.ui.preferences.SubtitlesPreferencesScreenLambda8
import com.torrivex.app.ui.preferences.rememberSettingsSearchList_iJQMabo
import com.torrivex.app.ui.securefolder.AccountDialogStep
import com.torrivex.app.ui.securefolder.ChangePinDialogLambda
import com.torrivex.app.ui.securefolder.PinField
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda3
import kotlin.jdk7.AutoCloseableKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.`ChannelFlow$collect$2`

/**
 * Composable lambda shared by several screens; [classId] selects which body [invoke] runs
 * and the captured values are kept in [arg0]..[arg8].
 */
class ClipOverlayViewLambda10 private constructor(
    @JvmField val classId: Int,
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val arg5: Any?,
    @JvmField val arg6: Any?,
    @JvmField val arg7: Any?,
    @JvmField val arg8: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is the composer and p2 the changed-flags word, and each branch returns Unit. Only classId
     * picks the branch. An id outside 0 to 4 falls to the PIN column branch, so its slots must
     * then hold that branch's types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The empty Modifier companion, used as a base to chain onto or to pass as-is.
        val companion = Modifier
        // rememberedValue returns this Empty marker for a slot that has never been written. Each
        // "cached == policy" test below uses it to detect the first composition of that slot.
        val policy = Composer.Companion.Empty
        // A given instance always takes the same branch, because classId never changes after
        // construction.
        when (classId) {
            0 -> {
                // The casts follow the slot order of the ClipPanelState constructor: state in
                // arg0, the three-argument function in arg1, the two one-argument functions in
                // arg2 and arg3, and the five no-argument callbacks in arg4 to arg8.
                val state = arg0 as ClipPanelState
                val function = arg1 as Function3<*, *, *, *>
                val function1 = arg2 as Function1<*, *>
                val function2 = arg3 as Function1<*, *>
                val function3 = arg4 as Function0<*>
                val function4 = arg5 as Function0<*>
                val function5 = arg6 as Function0<*>
                val function6 = arg7 as Function0<*>
                val function7 = arg8 as Function0<*>
                // This branch does not read p2 and runs no skip check. The panel is called with
                // Updater.updateChangedFlags(1) in place of the caller's flags.
                val composer = p1 as GapComposer
                ClipEditorPanel(
                    state, function, function1, function2, function3, function4,
                    function5, function6, function7, composer, Updater.updateChangedFlags(1)
                )
                return Unit
            }
            // Renders a full-width card whose content is a remembered composable lambda built from
            // the captured values.
            1 -> {
                // The classId 1 constructor stores its parameters out of call order. For example,
                // its sixth parameter, the three-argument function, lands in arg1. These casts
                // follow the slots, not that parameter list.
                val launcher = arg0 as ManagedActivityResultLauncher<*, *>
                val function = arg1 as Function3<*, *, *, *>
                val state = arg2 as MutableState<*>
                val state1 = arg3 as MutableState<*>
                val function1 = arg4 as Function0<*>
                val state2 = arg5 as MutableState<*>
                val scope = arg6 as CoroutineScope
                val context = arg7 as Context
                val state3 = arg8 as MutableState<*>
                val composer = p1 as GapComposer
                // The changed flags arrive boxed in p2, and only their low two bits are tested.
                val intValue = p2 as Int
                // With p2 = 2 the low two bits read 2, so the second argument is false and the
                // composer may skip. With p2 = 0, 1 or 3 it is true and the body runs. Kotlin
                // applies the infix "and" before "!=", so the test is (p2 and 3) != 2.
                if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                    // The card fills the width, is padded by 16 units, and takes the theme's
                    // extraLarge shape from the local MaterialTheme. Its content goes through
                    // rememberComposableLambda under a fixed key and holds a PlayLinkSheetLambda3
                    // built from the launcher, the three states, the scope, both functions, the
                    // context and the last state.
                    CardKt.Card(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16f),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).shapes.extraLarge,
                        null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -2073856463,
                            PlayLinkSheetLambda3(launcher, state, state1, state2, scope, function, context, function1, state3),
                            composer
                        ),
                        composer, 196614, 28
                    )
                } else {
                    // A skipped branch still has to move past its group, so the caller's slot
                    // table stays aligned and the previous output is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows the AudioPreferencesScreen settings as a LazyColumn whose item lambda is
            // cached against the captured objects.
            2 -> {
                // The slots come from the generic constructor. The padding values are in arg0, and
                // the captured MutableState is in arg8.
                val values = arg0 as PaddingValues
                val preferences = arg1 as BrowserPreferences
                val preferences1 = arg2 as AudioPreferences
                val context = arg3 as Context
                val resources = arg4 as Resources
                val set = arg5 as Set<*>
                val launcher = arg6 as ManagedActivityResultLauncher<*, *>
                val preferences2 = arg7 as PlayerPreferences
                val state = arg8 as MutableState<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                    val screen = AudioPreferencesScreen
                    val primary = (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary
                    // rememberSettingsSearchList_iJQMabo returns a pair for the screen, and its
                    // first element drives the list. The scroll position therefore lives in that
                    // returned LazyListState, not in this lambda.
                    val first = rememberSettingsSearchList_iJQMabo(screen, composer).first as LazyListState
                    // The modifier fills the whole size and then applies the caller's padding
                    // values. The trailing then(companion) adds nothing to the chain.
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values).then(companion)
                    // The keys are the identities of the seven captured objects, compared with
                    // changedInstance. If any of them is a different object from the last
                    // composition, the item lambda is rebuilt.
                    val z = composer.changedInstance(preferences) or composer.changedInstance(preferences1) or composer.changedInstance(context) or composer.changedInstance(resources) or composer.changedInstance(set) or composer.changedInstance(launcher) or composer.changedInstance(preferences2)
                    var cached = composer.rememberedValue()
                    // The lambda is rebuilt when a key changed or the slot is still empty. It is
                    // then written back, so the next composition with unchanged keys reads the
                    // same instance.
                    if (z || cached == policy) {
                        cached = AudioPreferencesScreenLambda17(
                            preferences, preferences1, state, context, resources, set, launcher, preferences2, 0
                        )
                        composer.updateRememberedValue(cached)
                    }
                    // The remembered lambda is the LazyColumn content, so unchanged keys hand the
                    // list an identical content function on each recomposition.
                    BundleKt.LazyColumn(modifier, first, null, null, null, null, false, null, cached as Function1<*, *>, composer, 0, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Shows an icon button whose no-argument callback is remembered against the captured
            // states, the string and the one-argument function.
            3 -> {
                // The classId 3 constructor takes the String and the function last but stores them
                // in arg1 and arg2. The states fill arg0 and arg3 to arg8.
                val state = arg0 as MutableState<*>
                val s = arg1 as String
                val function = arg2 as Function1<*, *>
                val state1 = arg3 as MutableState<*>
                val state2 = arg4 as MutableState<*>
                val state3 = arg5 as MutableState<*>
                val state4 = arg6 as MutableState<*>
                val state5 = arg7 as MutableState<*>
                val state6 = arg8 as MutableState<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                    // All keys here use changed(), so the String s is compared by equality rather
                    // than by identity.
                    val z = composer.changed(state) or composer.changed(function) or composer.changed(s) or composer.changed(state1) or composer.changed(state2) or composer.changed(state3) or composer.changed(state4) or composer.changed(state5)
                    var cached = composer.rememberedValue()
                    if (z || cached == policy) {
                        // The lambda is built only when a key moved or the slot is empty, and it
                        // is stored before being read back into cached.
                        val lambda = CustomButtonScreenLambda10(
                            function, s, state, state1, state2, state3, state4, state5, state6, 2
                        )
                        composer.updateRememberedValue(lambda)
                        cached = lambda
                    }
                    // The remembered no-argument lambda is passed to IconButton, together with a
                    // composable lambda held in CardPreferencesKt.
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, cached as Function0<*>, CardPreferencesKt.`_lambda$_312248157`, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Builds the subtitle settings list. It reads the preferences as states, derives two
            // label maps and a filtered list of API-key specs, starts two effects, and hands
            // everything to one cached LazyColumn item lambda.
            4 -> {
                // The slots come from the generic constructor, so the MutableState read as an
                // integer further down is arg8.
                val preferences = arg0 as SubtitlesPreferences
                val context = arg1 as Context
                val repository = arg2 as WyzieSearchRepository
                val values = arg3 as PaddingValues
                val set = arg4 as Set<*>
                val launcher = arg5 as ManagedActivityResultLauncher<*, *>
                val scope = arg6 as CoroutineScope
                val manager = arg7 as FileManager
                val state = arg8 as MutableState<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                    // Each of the six API-key preferences is held in a local because it is read as
                    // a state and also keys its remembered setter below. subtitleSaveFolder is
                    // only read as state1.
                    val subtitleSaveFolder: IntPrimitive = preferences.subtitleSaveFolder
                    val subXApiKey: IntPrimitive = preferences.subXApiKey
                    val subsRoApiKey: IntPrimitive = preferences.subsRoApiKey
                    val subSourceApiKey: IntPrimitive = preferences.subSourceApiKey
                    val subDlApiKey: IntPrimitive = preferences.subDlApiKey
                    val jimakuApiKey: IntPrimitive = preferences.jimakuApiKey
                    val betaSeriesApiKey: IntPrimitive = preferences.betaSeriesApiKey
                    // These seventeen reads, and the remember blocks after them, take positional
                    // slots in the composer. Adding, removing or reordering one shifts every later
                    // slot, so the sequence must stay the same on every composition.
                    val state1 = AutoCloseableKt.collectAsState(subtitleSaveFolder, composer)
                    val state2 = AutoCloseableKt.collectAsState(preferences.fontsFolder, composer)
                    val state3 = AutoCloseableKt.collectAsState(preferences.font, composer)
                    val state4 = AutoCloseableKt.collectAsState(preferences.wyzieHearingImpaired, composer)
                    val state5 = AutoCloseableKt.collectAsState(preferences.wyzieSources, composer)
                    val state6 = AutoCloseableKt.collectAsState(preferences.wyzieFormats, composer)
                    val state7 = AutoCloseableKt.collectAsState(preferences.wyzieEncodings, composer)
                    val state8 = AutoCloseableKt.collectAsState(preferences.wyzieApiKey, composer)
                    val state9 = AutoCloseableKt.collectAsState(betaSeriesApiKey, composer)
                    val state10 = AutoCloseableKt.collectAsState(jimakuApiKey, composer)
                    val state11 = AutoCloseableKt.collectAsState(subDlApiKey, composer)
                    val state12 = AutoCloseableKt.collectAsState(subSourceApiKey, composer)
                    val state13 = AutoCloseableKt.collectAsState(subsRoApiKey, composer)
                    val state14 = AutoCloseableKt.collectAsState(subXApiKey, composer)
                    val state15 = AutoCloseableKt.collectAsState(preferences.wyzieAiSubtitles, composer)
                    val state16 = AutoCloseableKt.collectAsState(preferences.onlineSubtitleSearchMode, composer)
                    val state17 = AutoCloseableKt.collectAsState(preferences.subtitleHubSources, composer)
                    // s labels the keyless "all" entry, and s1 labels every source that needs an
                    // API key. Both are looked up during composition.
                    val s = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_subtitles_all_keyless_sources, composer)
                    val s1 = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_subtitles_source_api_key_required, composer)
                    // The label string is the only key, so the map is rebuilt only when that text
                    // changes and is otherwise reused.
                    val changed = composer.changed(s)
                    var cached = composer.rememberedValue()
                    if (changed || cached == policy) {
                        val all = MpvRxSubtitleHubSources.ALL
                        // ALL is copied into a LinkedHashMap, which keeps its order, and then the
                        // "all" entry is put. If ALL has no "all" key, the entry goes last. If it
                        // already has one, that value is replaced and the entry keeps its
                        // position.
                        val map1 = LinkedHashMap<Any?, Any?>(all)
                        map1.put("all", s)
                        composer.updateRememberedValue(map1)
                        cached = map1
                    }
                    val map = cached as Map<*, *>
                    val changed1 = composer.changed(s1)
                    var cached1 = composer.rememberedValue()
                    // associateWith keeps the iteration order of AUTHENTICATED_SOURCES. A repeated
                    // source collapses to one key, and an empty collection gives an empty map.
                    if (changed1 || cached1 == policy) {
                        // Every authenticated source maps to the "API key required" label.
                        val map1 = (MpvRxSubtitleHubSources.AUTHENTICATED_SOURCES as Iterable<*>).associateWith { s1 }
                        composer.updateRememberedValue(map1)
                        cached1 = map1
                    }
                    val map1 = cached1 as Map<*, *>
                    // Each API-key spec follows the same three steps. Read the current key string
                    // from its state, remember a bound setter keyed on the preference instance,
                    // then build the spec from a source key, a display name and a title resource.
                    val value = state9.value as String
                    val changedInstance = composer.changedInstance(betaSeriesApiKey)
                    var cached2 = composer.rememberedValue()
                    if (changedInstance || cached2 == policy) {
                        // A bound reference such as betaSeriesApiKey::set is a new object each
                        // time it is evaluated. Remembering it gives the spec a stable setter
                        // while the preference instance stays the same.
                        cached2 = betaSeriesApiKey::set
                        composer.updateRememberedValue(cached2)
                    }
                    val function = cached2 as Function1<*, *>
                    val spec = SubtitleApiKeyPreferenceSpec("betaseries", "BetaSeries", R.string.pref_betaseries_api_key_title, value, function, null, null)
                    val value1 = state10.value as String
                    val changedInstance1 = composer.changedInstance(jimakuApiKey)
                    var cached3 = composer.rememberedValue()
                    if (changedInstance1 || cached3 == policy) {
                        cached3 = jimakuApiKey::set
                        composer.updateRememberedValue(cached3)
                    }
                    val function1 = cached3 as Function1<*, *>
                    val spec1 = SubtitleApiKeyPreferenceSpec("jimaku", "Jimaku", R.string.pref_jimaku_api_key_title, value1, function1, null, null)
                    val value2 = state11.value as String
                    val changedInstance2 = composer.changedInstance(subDlApiKey)
                    var cached4 = composer.rememberedValue()
                    if (changedInstance2 || cached4 == policy) {
                        cached4 = subDlApiKey::set
                        composer.updateRememberedValue(cached4)
                    }
                    val function2 = cached4 as Function1<*, *>
                    val spec2 = SubtitleApiKeyPreferenceSpec("subdl_com", "SubDL", R.string.pref_subdl_api_key_title, value2, function2, null, null)
                    val value3 = state12.value as String
                    val changedInstance3 = composer.changedInstance(subSourceApiKey)
                    var cached5 = composer.rememberedValue()
                    if (changedInstance3 || cached5 == policy) {
                        cached5 = subSourceApiKey::set
                        composer.updateRememberedValue(cached5)
                    }
                    val function3 = cached5 as Function1<*, *>
                    val spec3 = SubtitleApiKeyPreferenceSpec("subsource_net", "SubSource", R.string.pref_subsource_api_key_title, value3, function3, null, null)
                    val value4 = state13.value as String
                    val changedInstance4 = composer.changedInstance(subsRoApiKey)
                    var cached6 = composer.rememberedValue()
                    if (changedInstance4 || cached6 == policy) {
                        cached6 = subsRoApiKey::set
                        composer.updateRememberedValue(cached6)
                    }
                    val function4 = cached6 as Function1<*, *>
                    val spec4 = SubtitleApiKeyPreferenceSpec("subs_ro", "Subs.ro", R.string.pref_subs_ro_api_key_title, value4, function4, null, null)
                    val value5 = state14.value as String
                    val changedInstance5 = composer.changedInstance(subXApiKey)
                    var cached7 = composer.rememberedValue()
                    if (changedInstance5 || cached7 == policy) {
                        cached7 = subXApiKey::set
                        composer.updateRememberedValue(cached7)
                    }
                    // The array is filled only after all six specs exist, in the order the specs
                    // were built. The filter below keeps that order.
                    val specs = arrayOfNulls<SubtitleApiKeyPreferenceSpec>(6)
                    val function5 = cached7 as Function1<*, *>
                    val spec5 = SubtitleApiKeyPreferenceSpec("subx", "SubX", R.string.pref_subx_api_key_title, value5, function5, null, null)
                    specs[0] = spec
                    specs[1] = spec1
                    specs[2] = spec2
                    specs[3] = spec3
                    specs[4] = spec4
                    specs[5] = spec5
                    val iterable1 = listOf(*specs)
                    val list = ArrayList<Any?>()
                    // Keep only the sources that are enabled in the hub.
                    for (element in iterable1) {
                        val spec6 = element as SubtitleApiKeyPreferenceSpec
                        // Membership is tested on sourceKey against the set in state17. For
                        // example, a set holding only "jimaku" and "subx" keeps two specs, the
                        // Jimaku one first. An empty set leaves the list empty.
                        if ((state17.value as Set<*>).contains(spec6.sourceKey)) {
                            list.add(element)
                        }
                    }
                    // state18 follows SettingsSearchNavigation.target and is one of the keys of
                    // the item lambda.
                    val state18 = Updater.collectAsState(SettingsSearchNavigation.target, composer)
                    var cached8 = composer.rememberedValue()
                    // Remembered once with no keys, so state19 starts as an empty list and keeps
                    // the same state object across recompositions. The first effect and the item
                    // lambda share that object.
                    if (cached8 == policy) {
                        cached8 = Updater.`mutableStateOf$default`(emptyList<Any?>())
                        composer.updateRememberedValue(cached8)
                    }
                    val state19 = cached8 as MutableState<*>
                    val value6 = state2.value as String
                    // state is the MutableState from arg8, read as an Int. Together with the fonts
                    // folder string from state2, it keys the first effect.
                    val integer = (state.value as Number).toInt()
                    val changedInstance6 = composer.changedInstance(context)
                    var cached9 = composer.rememberedValue()
                    if (changedInstance6 || cached9 == policy) {
                        // The effect block captures context and state19, and it is rebuilt only
                        // when the context instance changes.
                        cached9 = `ChannelFlow$collect$2`(context, state19, null, 7)
                        composer.updateRememberedValue(cached9)
                    }
                    // LaunchedEffect cancels its running coroutine and starts the block again
                    // whenever the fonts folder string or that integer changes. Recomposing with
                    // equal keys leaves it running.
                    Updater.LaunchedEffect(value6, integer, cached9 as Function2<*, *, *>, composer)
                    var cached10 = composer.rememberedValue()
                    // state20 and state22 start as null, state21 as false, and state23 as 0. Each
                    // is remembered once, so its value survives recomposition and is shared by the
                    // second effect and the item lambda.
                    if (cached10 == policy) {
                        cached10 = Updater.`mutableStateOf$default`(null)
                        composer.updateRememberedValue(cached10)
                    }
                    val state20 = cached10 as MutableState<*>
                    var cached11 = composer.rememberedValue()
                    if (cached11 == policy) {
                        cached11 = Updater.`mutableStateOf$default`(false)
                        composer.updateRememberedValue(cached11)
                    }
                    val state21 = cached11 as MutableState<*>
                    var cached12 = composer.rememberedValue()
                    if (cached12 == policy) {
                        cached12 = Updater.`mutableStateOf$default`(null)
                        composer.updateRememberedValue(cached12)
                    }
                    val state22 = cached12 as MutableState<*>
                    var cached13 = composer.rememberedValue()
                    if (cached13 == policy) {
                        cached13 = Updater.`mutableStateOf$default`(0)
                        composer.updateRememberedValue(cached13)
                    }
                    val state23 = cached13 as MutableState<*>
                    val value7 = state8.value as String
                    // state23 both keys the second effect and is handed to its block. Changing its
                    // value, for example from 0 to 1, relaunches the effect even when the key
                    // string in state8 is unchanged.
                    val integer1 = (state23.value as Number).toInt()
                    val changedInstance7 = composer.changedInstance(repository)
                    var cached14 = composer.rememberedValue()
                    if (changedInstance7 || cached14 == policy) {
                        // The block is rebuilt only when the repository instance changes. It
                        // receives the states in the order 21, 22, 23, 20.
                        cached14 = PlayerViewModelAddAudio1(repository, state21, state22, state23, state20, null, 21)
                        composer.updateRememberedValue(cached14)
                    }
                    // The keys are the stored key string from state8 and the integer from state23.
                    Updater.LaunchedEffect(value7, integer1, cached14 as Function2<*, *, *>, composer)
                    val screen = SubtitlesPreferencesScreen
                    val primary = (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary
                    // The screen and list-state pairing matches the audio branch, here for
                    // SubtitlesPreferencesScreen.
                    val first = rememberSettingsSearchList_iJQMabo(screen, composer).first as LazyListState
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, values).then(companion)
                    // changed() compares the states and the label s, while changedInstance()
                    // checks the identity of the objects, maps and list. A new list or map object
                    // rebuilds the item lambda even when its contents are equal.
                    val z = composer.changedInstance(preferences) or composer.changedInstance(set) or composer.changed(state2) or composer.changedInstance(launcher) or composer.changed(state3) or composer.changedInstance(context) or composer.changedInstance(scope) or composer.changedInstance(manager) or composer.changed(state16) or composer.changed(state17) or composer.changed(s) or composer.changedInstance(list) or composer.changedInstance(map) or composer.changedInstance(map1) or composer.changed(state8) or composer.changed(state5) or composer.changed(state18) or composer.changed(state4) or composer.changed(state15) or composer.changed(state6) or composer.changed(state7) or composer.changed(state1)
                    var cached15 = composer.rememberedValue()
                    if (z || cached15 == policy) {
                        // The lambda receives the captured objects, both label maps, the filtered
                        // spec list and every state above. This includes the remembered states
                        // that are not used as keys.
                        val lambda = SubtitlesPreferencesScreenLambda8(
                            preferences, set, launcher, scope, context, manager, state2, state19, state3, state, map, map1,
                            list, state18, state16, state17, s, state8, state20, state5, state21, state23,
                            state22, state4, state15, state6, state7, state1
                        )
                        composer.updateRememberedValue(lambda)
                        cached15 = lambda
                    }
                    // The content lambda is passed the same way as in the audio branch, with a
                    // padded full-size modifier and the remembered list state.
                    BundleKt.LazyColumn(modifier, first, null, null, null, null, false, null, cached15 as Function1<*, *>, composer, 0, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Slots come from the SecureFolderPreferences constructor. It moves the two
                // callbacks into arg4 and arg5 and the preferences into arg6, while the two
                // trailing states fill arg7 and arg8.
                val state = arg0 as MutableState<*>
                val state1 = arg1 as MutableState<*>
                val state2 = arg2 as MutableState<*>
                val state3 = arg3 as MutableState<*>
                val function = arg4 as Function0<*>
                val function1 = arg5 as Function0<*>
                val preferences = arg6 as SecureFolderPreferences
                val state4 = arg7 as MutableState<*>
                val state5 = arg8 as MutableState<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // The body builds a Column layout node by hand. Its children are measured top to
                // bottom and aligned to the start. The group opened by startReusableNode is closed
                // by end(true) after both child sections.
                if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                    val policy1 = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    // The composite key hash, the current composition locals and the materialized
                    // modifier are all read before the node is opened. They are then written onto
                    // the node below.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val companion1 = Modifier
                    val modifier = ZIndexModifierKt.materializeModifier(composer, companion1)
                    composer.startReusableNode()
                    // A new LayoutNode is created only while the composer is inserting. On
                    // recomposition the existing node is reused and only its properties are
                    // updated.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are applied in a fixed sequence: measure policy, then
                    // locals, then key hash, then reconcile_impl, then the modifier.
                    Updater.set_impl(composer, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    // The dialog step is switched on by ordinal. Ordinal 0 shows the field
                    // labelled by secure_folder_current_pin. Ordinal 1 shows the fields labelled
                    // secure_folder_new_pin and secure_folder_confirm_new_pin. Any other ordinal
                    // opens and closes a replace group and then throws
                    // NoWhenBranchMatchedException.
                    val ordinal = (state3.value as AccountDialogStep).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.startReplaceGroup(332604772)
                            composer.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                        // Each step opens its own replace group under a distinct key. Switching
                        // steps therefore drops the other step's slots instead of reusing them for
                        // different calls.
                        composer.startReplaceGroup(1721306986)
                        // state4 feeds the first field and state5 the confirmation field. Both
                        // fields share the Boolean in state2 and the nullable id in state1.
                        val value = state4.value as String
                        val z = composer.changed(state4) or composer.changed(state1)
                        var cached = composer.rememberedValue()
                        if (z || cached == policy) {
                            // The change callback captures the field's state and state1. It is
                            // rebuilt when either state object changes.
                            cached = PlayLinkSheetLambda5(state4, state1, 16)
                            composer.updateRememberedValue(cached)
                        }
                        val function2 = cached as Function1<*, *>
                        val booleanValue = state2.value as Boolean
                        val changed = composer.changed(state2)
                        var cached1 = composer.rememberedValue()
                        if (changed || cached1 == policy) {
                            // SecureFolderScreenLambda3 is given state2 and a number that differs
                            // per field: 10 for the step 0 field, and 11 and 12 for the two fields
                            // of step 1.
                            cached1 = SecureFolderScreenLambda3(state2, 11)
                            composer.updateRememberedValue(cached1)
                        }
                        // The first field of step 1 passes null both for its modifier and in the
                        // last callback position.
                        PinField(value, function2, booleanValue, cached1 as Function0<*>, null, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_new_pin, composer), null, composer, 0, 80)
                        val value1 = state5.value as String
                        val booleanValue1 = state2.value as Boolean
                        val s = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_confirm_new_pin, composer)
                        // This padding separates the confirmation field from the one above it.
                        val modifier1 = OffsetKt.`padding_qDBjuR0$default`(companion1, 0f, 8f, 0f, 0f, 13)
                        val z1 = composer.changed(state5) or composer.changed(state1)
                        var cached2 = composer.rememberedValue()
                        if (z1 || cached2 == policy) {
                            cached2 = PlayLinkSheetLambda5(state5, state1, 17)
                            composer.updateRememberedValue(cached2)
                        }
                        val function3 = cached2 as Function1<*, *>
                        val changed1 = composer.changed(state2)
                        var cached3 = composer.rememberedValue()
                        if (changed1 || cached3 == policy) {
                            cached3 = SecureFolderScreenLambda3(state2, 12)
                            composer.updateRememberedValue(cached3)
                        }
                        val function4 = cached3 as Function0<*>
                        // The last callback is keyed on every captured state, the preferences
                        // instance and both callbacks. ChangePinDialogLambda receives 2 here and 1
                        // in the step 0 branch, with the same captures otherwise.
                        val z2 = composer.changed(state3) or composer.changedInstance(preferences) or composer.changed(state) or composer.changed(state1) or composer.changed(state4) or composer.changed(state5) or composer.changed(function) or composer.changed(function1)
                        var cached4 = composer.rememberedValue()
                        if (z2 || cached4 == policy) {
                            cached4 = ChangePinDialogLambda(2, state3, state, state1, state4, state5, preferences, function, function1)
                            composer.updateRememberedValue(cached4)
                        }
                        // In step 1, only the confirmation field receives the
                        // ChangePinDialogLambda callback.
                        PinField(value1, function3, booleanValue1, function4, modifier1, s, cached4 as Function0<*>, composer, 24576, 0)
                        // end(false) closes the replace group for step 1 before the error section
                        // opens its own group.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(332606231)
                        // Step 0 has a single field. It is bound to state, and state1 is captured
                        // in its change callback.
                        val value = state.value as String
                        val z = composer.changed(state) or composer.changed(state1)
                        var cached = composer.rememberedValue()
                        if (z || cached == policy) {
                            cached = PlayLinkSheetLambda5(state, state1, 15)
                            composer.updateRememberedValue(cached)
                        }
                        val function2 = cached as Function1<*, *>
                        val booleanValue = state2.value as Boolean
                        val changed = composer.changed(state2)
                        var cached1 = composer.rememberedValue()
                        if (changed || cached1 == policy) {
                            cached1 = SecureFolderScreenLambda3(state2, 10)
                            composer.updateRememberedValue(cached1)
                        }
                        val function3 = cached1 as Function0<*>
                        val s = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_current_pin, composer)
                        val z1 = composer.changed(state3) or composer.changedInstance(preferences) or composer.changed(state) or composer.changed(state1) or composer.changed(state4) or composer.changed(state5) or composer.changed(function) or composer.changed(function1)
                        var cached2 = composer.rememberedValue()
                        if (z1 || cached2 == policy) {
                            cached2 = ChangePinDialogLambda(1, state3, state, state1, state4, state5, preferences, function, function1)
                            composer.updateRememberedValue(cached2)
                        }
                        // The step 0 field receives ChangePinDialogLambda(1) as its last callback.
                        PinField(value, function2, booleanValue, function3, null, s, cached2 as Function0<*>, composer, 0, 16)
                        composer.end(false)
                    }
                    // state1 holds a nullable string resource id. When it is set, the id is
                    // resolved and shown below the fields in the theme's error colour with
                    // bodySmall type.
                    if (state1.value as Int? != null) {
                        composer.startReplaceGroup(1722178396)
                        val value = state1.value as Int
                        val s = PlaylistDaoDeleteUpdateAdapter.stringResource(value, composer)
                        val local = MaterialThemeKt._localMaterialTheme
                        val error = (composer.consume(local) as Values).colorScheme.error
                        val bodySmall = (composer.consume(local) as Values).typography.bodySmall
                        TextKt.Text_Nvy7gAk(s, OffsetKt.`padding_qDBjuR0$default`(companion1, 0f, 8f, 0f, 0f, 13), error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 48, 0, 131064)
                        composer.end(false)
                    } else {
                        // A null id still opens and closes an empty replace group, under its own
                        // key, so the error section keeps a group in both cases.
                        composer.startReplaceGroup(1722398775)
                        composer.end(false)
                    }
                    // end(true) closes the node group opened by startReusableNode, so it must come
                    // after every child of the column.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Builds a classId 1 instance. Parameters are stored in the slot order the branch reads, for
     * example function goes to arg1, function1 to arg4 and state2 to arg5.
     */
    constructor(
        launcher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        scope: CoroutineScope,
        function: Function3<*, *, *, *>,
        context: Context,
        function1: Function0<*>,
        state3: MutableState<*>
    ) : this(
        classId = 1, arg0 = launcher, arg1 = function, arg2 = state, arg3 = state1, arg4 = function1, arg5 = state2, arg6 = scope, arg7 = context, arg8 = state3
    )

    /**
     * Builds the PIN column instance under classId 5. No when branch names 5, so it reaches the
     * else branch.
     */
    constructor(
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        preferences: SecureFolderPreferences,
        state4: MutableState<*>,
        state5: MutableState<*>,
        function: Function0<*>,
        function1: Function0<*>
    ) : this(
        classId = 5, arg0 = state, arg1 = state1, arg2 = state2, arg3 = state3, arg4 = function, arg5 = function1, arg6 = preferences, arg7 = state4, arg8 = state5
    )

    /**
     * Generic form for ids whose last slot is a MutableState. The leading state parameter is
     * stored in arg8, and value0 to value7 fill arg0 to arg7. For example, classId 2 expects
     * padding values in value0 and its captured state as state.
     */
    constructor(
        classId: Int,
        state: MutableState<*>,
        value0: Any?,
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        value5: Any?,
        value6: Any?,
        value7: Any?
    ) : this(
        classId = classId, arg0 = value0, arg1 = value1, arg2 = value2, arg3 = value3, arg4 = value4, arg5 = value5, arg6 = value6, arg7 = value7, arg8 = state
    )

    /**
     * classId 3 form. The String and the one-argument function, given last, go to arg1 and arg2,
     * and the seven states fill arg0 and arg3 to arg8.
     */
    constructor(
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
        state6: MutableState<*>,
        s: String,
        function: Function1<*, *>
    ) : this(
        classId = 3, arg0 = state, arg1 = s, arg2 = function, arg3 = state1, arg4 = state2, arg5 = state3, arg6 = state4, arg7 = state5, arg8 = state6
    )

    /**
     * classId 0 form. The ClipPanelState and the eight functions go to arg0 to arg8 in parameter
     * order.
     */
    constructor(
        state: ClipPanelState,
        function: Function3<*, *, *, *>,
        function1: Function1<*, *>,
        function2: Function1<*, *>,
        function3: Function0<*>,
        function4: Function0<*>,
        function5: Function0<*>,
        function6: Function0<*>,
        function7: Function0<*>,
        changed: Int
    ) : this(
        classId = 0, arg0 = state, arg1 = function, arg2 = function1, arg3 = function2, arg4 = function3, arg5 = function4, arg6 = function5, arg7 = function6, arg8 = function7
    )
}
