/*
 * Keeps one static state flow that starts at null, writable through _target and exposed read-only
 * to collectors as target.
 */
package com.torrivex.app.ui.preferences;

import com.torrivex.compat.r8.ReadonlyStateFlow;
import com.torrivex.compat.r8.StateFlowImpl;
import com.torrivex.compat.r8.StateFlowKt;

public abstract class SettingsSearchNavigation {
    public static final StateFlowImpl _target = StateFlowKt.MutableStateFlow(null);
    public static final ReadonlyStateFlow target = StateFlowKt.asStateFlow(_target);
}
