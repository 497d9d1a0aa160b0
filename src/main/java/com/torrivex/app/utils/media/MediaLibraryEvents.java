/*
 * Process-wide signal that the media library changed, with no payload. Producers call
 * notifyChanged; collectors read changes.
 */
package com.torrivex.app.utils.media;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import com.torrivex.compat.r8.StateFlowKt;

public abstract class MediaLibraryEvents {
    public static final SharedFlowImpl _changes;
    /**
     * Same object as _changes, exposed for collectors.
     */
    public static final SharedFlowImpl changes;

    static {
        // No replay, one buffered event; the oldest is dropped when full.
        SharedFlowImpl sharedFlowImpl = StateFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        _changes = sharedFlowImpl;
        changes = sharedFlowImpl;
    }

    /**
     * Never suspends; with the drop-oldest buffer the emit always succeeds, and collectors that
     * subscribe later miss it.
     */
    public static void notifyChanged() {
        _changes.tryEmit(Unit.INSTANCE);
    }
}
