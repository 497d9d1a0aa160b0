/*
 * Navigation destination for the root of the file-system browser, held as one shared INSTANCE.
 * Content wraps the browser composable in a restart group so Compose can skip it or re-run it
 * alone. serializer hands out a serializer built once on first use and cached in a lazy delegate.
 */
package com.torrivex.app.ui.browser.filesystem;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.r8.Updater;

import com.torrivex.app.presentation.Screen;
import com.torrivex.app.ui.browser.MainScreenKt$$ExternalSyntheticLambda3;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class FileSystemBrowserRootScreen implements Screen {
    public static final FileSystemBrowserRootScreen INSTANCE = new FileSystemBrowserRootScreen();
    /**
     * PUBLICATION mode lets several threads build a value at the same time, but only the first one
     * stored is kept and returned afterwards.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainScreenKt$$ExternalSyntheticLambda3(13));

    @Override
    public final void Content(Composer composerArg, int i) {
        GapComposer composer = (GapComposer) composerArg;
        composer.startRestartGroup(-616432066);
        int changedBit = i & 1;
        // The content runs when bit 1 of the mask is set or the composer can't skip; otherwise the
        // group's earlier output is kept.
        if (composer.shouldExecute(changedBit != 0, changedBit)) {
            // It passes null as the first argument and 6 as the change mask.
            BreadcrumbNavigationKt.FileSystemBrowserScreen(null, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        // A null scope means nothing read here can trigger a recompose, so no restart callback is
        // registered.
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The callback re-enters Content with bit 1 set so the re-run is not skipped.
            scopeUpdateScopeEndRestartGroup.updateScope((c, f) -> { Content(c, Updater.updateChangedFlags(i | 1)); return kotlin.Unit.INSTANCE; });
        }
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }
}
