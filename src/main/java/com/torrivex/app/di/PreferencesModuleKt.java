/*
 * Builds the preferences Koin module once, at class load, by letting DomainModuleLambda case 10
 * fill a new Module.
 */
package com.torrivex.app.di;

import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;

public abstract class PreferencesModuleKt {
    @NotNull
    public static final Module PreferencesModule;

    static {
        DomainModuleLambda lambda = new DomainModuleLambda(10);
        Module module = new Module();
        lambda.invoke(module);
        PreferencesModule = module;
    }
}
