/*
 * Draws one small piece of UI for a single JellyfinItem: a type badge, a favorite or watched icon,
 * or the title or body text of a delete-confirmation dialog, with kind picking which. Every branch
 * follows the same steps: ask the composer whether to run, read colors and typography from the
 * current Material theme, and emit one Text or icon. When the composer may skip, skipToGroupEnd
 * keeps the earlier output instead.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.icons.Icons
import kotlin.jvm.functions.Function2
import kotlin.uuid.Icon_ww6aTOc
import java.util.Locale

// Badge, icon and delete-dialog content for a Jellyfin item, chosen by kind.
class ItemContentLambda(
    private val item: JellyfinItem,
    private val kind: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * invokeComposable runs the block with this composer and changed mask, so invoke must be
     * called from inside composition.
     */
    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) = invokeComposable(composer, changed, @Composable {
        val modifier = Modifier
        when (kind) {
            0 -> {
                // Passes the lowest bit of changed and whether its low two bits differ from 2.
                // When shouldExecute returns false, the else branch skips the group instead of
                // redrawing it.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Only isSeries is checked, so any item that is not a series is labelled
                    // MOVIE, whatever its type.
                    val type = if (item.isSeries) "SERIES" else "MOVIE"
                    // The style is bold labelSmall with 1 sp letter spacing, and kind 3 uses the
                    // same style.
                    val style =
                        composer.consume(_localMaterialTheme).typography.labelSmall
                            .copy(fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                    val color = composer.consume(_localMaterialTheme).colorScheme.onPrimary
                    Text(
                        text = type,
                        modifier = modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        color = color,
                        style = style,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Shows a filled heart for a favorite and an outline otherwise.
                    val icon = if (item.isFavorite) Icons.Shared.Favorite else Icons.Shared.FavoriteBorder
                    val tint = composer.consume(_localMaterialTheme).colorScheme.onSecondaryContainer
                    // Draws the chosen icon at 22 dp, with the content description Favorite and
                    // the container tint.
                    Icon_ww6aTOc(
                        icon,
                        "Favorite",
                        modifier.size(22.dp),
                        tint,
                        composer,
                        432,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Played items show a check mark, and unplayed ones show a visibility icon.
                    val icon = if (item.isPlayed) Icons.Shared.Check else Icons.Shared.Visibility
                    val tint = composer.consume(_localMaterialTheme).colorScheme.onSecondaryContainer
                    Icon_ww6aTOc(
                        icon,
                        "Watched",
                        modifier.size(22.dp),
                        tint,
                        composer,
                        432,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // isSeries is tested first, so a series is always TV SERIES even if its type
                    // says otherwise. The type must equal "Movie" exactly, and any other type is
                    // upper-cased, so "BoxSet" becomes "BOXSET".
                    val type =
                        when {
                            item.isSeries -> {
                                "TV SERIES"
                            }

                            item.type == "Movie" -> {
                                "MOVIE"
                            }

                            else -> {
                                // Locale.ROOT keeps the upper-casing the same whatever the device
                                // language, so that, for example, Turkish dotted-I rules do not
                                // apply.
                                item.type.uppercase(Locale.ROOT)
                            }
                        }
                    val style =
                        composer.consume(_localMaterialTheme).typography.labelSmall
                            .copy(fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                    // Unlike kind 0, this badge uses onPrimaryContainer for its text color.
                    val color = composer.consume(_localMaterialTheme).colorScheme.onPrimaryContainer
                    Text(
                        text = type,
                        modifier = modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        color = color,
                        style = style,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is the dialog title, and only the word Series or Item changes.
                    Text(
                        text =
                        if (item.isSeries) "Delete Series?" else "Delete Item?",
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any kind other than 0 to 4 lands here and shows the dialog body, with the item
                // name inside quotes.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text =
                        "Are you sure you want to delete \"${item.name}\" from your Jellyfin server? This will permanently delete the media files.",
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    })
}
