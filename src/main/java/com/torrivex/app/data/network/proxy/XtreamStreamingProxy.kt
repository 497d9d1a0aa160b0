package com.torrivex.app.data.network.proxy

import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.network.XtreamPlaybackUri
import com.torrivex.app.merged.text.resolve
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext

/**
 * The loopback server for Xtream streams: the upstream URL (which carries the account's user name
 * and password in its path) stays inside the app, and the player gets a 127.0.0.1 URL. Playlists
 * and segments are relayed as [HlsStreamingProxy] does.
 */
class XtreamStreamingProxy(port: Int = 0, httpClient: OkHttpClient = OkHttpClient()) : HlsStreamingProxy(port, httpClient) {
    private val references = ConcurrentHashMap<String, XtreamPlaybackUri.Reference>()
    private val upstreams = ConcurrentHashMap<String, HttpUrl>()

    /** The URL the player opens for [reference]; a playlist's entries come back through the HLS relay under the same id. */
    fun registerStream(reference: XtreamPlaybackUri.Reference): String {
        val id = registerStream("", emptyMap()).substringAfter("/hls/").substringBefore('?')
        references[id] = reference
        return "http://127.0.0.1:$listeningPort/xtream/$id/${reference.streamId}" + reference.extension.let { if (it.isEmpty()) "" else ".$it" }
    }

    override fun unregisterStream(urlOrId: String) {
        if (!urlOrId.contains("/xtream/")) return super.unregisterStream(urlOrId)
        val id = urlOrId.substringAfter("/xtream/").substringBefore('/')
        references.remove(id)
        upstreams.remove(id)
        super.unregisterStream(id)
    }

    override fun serve(session: IHTTPSession): Response {
        if (!session.uri.startsWith("/xtream/")) return super.serve(session)
        val id = session.uri.removePrefix("/xtream/").substringBefore('/')
        val reference = references[id] ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Unknown stream")
        val upstream = try {
            upstreams.getOrPut(id) { runBlocking { upstreamUrl(reference) } }
        } catch (e: Exception) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.message ?: "Unknown Xtream account")
        }
        return relay(session, id, upstream, emptyMap())
    }

    /** The stream's URL on the account's server, from the server, user and sealed password stored under the reference's account key; looked up once a stream, on its first request. */
    private suspend fun upstreamUrl(reference: XtreamPlaybackUri.Reference): HttpUrl {
        val koin = GlobalContext.get()
        val account = requireNotNull(koin.get<PlaylistRepository>().playlistDao.findXtreamAccount(reference.accountKey)) { "Unknown Xtream account" }
        val password = koin.get<NetworkCredentialCipher>().decrypt(account.xtreamEncryptedPassword.orEmpty())
        return resolve(reference, account.xtreamServerUrl.orEmpty(), account.xtreamUsername.orEmpty(), password).toHttpUrl()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: XtreamStreamingProxy? = null

        /** The app's one Xtream proxy, started on first use. */
        val shared: XtreamStreamingProxy
            get() = instance ?: synchronized(this) { instance ?: XtreamStreamingProxy().apply { start(true); instance = this } }
    }
}
