package com.torrivex.app.ui.browser;

import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserRootScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * No-argument lambdas merged into one class, chosen by classId: 5 and 6 are the floating bottom
 * bar's do-nothing stand-ins for a missing Play Next / Add to Queue callback; 13 builds the
 * serializer of the file-system root screen (an object, encoded by its name).
 */
public final class MainScreenKt$$ExternalSyntheticLambda3 implements Function0 {
    public final int $r8$classId;

    public MainScreenKt$$ExternalSyntheticLambda3(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke() {
        if (this.$r8$classId == 13) {
            return new ObjectSerializer("com.torrivex.app.ui.browser.filesystem.FileSystemBrowserRootScreen", FileSystemBrowserRootScreen.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
