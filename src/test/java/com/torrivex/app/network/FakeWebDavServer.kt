package com.torrivex.app.network

import fi.iki.elonen.NanoHTTPD

/** A WebDAV share on 127.0.0.1 for the tests: folder [files] under /share, with PROPFIND and ranged GET; [auth] null lets anyone in. */
class FakeWebDavServer(private val files: Map<String, ByteArray>, private val auth: String? = "Basic dXNlcjpzZWNyZXQ=") : NanoHTTPD("127.0.0.1", 0) {
    val requests = mutableListOf<String>()

    init {
        start(SOCKET_READ_TIMEOUT, true)
    }

    override fun serve(session: IHTTPSession): Response {
        requests += "${session.method} ${session.uri} ${session.headers["authorization"] ?: ""}"
        if (auth != null && session.headers["authorization"] != auth) return newFixedLengthResponse(Response.Status.UNAUTHORIZED, MIME_PLAINTEXT, "")
        val name = session.uri.removePrefix("/share/")
        if (session.method == Method.PROPFIND) {
            session.parseBody(HashMap())
            val entries = files.entries.joinToString("") { (n, b) ->
                "<d:response><d:href>/share/$n</d:href><d:propstat><d:prop><d:resourcetype/>" +
                    "<d:getcontentlength>${b.size}</d:getcontentlength><d:getcontenttype>video/mp4</d:getcontenttype></d:prop></d:propstat></d:response>"
            }
            val xml = """<?xml version="1.0"?><d:multistatus xmlns:d="DAV:"><d:response><d:href>/share/</d:href><d:propstat><d:prop>""" +
                "<d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>" +
                "<d:response><d:href>/share/Sub%20Dir/</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>" +
                entries + "</d:multistatus>"
            return newFixedLengthResponse(Response.Status.MULTI_STATUS, "application/xml", xml)
        }
        val bytes = files[name] ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
        val from = session.headers["range"]?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
        return newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "video/mp4", bytes.copyOfRange(from, bytes.size).inputStream(), (bytes.size - from).toLong())
    }
}
