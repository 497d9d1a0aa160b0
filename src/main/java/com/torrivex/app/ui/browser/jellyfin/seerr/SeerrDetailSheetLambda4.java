/*
 * Wraps a delete action for one request. invoke passes the request's id, boxed as an Integer, to
 * the onDeleteRequest callback.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

import com.torrivex.app.domain.seerr.JellyseerrRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* compiled from: SeerrDetailSheet.kt */
public final class SeerrDetailSheetLambda4 implements Function0 {
    /**
     * Chooses the switch case; both cases make the same call.
     */
    public final int $variant;
    public final Function1 $onDeleteRequest;
    public final JellyseerrRequest $request;

    public SeerrDetailSheetLambda4(Function1 onDeleteRequest, JellyseerrRequest jellyseerrRequest, int variant) {
        this.$variant = variant;
        this.$onDeleteRequest = onDeleteRequest;
        this.$request = jellyseerrRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The id is read when the action fires, not when it is built, so it comes from the
                // request object held at that point.
                this.$onDeleteRequest.invoke(Integer.valueOf(this.$request.id));
                return unit;
            default:
                this.$onDeleteRequest.invoke(Integer.valueOf(this.$request.id));
                return unit;
        }
    }
}
