/*
 * Draws the section headers of Navidrome search results. Variant 0 labels the songs, variant 1 the
 * albums and any other value the artists, each followed by the size of that list in searchResult:
 * three albums give Albums (3). Each header uses the theme's titleMedium made bold and the
 * onSurface color, both read through the MaterialTheme composition local, with padding of 16
 * horizontally and 8 vertically. The counts come from the searchResult captured when the instance
 * was built, so a new result needs a new instance before the header changes.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.data.navidrome.NavidromeSearchResult

/** The theme local as the shim types it. */
private typealias StaticProvidableCompositionLocal = androidx.compose.runtime.CompositionLocal<MaterialTheme.Values>

/**
 * Holds one search result and the choice of header; p0 is ignored, while p1 and p2 carry the
 * composer and the change mask.
 */
public class NavidromeContentKtExternalSyntheticLambda34(
    val searchResult: NavidromeSearchResult,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    public override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?
    ): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    val local: StaticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme
                    // Starts from the current theme's titleMedium and overrides only its weight
                    // with Bold, so font size and line height still follow the theme.
                    val style = TextStyle.`copy_p1EtxEg$default`((composer.consume(local) as MaterialTheme.Values).typography.titleMedium, 0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211)
                    // The theme local is read a second time for the color; both reads in one pass
                    // return the same current theme.
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    // An empty list still yields a header, for example Songs (0); this body itself
                    // never hides it.
                    TextKt.`Text_Nvy7gAk`("Songs (${searchResult.songs.size})", OffsetKt.`padding_VpY3zN4`(Modifier, 16.0f, 8.0f), onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    val local: StaticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme
                    val style = TextStyle.`copy_p1EtxEg$default`((composer.consume(local) as MaterialTheme.Values).typography.titleMedium, 0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211)
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    // Identical to the songs header except for the label and the list counted.
                    TextKt.`Text_Nvy7gAk`("Albums (${searchResult.albums.size})", OffsetKt.`padding_VpY3zN4`(Modifier, 16.0f, 8.0f), onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    val local: StaticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme
                    val style = TextStyle.`copy_p1EtxEg$default`((composer.consume(local) as MaterialTheme.Values).typography.titleMedium, 0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211)
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    // Any variant other than 0 or 1 counts the artists list.
                    TextKt.`Text_Nvy7gAk`("Artists (${searchResult.artists.size})", OffsetKt.`padding_VpY3zN4`(Modifier, 16.0f, 8.0f), onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
