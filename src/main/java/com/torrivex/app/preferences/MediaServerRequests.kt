package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import org.koin.core.context.GlobalContext

/**
 * The media-server menus' requests (sync or update favourites, export the T9 dictionary, refresh
 * the library): each stores the time it was asked under its key in the app's preference store,
 * where the job that answers it reads it.
 */
private fun request(key: String) =
    GlobalContext.get().get<PreferenceStore>().getLong(key, 0L).set(System.currentTimeMillis())

fun MediaServerPreferences.registerFavouritesRequest() = request("jellyfin_favourites_request")
fun MediaServerPreferences.registerFavouritesUpdateRequest() = request("jellyfin_favourites_update_request")
fun MediaServerPreferences.registerT9ExportRequest() = request("jellyfin_t9_export_request")
fun MediaServerPreferences.registerNavidromeFavouritesRequest() = request("navidrome_favourites_request")
fun MediaServerPreferences.registerNavidromeT9ExportRequest() = request("navidrome_t9_export_request")
fun MediaServerPreferences.registerNavidromeRefreshRequest() = request("navidrome_refresh_request")
