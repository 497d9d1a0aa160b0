package com.torrivex.app.ui.player.controls;


import kotlinx.coroutines.sync.MutexImpl;

public abstract class AudioPresentationMetadataCache {
    /**
     * Process-wide statics, so every caller shares this one cache and the single mutex. The cache
     * is sized in kilobytes of artwork, so at most 16 MB of covers stay; an entry without artwork
     * counts as one.
     */
    public static final android.util.LruCache<String, AudioPresentationMetadata> cache = new android.util.LruCache<String, AudioPresentationMetadata>(16384) {
        @Override
        protected int sizeOf(String key, AudioPresentationMetadata value) {
            return value.getArtwork() == null ? 1 : Math.max(1, value.getArtwork().getByteCount() / 1024);
        }
    };
    public static final MutexImpl loadMutex = new MutexImpl(false);
}
