/*
 * Function2 that draws landscape player controls into a Compose GapComposer: invoke receives the
 * composer and a changed-flags Integer and runs one of four branches chosen by classId. Branches 0
 * and 2 emit one row layout node and render every entry of buttons inside it through
 * PlayerPanelsKt.RenderPlayerButton_S1kTVRY, handing each call the same captured state and
 * callbacks. Branch 1 calls TopRightPlayerControlsLandscape, and any other classId calls
 * BottomLeftPlayerControlsLandscape, both with all captured values. The fields are final and set
 * once in a constructor, so an instance renders from the values it was built with.
 */
package com.torrivex.app.ui.player.controls;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.r8.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.material3.r8.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.r8.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;

import com.torrivex.app.preferences.PlayerButton;
import com.torrivex.app.ui.player.Decoder;
import com.torrivex.app.ui.player.PlayerActivity;
import com.torrivex.app.ui.player.PlayerViewModel;
import com.torrivex.app.ui.player.VideoAspect;
import com.torrivex.app.ui.theme.SpacingKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final  class PlayerControlsLandscapeKt$$ExternalSyntheticLambda4 implements Function2 {

    // Fields
    public final List buttons;
    /**
     * Passed unchanged to every rendered button and to both panel functions, alongside the buttons
     * list being drawn.
     */
    public final List configurableButtons;
    /**
     * Boxed height handed through as is; this class never reads its value.
     */
    public final Integer currentHeight;
    public final boolean isPlaying;
    public final float labelFontSp;
    public final float buttonSize;
    public final Decoder decoder;
    public final String mediaTitle;
    public final boolean isMuted;
    public final VideoAspect videoAspect;
    /**
     * Takes no argument, so a call to it carries no button identity; the toggle and stats
     * callbacks take a PlayerButton instead.
     */
    public final Function0 onButtonClick;
    public final Function1 onButtonStatsClick;
    public final Function1 onButtonToggle;
    public final PlayerViewModel viewModel;
    public final PlayerActivity activity;
    /**
     * Selects the invoke branch: 0 and 2 draw a button row, 1 calls the top-right panel, and every
     * other value calls the bottom-left panel.
     */
    public final int classId;

    // Constructors
    public PlayerControlsLandscapeKt$$ExternalSyntheticLambda4(List<? extends PlayerButton> buttons, List<? extends PlayerButton> configurableButtons, Integer currentHeight, boolean isPlaying, float buttonSize, VideoAspect videoAspect, String mediaTitle, boolean isMuted, Decoder decoder, float labelFontSp, Function0<Unit> onButtonClick, Function1<? super PlayerButton, Unit> onButtonToggle, Function1<? super PlayerButton, Unit> onButtonStatsClick, PlayerViewModel viewModel, PlayerActivity activity, int classId) {
        // Parameter order differs from field order: buttonSize comes before videoAspect, and
        // onButtonToggle before onButtonStatsClick, so positional callers must follow the
        // parameter list.
        this.classId = classId;
        this.buttons = buttons;
        this.configurableButtons = configurableButtons;
        this.currentHeight = currentHeight;
        this.isPlaying = isPlaying;
        this.buttonSize = buttonSize;
        this.videoAspect = videoAspect;
        this.mediaTitle = mediaTitle;
        this.isMuted = isMuted;
        this.decoder = decoder;
        this.labelFontSp = labelFontSp;
        this.onButtonClick = onButtonClick;
        this.onButtonToggle = onButtonToggle;
        this.onButtonStatsClick = onButtonStatsClick;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    public PlayerControlsLandscapeKt$$ExternalSyntheticLambda4(List buttons, List configurableButtons, Integer currentHeight, boolean isPlaying, float buttonSize, VideoAspect videoAspect, String mediaTitle, boolean isMuted, Decoder decoder, float labelFontSp, Function0 onButtonClick, Function1 onButtonToggle, Function1 onButtonStatsClick, PlayerViewModel viewModel, PlayerActivity activity, int unusedFlag, int classId) {
        this.classId = classId;
        this.buttons = buttons;
        this.configurableButtons = configurableButtons;
        this.currentHeight = currentHeight;
        this.isPlaying = isPlaying;
        this.buttonSize = buttonSize;
        this.videoAspect = videoAspect;
        this.mediaTitle = mediaTitle;
        this.isMuted = isMuted;
        this.decoder = decoder;
        this.labelFontSp = labelFontSp;
        this.onButtonClick = onButtonClick;
        this.onButtonToggle = onButtonToggle;
        this.onButtonStatsClick = onButtonStatsClick;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    /**
     * Casts composerArg to GapComposer in every branch, so another type fails with
     * ClassCastException; changedArg is read as an Integer only in branches 0 and 2. Every branch
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Node update keys and the layout node constructor are fetched up front but only used by
        // the row branches.
        Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
        Updater$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
        Updater$$ExternalSyntheticLambda0 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
        Updater$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
        TextKt$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
        Modifier companion = Modifier.Companion;
        List list = this.buttons;
        Unit unit = Unit.INSTANCE;

        switch (this.classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // Low two bits of changed equal to 2 make the first argument false: changed = 2
                // passes (false, 0), while changed = 3 passes (true, 1). When shouldExecute
                // returns false, nothing is emitted and the group is skipped to its end.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Alignment.Vertical centerVertically = Alignment$Companion.CenterVertically;
                    composer.consume(SpacingKt.LocalSpacing);
                    // Row children are centred vertically; the arrangement is built with 4.0F and
                    // the flag true, and this measure policy is installed on the node below.
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(4.0F, true,
                            new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), centerVertically, composer, 48);
                    // Key hash, composition locals and the materialized plain Modifier are
                    // gathered before the node starts, then written onto it after creation.
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ZIndexModifierKt.materializeModifier(composer, companion);
                    // startReusableNode pairs with endNode further down; a node is created only
                    // while the composer is inserting, otherwise the existing one is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // These writes target the node just created or reused, so they must stay
                    // between startReusableNode and endNode; the modifier is applied after
                    // reconcile_impl.
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy);
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals);
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, modifier, setModifier);
                    // Replace group wrapping the per-button calls, closed by endReplaceGroup; its
                    // key differs from the one used in branch 2.
                    composer.startReplaceGroup(-1673832334);
                    // Renders buttons in list order inside the row; an empty list yields a row
                    // node with no children. Each call gets the same captured state, false as its
                    // fourth argument, the constant 45.0f and fixed flag values.
                    for (PlayerButton button : (List<PlayerButton>) list) {
                        // Static reads that make sure both classes are initialized
                        Regex regex = PlayerViewModel.QUALITY_HEIGHT_REGEX;
                        AtomicBoolean refreshStarted = PlayerActivity.deferredUserMpvAssetRefreshStarted;
                        // configurableButtons, height, playback, aspect, title, mute, decoder and
                        // the callbacks are the same for every button; only the button argument
                        // varies.
                        PlayerPanelsKt.RenderPlayerButton_S1kTVRY(button, this.configurableButtons, this.currentHeight, false, this.isPlaying, this.buttonSize, this.videoAspect, this.mediaTitle, this.isMuted, this.decoder, this.labelFontSp, this.onButtonClick, this.onButtonToggle,
                                this.onButtonStatsClick, this.viewModel, this.activity, 45.0f, false, composer, 3072, 1867776, 131072);
                    }
                    // Closes the replace group before the node, reversing the order in which they
                    // were opened.
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    // Skip path: nothing inside this branch is emitted on this call.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                GapComposer composer = (GapComposer) composerArg;
                // changedArg is not read here; the flags passed on come from
                // updateChangedFlags(1).
                int updateChangedFlags = Updater.updateChangedFlags(1);
                // Calls the top-right panel with every captured value in that function's parameter
                // order, the buttons list included.
                PlayerPanelsKt.TopRightPlayerControlsLandscape(this.buttons, this.configurableButtons, this.currentHeight, this.isPlaying, this.buttonSize, this.videoAspect, this.mediaTitle, this.isMuted, this.decoder, this.labelFontSp, this.onButtonClick, this.onButtonToggle, this.onButtonStatsClick, this.viewModel, this.activity, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // Same skip test as branch 0: changed = 2 gives a false first argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Alignment.Vertical centerVertically = Alignment$Companion.CenterVertically;
                    composer.consume(SpacingKt.LocalSpacing);
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(4.0F, true,
                            new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), centerVertically, composer, 48);
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ZIndexModifierKt.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy);
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals);
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, modifier, setModifier);
                    // Different group key from branch 0; otherwise this row is built exactly as in
                    // branch 0.
                    composer.startReplaceGroup(1929679805);
                    // Each button is rendered with the same constant arguments as in branch 0.
                    for (PlayerButton button : (List<PlayerButton>) list) {
                        // Static reads that make sure both classes are initialized
                        Regex regex = PlayerViewModel.QUALITY_HEIGHT_REGEX;
                        AtomicBoolean refreshStarted = PlayerActivity.deferredUserMpvAssetRefreshStarted;
                        PlayerPanelsKt.RenderPlayerButton_S1kTVRY(button, this.configurableButtons, this.currentHeight, false, this.isPlaying, this.buttonSize, this.videoAspect, this.mediaTitle, this.isMuted, this.decoder, this.labelFontSp, this.onButtonClick, this.onButtonToggle,
                                this.onButtonStatsClick, this.viewModel, this.activity, 45.0f, false, composer, 3072, 1867776, 131072);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for every classId other than 0, 1 and 2; changedArg is ignored, and the
            // bottom-left panel gets all captured values.
            default: {
                GapComposer composer = (GapComposer) composerArg;
                int updateChangedFlags = Updater.updateChangedFlags(1);
                PlayerPanelsKt.BottomLeftPlayerControlsLandscape(this.buttons, this.configurableButtons, this.currentHeight, this.isPlaying, this.buttonSize, this.videoAspect, this.mediaTitle, this.isMuted, this.decoder, this.labelFontSp, this.onButtonClick, this.onButtonToggle, this.onButtonStatsClick, this.viewModel, this.activity, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
