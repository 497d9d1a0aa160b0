// Compat for R8 names: members R8 merged into smbj's Strings: awaiting an OkHttp call from a
// coroutine, an immutable copy of a list, two icon caches, the settings section header, and the edges auto-crop keeps over sampled frames.
package com.hierynomus.utils

import androidx.compose.ui.graphics.vector.ImageVector
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object StringsShim {
    @JvmField var _Thermostat: ImageVector? = null
    @JvmField var _View_comfy: ImageVector? = null

    /** Runs [call] without blocking; cancelling the coroutine cancels the call. */
    @JvmStatic
    suspend fun awaitResponse(call: Call): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = continuation.resume(response)

            override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
        })
    }

    @JvmStatic
    fun <T> toImmutableList(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()

    /** The project's settings SectionHeader(title, modifier, enabled, onClick), merged here; $default folded (none defaulted). */
    @JvmStatic
    fun SectionHeader(title: String, modifier: androidx.compose.ui.Modifier, enabled: Boolean, onClick: Function0<*>?, composer: androidx.compose.runtime.Composer, changed: Int) {
        com.torrivex.compat.RealCall.call<Any?>("com.torrivex.app.ui.preferences.SectionHeaderKt", "SectionHeader", title, modifier, enabled, onClick, composer, changed, 0)
    }

    /** Bars on every sampled frame: the narrowest edge of each side over [edges]; null when no side keeps a bar. */
    @JvmStatic
    fun combine(edges: List<com.torrivex.app.domain.autocrop.AutoCropEdges>): com.torrivex.app.domain.autocrop.AutoCropEdges? = if (edges.isEmpty()) null else com.torrivex.app.domain.autocrop.AutoCropEdges(edges.minOf { it.left }, edges.minOf { it.top }, edges.minOf { it.right }, edges.minOf { it.bottom }).takeIf { it.left > 0 || it.top > 0 || it.right > 0 || it.bottom > 0 }
}
