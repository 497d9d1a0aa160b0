/*
 * Stores every argument of an M3UVideoCard call in fields so the card can be passed around as a
 * composable lambda and drawn later by invoking it. Every invocation forwards the same read-only
 * values, so the card shows what was captured at construction.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrivex.app.domain.media.model.Video

internal class M3UVideoCardContent(
	private val title: String,
	private val subtitle: String,
	private val thumbnailUrl: String,
	private val chipText: String,
	private val showOverlay: Boolean,
	private val fillImage: Boolean,
	private val onClick: () -> Unit,
	private val modifier: Modifier,
	private val onLongClick: () -> Unit,
	private val onMoreClick: () -> Unit,
	private val isHighlighted: Boolean,
	private val isSaved: Boolean,
	private val hasDrm: Boolean,
	private val video: Video
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Arguments are passed by name, so the mapping holds even if M3UVideoCard's parameter
		// order changes; the stored modifier is applied exactly as given.
		M3UVideoCard(
			title = this.title, subtitle = this.subtitle, thumbnailUrl = this.thumbnailUrl,
			chipText = this.chipText, showOverlay = this.showOverlay, fillImage = this.fillImage,
			onClick = this.onClick, modifier = this.modifier, onLongClick = this.onLongClick,
			onMoreClick = this.onMoreClick,
			isHighlighted = this.isHighlighted,
			isSaved = this.isSaved,
			hasDrm = this.hasDrm,
			video = this.video
		)
	}
}
