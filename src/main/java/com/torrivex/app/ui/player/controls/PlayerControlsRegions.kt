/*
 * Builds the player-control regions of the portrait and landscape layouts and draws each player
 * button, wiring it to a sheet, a panel or a view-model action. Each public region function hands
 * its arguments to a private helper. The helper opens a restart group under its own key, runs a
 * body lambda object selected by a content id, and registers a second instance, selected by a
 * restart id, as the scope Compose re-runs on recomposition. RenderPlayerButton_S1kTVRY follows
 * the same pattern, and its body reaches RenderPlayerButton. The clickable buttons, the cast
 * button and the A-B loop state all rely on viewModel.host being a PlayerActivity.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.torrivex.app.preferences.preference.collectAsState
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.m3.elements.MarkdownCheckBoxLambda0
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.getPlayerButtonLabel
import com.torrivex.app.ui.cast.CastPlaybackController
import com.torrivex.app.ui.cast.CastPlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerActivityAction
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.VideoAspect
import com.torrivex.app.ui.player.controls.components.ControlsButton
import com.torrivex.app.ui.player.controls.components.playerButtonContainerColor
import com.torrivex.app.ui.player.controls.components.sheets.toFixed
import com.torrivex.app.ui.player.lockControls

/**
 * One player button of a controls row, in the compiled form the rows call: [buttonSize] in dp;
 * bit 17 of [default] leaves [showLabel] out (no label). Its body is [PlayerControlsSharedLambda0],
 * its restart [PlayerControlsSharedLambda1].
 */
@Suppress("UNCHECKED_CAST")
fun RenderPlayerButton_S1kTVRY(
    button: PlayerButton, chapters: List<*>, currentChapter: Int?, isPortrait: Boolean, isSpeedNonOne: Boolean,
    currentZoom: Float, aspect: VideoAspect, mediaTitle: String?, hideBackground: Boolean, decoder: Decoder,
    playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
    viewModel: PlayerViewModel, activity: PlayerActivity, buttonSize: Float, showLabel: Boolean,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    // The key passed here identifies this group in the slot table, so each region and the button
    // entry use a different constant and are never confused with one another.
    val restart = composer.startRestartGroup(-1307617467)
    // The function-type casts check only the arity at runtime; the parameter types are erased.
    // Infix and binds tighter than ==, so the label flag is showLabel && ((default and 0x20000) ==
    // 0). For example, default 0x20001 masks to 0x20000, and the label is dropped even when
    // showLabel is true; default 1 masks to 0 and keeps showLabel as passed.
    PlayerControlsSharedLambda0(
        isPortrait, button, isSpeedNonOne, currentZoom, onBackPress as () -> Unit, viewModel, onOpenSheet as (Sheets) -> Unit,
        chapters as List<Any>, hideBackground, onOpenPanel as (Any) -> Unit, playbackSpeed, activity, aspect,
        showLabel && default and 0x20000 == 0, currentChapter, mediaTitle, buttonSize, decoder,
    )(restart, 0)
    // endRestartGroup yields null when nothing in the group needs restarting, and then no scope is
    // set. Otherwise the scope receives the caller's changed, changed1 and default, so a
    // recomposition replays this call with the same flags rather than the 0 passed to the body
    // above.
    restart.endRestartGroup()?.updateScope(
        PlayerControlsSharedLambda1(
            button, chapters as List<Any>, currentChapter, isPortrait, isSpeedNonOne, currentZoom, aspect, mediaTitle,
            hideBackground, decoder, playbackSpeed, onBackPress as () -> Unit, onOpenSheet as (Any) -> Unit,
            onOpenPanel as (Sheets) -> Unit, viewModel, activity, buttonSize, showLabel, changed, changed1, default,
        ),
    )
}

