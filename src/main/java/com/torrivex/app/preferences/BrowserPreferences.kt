/*
 * Holds the browser-facing settings as handles on one PreferenceStore, in blocks for layout,
 * sorting, list behaviour, card decorations, music and thumbnails. The sort and view enums those
 * handles use follow the class. Each browser (folders, videos, network, local music, Jellyfin,
 * Navidrome) has its own keys for sort field, order and view, so changing one list leaves the
 * others as they were. All handles are created once, at construction, and the @JvmField ones are
 * exposed as plain fields.
 */
package com.torrivex.app.preferences

import android.content.Context
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode

/** How the local, network and music browsers list, sort and decorate their items. */
class BrowserPreferences(preferenceStore: PreferenceStore, context: Context) {
    /**
     * The first browser tab opens in album view until another FolderViewMode is stored.
     */
    @JvmField val folderViewMode = preferenceStore.getEnum("pref_folder_view_mode", FolderViewMode.AlbumView)
    @JvmField val mediaLayoutMode = preferenceStore.getEnum("pref_media_layout_mode", MediaLayoutMode.LIST)
    @JvmField val folderViewFolderLayoutMode = preferenceStore.getEnum("pref_folder_view_folder_layout_mode", MediaLayoutMode.LIST)
    @JvmField val folderViewVideoLayoutMode = preferenceStore.getEnum("pref_folder_view_video_layout_mode", MediaLayoutMode.LIST)
    @JvmField val separateFolderVideoLayout = preferenceStore.getBoolean("pref_separate_folder_video_layout", false)
    /**
     * The network browser keeps its own layout mode, separate from the local browser's
     * mediaLayoutMode.
     */
    val networkLayoutMode = preferenceStore.getEnum("pref_network_layout_mode", MediaLayoutMode.LIST)
    /**
     * The column counts below are kept separately for portrait and landscape, defaulting to 2 and
     * 4, next to the switch that turns manual columns on.
     */
    @JvmField val manualGridColumnsEnabled = preferenceStore.getBoolean("pref_manual_grid_columns_enabled", false)
    @JvmField val folderGridColumnsPortrait = preferenceStore.getInt("pref_folder_grid_columns_portrait", 2)
    @JvmField val folderGridColumnsLandscape = preferenceStore.getInt("pref_folder_grid_columns_landscape", 4)
    @JvmField val videoGridColumnsPortrait = preferenceStore.getInt("pref_video_grid_columns_portrait", 2)
    @JvmField val videoGridColumnsLandscape = preferenceStore.getInt("pref_video_grid_columns_landscape", 4)
    @JvmField val centerGridTitles = preferenceStore.getBoolean("pref_center_grid_titles", false)

    /**
     * Sort type and sort order are two keys per list, so folders, for example, sort by Title
     * ascending until either key is changed.
     */
    val folderSortType = preferenceStore.getEnum("pref_folder_sort_type", FolderSortType.Title)
    val folderSortOrder = preferenceStore.getEnum("pref_folder_sort_order", SortOrder.ASCENDING)
    val videoSortType = preferenceStore.getEnum("pref_video_sort_type", VideoSortType.Title)
    val videoSortOrder = preferenceStore.getEnum("pref_video_sort_order", SortOrder.ASCENDING)
    val networkSortType = preferenceStore.getEnum("pref_network_sort_type", NetworkSortType.Title)
    val networkSortOrder = preferenceStore.getEnum("pref_network_sort_order", SortOrder.ASCENDING)

    val includeAudioBrowser = preferenceStore.getBoolean("pref_include_audio_browser", true)
    val minimumAudioDurationSeconds = preferenceStore.getInt("pref_minimum_audio_duration_seconds", 0)
    val autoScrollToLastPlayed = preferenceStore.getBoolean("pref_auto_scroll_to_last_played", false)
    val deleteFolderAllContents = preferenceStore.getBoolean("pref_delete_folder_all_contents", false)
    val watchedThreshold = preferenceStore.getInt("pref_watched_threshold", 95)

    /**
     * Each card decoration has its own key, so they toggle independently. Video and folder
     * thumbnails, folder path, size, resolution, progress bar, duration, subtitle indicator and
     * the total-videos chip start on; the rest start off.
     */
    @JvmField val showVideoThumbnails = preferenceStore.getBoolean("pref_show_video_thumbnails", true)
    @JvmField val showFolderThumbnails = preferenceStore.getBoolean("pref_show_folder_thumbnails", true)
    @JvmField val showFolderPath = preferenceStore.getBoolean("pref_show_folder_path", true)
    @JvmField val showSizeChip = preferenceStore.getBoolean("pref_show_size_chip", true)
    @JvmField val showResolutionChip = preferenceStore.getBoolean("pref_show_resolution_chip", true)
    @JvmField val showFramerateInResolution = preferenceStore.getBoolean("pref_show_framerate_in_resolution", false)
    @JvmField val showProgressBar = preferenceStore.getBoolean("pref_show_progress_bar", true)
    @JvmField val showDateChip = preferenceStore.getBoolean("pref_show_date_chip", false)
    @JvmField val showDurationField = preferenceStore.getBoolean("pref_show_duration_field", true)
    @JvmField val showExtensionField = preferenceStore.getBoolean("pref_show_extension_field", false)
    @JvmField val showSubtitleIndicator = preferenceStore.getBoolean("pref_show_subtitle_indicator", true)
    @JvmField val showCodecSupportIndicator = preferenceStore.getBoolean("pref_show_codec_support_indicator", false)
    @JvmField val showTotalVideosChip = preferenceStore.getBoolean("pref_show_total_videos_chip", true)
    @JvmField val showTotalDurationChip = preferenceStore.getBoolean("pref_show_total_duration_chip", false)
    @JvmField val showTotalSizeChip = preferenceStore.getBoolean("pref_show_total_size_chip", false)

