/*
 * Classifies network files and orders them for the network browser. isNetworkPlaylistFile detects
 * M3U playlists by the file name, by the path with query and fragment removed, or by the MIME
 * type. isPlayableNetworkAudio and isPlayableNetworkMedia first reject directories and playlists,
 * then test the MIME prefix or the name's extension against the FileTypeUtils sets.
 * sortedForNetworkBrowser splits a list into directories and files and sorts each group with a
 * comparator chosen by sort type and order.
 */
package com.torrivex.app.ui.browser.networkstreaming;

import com.torrivex.app.domain.network.NetworkFile;
import com.torrivex.app.preferences.NetworkSortType;
import com.torrivex.app.preferences.SortOrder;
import com.torrivex.app.ui.player.PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1;
import com.torrivex.app.utils.storage.FileTypeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.r8.StringsKt__StringsJVMKt;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;

public abstract class NetworkBrowserViewModelKt {
    /**
     * Matched by exact equality, so a null MIME type, different letter case or added parameters do
     * not match.
     */
    public static final Set NETWORK_M3U_MIME_TYPES = ArraysKt.toSet(new String[]{"application/x-mpegurl", "application/vnd.apple.mpegurl", "audio/x-mpegurl", "audio/mpegurl"});

    public static final boolean isNetworkPlaylistFile(NetworkFile networkFile) {
        // Lowercasing with Locale.ROOT makes the case-sensitive suffix checks locale-independent;
        // for example "Mix.M3U8" becomes "mix.m3u8" and matches.
        String fileName = networkFile.name.toLowerCase(Locale.ROOT);
        String path = networkFile.path;
        // Strips the query and then the fragment, so "/list.m3u8?t=1#x" becomes "/list.m3u8"
        // before the suffix test; a path without '?' or '#' is kept whole.
        String pathWithoutQuery = StringsKt.substringBefore(path, '?', path);
        String cleanPath = StringsKt.substringBefore(pathWithoutQuery, '#', pathWithoutQuery).toLowerCase(Locale.ROOT);
        return StringsKt__StringsJVMKt.endsWith(fileName, ".m3u", false) || StringsKt__StringsJVMKt.endsWith(fileName, ".m3u8", false) || StringsKt__StringsJVMKt.endsWith(cleanPath, ".m3u", false) || StringsKt__StringsJVMKt.endsWith(cleanPath, ".m3u8", false) || CollectionsKt.contains((Iterable) NETWORK_M3U_MIME_TYPES, networkFile.mimeType);
    }

    public static final boolean isPlayableNetworkAudio(NetworkFile networkFile) {
        // Playlists are excluded before the MIME check, so an audio/x-mpegurl file is never
        // counted as playable audio even though it starts with "audio/".
        if (networkFile.isDirectory || isNetworkPlaylistFile(networkFile)) {
            return false;
        }
        String mimeType = networkFile.mimeType;
        // The prefix test ignores case, so "Audio/MPEG" also matches.
        if (mimeType != null && StringsKt__StringsJVMKt.startsWith(mimeType, "audio/", true)) {
            return true;
        }
        String name = networkFile.name;
        String nameWithoutQuery = StringsKt.substringBefore(name, '?', name);
        // Takes the text after the last dot once query and fragment are removed, so
        // "Song.FLAC?dl=1" gives "flac"; a name with no dot gives an empty extension.
        String extension = StringsKt.substringAfterLast(StringsKt.substringBefore(nameWithoutQuery, '#', nameWithoutQuery), '.', "").toLowerCase(Locale.ROOT);
        return FileTypeUtils.AUDIO_EXTENSIONS.contains(extension);
    }

    public static final boolean isPlayableNetworkMedia(NetworkFile networkFile, boolean includeAudio) {
        boolean isVideo;
        if (!networkFile.isDirectory && !isNetworkPlaylistFile(networkFile)) {
            String mimeType = networkFile.mimeType;
            if (mimeType != null && StringsKt__StringsJVMKt.startsWith(mimeType, "video/", true)) {
                isVideo = true;
            } else {
                String name = networkFile.name;
                String nameWithoutQuery = StringsKt.substringBefore(name, '?', name);
                String extension = StringsKt.substringAfterLast(StringsKt.substringBefore(nameWithoutQuery, '#', nameWithoutQuery), '.', "").toLowerCase(Locale.ROOT);
                isVideo = FileTypeUtils.VIDEO_EXTENSIONS.contains(extension);
            }
        } else {
            isVideo = false;
        }
        // A file counts as video on MIME or extension; audio is checked only when includeAudio is
        // true.
        return isVideo || includeAudio && isPlayableNetworkAudio(networkFile);
    }

    // Directories come first, then files; each group is sorted on its own.
    public static final ArrayList sortedForNetworkBrowser(List list, NetworkSortType networkSortType, SortOrder sortOrder) {
        Iterable files = (Iterable) list;
        ArrayList directories = new ArrayList();
        ArrayList regularFiles = new ArrayList();
        for (Object obj : files) {
            // Partitioning keeps the input order inside each group before sorting.
            if (((NetworkFile) obj).isDirectory) {
                directories.add(obj);
            } else {
                regularFiles.add(obj);
            }
        }
        // Returns a new list of sorted directories followed by sorted files; an empty input gives
        // an empty list.
        return (ArrayList) CollectionsKt.plus((Collection) sortedForNetworkBrowser$sortedGroup(directories, networkSortType, sortOrder), (Iterable) sortedForNetworkBrowser$sortedGroup(regularFiles, networkSortType, sortOrder));
    }

    public static final List sortedForNetworkBrowser$sortedGroup(List list, NetworkSortType networkSortType, SortOrder sortOrder) {
        // Works from the enum position: ordinals 0, 1 and 2 each pick an ascending comparator (12,
        // 13, 14) or a descending one (15, 16, 17), so reordering NetworkSortType changes which
        // sort is applied.
        int ordinal = networkSortType.ordinal();
        if (ordinal == 0) {
            Iterable items = (Iterable) list;
            if (sortOrder.isAscending()) {
                return CollectionsKt.sortedWith(items, new PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1(12));
            }
            return CollectionsKt.sortedWith(items, new PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1(15));
        }
        if (ordinal == 1) {
            Iterable items = (Iterable) list;
            if (sortOrder.isAscending()) {
                return CollectionsKt.sortedWith(items, new PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1(13));
            }
            return CollectionsKt.sortedWith(items, new PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1(16));
        }
        if (ordinal == 2) {
            Iterable items = (Iterable) list;
            if (sortOrder.isAscending()) {
                return CollectionsKt.sortedWith(items, new PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1(14));
            }
            return CollectionsKt.sortedWith(items, new PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1(17));
        }
        // Ordinals other than 0 to 2 reach this helper call, and no comparator is chosen for them.
        _UtilJvmKt$$ExternalSyntheticLambda1.m();
        return null;
    }
}
