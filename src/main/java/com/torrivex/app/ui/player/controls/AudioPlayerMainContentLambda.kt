/*
 * Composes the audio player's main area in two stages, and the classId field chosen by the
 * constructor decides which stage invoke runs. Stage 0 decorates the caller's Modifier and lays
 * out a centered BoxWithConstraints. The box's content is a second instance built with classId 1,
 * which receives every captured value unchanged. Stage 1 reads the box's width and the
 * animatable's current value, then composes either LyricsView or an AnimatedContent keyed on the
 * visualizer toggle. Both stages only read the passed states; neither assigns a value to any of
 * them.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap
import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.getMaxWidth_impl
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.PlayerViewModelActionLambda
import com.torrivex.app.ui.player.VideoFiltersTransitionLambda
import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content of the audio player's main area: the (optionally clickable) container
 * when [classId] is 0, and the lyrics or visualizer content inside it when [classId] is 1.
 */
class AudioPlayerMainContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 runs the container stage, and any other value runs the
     * content stage. The constructor at 65 sets it to 1 and the one at 210 sets it to 0.
     */
    val classId: Int
    val animatable: Animatable<*, *>
    val lyricsDisabled: Boolean
    val viewModel: PlayerViewModel
    val onLyricsAction: Function0<*>
    val compactWidth: Boolean
    /**
     * Its value is cast to Boolean. In stage 0 it turns the click handling off, and in stage 1 it
     * picks lyrics over the visualizer.
     */
    val lyricsState: MutableState<*>
    val lyricsOptionState: MutableState<*>
    /**
     * Its value is cast to Boolean. It is also passed to PlayerPanelsKt.isVisualizerShown, whose
     * result drives both the clipping choice and the AnimatedContent target.
     */
    val visualizerState: State<*>
    val visualizerFlag: Boolean
    val visualizerAltFlag: Boolean
    val audioFeatures: AudioFeatures
    val onContentClick: Function1<*, *>
    val scope: CoroutineScope
    val hapticFeedback: HapticFeedback
    val bitmap: Bitmap
    val secondBitmap: Bitmap
    val thirdBitmap: Bitmap
    val contentState: State<*>
    val contentState2: State<*>
    /**
     * None of these fields are used directly in this class; they are only passed on to
     * VisualizerToggleContentLambda.
     */
    val contentMutableState: MutableState<*>
    val playlistItem: PlaylistItem
    val playlistItem2: PlaylistItem
    val text: String

    /**
     * Builds a content-stage instance. Stage 0 calls this with its own fields, so the container
     * and its content always see the same states and callbacks.
     */
    constructor(
        animatable: Animatable<*, *>, lyricsDisabled: Boolean, viewModel: PlayerViewModel,
        onLyricsAction: Function0<*>, compactWidth: Boolean, lyricsState: MutableState<*>,
        lyricsOptionState: MutableState<*>, visualizerState: State<*>, visualizerFlag: Boolean,
        visualizerAltFlag: Boolean, audioFeatures: AudioFeatures, onContentClick: Function1<*, *>,
        scope: CoroutineScope, hapticFeedback: HapticFeedback, bitmap: Bitmap, secondBitmap: Bitmap,
        thirdBitmap: Bitmap, contentState: State<*>, contentState2: State<*>,
        contentMutableState: MutableState<*>, playlistItem: PlaylistItem, playlistItem2: PlaylistItem,
        text: String
    ) {
        this.classId = 1
        this.animatable = animatable
        this.lyricsDisabled = lyricsDisabled
        this.viewModel = viewModel
        this.onLyricsAction = onLyricsAction
        this.compactWidth = compactWidth
        this.lyricsState = lyricsState
        this.lyricsOptionState = lyricsOptionState
        this.visualizerState = visualizerState
        this.visualizerFlag = visualizerFlag
        this.visualizerAltFlag = visualizerAltFlag
        this.audioFeatures = audioFeatures
        this.onContentClick = onContentClick
        this.scope = scope
        this.hapticFeedback = hapticFeedback
        this.bitmap = bitmap
        this.secondBitmap = secondBitmap
        this.thirdBitmap = thirdBitmap
        this.contentState = contentState
        this.contentState2 = contentState2
        this.contentMutableState = contentMutableState
        this.playlistItem = playlistItem
        this.playlistItem2 = playlistItem2
        this.text = text
    }

    /**
     * Called by Compose with the scope receiver, the composer and the change bitmask. The function
     * always returns Unit, because its output is what it emits into the composer.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val id = classId
        val unit = Unit
        val policy = Composer.Empty
        // Composer.changed reports a changed parameter as 4 and an unchanged one as 2.
        val unchangedBits = 2
        when (id) {
            0 -> {
                val modifier = receiver as Modifier
                val composer = composerArg as GapComposer
                var changedBits = changedArg as Int
                // If bits 0x6 are clear, the caller gave no change information for the Modifier,
                // so it is compared here. For example, an equal Modifier turns bits 0 into 2.
                if ((changedBits and 6) == 0) {
                    changedBits = changedBits or if (composer.changed(modifier)) 4 else unchangedBits
                }
                // The second argument is false only when bits 0x13 equal exactly 18; bits of 2
                // give 2, so the body runs. When the body is skipped, skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(changedBits and 1, (changedBits and 0x13) != 18)) {
                    val state = visualizerState
                    // When the visualizer is shown, the container is not clipped; otherwise
                    // clipToBounds keeps the content inside the box. At this point clickModifier
                    // is still the empty Modifier, so only the clip goes into containerModifier.
                    val visualizerShown = PlayerPanelsKt.isVisualizerShown(state)
                    var clickModifier: Modifier = Modifier
                    val containerModifier = modifier.then(
                        if (visualizerShown) clickModifier else BlurKt.clipToBounds(clickModifier)
                    )
                    val visualizerOn = state.value as Boolean
                    val onClickAction = onContentClick
                    val model = viewModel
                    val lyrics = lyricsState
                    // The container is clickable only while both the visualizer state and the
                    // lyrics state are false. With either one on, clickModifier stays empty and
                    // taps are left to the inner content.
                    if (!visualizerOn && !(lyrics.value as Boolean)) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching branches replaces the slot contents instead of mismatching
                        // remembered values. The else branch opens an empty group for the same
                        // reason.
                        composer.startReplaceGroup(-487284673)
                        // Composer.Empty marks a slot that was never written. The interaction
                        // source is therefore created once and reused on later recompositions.
                        val rememberedSource = composer.rememberedValue()
                        val interactionSource = (if (rememberedSource === policy)
                            `ChipKt$$ExternalSyntheticOutline0`.m(composer) else rememberedSource) as MutableInteractionSourceImpl
                        val clickChanged = composer.changed(onClickAction)
                        var rememberedClick = composer.rememberedValue()
                        // The click wrapper is rebuilt only when onContentClick changes or on
                        // first composition, so recompositions keep passing the same lambda
                        // instance.
                        if (clickChanged || rememberedClick === policy) {
                            rememberedClick = PlayerSheetsClickLambda(1, onClickAction)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<*>
                        val modelChanged = composer.changedInstance(model)
                        var rememberedLongClick = composer.rememberedValue()
                        // The long-click action is keyed on the view model's identity through
                        // changedInstance, not on equality. A new model instance therefore gets a
                        // fresh PlayerViewModelActionLambda.
                        if (modelChanged || rememberedLongClick === policy) {
                            rememberedLongClick = PlayerViewModelActionLambda(model, 8)
                            composer.updateRememberedValue(rememberedLongClick)
                        }
                        clickModifier = ImageKt.`combinedClickable_auXiCPI$default`(clickModifier, interactionSource, null, false,
                                onClick, rememberedLongClick as Function0<*>, 444)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-487366823)
                        composer.end(false)
                    }
                    // clickModifier is appended after the clip, so clicks apply to the clipped
                    // container. The inner lambda is remembered under a fixed key and rebuilt as a
                    // classId-1 instance with the same captured values.
                    OffsetKt.BoxWithConstraints(containerModifier.then(clickModifier), Alignment.Center,
                            Expect_jvmKt.rememberComposableLambda(-319241387,
                            AudioPlayerMainContentLambda(animatable, lyricsDisabled, model, onLyricsAction, compactWidth,
                            lyrics, lyricsOptionState, state, visualizerFlag, visualizerAltFlag, audioFeatures,
                            onClickAction, scope, hapticFeedback, bitmap, secondBitmap, thirdBitmap, contentState,
                            contentState2, contentMutableState, playlistItem, playlistItem2, text), composer),
                            composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Content stage: the receiver is the BoxWithConstraints scope created by stage 0,
                // so its constraints are the container's measured bounds.
                val boxScope = receiver as BoxWithConstraintsScopeImpl
                val composer = composerArg as GapComposer
                var changedBits = changedArg as Int
                if ((changedBits and 6) == 0) {
                    changedBits = changedBits or if (composer.changed(boxScope)) 4 else unchangedBits
                }
                if (composer.shouldExecute(changedBits and 1, (changedBits and 0x13) != 18)) {
                    // The maximum width in pixels becomes a Float for the visualizer content. For
                    // example, a 1080 px wide box gives 1080.0f.
                    val maxWidth = Constraints.getMaxWidth_impl(boxScope.constraints).toFloat()
                    val animation = animatable
                    // The animatable's value is read during composition, which ties this content
                    // to changes in the animation. The value is passed on as a plain Float
                    // snapshot.
                    val animatedValue = (animation.value as Number).toFloat()
                    val lyricsShown = lyricsState.value as Boolean
                    val model = viewModel
                    // Lyrics appear only when the lyrics state is true and lyricsDisabled is
                    // false. When lyrics are requested but disabled, the visualizer branch is
                    // shown instead.
                    if (lyricsShown && !lyricsDisabled) {
                        composer.startReplaceGroup(-1462389730)
                        val element: FillElement = SizeKt.FillWholeMaxSize
                        val lyricsOption = lyricsOptionState.value as Boolean
                        val regex: Regex = PlayerViewModel.QUALITY_HEIGHT_REGEX
                        // LyricsView fills the whole box and receives the current lyricsOption
                        // value plus onLyricsAction.
                        TvFocusKt.LyricsView(model, element, lyricsOption, onLyricsAction, composer, 24632, 4)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1461898256)
                        val state = visualizerState
                        val visualizerShown = PlayerPanelsKt.isVisualizerShown(state)
                        // The content always fills the height. Its width is 65% of the box in
                        // compact mode, so a 1000 px box gives 650 px; otherwise it takes the full
                        // width.
                        val modifier = SizeKt.fillMaxWidth(SizeKt.fillMaxHeight(Modifier, 1.0f),
                                if (compactWidth) 0.65f else 1.0f)
                        var transitionSpec = composer.rememberedValue()
                        // The transition spec has no keys, so it is created once for this position
                        // in the composition and reused afterward.
                        if (transitionSpec === policy) {
                            transitionSpec = VideoFiltersTransitionLambda(13)
                            composer.updateRememberedValue(transitionSpec)
                        }
                        // AnimatedContent animates whenever isVisualizerShown flips.
                        // VisualizerToggleContentLambda builds both the old and the new content,
                        // receiving the width and animated value read above.
                        CrossfadeKt.AnimatedContent(visualizerShown, modifier, transitionSpec as Function1<*, *>, null,
                                "visualizer_toggle", null,
                                Expect_jvmKt.rememberComposableLambda(-911836356,
                                VisualizerToggleContentLambda(visualizerFlag, visualizerAltFlag, audioFeatures, model,
                                onContentClick, maxWidth, state, scope, animation, hapticFeedback, bitmap, secondBitmap,
                                thirdBitmap, contentState, contentState2, contentMutableState, animatedValue,
                                playlistItem, playlistItem2, text), composer), composer, 1597824, 40)
                        composer.end(false)
                    }
                } else {
                    // When stage 1 is skipped, the lyrics or visualizer content from the last
                    // composition is kept as it was.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    /**
     * Builds a container-stage instance. Its parameter order differs from the constructor at 65,
     * and here visualizerState and both contentState values are MutableState, so arguments must be
     * matched by position with care.
     */
    constructor(
        onContentClick: Function1<*, *>, viewModel: PlayerViewModel, visualizerState: MutableState<*>,
        lyricsState: MutableState<*>, animatable: Animatable<*, *>, lyricsDisabled: Boolean,
        onLyricsAction: Function0<*>, compactWidth: Boolean, lyricsOptionState: MutableState<*>,
        visualizerFlag: Boolean, visualizerAltFlag: Boolean, audioFeatures: AudioFeatures,
        scope: CoroutineScope, hapticFeedback: HapticFeedback, bitmap: Bitmap, secondBitmap: Bitmap,
        thirdBitmap: Bitmap, contentState: MutableState<*>, contentState2: MutableState<*>,
        contentMutableState: MutableState<*>, playlistItem: PlaylistItem, playlistItem2: PlaylistItem,
        text: String
    ) {
        this.classId = 0
        this.onContentClick = onContentClick
        this.viewModel = viewModel
        this.visualizerState = visualizerState
        this.lyricsState = lyricsState
        this.animatable = animatable
        this.lyricsDisabled = lyricsDisabled
        this.onLyricsAction = onLyricsAction
        this.compactWidth = compactWidth
        this.lyricsOptionState = lyricsOptionState
        this.visualizerFlag = visualizerFlag
        this.visualizerAltFlag = visualizerAltFlag
        this.audioFeatures = audioFeatures
        this.scope = scope
        this.hapticFeedback = hapticFeedback
        this.bitmap = bitmap
        this.secondBitmap = secondBitmap
        this.thirdBitmap = thirdBitmap
        this.contentState = contentState
        this.contentState2 = contentState2
        this.contentMutableState = contentMutableState
        this.playlistItem = playlistItem
        this.playlistItem2 = playlistItem2
        this.text = text
    }
}
