/*
 * Builds the download Koin module once, at class load, by letting DomainModuleLambda case 8 fill a
 * new Module.
 */
package com.torrivex.app.di;

import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;

public abstract class DownloadModuleKt {
    @NotNull
    public static final Module DownloadModule;

    static {
        DomainModuleLambda lambda = new DomainModuleLambda(8);
        Module module = new Module();
        lambda.invoke(module);
        DownloadModule = module;
    }
}