    /**
     * Local music sorting. Jellyfin and Navidrome keep their own field, order and view keys below,
     * with the same defaults.
     */
    val musicSortField = preferenceStore.getEnum("pref_music_sort_field", MusicSortField.TITLE)
    val musicSortOrder = preferenceStore.getEnum("pref_music_sort_order", MusicSortOrder.ASCENDING)
    val musicViewMode = preferenceStore.getEnum("pref_music_view_mode", MusicViewMode.LIST)
    val showAlbumsAsGrid = preferenceStore.getBoolean("pref_show_albums_as_grid", true)
    val showArtistsAsGrid = preferenceStore.getBoolean("pref_show_artists_as_grid", false)
    val showArtistsInsteadOfAlbumArtist = preferenceStore.getBoolean("pref_show_artists_instead_of_album_artist", false)
    val swipeToSetMusicMode = preferenceStore.getBoolean("pref_swipe_to_set_music_mode", false)
    val autoSyncMusicArtProjectionOnSongChange =
        preferenceStore.getBoolean("pref_auto_sync_music_art_projection_on_song_change", false)
    val jellyfinMusicSortField = preferenceStore.getEnum("pref_jellyfin_music_sort_field", MusicSortField.TITLE)
    val jellyfinMusicSortOrder = preferenceStore.getEnum("pref_jellyfin_music_sort_order", MusicSortOrder.ASCENDING)
    val jellyfinMusicViewMode = preferenceStore.getEnum("pref_jellyfin_music_view_mode", MusicViewMode.LIST)
    val navidromeSortField = preferenceStore.getEnum("pref_navidrome_sort_field", MusicSortField.TITLE)
    val navidromeSortOrder = preferenceStore.getEnum("pref_navidrome_sort_order", MusicSortOrder.ASCENDING)
    val navidromeViewMode = preferenceStore.getEnum("pref_navidrome_view_mode", MusicViewMode.LIST)
    val treeFlattenDepth = preferenceStore.getEnum("pref_tree_flatten_depth", TreeFlattenDepth.None)
    /**
     * The list cover size defaults to 56 and the grid cover size to 140; they are stored as
     * separate integers, and no unit is set here.
     */
    @JvmField val musicCoverArtSize = preferenceStore.getInt("pref_music_cover_art_size", 56)
    val musicGridCoverArtSize = preferenceStore.getInt("pref_music_grid_cover_art_size", 140)
    val thumbnailQuality = preferenceStore.getEnum("pref_thumbnail_quality", ThumbnailQuality.Medium)
    /**
     * Stored under pref_file_manager_server_mode, a key that does not follow the property name.
     */
    val serverModeActive = preferenceStore.getBoolean("pref_file_manager_server_mode", false)
    /**
     * Thumbnails come from the first frame by default. thumbnailFramePosition, next to it, holds a
     * float that defaults to 10.
     */
    val thumbnailMode = preferenceStore.getEnum("pref_thumbnail_mode", ThumbnailMode.FirstFrame)
    val thumbnailFramePosition = preferenceStore.getFloat("pref_thumbnail_frame_position", 10f)
    val dualPaneForTablet = preferenceStore.getBoolean("pref_dual_pane_for_tablet", true)
    val mediaLibraryType = preferenceStore.getEnum("pref_media_library_type", MediaLibraryType.Video)
    /**
     * Starts as false until a value is written under this key.
     */
    val onboardingCompleted = preferenceStore.getBoolean("pref_onboarding_completed", false)
}

/** Sort direction of the browser lists. */
enum class SortOrder {
    ASCENDING,
    DESCENDING;

    /**
     * True only for ASCENDING, so any entry added later counts as descending here.
     */
    fun isAscending(): Boolean = this == ASCENDING
}

/**
 * Video sort keys with their label text; Title is the default of videoSortType.
 */
enum class VideoSortType(val displayName: String) { Title("Title"), Date("Date"), Size("Size"), Duration("Duration") }

/**
 * Folders add VideoCount, whose label "Video Count" has a space, unlike the entry name.
 */
enum class FolderSortType(val displayName: String) { Title("Title"), Date("Date"), Size("Size"), VideoCount("Video Count") }

/**
 * Network lists offer only Title, Date and Size, with no duration or count sort.
 */
enum class NetworkSortType(val displayName: String) { Title("Title"), Date("Date"), Size("Size") }

/** What the local browser's first tab shows: media folders, the file tree, or albums. */
enum class FolderViewMode { MediaLibrary, FileManager, AlbumView }
