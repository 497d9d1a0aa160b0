/*
 * Companion extension that returns the single IntroMarkerCacheEntrySerializer object as the
 * serializer for PlayerViewModel.IntroMarkerCacheEntry.
 */
package com.torrivex.app.ui.player

import kotlinx.serialization.KSerializer

fun IntroMarkerCacheEntry.Companion.serializer(): KSerializer<PlayerViewModel.IntroMarkerCacheEntry> {
    return IntroMarkerCacheEntrySerializer
}
