package com.torrivex.app.ui.player;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function0;

public abstract class PlaybackActivityOwner {
    public static final AtomicLong sequence = new AtomicLong();
    public static long activeToken;
    /**
     * The lock is fair, so a steady stream of readers cannot starve a waiting writer.
     */
    public static final ReentrantReadWriteLock ownershipLock = new ReentrantReadWriteLock(true);

    /**
     * Runs the action under the read lock when the token is positive and is the
     * active owner; otherwise returns the fallback.
     */
    public static <T> T runIfOwner(long token, T fallback, Function0<T> action) {
        final ReentrantReadWriteLock.ReadLock lock = ownershipLock.readLock();
        lock.lock();
        try {
            // Tokens of zero or less never match, so the default activeToken of 0 means no owner.
            return token > 0L && activeToken == token ? action.invoke() : fallback;
        } finally {
            lock.unlock();
        }
    }
}
