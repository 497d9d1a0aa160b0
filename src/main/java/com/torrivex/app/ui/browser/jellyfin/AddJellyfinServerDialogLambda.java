/*
 * Function2 that Compose calls as (composer, changed) to draw the add-server dialog again with the
 * arguments captured at construction. It holds visibility, loading flag, message, current server
 * and the dismiss and submit callbacks, and invoke passes them back to
 * JellyfinCardsKt.AddJellyfinServerDialog. Each re-invocation builds its flags from the fixed
 * value 24577 rather than from any stored mask.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.domain.jellyfin.JellyfinServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class AddJellyfinServerDialogLambda implements Function2 {
    /**
     * Chooses the branch in invoke; both branches make the same call.
     */
    public final int op;
    public final boolean isVisible;
    public final boolean isLoading;
    public final String message;
    /**
     * Server shown by the dialog; passed through as given, including null if that is what was
     * captured.
     */
    public final JellyfinServer server;
    public final Function0 onDismiss;
    public final Function6 onSubmit;

    /**
     * The changed argument is not stored, so it has no effect on the flags used in invoke.
     */
    public AddJellyfinServerDialogLambda(boolean isVisible, boolean isLoading, String message, JellyfinServer jellyfinServer, Function0 function0, Function6 function6, int changed, int i) {
        this.op = i;
        this.isVisible = isVisible;
        this.isLoading = isLoading;
        this.message = message;
        this.server = jellyfinServer;
        this.onDismiss = function0;
        this.onSubmit = function6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.op;
        Unit unit = Unit.INSTANCE;
        JellyfinServer jellyfinServer = this.server;
        Function0 function0 = this.onDismiss;
        Function6 function6 = this.onSubmit;
        String str = this.message;
        switch (i) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                ((Number) obj2).intValue();
                JellyfinCardsKt.AddJellyfinServerDialog(this.isVisible, this.isLoading, str, jellyfinServer, function0, function6, composer, Updater.updateChangedFlags(24577));
                return unit;
            default:
                GapComposer composer2 = (GapComposer) obj;
                ((Number) obj2).intValue();
                JellyfinCardsKt.AddJellyfinServerDialog(this.isVisible, this.isLoading, str, jellyfinServer, function0, function6, composer2, Updater.updateChangedFlags(24577));
                return unit;
        }
    }
}
