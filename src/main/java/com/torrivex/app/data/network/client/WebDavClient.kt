/*
 * Browses and reads a WebDAV share over HTTP(S) with OkHttp, building each URL from the
 * connection's scheme, host, port and path. connect only sets a flag once a listing of the root
 * succeeds; no link stays open. Each listing is one PROPFIND whose XML reply is parsed into files,
 * and each read is one GET that can start at an offset. Basic auth is added to every request
 * unless the connection is anonymous.
 */
package com.torrivex.app.data.network.client

import com.thegrizzlylabs.sardineandroid.util.SardineUtil
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element

/** A WebDAV share over HTTP(S): PROPFIND (depth 1) lists a folder, a ranged GET reads a file. */
class WebDavClient(
    private val connection: NetworkConnection,
    private val httpClient: OkHttpClient = OkHttpClient(),
) : NetworkClient {
    /**
     * Volatile so the flag set on an IO thread is seen by callers on other threads.
     */
    @Volatile
    private var connected = false

    override val isConnected: Boolean get() = connected

    /** The URL of share path [path]; [dir] adds the trailing slash a collection takes. */
    fun buildHttpUrl(path: String, dir: Boolean): HttpUrl {
        val builder = HttpUrl.Builder()
            .scheme(if (connection.useHttps) "https" else "http")
            .host(connection.host)
            .port(connection.port)
        // Empty segments are dropped and the builder percent-encodes each one: path "/Films/New"
        // with dir true gives http(s)://host:port/Films/New/.
        connection.remotePath(path).split('/').filter { it.isNotEmpty() }.forEach { builder.addPathSegment(it) }
        if (dir) builder.addPathSegment("")
        return builder.build()
    }

    private fun Request.Builder.auth(): Request.Builder =
        if (connection.isAnonymous) this else header("Authorization", Credentials.basic(connection.username, connection.password))

    /**
     * A failed root listing is returned as it is and leaves the flag unchanged.
     */
    override suspend fun connect(): Result<Unit> = listFiles("/").map { connected = true }

    override suspend fun disconnect() {
        connected = false
    }

    override suspend fun listFiles(path: String): Result<List<NetworkFile>> = withContext(Dispatchers.IO) {
        runCatching {
            val url = buildHttpUrl(path, true)
            // The body asks for the four properties read below.
            val body = PROPFIND_BODY.toRequestBody(null)
            val request = Request.Builder().url(url).method("PROPFIND", body).header("Depth", "1").auth().build()
            val xml = httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("WebDAV listing failed: HTTP ${response.code}")
                response.body.byteStream().use { SardineUtil.factory.newDocumentBuilder().parse(it) }
            }
            // Depth 1 also returns the folder itself; its entry is recognised by comparing paths
            // without trailing slash.
            val self = url.encodedPath.trimEnd('/')
            val responses = xml.getElementsByTagNameNS("DAV:", "response")
            (0 until responses.length).mapNotNull { i ->
                val element = responses.item(i) as Element
                val href = element.text("href") ?: return@mapNotNull null
                val hrefPath = href.substringAfter("://").let { if (href.contains("://")) "/" + it.substringAfter('/') else it }
                if (hrefPath.trimEnd('/') == self) return@mapNotNull null
                // URLDecoder turns "+" into a space, so "+" is escaped first: "a+b.mkv" keeps its
                // plus, while "a%20b.mkv" becomes "a b.mkv".
                val name = URLDecoder.decode(hrefPath.trimEnd('/').substringAfterLast('/').replace("+", "%2B"), "UTF-8")
                // A folder is any response holding a DAV:collection element.
                val isDir = element.getElementsByTagNameNS("DAV:", "collection").length > 0
                NetworkFile(
                    name = name,
                    path = childPath(path, name),
                    isDirectory = isDir,
                    size = element.text("getcontentlength")?.toLongOrNull() ?: 0L,
                    lastModified = element.text("getlastmodified")?.let { parseDate(it) } ?: 0L,
                    mimeType = if (isDir) null else element.text("getcontenttype")?.substringBefore(';')?.trim(),
                )
            }
        }
    }

    override suspend fun getFileStream(path: String, offset: Long): Result<InputStream> = withContext(Dispatchers.IO) {
        runCatching {
            val builder = Request.Builder().url(buildHttpUrl(path, false)).auth()
            if (offset > 0) builder.header("Range", "bytes=$offset-")
            val response = httpClient.newCall(builder.build()).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("WebDAV read failed: HTTP ${response.code}")
            }
            // A 200 reply means the server ignored Range and sent the whole file, so the first
            // offset bytes are dropped here; a 206 already starts at the offset.
            if (offset > 0 && response.code == 200) response.body.source().skip(offset)
            response.body.byteStream()
        }
    }

    /** The file's size from a HEAD request, or null when the server gives none. */
    suspend fun probeSizeOverHttp(path: String): Long? = withContext(Dispatchers.IO) {
        // A failed status gives null, but an exception from the call itself is thrown.
        val request = Request.Builder().url(buildHttpUrl(path, false)).head().auth().build()
        httpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.header("Content-Length")?.toLongOrNull() else null
        }
    }

    /**
     * The first DAV: element with this local name anywhere under the element, trimmed; blank
     * counts as absent.
     */
    private fun Element.text(localName: String): String? =
        getElementsByTagNameNS("DAV:", localName).item(0)?.textContent?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Parses dates like "EEE, dd MMM yyyy HH:mm:ss zzz" in the US locale; anything else gives
     * null, which listFiles turns into 0.
     */
    private fun parseDate(value: String): Long? =
        runCatching { SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(value)?.time }.getOrNull()

    private companion object {
        const val PROPFIND_BODY = """<?xml version="1.0" encoding="utf-8"?><d:propfind xmlns:d="DAV:"><d:prop>""" +
            "<d:resourcetype/><d:getcontentlength/><d:getlastmodified/><d:getcontenttype/></d:prop></d:propfind>"
    }
}
