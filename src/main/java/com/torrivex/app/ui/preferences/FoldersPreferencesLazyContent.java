/*
 * Acts as the one-argument callback that receives a LazyListIntervalContent and registers one run
 * of rows on it, sized to the captured list. The constructor stores the list, a MutableState and a
 * variant number. Invoke reads them and builds three things over that same list: a key function, a
 * content-type function and a composable item body, which also gets the state. It then passes the
 * row count and these three to items. The branches differ only in which helper objects and numeric
 * codes they wire together, and in each one the row count is list.size() at the moment invoke
 * runs.
 */
package com.torrivex.app.ui.preferences;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.torrivex.app.ui.browser.music.MusicLibraryArtistsTabItems;
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingItemLambda;
import com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda12;
import com.torrivex.app.ui.securefolder.SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3;

import is.xyz.mpv.MPVLib$$ExternalSyntheticLambda0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Adds one row per list entry to a lazy list; the variant selects which key,
 * content type and row content are used.
 */
public final class FoldersPreferencesLazyContent implements Function1 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 each have their own wiring, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int variant;
    /**
     * Stored as given, without a copy, and shared by every key, content-type and item-content
     * helper that invoke builds.
     */
    public final List list;
    /**
     * Passed only to the item-content object; invoke itself neither reads nor writes it.
     */
    public final MutableState state;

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
        switch (variant) {
            case 0:
                {
                    CodecInspectorLambda0 keySelector = new CodecInspectorLambda0(17);
                    // Size is read once here, so an empty list registers zero rows.
                    int size = list.size();
                    FoldersPreferencesContentKey key = new FoldersPreferencesContentKey(6,
                            (Function1) keySelector, list);
                    // In this branch only the key uses a selector; the content type comes from a
                    // list-backed object built without one.
                    MusicLibraryArtistsTabItems contentType = new MusicLibraryArtistsTabItems(28,
                            list, false);
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 6);
                    // Compose's items takes key and contentType as functions of the row index, and
                    // itemContent as a composable taking the item scope, index, Composer and
                    // change flags, hence the Function4 cast on the ComposableLambdaImpl wrapper.
                    content.items(size, key, contentType, (Function4) new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
            case 1:
                {
                    PlaylistScreenLambda12 keySelector = new PlaylistScreenLambda12(10);
                    int size = list.size();
                    NetworkStreamingItemLambda key = new NetworkStreamingItemLambda(keySelector,
                            list, 26);
                    MusicLibraryArtistsTabItems contentType = new MusicLibraryArtistsTabItems(2,
                            list, false);
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 3);
                    content.items(size, key, contentType, (Function4) new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
            case 2:
                {
                    // Unlike cases 0 and 1, the content type here also gets its own selector,
                    // wrapped with the list the same way as the key.
                    PlaylistScreenLambda12 keySelector = new PlaylistScreenLambda12(14);
                    PlaylistScreenLambda12 contentTypeSelector = new PlaylistScreenLambda12(15);
                    int size = list.size();
                    NetworkStreamingItemLambda key = new NetworkStreamingItemLambda(keySelector,
                            list, 28);
                    NetworkStreamingItemLambda contentType = new NetworkStreamingItemLambda(contentTypeSelector,
                            list, 29);
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 4);
                    content.items(size, key, contentType, (Function4) new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
            default:
                {
                    // The default branch also pairs separate key and content-type selectors with
                    // the list, using FoldersPreferencesContentKey for both.
                    MPVLib$$ExternalSyntheticLambda0 keySelector = new MPVLib$$ExternalSyntheticLambda0(2);
                    MPVLib$$ExternalSyntheticLambda0 contentTypeSelector = new MPVLib$$ExternalSyntheticLambda0(3);
                    int size = list.size();
                    FoldersPreferencesContentKey key = new FoldersPreferencesContentKey(12,
                            keySelector, list);
                    FoldersPreferencesContentKey contentType = new FoldersPreferencesContentKey(13,
                            contentTypeSelector, list);
                    // Every branch hands the same list and state to the item body; only the
                    // trailing code differs.
                    SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3 itemContent = new SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3(list,
                            state, 0);
                    content.items(size, key, contentType, (Function4) new ComposableLambdaImpl(802480018, true, itemContent));
                    return unit;
                }
        }
    }
}
