/*
 * Builds the file manager Koin module once, at class load, by letting DomainModuleLambda case 9
 * fill a new Module.
 */
package com.torrivex.app.di;

import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;

public abstract class FileManagerModuleKt {
    @NotNull
    public static final Module FileManagerModule;

    static {
        DomainModuleLambda lambda = new DomainModuleLambda(9);
        Module module = new Module();
        lambda.invoke(module);
        FileManagerModule = module;
    }
}
