package com.torrivex.app.utils.media;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import com.torrivex.compat.r8.StateFlowKt;

public abstract class PlaybackStateEvents {
    public static final SharedFlowImpl _changes;
    public static final SharedFlowImpl changes;

    static {
        // No replay, up to eight buffered events; the oldest is dropped when full.
        SharedFlowImpl sharedFlowImpl = StateFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);
        _changes = sharedFlowImpl;
        // Both names refer to the same flow.
        changes = sharedFlowImpl;
    }

    public static void notifyChanged(String str) {
        // Never suspends. Without subscribers the string is lost. A slow collector loses the
        // oldest strings beyond eight.
        _changes.tryEmit(str);
    }
}
