package com.torrivex.app.ui.browser.filesystem;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.navigation3.runtime.NavEntry$$ExternalSyntheticLambda0;

import com.torrivex.app.presentation.Screen;
import com.torrivex.app.ui.browser.MainScreenKt$$ExternalSyntheticLambda3;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Stateless singleton screen key that is serializable for navigation; its serializer is built
 * lazily.
 */
@Serializable
public final class FileSystemBrowserRootScreen implements Screen {
    public static final FileSystemBrowserRootScreen INSTANCE = new FileSystemBrowserRootScreen();
    /**
     * PUBLICATION lets racing first calls each build a serializer, but every caller gets the first
     * value stored.
     */
    public static final Lazy cachedSerializerDelegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainScreenKt$$ExternalSyntheticLambda3(13));

    @Override
    public final void Content(int i, GapComposer composer) {
        composer.startRestartGroup(-616432066);
        // Only bit 0 of i decides whether the body may be skipped this pass.
        int changedBit = i & 1;
        if (composer.shouldExecute(changedBit, changedBit != 0)) {
            BreadcrumbNavigationKt.FileSystemBrowserScreen(null, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers a restart lambda so this scope can recompose itself later with the same
            // flags.
            scopeUpdateScopeEndRestartGroup.block = new NavEntry$$ExternalSyntheticLambda0(this, i, 6);
        }
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }
}
