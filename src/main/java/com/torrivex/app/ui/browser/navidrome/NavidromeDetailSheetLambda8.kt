/*
 * Builds two parts of an artist detail view, chosen by classId. Branch 0 lays out a full-width
 * padded Box that holds the artist header: name, album count, image URL and a nested composable
 * lambda. Any other value shows the artist's albums as a carousel. invoke ignores p1, reads the
 * composer from p2 and the change flags from p3, and runs the body only when shouldExecute allows;
 * otherwise it skips to the group end. The carousel's selector and click functions are kept in
 * remembered slots so they survive recomposition.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.MainActivityLambda10
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.music.MusicLibraryContentKt
import com.torrivex.app.ui.browser.music.MusicLibraryContentLambda6
import com.torrivex.app.ui.icons.Icons

class NavidromeDetailSheetLambda8(
	val artist: NavidromeArtist,
	val repository: NavidromeRepository,
	val server: NavidromeServer,
	val model: NavidromeViewModel,
	val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		when (classId) {
		0 -> {
			val composer = p2 as GapComposer
			val intValue = p3 as Int
			// (intValue and 0x11) != 16 is false only when 16 is the only bit of 0x11 that is set.
			// For example, intValue = 16 or 18 gives false, while intValue = 0 gives true.
			if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
				// Box holding the artist header
				val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier, 1.0f), 16.0f, 8.0f)
				val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
				val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
				val map = composer.currentCompositionLocalScope()
				val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
				// As in other layout nodes, createNode runs only while inserting, and later passes
				// reuse the node with useNode.
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(LayoutNode.Constructor)
				} else {
					composer.useNode()
				}
				Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
				Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
				Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
				Updater.reconcile_impl(composer)
				Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
				// The subtitle is albumCount followed by " albums", so 5 becomes "5 albums". The
				// image URL at size 300 is requested on every execution, not remembered.
				MusicLibraryContentKt.SharedMusicDetailHeader(
					artist.name, "${artist.albumCount} albums", null, repository
							.getArtistImageUrl(server, artist, 300), Icons.Shared.Person, true, null, null,
					Expect_jvmKt.rememberComposableLambda(974913429, MainActivityLambda10(16, model, artist), composer),
					null, null, composer, 100859904, 1732
				)
				// Pairs with startReusableNode above; the header must be emitted before this call.
				composer.end(true)
			} else {
				composer.skipToGroupEnd()
			}
		}
		else -> {
			val composer = p2 as GapComposer
			val intValue = p3 as Int
			if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
				// The title counts artist.albums, so three albums give "Albums (3)". It reads
				// albums.size, whereas the header uses albumCount.
				val title = "Albums (${artist.albums.size})"
				val albums = artist.albums
				val empty = Composer.Empty
				// The three selectors have no keys, so they are created on first composition only
				// and reused afterwards. The order of the rememberedValue reads must not change,
				// because each read takes the next slot.
				var keySelector = composer.rememberedValue()
				if (keySelector === empty) {
					keySelector = MusicLibraryContentLambda6(7)
					composer.updateRememberedValue(keySelector)
				}
				var titleSelector = composer.rememberedValue()
				if (titleSelector === empty) {
					titleSelector = MusicLibraryContentLambda6(8)
					composer.updateRememberedValue(titleSelector)
				}
				var subtitleSelector = composer.rememberedValue()
				if (subtitleSelector === empty) {
					subtitleSelector = MusicLibraryContentLambda6(9)
					composer.updateRememberedValue(subtitleSelector)
				}
				// The image URL selector is rebuilt whenever the repository or server instance
				// changes by identity.
				val sourceChanged = composer.changedInstance(repository) or composer.changedInstance(server)
				var imageUrlSelector = composer.rememberedValue()
				if (sourceChanged || imageUrlSelector === empty) {
					imageUrlSelector = NavidromeMusicViewLambda28(repository, server, 1)
					composer.updateRememberedValue(imageUrlSelector)
				}
				// The album click handler is rebuilt only when the view model instance changes.
				val modelChanged = composer.changedInstance(model)
				var onAlbumClick = composer.rememberedValue()
				if (modelChanged || onAlbumClick === empty) {
					onAlbumClick = NavidromeContentLambda12(model, 7)
					composer.updateRememberedValue(onAlbumClick)
				}
				// This branch opens no node, so unlike branch 0 it makes no end call after the
				// carousel.
				MusicLibraryContentKt.SharedMusicCarouselSection_Qi0uq5o(
					title, albums, keySelector as Function1<*, *>, titleSelector as Function1<*, *>,
					subtitleSelector as Function1<*, *>, imageUrlSelector as Function1<*, *>,
					onAlbumClick as Function1<*, *>, null, null, null, false, 140.0f, null, null,
					composer, 28032, 48, 14208
				)
			} else {
				composer.skipToGroupEnd()
			}
		}
		}
	}
}
