/*
 * Identifies a network stream by its id plus whichever streaming proxies serve it, any of which
 * may be null. Equality compares all four fields, the proxies by their own equals. The hash folds
 * the fields in declaration order, so with all three proxies null it equals streamId.hashCode().
 */
package com.torrivex.app.ui.player

import com.torrivex.app.data.network.proxy.HlsStreamingProxy
import com.torrivex.app.data.network.proxy.NetworkStreamingProxy
import com.torrivex.app.data.network.proxy.XtreamStreamingProxy

class `PlaybackSession$NetworkStreamRegistration`(
    val proxy: NetworkStreamingProxy? = null,
    val hlsProxy: HlsStreamingProxy? = null,
    val xtreamProxy: XtreamStreamingProxy? = null,
    val streamId: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is `PlaybackSession$NetworkStreamRegistration`) {
            return false
        }
        return proxy == other.proxy && hlsProxy == other.hlsProxy && xtreamProxy == other.xtreamProxy && streamId == other.streamId
    }

    override fun hashCode(): Int {
        val proxyHash = (proxy?.hashCode() ?: 0) * 31
        // Each step adds the next field's hash, 0 for null, then multiplies by 31, giving
        // ((p*31+h)*31+x)*31+s.
        val hlsProxyHash = (proxyHash + (hlsProxy?.hashCode() ?: 0)) * 31
        val xtreamProxyHash = (hlsProxyHash + (xtreamProxy?.hashCode() ?: 0)) * 31
        return streamId.hashCode() + xtreamProxyHash
    }

    override fun toString(): String {
        return "NetworkStreamRegistration(proxy=" + proxy + ", hlsProxy=" + hlsProxy + ", xtreamProxy=" + xtreamProxy + ", streamId=" + streamId + ")"
    }
}
