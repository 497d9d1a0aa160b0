/*
 * Composable content for a video filters card, chosen by a type code. Type 0 wraps the card body
 * in ProvidePreferenceLocals and passes a remembered new instance of this class with type 1 as its
 * content. Type 1 lays out a column node with a reset TextButton, one SliderItem per VideoFilters
 * entry bound to that entry's preference, and a footer that is emitted only when the gpuNext
 * preference is off. Both branches skip their work when the changed flags let Compose skip.
 */
package com.torrivex.app.ui.player.controls.components.panels;

import androidx.compose.foundation.layout.r8.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.material3.r8.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;

import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.preferences.DecoderPreferences;
import com.torrivex.app.preferences.preference.Preference;
import com.torrivex.app.presentation.components.SliderItemKt;
import com.torrivex.app.ui.editor.MpvHelpScreenLambda14;
import com.torrivex.app.ui.player.VideoFilters;

import java.util.Set;

import kotlin.Unit;
import com.torrivex.compat.r8.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.zhanghai.compose.preference.r8.Icons;

public final class VideoFiltersCardLambda implements Function2 {
    /**
     * 0 is the outer wrapper and any other value is the card body; the wrapper always builds its
     * inner instance with 1.
     */
    public final int type;
    /**
     * The reset button receives the negation of this flag, not the flag itself.
     */
    public final boolean enabled;
    public final DecoderPreferences decoderPreferences;
    /**
     * mpv property names whose sliders are drawn disabled; a slider is enabled only when its
     * filter's mpvProperty is absent from this set.
     */
    public final Set disabledProperties;

    public VideoFiltersCardLambda(boolean enabled, DecoderPreferences decoderPreferences, Set disabledProperties, int type) {
        this.type = type;
        this.enabled = enabled;
        this.decoderPreferences = decoderPreferences;
        this.disabledProperties = disabledProperties;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        boolean fallback = false;
        Set set = this.disabledProperties;
        DecoderPreferences decoderPreferences = this.decoderPreferences;
        switch (type) {
            case 0: {
                GapComposer gapComposer = (GapComposer) composer;
                int intValue = ((Integer) changed).intValue();
                // When the low two bits of changed equal 2, parameters are reported unchanged and
                // shouldExecute may skip to the group end; any other pattern runs the body.
                if (gapComposer.shouldExecute((intValue & 3) != 2 ? true : fallback, intValue & 1)) {
                    // The inner content is a new instance with type 1 that carries the same
                    // enabled flag, preferences and property set, handed to
                    // rememberComposableLambda.
                    Icons.ProvidePreferenceLocals(null, null, Expect_jvmKt.rememberComposableLambda(-1822646937, new VideoFiltersCardLambda(this.enabled, decoderPreferences, set, 1), gapComposer), gapComposer, 384, 3);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                GapComposer gapComposer = (GapComposer) composer;
                int intValue = ((Integer) changed).intValue();
                if (gapComposer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Top arrangement with Start alignment makes a plain vertical column; the node
                    // calls that follow must run from startReusableNode through endNode in this
                    // order.
                    ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, gapComposer, 0);
                    int compositeKeyHash = Long.hashCode(gapComposer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = (PersistentCompositionLocalHashMap) gapComposer.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(gapComposer, Modifier.Companion);
                    ComposeUiNode.Companion_2.getClass();
                    gapComposer.startReusableNode();
                    // On first composition a new LayoutNode is created, and on later compositions
                    // the existing node is reused.
                    if (gapComposer.getInserting()) {
                        gapComposer.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, Integer.valueOf(compositeKeyHash), ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer);
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // The reset callback is rebuilt only when the decoderPreferences instance
                    // changes or nothing is cached yet, so other recompositions reuse the same
                    // object.
                    boolean preferencesChanged = gapComposer.changedInstance(decoderPreferences);
                    Object resetAction = gapComposer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (preferencesChanged || resetAction == empty) {
                        resetAction = new VideoSettingsResetAction(decoderPreferences, 1);
                        gapComposer.updateRememberedValue(resetAction);
                    }
                    CardKt.TextButton((Function0) resetAction, null, !this.enabled, null, null, null, DraggablePanelKt._lambda$_992683948, gapComposer, 805306368, 506);
                    // A replace group wraps the loop so the slots written for each slider are
                    // grouped together.
                    gapComposer.startReplaceGroup(1137137854);
                    for (VideoFilters videoFilters : VideoFilters.getEntries()) {
                        // Each filter's preference is obtained from its preference function and
                        // collected as State, so the slider recomposes when the stored value
                        // changes.
                        State collectAsState = AutoCloseableKt.collectAsState((Preference) videoFilters.preference.invoke(decoderPreferences), gapComposer);
                        String stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(videoFilters.titleRes, gapComposer);
                        // The same int serves as the slider position and, converted to a string,
                        // as its value label.
                        int sliderValue = ((Number) collectAsState.getValue()).intValue();
                        String valueOf = String.valueOf(((Number) collectAsState.getValue()).intValue());
                        // Uses | rather than || so both changed checks run on every pass, since
                        // each changed call reads and records a slot and must not be
                        // short-circuited.
                        boolean filterChanged = gapComposer.changed(videoFilters.ordinal()) | gapComposer.changedInstance(decoderPreferences);
                        Object rememberedValue = gapComposer.rememberedValue();
                        if (filterChanged || rememberedValue == empty) {
                            // The per-filter change handler is rebuilt when the filter's ordinal
                            // or the preferences instance changes, otherwise the cached one is
                            // reused.
                            rememberedValue = new MpvHelpScreenLambda14(29, videoFilters, decoderPreferences);
                            gapComposer.updateRememberedValue(rememberedValue);
                        }
                        // The slider's max and min come from the VideoFilters entry, and it is
                        // enabled only when the entry's mpvProperty is not in disabledProperties.
                        SliderItemKt.SliderItem(stringResource, sliderValue, valueOf, (Function1) rememberedValue, videoFilters.max, null, videoFilters.min, !set.contains(videoFilters.mpvProperty), null, gapComposer, 0, 288);
                    }
                    gapComposer.endReplaceGroup();
                    // Each branch opens its own replace group with a distinct key; with gpuNext on
                    // the group stays empty and no footer is emitted.
                    if (((Boolean) decoderPreferences.getGpuNext().get()).booleanValue()) {
                        gapComposer.startReplaceGroup(892294577);
                        gapComposer.endReplaceGroup();
                    } else {
                        gapComposer.startReplaceGroup(892124480);
                        Icons.FooterPreference(DraggablePanelKt._lambda$_1505633613, null, null, gapComposer, 6);
                        gapComposer.endReplaceGroup();
                    }
                    // Closes the node opened by startReusableNode, keeping node start and end
                    // balanced.
                    gapComposer.endNode();
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
