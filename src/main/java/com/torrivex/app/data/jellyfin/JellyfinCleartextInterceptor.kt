/*
 * Rejects any request whose URL is not HTTPS with an IOException unless the allowCleartext
 * preference is on, so HTTPS traffic always proceeds unchanged.
 */
package com.torrivex.app.data.jellyfin

import com.torrivex.app.preferences.preference.Preference
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class JellyfinCleartextInterceptor(
    private val allowCleartext: Preference<Boolean>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The preference is read on every request, so changing it affects the next call without
        // rebuilding the client.
        if (!request.url.isHttps && !allowCleartext.get()) {
            throw IOException("Plaintext Jellyfin connections are disabled in Jellyfin settings")
        }
        return chain.proceed(request)
    }
}