/** The body of [RenderPlayerButton_S1kTVRY], in the order [PlayerControlsSharedLambda0] holds its values. */
@Suppress("UNUSED_PARAMETER")
fun `RenderPlayerButton_S1kTVRY$lambda$0`(
    isPortrait: Boolean, button: PlayerButton, isSpeedNonOne: Boolean, currentZoom: Float, onBackPress: () -> Unit,
    viewModel: PlayerViewModel, onOpenSheet: (Sheets) -> Unit, chapters: List<Any>, hideBackground: Boolean,
    onOpenPanel: (Any) -> Unit, playbackSpeed: Float, activity: PlayerActivity, aspect: VideoAspect, showLabel: Boolean,
    currentChapter: Int?, mediaTitle: String?, buttonSize: Float, decoder: Decoder, composer: Composer, changed: Int,
) = invokeComposable(composer, changed, @Composable {
    // Only nine of the values reach the button; chapters, zoom, aspect, decoder, title and the
    // rest are taken and ignored. The Float size becomes dp one-to-one, so 40f draws a 40.dp
    // button.
    RenderPlayerButton(button, hideBackground, onBackPress, viewModel, onOpenSheet, onOpenPanel, buttonSize.dp, showLabel, playbackSpeed)
})

/**
 * [button] as a round player button of [size] (on the buttons' background unless [hideBackground]),
 * with its label under it when [showLabel]: a click opens its sheet or panel or runs its action.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun RenderPlayerButton(
    button: PlayerButton, hideBackground: Boolean, onBackPress: () -> Unit, viewModel: PlayerViewModel,
    onOpenSheet: (Sheets) -> Unit, onOpenPanel: (Any) -> Unit, size: Dp, showLabel: Boolean, playbackSpeed: Float,
) {
    // These two buttons have their own composables and skip the click mapping below. TIME_NETWORK
    // also ignores size, label and background.
    if (button == PlayerButton.TIME_NETWORK) return TimeNetworkStat(viewModel)
    if (button == PlayerButton.CAST) return CastButton(viewModel, size, showLabel)
    val openSheet = onOpenSheet as (Any) -> Unit
    // The returned lambda builds a new SheetSelectionAction on every click rather than once. The
    // sheet or panel to show is therefore decided by the id at click time.
    fun open(id: Int, select: (Any) -> Unit): () -> Unit = { SheetSelectionAction(id, select)() }
    // Every branch yields a no-argument click action. Most numeric ids go through the sheet
    // callback, while HDR and CLIP go through onOpenPanel.
    val onClick: () -> Unit = when (button) {
        PlayerButton.BACK_ARROW -> onBackPress
        PlayerButton.BOOKMARKS_CHAPTERS -> open(18, openSheet)
        PlayerButton.PLAYBACK_SPEED -> open(20, openSheet)
        PlayerButton.DECODER -> open(21, openSheet)
        PlayerButton.HDR -> open(22, onOpenPanel)
        PlayerButton.FRAME_NAVIGATION -> open(24, openSheet)
        // The zoom action is a ready-made zero-argument object, so it is used as it stands instead
        // of going through open.
        PlayerButton.VIDEO_ZOOM -> PlayerControlsSharedLambda2(6, {}, openSheet)
        PlayerButton.ASPECT_RATIO -> open(10, openSheet)
        // The bound references capture this viewModel, so clicks act on the same instance the
        // button was built with.
        PlayerButton.LOCK_CONTROLS -> viewModel::lockControls
        PlayerButton.VIDEO_QUALITY -> open(11, openSheet)
        PlayerButton.AUDIO_TRACK -> open(12, openSheet)
        PlayerButton.SUBTITLES -> open(13, openSheet)
        PlayerButton.MORE_OPTIONS -> open(14, openSheet)
        // The host is cast and clipOverlay is read only when the button is clicked, not while it
        // is drawn. A host that is not a PlayerActivity throws at that moment.
        PlayerButton.CLIP -> { { com.torrivex.app.merged.text.DispatchLambda(1, (viewModel.host as PlayerActivity).clipOverlay, onOpenPanel)() } }
        PlayerButton.VERTICAL_FLIP -> verticalFlipAction(viewModel) {}
        PlayerButton.AB_LOOP -> viewModel::toggleABLoopExpanded
        PlayerButton.REPEAT_MODE -> viewModel::cycleRepeatMode
        PlayerButton.SHUFFLE -> viewModel::toggleShuffle
        PlayerButton.AMBIENT_MODE -> ambientToggleAction(viewModel) {}
        PlayerButton.EQUALIZER -> open(16, openSheet)
        PlayerButton.SCOPES -> open(17, openSheet)
        // Background playback and picture-in-picture share one activity action, which differs only
        // by the numeric id 13 or 12.
        PlayerButton.BACKGROUND_PLAYBACK -> { { PlayerActivityAction(viewModel.host as PlayerActivity, 13)() } }
        PlayerButton.PICTURE_IN_PICTURE -> { { PlayerActivityAction(viewModel.host as PlayerActivity, 12)() } }
        // The other buttons' actions are not in the build yet: they show nothing.
        else -> return
    }
    // The same label serves as the accessibility description, the visible caption and, for
    // ordinary buttons, the title.
    val label = getPlayerButtonLabel(button)
    // The A-B loop button is drawn from the collected loop state rather than from a single icon,
    // so it takes a separate layout path.
    if (button == PlayerButton.AB_LOOP) {
        // The A-B loop button unfolds in place into set A / clear / set B (PlayerControlsSharedLambda4 1).
        val abLoop by viewModel.abLoopState.collectAsState()
        // Collecting abLoopState re-runs this block whenever the loop expands, collapses or gets a
        // new A or B point.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The transition is keyed on isExpanded. The content receives the target state as
            // expanded and also the current state, so it can tell which side of the switch it is
            // drawing. The semantics modifier keeps the label as the description while the content
            // changes.
            AnimatedContent(abLoop.isExpanded, Modifier.semantics { contentDescription = label }, label = "ab_loop") { expanded ->
                PlayerControlsSharedLambda4(hideBackground, size, onClick, abLoop.isExpanded, abLoop.a, viewModel, abLoop.b, LocalContentColor.current)(this, expanded)
            }
            if (showLabel) Text(label, style = MaterialTheme.typography.labelSmall)
        }
        // Returning here stops the ordinary round button below from also being drawn for the A-B
        // loop.
        return
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The circle's background is transparent when hideBackground is set; otherwise it is the
        // container colour at 60 percent alpha. Only AMBIENT_MODE gets a long-press, which opens a
        // sheet; all other buttons have none.
        ControlsButton(
            button.icon, onClick,
            Modifier.size(size).background(if (hideBackground) Color.Transparent else playerButtonContainerColor().copy(alpha = 0.6f), CircleShape),
            onLongClick = if (button == PlayerButton.AMBIENT_MODE) PlayerControlsSharedLambda2(3, {}, openSheet) else null,
            title = label,
        )
        if (showLabel) Text(label, style = MaterialTheme.typography.labelSmall)
        // The animation is keyed on the string from toFixed(2, playbackSpeed). Speed changes that
        // produce the same text therefore do not animate again.
        if (button == PlayerButton.PLAYBACK_SPEED) AnimatedContent(toFixed(2, playbackSpeed).toString()) { MarkdownCheckBoxLambda0(5)(this, it, currentComposer, 0) }
    }
}

/** The CAST button: the route button of [CastPlayerButton]; a click sends the playing media to the receiver picked. */
@Composable
private fun CastButton(viewModel: PlayerViewModel, size: Dp, showLabel: Boolean) {
    // This cast throws if the host is not a PlayerActivity, before anything is drawn.
    val activity = viewModel.host as PlayerActivity
    // remember has no keys, so the controller is looked up once and kept for as long as this
    // button stays in composition.
    val controller = androidx.compose.runtime.remember { CastPlaybackController.get(activity) }
    val label = getPlayerButtonLabel(PlayerButton.CAST)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The click callback passes the activity to castFrom each time, and the controller in use
        // is the remembered one.
        CastPlayerButton(controller, { controller.castFrom(activity) }, Modifier.size(size).semantics { contentDescription = label })
        if (showLabel) Text(label, style = MaterialTheme.typography.labelSmall)
    }
}

