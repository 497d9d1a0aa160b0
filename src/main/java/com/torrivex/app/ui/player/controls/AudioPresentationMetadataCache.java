package com.torrivex.app.ui.player.controls;


import kotlinx.coroutines.sync.MutexImpl;

public abstract class AudioPresentationMetadataCache {
    /**
     * Process-wide statics, so every caller shares this one cache and the single mutex.
     */
    public static final android.util.LruCache<String, AudioPresentationMetadata> cache = new android.util.LruCache<>(16384);
    public static final MutexImpl loadMutex = new MutexImpl(false);
}
