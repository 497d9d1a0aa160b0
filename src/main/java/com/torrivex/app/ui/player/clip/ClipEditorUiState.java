/*
 * Holds one process-wide mutable state flow that starts at null, plus a read-only view of it; code
 * writes through _state while observers read state.
 */
package com.torrivex.app.ui.player.clip;

import com.torrivex.compat.r8.ReadonlyStateFlow;
import com.torrivex.compat.r8.StateFlowImpl;
import com.torrivex.compat.r8.StateFlowKt;

public abstract class ClipEditorUiState {
    public static final StateFlowImpl _state = StateFlowKt.MutableStateFlow(null);
    public static final ReadonlyStateFlow state = StateFlowKt.asStateFlow(_state);
}
