package com.torrivex.app.network

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The yt-dlp program as its release download is built (a Python zipapp: the `yt_dlp` package's sources with its
 * `__main__.py` on top, after a `#!` line), made from Debian's `yt-dlp` package, for the tests' release host to serve.
 */
object DebianYtdlp {
    private val module = File("/usr/lib/python3/dist-packages/yt_dlp")

    fun release(): ByteArray {
        check(module.isDirectory) { "Debian's yt-dlp package is not installed (apt-get install yt-dlp)" }
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            fun add(name: String, file: File) {
                out.putNextEntry(ZipEntry(name))
                out.write(file.readBytes())
                out.closeEntry()
            }
            add("__main__.py", File(module, "__main__.py"))
            module.walkTopDown().onEnter { it.name != "__pycache__" }.filter { it.isFile && it.name.endsWith(".py") }
                .forEach { add("yt_dlp/" + it.relativeTo(module).invariantSeparatorsPath, it) }
        }
        return "#!/usr/bin/env python3\n".toByteArray() + zip.toByteArray()
    }
}
