/*
 * Lists the player buttons a user can choose from, and turns each button into its label string
 * inside composable code. The list is built once at class load in PlayerButton's declared order,
 * leaving out three buttons. The label lookup switches on the enum ordinal to pick a string
 * resource id and a group key, then passes both with the composer to one call that yields the
 * String.
 */
package com.torrivex.app.preferences;

import androidx.compose.runtime.GapComposer;

import com.jcraft.jsch.ProxyHTTP$$ExternalSyntheticOutline0;
import com.torrivex.app.R;

import java.util.ArrayList;

public abstract class PlayerButtonKt {
    /**
     * Filled once in the static block and final, but it is a mutable ArrayList, so every caller
     * shares this one instance.
     */
    public static final ArrayList allPlayerButtons;

    static {
        // values() returns the constants in declaration order, so the list keeps that order minus
        // the excluded ones.
        PlayerButton[] buttons = PlayerButton.values();
        ArrayList list = new ArrayList();
        for (PlayerButton playerButton : buttons) {
            // These three are left out of the list; every other constant is kept.
            if (playerButton != PlayerButton.NONE && playerButton != PlayerButton.BACK_ARROW && playerButton != PlayerButton.VIDEO_TITLE) {
                list.add(playerButton);
            }
        }
        allPlayerButtons = list;
    }

    public static final String getPlayerButtonLabel(PlayerButton playerButton, GapComposer gapComposer) {
        int i;
        // A null button throws a NullPointerException here, before any composer work.
        playerButton.getClass();
        // Compose replace-group key for the chosen branch
        int i2;
        // The cases follow PlayerButton ordinals 0 to 30, so adding, removing or reordering enum
        // constants changes which label each button gets unless these cases are updated to match.
        switch (playerButton.ordinal()) {
            case 0:
                i = R.string.btn_label_back;
                i2 = 1966750639;
                break;
            case 1:
                i = R.string.btn_label_title;
                i2 = 1966752944;
                break;
            case 2:
                i = R.string.btn_label_bookmarks;
                i2 = 1966755508;
                break;
            case 3:
                i = R.string.btn_label_speed;
                i2 = 1966758064;
                break;
            case 4:
                i = R.string.btn_label_decoder;
                i2 = 1966760274;
                break;
            case 5:
                i = R.string.btn_label_hdr;
                i2 = 1966762574;
                break;
            case 6:
                i = R.string.btn_label_rotation;
                i2 = 1966764979;
                break;
            case 7:
                i = R.string.btn_label_frame_nav;
                i2 = 1966767572;
                break;
            case 8:
                i = R.string.btn_label_zoom;
                i2 = 1966769999;
                break;
            case 9:
                i = R.string.btn_label_pip;
                i2 = 1966772526;
                break;
            case 10:
                i = R.string.btn_label_cast;
                i2 = 1966774575;
                break;
            case 11:
                i = R.string.btn_label_aspect;
                i2 = 1966776913;
                break;
            case 12:
                i = R.string.btn_label_lock;
                i2 = 1966779343;
                break;
            case 13:
                i = R.string.player_video_quality_button;
                i2 = 1966781724;
                break;
            case 14:
                i = R.string.btn_label_audio;
                i2 = 1966784432;
                break;
            case 15:
                i = R.string.btn_label_subtitles;
                i2 = 1966786708;
                break;
            case 16:
                i = R.string.clip_action;
                i2 = 1966788940;
                break;
            case 17:
                i = R.string.btn_label_more;
                i2 = 1966791183;
                break;
            case 18:
                i = R.string.btn_label_chapter;
                i2 = 1966793618;
                break;
            case 19:
                i = R.string.btn_label_repeat_mode;
                i2 = 1966796022;
                break;
            case 20:
                i = R.string.btn_label_shuffle;
                i2 = 1966798418;
                break;
            case 21:
                i = R.string.btn_label_mirror;
                i2 = 1966800657;
                break;
            case 22:
                i = R.string.btn_label_vertical_flip;
                i2 = 1966803096;
                break;
            case 23:
                i = R.string.btn_label_ab_loop;
                i2 = 1966805554;
                break;
            case 24:
                i = R.string.btn_label_custom_skip;
                i2 = 1966807958;
                break;
            case 25:
                i = R.string.btn_label_background_playback;
                i2 = 1966810750;
                break;
            case 26:
                i = R.string.btn_label_ambient;
                i2 = 1966813554;
                break;
            case 27:
                i = R.string.btn_label_time_network;
                i2 = 1966815991;
                break;
            case 28:
                i = R.string.btn_label_equalizer;
                i2 = 1966818484;
                break;
            case 29:
                i = R.string.btn_label_scopes;
                i2 = 1966820785;
                break;
            case 30:
                i = R.string.btn_label_none;
                i2 = 1966822927;
                break;
            default:
                // Any ordinal outside 0 to 30 ends in this throw, so a constant appended to
                // PlayerButton fails here until it gets its own case.
                throw ProxyHTTP$$ExternalSyntheticOutline0.m(1966751445, gapComposer, false);
        }
        // The chosen key i2 and resource id i go with the composer to one shared call, and that
        // call's String result is the label.
        return ProxyHTTP$$ExternalSyntheticOutline0.m(gapComposer, i2, i, gapComposer, false);
    }
}