/** The TIME_NETWORK button: the clock and the network speed and battery of [PlayerActivityReorderQueueItemCoroutine] 25, each second. */
@Composable
private fun TimeNetworkStat(viewModel: PlayerViewModel) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val clockFormat by viewModel.playerPreferences.clockFormat.collectAsState()
    // The initial stat is shown until the producer sets one. Because produceState is keyed on
    // clockFormat, changing the format cancels the running producer and starts a new one with the
    // new format.
    val stat by androidx.compose.runtime.produceState(TimeAndNetworkStat("", "", ""), clockFormat) {
        // The coroutine object runs inside the produce-state scope, and the 25 selects its mode.
        // Updates to stat come from that scope while it runs.
        com.torrivex.app.ui.player.PlayerActivityReorderQueueItemCoroutine(context, clockFormat, 25).invoke(this)
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stat.time)
        Text(stat.network, style = MaterialTheme.typography.labelSmall)
    }
}

/** The portrait controls' bottom button row ([PlayerControlsPortraitLambda2] 0; its restart is 3). */
fun BottomPlayerControlsPortrait(
    buttons: List<*>, showQualityButton: Boolean, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean,
    currentZoom: Float, aspect: VideoAspect, mediaTitle: String, hideBackground: Boolean, decoder: Decoder,
    playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
    viewModel: PlayerViewModel, activity: PlayerActivity, composer: Composer, changed: Int,
) = bottomButtonRow(
    -1893519036, 0, 3, buttons, showQualityButton, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle,
    hideBackground, decoder, playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
)

