package com.torrivex.app.ui.player.controls;

import com.torrivex.app.domain.thumbnail.ThumbnailRepository$1;

import kotlinx.coroutines.sync.MutexImpl;

public abstract class AudioPresentationMetadataCache {
    /**
     * Process-wide statics, so every caller shares this one cache and the single mutex.
     */
    public static final ThumbnailRepository$1 cache = new ThumbnailRepository$1(16384, 3);
    public static final MutexImpl loadMutex = new MutexImpl();
}
