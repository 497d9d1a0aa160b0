/*
 * Change handler for three subtitle controls. Each branch copies the new value into the UI
 * MutableState, persists it in SubtitlesPreferences, then pushes it to the player through
 * PlaybackSession's static property calls. The type code picks the branch: 0 is shadow offset, 1
 * is the ASS override and any other value is window scaling.
 */
package com.torrivex.app.ui.player.controls.components.panels;

import androidx.compose.runtime.MutableState;

import com.torrivex.app.preferences.SubtitlesPreferences;
import com.torrivex.app.ui.player.PlaybackSession;
import com.torrivex.app.ui.player.SubtitlePositioningKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubtitleSettingsLambda implements Function1 {
    public final int type;
    public final SubtitlesPreferences preferences;
    public final MutableState state;

    public SubtitleSettingsLambda(SubtitlesPreferences preferences, MutableState state, int type) {
        this.type = type;
        this.preferences = preferences;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        SubtitlesPreferences subtitlesPreferences = this.preferences;
        switch (type) {
            case 0:
                // value must be an Integer here and a Boolean in the other branches, and a
                // mismatched type throws ClassCastException at the cast.
                int intValue = ((Integer) value).intValue();
                mutableState.setValue(Integer.valueOf(intValue));
                subtitlesPreferences.getShadowOffset().set(Integer.valueOf(intValue));
                PlaybackSession playbackSession = PlaybackSession.INSTANCE;
                // The same offset goes to both the primary and the secondary subtitle property so
                // they stay in step.
                PlaybackSession.setPropertyInt("sub-shadow-offset", intValue);
                PlaybackSession.setPropertyInt("secondary-sub-shadow-offset", intValue);
                return unit;
            case 1:
                boolean overrideAss = ((Boolean) value).booleanValue();
                mutableState.setValue(Boolean.valueOf(overrideAss));
                subtitlesPreferences.getOverrideAssSubs().set(Boolean.valueOf(overrideAss));
                PlaybackSession overrideSession = PlaybackSession.INSTANCE;
                // Prefers the player's live sub-pos. When getPropertyInt returns null, the
                // persisted subPos preference is used, and the layout is reapplied with the new
                // override flag.
                Integer propertyInt = PlaybackSession.getPropertyInt("sub-pos");
                SubtitlePositioningKt.applySubtitleLayout(propertyInt != null ? propertyInt.intValue() : ((Number) subtitlesPreferences.getSubPos().get()).intValue(), overrideAss, null, null);
                return unit;
            default:
                boolean scaleByWindow = ((Boolean) value).booleanValue();
                mutableState.setValue(Boolean.valueOf(scaleByWindow));
                subtitlesPreferences.getScaleByWindow().set(Boolean.valueOf(scaleByWindow));
                // One flag drives two player properties: both sub-scale-by-window and
                // sub-use-margins receive the same yes or no string.
                String str = scaleByWindow ? "yes" : "no";
                PlaybackSession scaleSession = PlaybackSession.INSTANCE;
                PlaybackSession.setPropertyString("sub-scale-by-window", str);
                PlaybackSession.setPropertyString("sub-use-margins", str);
                return unit;
        }
    }
}
