// Stand-in for FSAF's Root (not served here), in the merged form the code copies it in: a root
// holding its handle, on the SwigObject base it shares there. A root observes no snapshot state,
// so the base's observer hooks have nothing to do.
package com.github.k1rakishou.fsaf.file;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;
import org.cynevo.SwigObject;

public abstract class Root extends SwigObject {
    protected Root(Object holder) {
        super(holder);
    }

    @Override public void clearWatchSet$runtime(SendChannel sendChannel) {}

    @Override public void commitSubscriptionChanges$runtime() {}

    @Override public void dispose$runtime() {}

    @Override public Function1 readObserverFor$runtime(SendChannel channel) {
        return null;
    }

    @Override public void reportSnapshotFlowCancellation$runtime(Channel channel) {}
}