/** The landscape controls' bottom-right button row ([PlayerControlsPortraitLambda2] 1; its restart is 2). */
fun BottomRightPlayerControlsLandscape(
    buttons: List<*>, showQualityButton: Boolean, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean,
    currentZoom: Float, aspect: VideoAspect, mediaTitle: String, hideBackground: Boolean, decoder: Decoder,
    playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
    viewModel: PlayerViewModel, activity: PlayerActivity, composer: Composer, changed: Int,
) = bottomButtonRow(
    1140577211, 1, 2, buttons, showQualityButton, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle,
    hideBackground, decoder, playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
)

/**
 * The bottom rows differ only in group key, body id and restart id. The body object takes
 * onOpenSheet third, but the restart object takes the arguments in this function's order plus
 * changed.
 */
@Suppress("UNCHECKED_CAST")
private fun bottomButtonRow(
    key: Int, contentId: Int, restartId: Int,
    buttons: List<*>, showQualityButton: Boolean, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean,
    currentZoom: Float, aspect: VideoAspect, mediaTitle: String, hideBackground: Boolean, decoder: Decoder,
    playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
    viewModel: PlayerViewModel, activity: PlayerActivity, composer: Composer, changed: Int,
) {
    // The group key is given by the caller, so the portrait and landscape bottom rows each keep
    // their own group.
    val restart = composer.startRestartGroup(key)
    // The body is invoked with 0 as its flags, so it gets no change information from the caller;
    // changed reaches only the restart instance.
    PlayerControlsPortraitLambda2(
        buttons, showQualityButton, onOpenSheet, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle,
        hideBackground, decoder, playbackSpeed, onBackPress, onOpenPanel, viewModel, activity, contentId,
    ).invoke(restart, 0)
    // The cast lets the restart object be registered as the scope's recompose function. That
    // function receives a fresh composer and flags on each replay.
    restart.endRestartGroup()?.updateScope(
        PlayerControlsPortraitLambda2(
            buttons, showQualityButton, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle,
            hideBackground, decoder, playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, changed, restartId,
        ) as (Composer, Int) -> Unit,
    )
}

/**
 * The portrait controls' top: the back button and title ([ControlsGroup]), under them the translation
 * indicator and the Syncplay badge ([PlayerControlsPortraitLambda0] 0; its restart is 3). A null text
 * shows as a blank one.
 */
fun TopPlayerControlsPortrait(
    title: String, hideBackground: Boolean, onBackClick: Function0<*>, onOpenSheet: Function1<*, *>, viewModel: PlayerViewModel,
    isTranslating: Boolean, isRealtime: Boolean, realtimeLanguage: String?, realtimeStatus: String?, translationStatus: String?,
    translatingTrackName: String?, composer: Composer, changed: Int,
) = topControls(
    1265140398, 0, 3, title, hideBackground, onBackClick, onOpenSheet, viewModel, isTranslating, isRealtime, realtimeLanguage,
    realtimeStatus, translationStatus, translatingTrackName, composer, changed,
)

/** The landscape controls' top-left: back button, title pill and the same indicators ([PlayerControlsPortraitLambda0] 1; its restart is 2). */
fun TopLeftPlayerControlsLandscape(
    title: String, hideBackground: Boolean, onBackClick: Function0<*>, onOpenSheet: Function1<*, *>, viewModel: PlayerViewModel,
    isTranslating: Boolean, isRealtime: Boolean, realtimeLanguage: String?, realtimeStatus: String?, translationStatus: String?,
    translatingTrackName: String?, composer: Composer, changed: Int,
) = topControls(
    -1703906557, 1, 2, title, hideBackground, onBackClick, onOpenSheet, viewModel, isTranslating, isRealtime, realtimeLanguage,
    realtimeStatus, translationStatus, translatingTrackName, composer, changed,
)

