package com.torrivex.app.ui.preferences;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1;
import com.torrivex.app.ui.browser.playlist.PlaylistScreen$$ExternalSyntheticLambda12;
import com.torrivex.app.ui.editor.MpvHelpScreen$Content$lambda$14$0$5$0$0$$inlined$itemsIndexed$2;
import com.torrivex.app.ui.securefolder.SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3;

import is.xyz.mpv.MPVLib$$ExternalSyntheticLambda0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds one row per list entry to a lazy list; the variant selects which key,
 * content type and row content are used.
 */
public final class FoldersPreferencesLazyContent implements Function1 {
    /**
     * Values 0, 1 and 2 select their own branch; every other value, negative ones included, runs
     * the default branch.
     */
    public final int variant;
    public final List list;
    public final MutableState state;

    /**
     * Stores the list and state as given; the list's size is read only when invoke runs, not here.
     */
    public FoldersPreferencesLazyContent(List list, MutableState state, int variant) {
        this.variant = variant;
        this.list = list;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        List list = this.list;
        LazyListIntervalContent content = (LazyListIntervalContent) o;
        // Every branch calls items exactly once with list.size() rows, so an empty list adds no
        // rows.
        switch (variant) {
            case 0:
                {
                    CodecInspector$$ExternalSyntheticLambda0 keySelector = new CodecInspector$$ExternalSyntheticLambda0(17);
                    // The same list instance goes to the key, content type and row content
                    // objects, and its size sets the row count.
                    int size = list.size();
                    FoldersPreferencesScreen$Content$2$1$4$1$2$2$1 key = new FoldersPreferencesScreen$Content$2$1$4$1$2$2$1(6,
                            keySelector, list);
                    MpvHelpScreen$Content$lambda$14$0$5$0$0$$inlined$itemsIndexed$2 contentType = new MpvHelpScreen$Content$lambda$14$0$5$0$0$$inlined$itemsIndexed$2(28,
                            list, false);
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 6);
                    // The composable key and the tracked flag are identical in all four branches;
                    // only the key, content type and row builders differ.
                    content.items(size, key, contentType, new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
            case 1:
                {
                    PlaylistScreen$$ExternalSyntheticLambda12 keySelector = new PlaylistScreen$$ExternalSyntheticLambda12(10);
                    int size = list.size();
                    NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1 key = new NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1(keySelector,
                            list, 26);
                    MpvHelpScreen$Content$lambda$14$0$5$0$0$$inlined$itemsIndexed$2 contentType = new MpvHelpScreen$Content$lambda$14$0$5$0$0$$inlined$itemsIndexed$2(2,
                            list, false);
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 3);
                    content.items(size, key, contentType, new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
            case 2:
                {
                    PlaylistScreen$$ExternalSyntheticLambda12 keySelector = new PlaylistScreen$$ExternalSyntheticLambda12(14);
                    // Unlike cases 0 and 1, this branch and the default one build the content type
                    // from a second selector of their own.
                    PlaylistScreen$$ExternalSyntheticLambda12 contentTypeSelector = new PlaylistScreen$$ExternalSyntheticLambda12(15);
                    int size = list.size();
                    NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1 key = new NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1(keySelector,
                            list, 28);
                    NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1 contentType = new NetworkStreamingScreenKt$LocalNetworkContent$1$1$4$5$1(contentTypeSelector,
                            list, 29);
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 4);
                    content.items(size, key, contentType, new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
            default:
                {
                    MPVLib$$ExternalSyntheticLambda0 keySelector = new MPVLib$$ExternalSyntheticLambda0(2);
                    MPVLib$$ExternalSyntheticLambda0 contentTypeSelector = new MPVLib$$ExternalSyntheticLambda0(3);
                    int size = list.size();
                    FoldersPreferencesScreen$Content$2$1$4$1$2$2$1 key = new FoldersPreferencesScreen$Content$2$1$4$1$2$2$1(12,
                            keySelector, list);
                    FoldersPreferencesScreen$Content$2$1$4$1$2$2$1 contentType = new FoldersPreferencesScreen$Content$2$1$4$1$2$2$1(13,
                            contentTypeSelector, list);
                    // Row content receives the shared state along with the list, so every row
                    // reads the same MutableState.
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 0);
                    content.items(size, key, contentType, new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
        }
    }
}
