/*
 * Callback that writes one audio setting from a Compose State into AudioPreferences, with a type
 * code choosing which setting.
 */
package com.torrivex.app.ui.player.controls.components.panels;

import androidx.compose.runtime.State;

import com.torrivex.app.preferences.AudioPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

public final class AudioDelayPanelLambda implements Function0 {
    public final int type;
    public final AudioPreferences preferences;
    public final State state;

    public AudioDelayPanelLambda(AudioPreferences preferences, State state, int type) {
        this.type = type;
        this.preferences = preferences;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        State state = this.state;
        AudioPreferences audioPreferences = this.preferences;
        switch (type) {
            case 0:
                // The state's float is multiplied by 1000 and rounded to an int before it is
                // stored, e.g. 0.25 becomes 250 and -0.1234 becomes -123.
                audioPreferences.defaultAudioDelay.set(MathKt.roundToInt(((Number) state.getValue()).floatValue() * 1000.0f));
                break;
            case 1:
                // Stores the negation of what the state currently holds, so the state must reflect
                // the present setting for this to act as a toggle.
                audioPreferences.drcEnabled.set(!((Boolean) state.getValue()).booleanValue());
                break;
            // Any type other than 0 or 1 toggles volumeNormalization the same way.
            default:
                audioPreferences.volumeNormalization.set(!((Boolean) state.getValue()).booleanValue());
                break;
        }
        return unit;
    }
}
