/*
 * Wraps a label and two colours as a composable lambda that draws an M3UMetadataChip when classId
 * is 0 and a StatusCard otherwise.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torrivex.app.ui.browser.dialogs.StatusCard

internal class M3UChipContent(
	private val classId: Int,
	private val label: String,
	private val containerColor: Color,
	private val contentColor: Color
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Only 0 picks the metadata chip; negative values and every other id fall to StatusCard.
		when (this.classId) {
			0 -> M3UMetadataChip(
				text = this.label,
				containerColor = this.containerColor,
				textColor = this.contentColor
			)

			else -> StatusCard(
				label = this.label,
				containerColor = this.containerColor,
				contentColor = this.contentColor
			)
		}
	}
}
