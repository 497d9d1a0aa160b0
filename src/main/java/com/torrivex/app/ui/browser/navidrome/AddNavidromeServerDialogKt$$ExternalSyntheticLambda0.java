/*
 * A two-argument function object that stores arguments captured at construction and, when invoked
 * with a composer, replays one of two composable calls chosen by $r8$classId. Ids 0 and 1 both
 * call NavidromeContentKt.AddNavidromeServerDialog with the stored visibility flag, editing flag,
 * title, server, dismiss callback and save callback. Any other id calls
 * LyricsSheetKt.AudioTrackRow with the stored text, selected flag, click callback, modifier,
 * enabled flag and secondary text. Fields f$3 and f$5 are typed Object because each branch casts
 * them to a different type.
 */
package com.torrivex.app.ui.browser.navidrome;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;

import com.torrivex.app.domain.navidrome.NavidromeServer;
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class AddNavidromeServerDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final String f$2;
    public final boolean f$0;
    public final Function0 f$4;
    public final Object f$3;
    public final boolean f$1;
    public final Object f$5;
    public final int f$7;

    /**
     * Builds the track-row variant, and $r8$classId is fixed at 2 so that invoke takes the default
     * branch; the changed argument is not stored.
     */
    public AddNavidromeServerDialogKt$$ExternalSyntheticLambda0(String text, boolean selected, Function0 onClick,
            Modifier modifier, boolean enabled, String secondaryText, int changed, int defaults) {
        this.$r8$classId = 2;
        this.f$2 = text;
        this.f$0 = selected;
        this.f$4 = onClick;
        this.f$3 = modifier;
        this.f$1 = enabled;
        this.f$5 = secondaryText;
        this.f$7 = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The second invoke argument is ignored; changed flags come from fixed constants passed
        // through Updater.updateChangedFlags.
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        Object extra = this.f$5;
        Object subject = this.f$3;
        switch (classId) {
            case 0: {
                NavidromeServer server = (NavidromeServer) subject;
                Function6 onSave = (Function6) extra;
                GapComposer composer = (GapComposer) composerObject;
                int updateChangedFlags = Updater.updateChangedFlags(24577);
                NavidromeContentKt.AddNavidromeServerDialog(this.f$0, this.f$1, this.f$2, server, this.f$4, onSave, composer,
                        updateChangedFlags, this.f$7);
                return unit;
            }
            case 1: {
                NavidromeServer server = (NavidromeServer) subject;
                Function6 onSave = (Function6) extra;
                GapComposer composer = (GapComposer) composerObject;
                int updateChangedFlags = Updater.updateChangedFlags(24577);
                NavidromeContentKt.AddNavidromeServerDialog(this.f$0, this.f$1, this.f$2, server, this.f$4, onSave, composer,
                        updateChangedFlags, this.f$7);
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) subject;
                String secondaryText = (String) extra;
                GapComposer composer = (GapComposer) composerObject;
                // Uses 1 here, where the dialog branches use 24577.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                LyricsSheetKt.AudioTrackRow(this.f$2, this.f$0, this.f$4, modifier, this.f$1, secondaryText, composer,
                        updateChangedFlags, this.f$7);
                return unit;
            }
        }
    }

    /**
     * Builds the dialog variant, with classId choosing the branch in invoke. With 0 or 1 the
     * dialog is replayed; any other value would reach the track-row branch and cast the server to
     * Modifier. The changed argument is dropped, and only defaults is kept.
     */
    public AddNavidromeServerDialogKt$$ExternalSyntheticLambda0(boolean visible, boolean editing, String title,
            NavidromeServer server, Function0 onDismiss, Function6 onSave, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.f$0 = visible;
        this.f$1 = editing;
        this.f$2 = title;
        this.f$3 = server;
        this.f$4 = onDismiss;
        this.f$5 = onSave;
        this.f$7 = defaults;
    }
}
