package com.torrivex.app.utils.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Runtime detection for TV devices.
 */
public final class DeviceFormFactor {
    /**
     * Only the feature-flag result is cached; null means not computed yet. Volatile so the
     * unlocked read sees a value written under the lock.
     */
    public static volatile Boolean cachedTelevisionFeature;
    public static final DeviceFormFactor INSTANCE = new DeviceFormFactor();

    /**
     * TV if the UI mode is television, otherwise if a TV feature flag is present.
     * The feature flag result is cached.
     */
    public final boolean isTelevision(Context context) {
        Context safeContext = context;

        Object systemService = safeContext.getSystemService(Context.UI_MODE_SERVICE);
        UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
        // The UI mode is queried on every call and never cached. A television mode returns before
        // the cache is consulted.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }

        Boolean cached = cachedTelevisionFeature;
        if (cached != null) return cached;
        synchronized (this) {
            // Re-read under the lock so racing first callers query the package manager only once.
            cached = cachedTelevisionFeature;
            if (cached != null) return cached;

            PackageManager pm = safeContext.getPackageManager();
            // Fallback when the UI mode is not television: check the TV feature flags.
            boolean hasTvFeature = pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                    || pm.hasSystemFeature("android.software.leanback_only")
                    || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);

            // Once set, later calls return this without asking their own context's package
            // manager.
            cachedTelevisionFeature = hasTvFeature;
            return hasTvFeature;
        }
    }
}
