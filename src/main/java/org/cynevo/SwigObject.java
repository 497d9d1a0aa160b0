/*
 * Abstract base that holds one object in h, either created fresh or passed in, and declares hooks
 * for watch sets, subscription commits, disposal, read observers and snapshot-flow cancellation;
 * clone_2 copies the two Root subclasses.
 */
package org.cynevo;

import com.github.k1rakishou.fsaf.file.Root$DirRoot;
import com.github.k1rakishou.fsaf.file.Root$FileRoot;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;

public abstract class SwigObject {
    public final Object h;

    public SwigObject() {
        this.h = new Object();
    }

    /**
     * A copy gets the same h instance, so the original and its copy share that object; any other
     * subclass falls through to the helper call and gets null.
     */
    public SwigObject clone_2() {
        if (this instanceof Root$DirRoot) {
            return new Root$DirRoot(this.h);
        }
        if (this instanceof Root$FileRoot) {
            return new Root$FileRoot(this.h, ((Root$FileRoot) this).fileName);
        }
        _UtilJvmKt$$ExternalSyntheticLambda1.m();
        return null;
    }

    public SwigObject(Object lock) {
        this.h = lock;
    }

    public abstract void clearWatchSet$runtime(SendChannel sendChannel);

    public abstract void commitSubscriptionChanges$runtime();

    public abstract void dispose$runtime();

    public abstract Function1 readObserverFor$runtime(SendChannel channel);

    public abstract void reportSnapshotFlowCancellation$runtime(Channel channel);
}
