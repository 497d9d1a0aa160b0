/*
 * Builds one dependency per instance, chosen by classId: the playback state repository, the
 * settings manager, or one of the preference classes. Each case pulls what it needs from the Scope
 * passed as the first argument, usually the PreferenceStore, and hands it to a new object. Ids
 * that no case matches fall to the default and build AiPreferences.
 */
package com.torrivex.app.di;

import android.content.Context;

import com.jcraft.jsch.ProxyHTTP$$ExternalSyntheticOutline0;
import com.torrivex.app.database.MpvRxDatabase;
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl;
import com.torrivex.app.preferences.AdvancedPreferences;
import com.torrivex.app.preferences.AiPreferences;
import com.torrivex.app.preferences.AudioPreferences;
import com.torrivex.app.preferences.DecoderPreferences;
import com.torrivex.app.preferences.DownloadPreferences;
import com.torrivex.app.preferences.FoldersPreferences;
import com.torrivex.app.preferences.GesturePreferences;
import com.torrivex.app.preferences.MediaServerPreferences;
import com.torrivex.app.preferences.NetworkBookmarkPreferences;
import com.torrivex.app.preferences.PlayerPreferences;
import com.torrivex.app.preferences.SecureFolderPreferences;
import com.torrivex.app.preferences.SeerrPreferences;
import com.torrivex.app.preferences.SettingsManager;
import com.torrivex.app.preferences.SubtitlesPreferences;
import com.torrivex.app.preferences.YtdlPreferences;
import com.torrivex.app.preferences.preference.PreferenceStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Implements the raw two-argument Kotlin function type so that one class can stand behind many
 * definitions; the untyped arguments are cast inside invoke.
 */
public final class DatabaseModuleSingleOf implements Function2 {
    // Selects which dependency this factory creates.
    public final int classId;

    /**
     * The id is fixed at construction, so an instance always produces the same type of object.
     */
    public DatabaseModuleSingleOf(int classId) {
        this.classId = classId;
    }

    /**
     * The first argument must be a Scope and the second a ParametersHolder, or the casts throw
     * ClassCastException. Each call returns a new object.
     */
    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        switch (this.classId) {
            case 0:
                // The helper takes the scope, the parameters, the wanted class and two nulls, and
                // its result is cast to that class, here MpvRxDatabase.
                return new PlaybackStateRepositoryImpl((MpvRxDatabase) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, MpvRxDatabase.class, null, null));
            case 1:
                // Cases 1, 3 through 14 and the default all share this shape: look up the
                // PreferenceStore and pass it to a preferences constructor.
                return new YtdlPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 2:
                // Only the Context lookup goes through the helper and receives parametersObject.
                // PreferenceStore and MpvRxDatabase come from scope.get with a null qualifier and
                // null parameters.
                Scope scope = (Scope) scopeObject;
                return new SettingsManager((Context) ProxyHTTP$$ExternalSyntheticOutline0.m(scope, (ParametersHolder) parametersObject, Context.class, null, null), (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (MpvRxDatabase) scope.get(Reflection.getOrCreateKotlinClass(MpvRxDatabase.class), null, null));
            case 3:
                return new SecureFolderPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 4:
                return new SeerrPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 5:
                return new MediaServerPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 6:
                return new DownloadPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 7:
                return new PlayerPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 8:
                return new GesturePreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 9:
                return new DecoderPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 10:
                return new SubtitlesPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 11:
                return new AudioPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 12:
                return new AdvancedPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 13:
                return new FoldersPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            case 14:
                return new NetworkBookmarkPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
            // Catches 15, larger ids and negative ids alike, so no id raises an error; each of
            // them yields AiPreferences.
            default:
                return new AiPreferences((PreferenceStore) ProxyHTTP$$ExternalSyntheticOutline0.m((Scope) scopeObject, (ParametersHolder) parametersObject, PreferenceStore.class, null, null));
        }
    }
}
