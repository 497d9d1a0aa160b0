/*
 * Holds eight composable lambdas that are created once at class load and then reused. Each one
 * pairs a fixed int key with a content lambda chosen by a small int argument.
 */
package com.torrivex.app.ui.torrent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.coroutines.TorrentContentLambda;

import me.zhanghai.compose.preference.TorrentRowContentLambda;

public abstract class ComposableSingletons$TorrentSelectionScreenKt {

    /**
     * Each key passed to ComposableLambdaImpl equals the number in its field's name. The one
     * negative key writes its minus sign as an underscore in the name.
     */
    public static final ComposableLambdaImpl lambda$74205960 = new ComposableLambdaImpl(74205960, false, new TorrentContentLambda(3));

    public static final ComposableLambdaImpl lambda$429799801 = new ComposableLambdaImpl(429799801, false, new TorrentContentLambda(4));

    public static final ComposableLambdaImpl lambda$422419480 = new ComposableLambdaImpl(422419480, false, new TorrentContentLambda(5));

    public static final ComposableLambdaImpl lambda$824294686 = new ComposableLambdaImpl(824294686, false, new TorrentContentLambda(6));

    /**
     * These last four wrap TorrentRowContentLambda instead of TorrentContentLambda, with arguments
     * 2 to 5.
     */
    public static final ComposableLambdaImpl lambda$2138817654 = new ComposableLambdaImpl(2138817654, false, new TorrentRowContentLambda(2));

    public static final ComposableLambdaImpl _lambda$_1161111310 = new ComposableLambdaImpl(-1161111310, false, new TorrentRowContentLambda(3));

    public static final ComposableLambdaImpl lambda$412736231 = new ComposableLambdaImpl(412736231, false, new TorrentRowContentLambda(4));

    public static final ComposableLambdaImpl lambda$379832144 = new ComposableLambdaImpl(379832144, false, new TorrentRowContentLambda(5));

}
