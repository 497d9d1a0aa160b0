/*
 * Draws one row of a song list inside a lazy list. invoke receives the item scope, the row index,
 * the composer and the change flags, looks up the song at that index and draws it with
 * SharedMusicTrackListItem. For each row it remembers three things: whether the song matches the
 * current playback item, a favorite-toggle callback and a click callback. Each is rebuilt only
 * when its own inputs change. Both classId branches do the same work; they differ only in the
 * group key and in the classId handed to the callbacks they create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.navidrome

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.MusicLibraryContentKt
import com.torrivex.app.ui.browser.navidrome.NavidromePlaySongAction as NavidromeContentTrackAction
import com.torrivex.app.ui.player.PlaybackItem
import kotlin.text.contains

class NavidromeDetailSheetItemLambda(
	val items: List<NavidromeSong>,
	val currentSessionItem: PlaybackItem?,
	val repository: NavidromeRepository,
	val server: NavidromeServer,
	val model: NavidromeViewModel,
	val context: Context,
	val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
	/**
	 * The four parameters arrive untyped and are cast here, so they must be a LazyItemScopeImpl, a
	 * Number, a GapComposer and a Number, in that order, or a ClassCastException is thrown.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
		val empty = Composer.Empty
		when (classId) {
		0 -> {
			val impl = p1 as LazyItemScopeImpl
			val index = (p2 as Number).toInt()
			val composer = p3 as GapComposer
			val changed = (p4 as Number).toInt()
			var dirty = changed
			// The composer is asked about the scope only when changed has none of the bits in 6
			// set, and 4 (changed) or 2 (same) is merged in; changed = 0 with an unchanged scope
			// gives dirty = 2.
			if ((changed and 6) == 0) {
				dirty = changed or (if (composer.changed(impl)) 4 else 2)
			}
			// The index is handled the same way under mask 0x30, merging 32 or 16; continuing the
			// example, an unchanged index makes dirty = 18.
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.changed(index)) 32 else 16)
			}
			// The body runs only when shouldExecute returns true. With dirty = 18, dirty and 0x93
			// is 18, not 146, so the second argument is true. A caller passing changed = 146 skips
			// both queries above and makes that argument false, so the row may be skipped.
			if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				// index must lie within items; an index past items.size - 1 throws
				// IndexOutOfBoundsException.
				val song: NavidromeSong = items[index]
				composer.startReplaceGroup(-753790939)
				val id = song.id
				val item = currentSessionItem

				// Whether this song is the one currently playing
				val selectionChanged = composer.changed(item) or composer.changed(id)
				// selectionChanged is built with or rather than ||, so composer.changed runs for
				// both item and id every time, since each call reads its own slot. The flag is
				// recomputed when either input changed or when the slot still holds
				// Composer.Empty; otherwise the cached Boolean is reused, which is why it is cast
				// back with as Boolean below.
				var isSelected = composer.rememberedValue()
				if (selectionChanged || isSelected === empty) {
					isSelected = if (item != null) {
						// A blank id yields false, because contains with an empty string matches
						// any text. Otherwise the match ignores case against either URI: an id
						// abc12 is found in a playableUri containing ABC12.
						id.isNotBlank() && (item
						.originalUri.contains(
						        id, true
						    ) || item.playableUri.contains(id, true))
					}

					else false
					composer.updateRememberedValue(isSelected)
				}

				// The cover URL at size 500 is requested from the repository on every execution of
				// the row; it is not remembered.
				val songCoverArtUrl = repository.getSongCoverArtUrl(server, song, 500)

				// changedInstance compares by identity, so a new song object with equal fields
				// still rebuilds the callback, which is then stored with updateRememberedValue.
				val favoriteChanged = composer.changedInstance(model) or composer.changedInstance(song)
				var onFavorite = composer.rememberedValue()
				if (favoriteChanged || onFavorite === empty) {
					onFavorite = NavidromeDetailSheetFavoriteLambda(model, song, 0)
					composer.updateRememberedValue(onFavorite)
				}
				val actionChanged = composer.changedInstance(model) or composer.changedInstance(context) or
					composer.changedInstance(song)
				// The click action is keyed on model, context and song. The rememberedValue reads
				// must stay in this order, because each call takes the next slot in the group.
				var onClick = composer.rememberedValue()
				if (actionChanged || onClick === empty) {
					onClick = NavidromeContentTrackAction(model, context, song, 1)
					composer.updateRememberedValue(onClick)
				}

				// isSelected and both callbacks come back from the slot table as Any?, so they are
				// cast at the call; the other arguments are the same constants for every row.
				MusicLibraryContentKt.SharedMusicTrackListItem(
					song.title,
					song.artist,
					songCoverArtUrl,
					null,
					song.durationSeconds,
					null,
					isSelected as Boolean,
					false,
					null,
					false,
					0,
					song.isFavorite, onFavorite as Function0<*>, onClick as Function0<*>, null, null, composer,
					0, 0, 108456
				)
				// Pairs with the startReplaceGroup call above, so both must stay on the same path.
				composer.end(false)
			} else {
				// When skipped, the row keeps the output it produced last time.
				composer.skipToGroupEnd()
			}
		}
		else -> {
			// The same steps as the classId 0 branch under a different group key, creating the
			// favorite callback with classId 1 and the click action with classId 2.
			val impl = p1 as LazyItemScopeImpl
			val index = (p2 as Number).toInt()
			val composer = p3 as GapComposer
			val changed = (p4 as Number).toInt()
			var dirty = changed
			if ((changed and 6) == 0) {
				dirty = changed or (if (composer.changed(impl)) 4 else 2)
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.changed(index)) 32 else 16)
			}
			if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				val song: NavidromeSong = items[index]
				composer.startReplaceGroup(432600732)
				val id = song.id
				val item = currentSessionItem

				// Whether this song is the one currently playing
				val selectionChanged = composer.changed(item) or composer.changed(id)
				var isSelected = composer.rememberedValue()
				if (selectionChanged || isSelected === empty) {
					isSelected = if (item != null) {
						id.isNotBlank() && (item
						.originalUri.contains(
						        id, true
						    ) || item.playableUri.contains(id, true))
					}

					else false
					composer.updateRememberedValue(isSelected)
				}

				val songCoverArtUrl = repository.getSongCoverArtUrl(server, song, 500)

				val favoriteChanged = composer.changedInstance(model) or composer.changedInstance(song)
				var onFavorite = composer.rememberedValue()
				if (favoriteChanged || onFavorite === empty) {
					onFavorite = NavidromeDetailSheetFavoriteLambda(model, song, 1)
					composer.updateRememberedValue(onFavorite)
				}
				val actionChanged = composer.changedInstance(model) or composer.changedInstance(context) or
					composer.changedInstance(song)
				var onClick = composer.rememberedValue()
				if (actionChanged || onClick === empty) {
					onClick = NavidromeContentTrackAction(model, context, song, 2)
					composer.updateRememberedValue(onClick)
				}

				MusicLibraryContentKt.SharedMusicTrackListItem(
					song.title,
					song.artist,
					songCoverArtUrl,
					null,
					song.durationSeconds,
					null,
					isSelected as Boolean,
					false,
					null,
					false,
					0,
					song.isFavorite, onFavorite as Function0<*>, onClick as Function0<*>, null, null, composer,
					0, 0, 108456
				)
				composer.end(false)
			} else {
				composer.skipToGroupEnd()
			}
		}
		}
	}
}
