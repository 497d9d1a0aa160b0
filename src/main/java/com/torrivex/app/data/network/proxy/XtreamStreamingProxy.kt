package com.torrivex.app.data.network.proxy

import okhttp3.OkHttpClient

/**
 * The loopback server for Xtream streams: the upstream URL (which carries the account's user name
 * and password in its path) stays inside the app, and the player gets a 127.0.0.1 URL. Playlists
 * and segments are relayed as [HlsStreamingProxy] does.
 */
class XtreamStreamingProxy(port: Int = 0, httpClient: OkHttpClient = OkHttpClient()) : HlsStreamingProxy(port, httpClient) {
    companion object {
        @Volatile
        @JvmField
        var instance: XtreamStreamingProxy? = null
    }
}
