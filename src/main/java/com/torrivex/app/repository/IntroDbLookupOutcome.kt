/*
 * Models the four results of an intro segment lookup, each tagged with its provider so that its
 * message starts with that provider's display name. Callers can match the sealed variants
 * exhaustively, and each message is built once at construction.
 */
package com.torrivex.app.repository

import com.torrivex.app.preferences.IntroSegmentProvider

sealed interface IntroDbLookupOutcome {
    data class Loaded(
        val imdbId: String,
        val segments: List<IntroDbSegment>,
        val source: IntroDbResolutionSource,
        val provider: IntroSegmentProvider,
    ) : IntroDbLookupOutcome {
        val message: String = run {
            val n = segments.size
            // The singular form is used only for exactly one segment, so zero segments gives
            // "loaded 0 markers".
            val label = if (n == 1) "marker" else "markers"
            "${provider.displayName}: loaded $n $label"
        }
    }

    data class NoSegments(
        val imdbId: String,
        val source: IntroDbResolutionSource,
        val provider: IntroSegmentProvider,
    ) : IntroDbLookupOutcome {
        val message: String = "${provider.displayName}: no markers for $imdbId"
    }

    data class Unresolved(
        val title: String,
        val provider: IntroSegmentProvider,
    ) : IntroDbLookupOutcome {
        /**
         * No IMDb id is carried here, so the message quotes the title instead.
         */
        val message: String = "${provider.displayName}: couldn't match \"$title\""
    }

    data class Error(
        val reason: String,
        val provider: IntroSegmentProvider,
    ) : IntroDbLookupOutcome {
        val message: String = "${provider.displayName} failed: $reason"
    }
}
