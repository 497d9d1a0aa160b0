// EnumSerializer is published by kotlinx.serialization but marked internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app

import com.mikepenz.markdown.model.BulletHandler
import com.mikepenz.markdown.model.MarkdownAlertIconDefaults
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.domain.lyrics.SyncedLine
import com.torrivex.app.domain.lyrics.SyncedWord
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.domain.seerr.CastMember
import com.torrivex.app.domain.seerr.CrewMember
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.domain.seerr.Season
import com.torrivex.app.domain.seerr.SeasonRequest
import com.torrivex.app.network.SharedHttpClient
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.isForegroundActive
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EnumSerializer
import java.util.concurrent.TimeUnit

/**
 * Shared no-argument lambda; [lambdaId] selects which body runs.
 */
class MainActivityLambda3(private val lambdaId: Int) : Function0<Any?> {

    /**
     * The activity argument is never stored; this constructor always builds the instance for id 0.
     */
    constructor(activity: MainActivity) : this(0)

    /**
     * Each branch builds its object or value anew on every call; nothing is cached between calls.
     */
    override fun invoke(): Any {
        val unit = TimeUnit.SECONDS
        return when (lambdaId) {
            0 -> {
                // Id 0 yields true only when foreground playback is active, a current item exists,
                // the mini player is visible, and the phase is none of IDLE, UNINITIALIZED or
                // ERROR; for example, a loaded item in ERROR with the mini player shown still
                // gives false.
                val isFgActive = isForegroundActive();
                val state = PlaybackSession.state.value;
                var visible = false;
                if (!isFgActive || state.currentItem == null) {
                    // This returns from invoke itself rather than from the branch, with the same
                    // false the branch would otherwise produce.
                    return false;
                }
                val isMiniPlayerVisible = NavigationBarState.isMiniPlayerVisible();
                if (isMiniPlayerVisible) {
                    val phase = state.phase;
                    if (phase !== PlaybackPhase.IDLE && phase !== PlaybackPhase.UNINITIALIZED && phase !== PlaybackPhase.ERROR) {
                        visible = true;
                    }
                }
                visible
            }
            // A list bullet: the same mark at every depth.
            1 -> BulletHandler { _, _, _, _, _ -> "• " }
            // Ids 2 and 3 never return; any call with these ids throws an IllegalStateException
            // with the given message.
            2 -> throw IllegalStateException("CompositionLocal ReferenceLinkHandler not present")
            3 -> throw IllegalStateException("No local MarkdownColors")
            4 -> 1
            // Ids 5 to 9 each build an alert icon from a name and an SVG path string, and differ
            // only in those two arguments.
            5 -> MarkdownAlertIconDefaults.icon(
                "MarkdownAlertNote",
                "M11 7h2v2h-2zm0 4h2v6h-2zm1-9C6.48 2 2 6.48 2 12s4.48 10 10 10 10-4.48 10-10S17.52 2 12 2zm0 18c-4.41 0-8-3.59-8-8s3.59-8 8-8 8 3.59 8 8-3.59 8-8 8z"
            )
            6 -> MarkdownAlertIconDefaults.icon(
                "MarkdownAlertTip",
                "M9 21c0 .55.45 1 1 1h4c.55 0 1-.45 1-1v-1H9v1zm3-19C8.14 2 5 5.14 5 9c0 2.38 1.19 4.47 3 5.74V17c0 .55.45 1 1 1h6c.55 0 1-.45 1-1v-2.26c1.81-1.27 3-3.36 3-5.74 0-3.86-3.14-7-7-7zm2.85 11.1l-.85.6V16h-4v-2.3l-.85-.6C7.8 12.16 7 10.63 7 9c0-2.76 2.24-5 5-5s5 2.24 5 5c0 1.63-.8 3.16-2.15 4.1z"
            )
            7 -> MarkdownAlertIconDefaults.icon(
                "MarkdownAlertImportant",
                "M20 2H4c-1.1 0-1.99.9-1.99 2L2 22l4-4h14c1.1 0 2-.9 2-2V4c0-1.1-.9-2-2-2zm0 14H5.17l-.59.59-.58.58V4h16v12zm-9-4h2v2h-2zm0-6h2v4h-2z"
            )
            8 -> MarkdownAlertIconDefaults.icon(
                "MarkdownAlertWarning",
                "M12 5.99L19.53 19H4.47L12 5.99M12 2L1 21h22L12 2zm1 14h-2v2h2v-2zm0-6h-2v4h2v-4z"
            )
            9 -> MarkdownAlertIconDefaults.icon(
                "MarkdownAlertCaution",
                "M15.73 3H8.27L3 8.27v7.46L8.27 21h7.46L21 15.73V8.27L15.73 3zM19 14.9L14.9 19H9.1L5 14.9V9.1L9.1 5h5.8L19 9.1v5.8zM11 7h2v6h-2zm0 8h2v2h-2z"
            )
            // Unlike id 0, this reports the foreground check alone, ignoring the playback state
            // and the mini player.
            10 -> isForegroundActive()
            11 -> {
                // Client without an overall call timeout.
                val builder = SharedHttpClient.base.newBuilder()
                builder.callTimeout(0L, unit)
                builder.build()
            }
            12 -> {
                val builder = SharedHttpClient.base.newBuilder()
                // Connecting and reading each fail after 30 seconds, and redirects are followed,
                // including those that switch between HTTP and HTTPS.
                builder.connectTimeout(30L, unit)
                builder.readTimeout(30L, unit)
                builder.followRedirects(true)
                builder.followSslRedirects(true)
                builder.build()
            }
            13 -> {
                // Same as above but without a read timeout, for long-running reads.
                val builder = SharedHttpClient.base.newBuilder()
                builder.connectTimeout(30L, unit)
                // Zero disables the read limit, so the millisecond unit changes nothing;
                // connecting stays bounded at 30 seconds.
                builder.readTimeout(0L, TimeUnit.MILLISECONDS)
                builder.followRedirects(true)
                builder.followSslRedirects(true)
                builder.build()
            }
            // Ids 14 to 16 return equal list-of-String serializers, each built as a new instance.
            14 -> ListSerializer(String.serializer())
            15 -> ListSerializer(String.serializer())
            16 -> ListSerializer(String.serializer())
            17 -> ListSerializer(SyncedLine.serializer())
            // The serial name is the enum's fully qualified name, and the values() array lists the
            // constants this serializer encodes and decodes.
            18 -> EnumSerializer("com.torrivex.app.domain.lyrics.LyricsSourceType", LyricsSourceType.values())
            19 -> ListSerializer(SyncedWord.serializer())
            20 -> ListSerializer(NavidromeSong.serializer())
            21 -> ListSerializer(NavidromeAlbum.serializer())
            22 -> ListSerializer(NavidromeSong.serializer())
            // Built the same way as id 18, here for the Navidrome auth mode.
            23 -> EnumSerializer("com.torrivex.app.domain.navidrome.NavidromeAuthMode", NavidromeAuthMode.values())
            24 -> ListSerializer(Int.serializer())
            25 -> ListSerializer(CastMember.serializer())
            26 -> ListSerializer(CrewMember.serializer())
            27 -> ListSerializer(SeasonRequest.serializer())
            // Any id above 28 or below 0 matches no earlier branch and gets a list-of-Season
            // serializer.
            28 -> ListSerializer(SearchResultItem.serializer())
            else -> ListSerializer(Season.serializer())
        }
    }
}
