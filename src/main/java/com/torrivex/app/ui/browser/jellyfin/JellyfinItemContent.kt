/*
 * Supplies the per-item content for three kinds of lazy lists from one class: a poster grid item,
 * a music track row or a subtitle language row, chosen by classId when invoke receives the item
 * scope, index, composer and change flags. The constructor fields are untyped, and each kind casts
 * them to its own types, so one field can hold a view model in one kind and a callback in another.
 * Each kind reads items[index] and decides from the change flags whether to run or skip. It caches
 * click lambdas and derived values in composer slots, so the order of rememberedValue calls must
 * stay the same on every pass.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.torrivex.app.data.jellyfin.JellyfinClient.Companion as zzas
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.durationSeconds
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.music.SharedMusicTrackListItem
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.theme.SpacingKt.LocalSpacing

/**
 * Lazy list item content; [classId] selects the poster grid item (0),
 * the music track row (1) or the subtitle language row (any other value).
 */
@Suppress("UNCHECKED_CAST")
class JellyfinItemContent(
    val items: List<*>,
    val uiStateDelegate: Any?,
    val selectionManager: Any?,
    val viewModel: Any?,
    val context: Any?,
    val downloadedItemIds: Any?,
    val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds the language-row kind by storing its arguments in the generic fields:
     * selectedLanguage in uiStateDelegate, onLanguageSelected in selectionManager, onSearch in
     * viewModel, searchQuery in context and languageMenuExpanded in downloadedItemIds, with
     * classId 2. languageItem casts them back from those same fields.
     */
    constructor(
        items: List<*>,
        onLanguageSelected: (String) -> Unit,
        onSearch: (String, String) -> Unit,
        selectedLanguage: MutableState<String>,
        searchQuery: MutableState<String>,
        languageMenuExpanded: MutableState<Boolean>,
    ) : this(items, selectedLanguage, onLanguageSelected, onSearch, searchQuery, languageMenuExpanded, 2)

    /**
     * Unboxes index and changed from Number and dispatches on classId, where any value other than
     * 0 or 1 falls to languageItem. A field holding the wrong type for the chosen kind throws
     * ClassCastException at its cast.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> posterItem(scope as LazyGridItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
            1 -> trackItem(scope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
            else -> languageItem(scope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
        }
        return Unit
    }

    /**
     * Draws one poster card whose click and long-click handlers are wired to selection and
     * playback, and draws nothing while there is no active server.
     */
    private fun posterItem(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        val itemContext = this.context as Context
        val jellyfinViewModel = this.viewModel as JellyfinViewModel
        val manager = this.selectionManager as SelectionManager
        var dirty = changed
        // Scope is compared here only when the caller passed no flags for it (bits 6 clear),
        // adding 4 if it changed or 2 if not. The index check below does the same with 0x30, 32
        // and 16.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs unless the masked flags equal 146. For example, with changed 0 and both
        // scope and index unchanged, dirty is 2 or 16 = 18, and 18 and 0x93 is 18, so the body
        // still runs. Otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val item = items[index] as JellyfinItem
            composer.startReplaceGroup(-1444407018)
            // Reading the state's value here ties this item to it, so the card appears or
            // disappears as activeServer changes. The two branches use different group keys so
            // their slots are never mixed.
            val activeServer = (uiStateDelegate as MutableState<JellyfinUiState>).value.activeServer
            if (activeServer == null) {
                composer.startReplaceGroup(-1444385878)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1444385877)
                // The click lambda is rebuilt only when the manager, item, view model instance or
                // context changes. Otherwise the cached lambda from the previous pass is reused.
                val clickChanged = composer.changed(manager) or composer.changed(item) or
                    composer.changedInstance(jellyfinViewModel) or composer.changedInstance(itemContext)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    // isSelectionMode is checked when the click happens, not during composition,
                    // so entering or leaving selection mode needs no rebuild. A tap toggles the
                    // item while selecting and plays it otherwise.
                    onClick = {
                        if (manager.isSelectionMode) {
                            manager.toggle(item)
                        } else {
                            jellyfinViewModel.playItem(item, itemContext)
                        }
                    }
                    composer.updateRememberedValue(onClick)
                }
                // The long-click lambda depends only on the manager and the item, and it toggles
                // selection in either mode.
                val longClickChanged = composer.changed(manager) or composer.changed(item)
                var onLongClick = composer.rememberedValue()
                if (longClickChanged || onLongClick === Composer.Empty) {
                    onLongClick = { manager.toggle(item) }
                    composer.updateRememberedValue(onLongClick)
                }
                // The selected flag is read from the manager at composition time, and the
                // downloaded flag comes from whether the downloadedItemIds set contains item.id.
                JellyfinPosterCard(
                    item, activeServer, onClick as () -> Unit, null, null, onLongClick as () -> Unit,
                    manager.isSelected(item), (downloadedItemIds as Set<*>).contains(item.id), composer, 0, 24
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws one music track row. For this kind the fields hold the long-click callback in context,
     * the click callback in viewModel, the server in uiStateDelegate, the playing item (nullable)
     * in selectionManager and a numeric State in downloadedItemIds.
     */
    private fun trackItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val onTrackLongClick = this.context as (JellyfinItem) -> Unit
        val onTrackClick = this.viewModel as (JellyfinItem) -> Unit
        val server = this.uiStateDelegate as JellyfinServer
        val currentItem = this.selectionManager as PlaybackItem?
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val item = items[index] as JellyfinItem
            composer.startReplaceGroup(1122653450)
            val serverUrl = server.serverUrl
            val id = item.id
            val primaryImageTag = item.primaryImageTag
            val accessToken = server.accessToken
            // The image URL is cached and recomputed only when the server URL, item id, image tag
            // or access token changes.
            val imageChanged = composer.changed(serverUrl) or composer.changed(id) or
                composer.changed(primaryImageTag) or composer.changed(accessToken)
            var imageUrl = composer.rememberedValue()
            if (imageChanged || imageUrl === Composer.Empty) {
                // An item without a non-blank primaryImageTag gets a null URL rather than an image
                // request.
                val url = if (primaryImageTag != null && !primaryImageTag.isBlank()) {
                    zzas.getImageUrl(200, server.serverUrl, item.id, item.primaryImageTag, "Primary", server.accessToken)
                } else {
                    null
                }
                composer.updateRememberedValue(url)
                imageUrl = url
            }
            // The row counts as current when the playing item's URI references this item's id
            val currentChanged = composer.changed(currentItem) or composer.changed(id)
            var isCurrent = composer.rememberedValue()
            if (currentChanged || isCurrent === Composer.Empty) {
                // A null current item or a blank id never counts as current. The id match ignores
                // case and checks both originalUri and playableUri, so an id found only in the
                // playable URI still marks the row.
                isCurrent = currentItem != null && !id.isBlank() &&
                    (currentItem.originalUri.contains(id, true) || currentItem.playableUri.contains(id, true))
                composer.updateRememberedValue(isCurrent)
            }
            // The subtitle falls back from seriesName to overview and then to an empty string, so
            // the row never gets null text.
            val subtitle = item.seriesName ?: item.overview ?: ""
            val name = item.name
            val duration = item.durationSeconds
            // Reading the State's value during composition makes this row recompose when that
            // value changes, and the number is narrowed to Int for the row.
            val indicatorState = (downloadedItemIds as State<Number>).value.toInt()
            // Both row handlers are cached against their callback and the item, and each forwards
            // the item unchanged.
            val clickChanged = composer.changed(onTrackClick) or composer.changed(item)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = { onTrackClick(item) }
                composer.updateRememberedValue(onClick)
            }
            val longClickChanged = composer.changed(onTrackLongClick) or composer.changed(item)
            var onLongClick = composer.rememberedValue()
            if (longClickChanged || onLongClick === Composer.Empty) {
                onLongClick = { onTrackLongClick(item) }
                composer.updateRememberedValue(onLongClick)
            }
            SharedMusicTrackListItem(
                name, subtitle, imageUrl as String?, null, duration, null, isCurrent as Boolean,
                false, null, false, indicatorState, false, null, onClick as () -> Unit,
                onLongClick as () -> Unit, null, composer, 0, 0, 80808
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun languageItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val language = items[index] as String
            composer.startReplaceGroup(516611795)
            val modifier = Modifier.fillMaxWidth(1.0f)
            val onLanguageSelected = selectionManager as (String) -> Unit
            val onSearch = viewModel as (String, String) -> Unit
            val clickChanged = composer.changed(onLanguageSelected) or composer.changed(language) or
                composer.changed(onSearch)
            var onClick = composer.rememberedValue()
            // The click handler is keyed only on the two callbacks and the language. The three
            // states are captured when the handler is built.
            if (clickChanged || onClick === Composer.Empty) {
                val selectedLanguage = uiStateDelegate as MutableState<String>
                val searchQuery = context as MutableState<String>
                val languageMenuExpanded = downloadedItemIds as MutableState<Boolean>
                // On click, the language is stored and the menu closed before the callbacks run.
                // The search then uses the query value read at click time together with the chosen
                // language.
                onClick = {
                    selectedLanguage.value = language
                    languageMenuExpanded.value = false
                    onLanguageSelected(language)
                    onSearch(searchQuery.value, language)
                }
                composer.updateRememberedValue(onClick)
            }
            val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)
            composer.consume(LocalSpacing)
            Text(
                language, clickableModifier.padding(16.dp), Color.Unspecified, TextUnit.Unspecified,
                null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified,
                TextOverflow.Clip, false, 0, 0, null, composer, 0, 0, 262140
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Text in the compiled shape this file calls it with typed units; every argument after [modifier] is
 * marked default in the caller's mask (262140), so the text takes the theme's defaults.
 */
@Suppress("UNUSED_PARAMETER")
private fun Text(text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: TextUnit,
                 textDecoration: Any?, textAlign: Any?, lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
                 composer: Composer, changed: Int, changed1: Int, default: Int) =
    invokeComposable(composer, changed, @Composable { Text(text, modifier) })
