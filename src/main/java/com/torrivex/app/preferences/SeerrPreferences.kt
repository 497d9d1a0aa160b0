package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** The Seerr (request server) settings; Koin builds it from the app's PreferenceStore. */
class SeerrPreferences(private val preferenceStore: PreferenceStore) {
    val serverUrl = preferenceStore.getString("seerr_server_url")
    val apiKey = preferenceStore.getString("seerr_api_key")
}