/**
 * The top regions share this helper. The four nullable texts are turned into non-null strings for
 * both the body and the restart instance, so a replay sees the same values as the first run.
 */
private fun topControls(
    key: Int, contentId: Int, restartId: Int,
    title: String, hideBackground: Boolean, onBackClick: Function0<*>, onOpenSheet: Function1<*, *>, viewModel: PlayerViewModel,
    isTranslating: Boolean, isRealtime: Boolean, realtimeLanguage: String?, realtimeStatus: String?, translationStatus: String?,
    translatingTrackName: String?, composer: Composer, changed: Int,
) {
    // Each caller supplies its own key, so the portrait top and the landscape top-left keep
    // separate groups.
    val restart = composer.startRestartGroup(key)
    // The body object takes viewModel and the two flags first, which differs from this function's
    // order; getting the order wrong would hand values to the wrong parameters.
    PlayerControlsPortraitLambda0(
        viewModel, isTranslating, isRealtime, hideBackground, onBackClick, onOpenSheet, title, realtimeLanguage.orEmpty(),
        realtimeStatus.orEmpty(), translationStatus.orEmpty(), translatingTrackName.orEmpty(), contentId,
    ).invoke(restart, 0)
    // The restart hands the values on in this function's order.
    restart.endRestartGroup()?.updateScope(
        PlayerControlsPortraitLambda0(
            title, hideBackground, onBackClick, onOpenSheet, viewModel, isTranslating, isRealtime, realtimeLanguage.orEmpty(),
            realtimeStatus.orEmpty(), translationStatus.orEmpty(), translatingTrackName.orEmpty(), changed, restartId,
        ) as (Composer, Int) -> Unit,
    )
}

/** The landscape controls' top-right button row (`PlayerControlsLandscapeKt$$ExternalSyntheticLambda4` 0; its restart is 1). */
fun TopRightPlayerControlsLandscape(
    buttons: List<*>, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean, currentZoom: Float, aspect: VideoAspect,
    mediaTitle: String, hideBackground: Boolean, decoder: Decoder, playbackSpeed: Float, onBackPress: Function0<*>,
    onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>, viewModel: PlayerViewModel, activity: PlayerActivity,
    composer: Composer, changed: Int,
) = cornerButtonRow(
    -1032561093, 0, 1, buttons, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground, decoder,
    playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
)

/** The landscape controls' bottom-left button row (`PlayerControlsLandscapeKt$$ExternalSyntheticLambda4` 2; its restart is 3). */
fun BottomLeftPlayerControlsLandscape(
    buttons: List<*>, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean, currentZoom: Float, aspect: VideoAspect,
    mediaTitle: String, hideBackground: Boolean, decoder: Decoder, playbackSpeed: Float, onBackPress: Function0<*>,
    onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>, viewModel: PlayerViewModel, activity: PlayerActivity,
    composer: Composer, changed: Int,
) = cornerButtonRow(
    1468052150, 2, 3, buttons, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground, decoder,
    playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
)

@Suppress("UNCHECKED_CAST")
private fun cornerButtonRow(
    key: Int, contentId: Int, restartId: Int,
    buttons: List<*>, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean, currentZoom: Float, aspect: VideoAspect,
    mediaTitle: String, hideBackground: Boolean, decoder: Decoder, playbackSpeed: Float, onBackPress: Function0<*>,
    onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>, viewModel: PlayerViewModel, activity: PlayerActivity,
    composer: Composer, changed: Int,
) {
    // The corner rows follow the same group pattern, except that both the body and the restart
    // objects are built by the same local factory.
    val restart = composer.startRestartGroup(key)
    // Both instances capture identical arguments, including changed; only the id differs, and it
    // decides whether the object acts as body or restart.
    fun row(id: Int) = `PlayerControlsLandscapeKt$$ExternalSyntheticLambda4`(
        buttons, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground, decoder, playbackSpeed,
        onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, changed, id,
    )
    // As in the other regions, the body runs with 0 flags even though it also captures the
    // caller's changed.
    row(contentId).invoke(restart, 0)
    // A fresh row object is built for the restart, with restartId selecting its replay behaviour;
    // it is registered only when a scope exists.
    restart.endRestartGroup()?.updateScope(row(restartId) as (Composer, Int) -> Unit)
}
