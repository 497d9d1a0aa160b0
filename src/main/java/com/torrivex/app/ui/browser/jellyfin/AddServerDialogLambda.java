/*
 * Submit action for an add-server form, reading six pieces of form state and handing them to the
 * onSubmit callback. op selects the server kind: 0 builds a Jellyfin submission, any other value a
 * Navidrome one, and each differs only in the auth-mode type and the fallback display name. Text
 * fields are read at call time, so it always submits what the form holds at the moment the button
 * fires.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.runtime.MutableState;

import com.torrivex.app.domain.jellyfin.JellyfinAuthMode;
import com.torrivex.app.domain.navidrome.NavidromeAuthMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;

public final class AddServerDialogLambda implements Function0 {
    /**
     * 0 for Jellyfin; any other value for Navidrome.
     */
    public final int op;
    public final Function6 onSubmit;
    public final MutableState serverUrlState$delegate;
    public final MutableState serverNameState$delegate;
    /**
     * Must hold a JellyfinAuthMode when op is 0 and a NavidromeAuthMode otherwise, or the cast in
     * invoke throws ClassCastException.
     */
    public final MutableState authModeState$delegate;
    public final MutableState usernameState$delegate;
    public final MutableState passwordState$delegate;
    public final MutableState extraState$delegate;

    public AddServerDialogLambda(Function6 function6, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, int i) {
        this.op = i;
        this.onSubmit = function6;
        this.serverUrlState$delegate = mutableState;
        this.serverNameState$delegate = mutableState2;
        this.authModeState$delegate = mutableState3;
        this.usernameState$delegate = mutableState4;
        this.passwordState$delegate = mutableState5;
        this.extraState$delegate = mutableState6;
    }

    @Override
    public final Object invoke() {
        // Default display name used when the entered name is blank.
        String str = "Jellyfin";
        int i = this.op;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.extraState$delegate;
        MutableState mutableState2 = this.passwordState$delegate;
        MutableState mutableState3 = this.usernameState$delegate;
        MutableState mutableState4 = this.authModeState$delegate;
        MutableState mutableState5 = this.serverNameState$delegate;
        MutableState mutableState6 = this.serverUrlState$delegate;
        switch (i) {
            case 0:
                // URL, name, username and extra field are trimmed before submission; the password
                // is passed exactly as typed so spaces inside it survive.
                String strTrim = StringsKt.trim((String) mutableState6.getValue()).toString();
                String strTrim2 = StringsKt.trim((String) mutableState5.getValue()).toString();
                // A name of "   " trims to "", which is blank, so the submission carries
                // "Jellyfin" instead.
                if (!StringsKt.isBlank(strTrim2)) {
                    str = strTrim2;
                }
                // Arguments go out in the order url, name, auth mode, username, password, extra.
                this.onSubmit.invoke(strTrim, str, (JellyfinAuthMode) mutableState4.getValue(), StringsKt.trim((String) mutableState3.getValue()).toString(), (String) mutableState2.getValue(), StringsKt.trim((String) mutableState.getValue()).toString());
                break;
            default:
                String strTrim3 = StringsKt.trim((String) mutableState6.getValue()).toString();
                String strTrim4 = StringsKt.trim((String) mutableState5.getValue()).toString();
                // The Navidrome branch swaps in its own fallback name before the blank check.
                str = "Navidrome";
                if (!StringsKt.isBlank(strTrim4)) {
                    str = strTrim4;
                }
                // Same argument order as the Jellyfin branch; only the auth-mode cast differs.
                this.onSubmit.invoke(strTrim3, str, (NavidromeAuthMode) mutableState4.getValue(), StringsKt.trim((String) mutableState3.getValue()).toString(), (String) mutableState2.getValue(), StringsKt.trim((String) mutableState.getValue()).toString());
                break;
        }
        return unit;
    }
}
