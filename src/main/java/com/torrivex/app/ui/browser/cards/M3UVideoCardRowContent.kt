/*
 * Draws one video as a list row, exposed as a composable lambda taking a ColumnScope. The row
 * holds a 16:9 thumbnail, a text column with the title, subtitle and metadata chips, and an
 * optional overflow button. The thumbnail uses the held bitmap if there is one, otherwise the
 * remote URL, otherwise a play icon. The overlay, highlight and saved flags only add a tinted
 * layer or change colours, weight and chips. Click handling is left to the callbacks passed in.
 */
package com.torrivex.app.ui.browser.cards

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import com.torrivex.app.ui.icons.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.presentation.components.RemoteImage
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.AppShapeScale

/**
 * The thumbnail is read through its MutableState inside invoke, so storing a new bitmap there
 * later recomposes this row without rebuilding the object.
 */
internal class M3UVideoCardRowContent(
	private val showOverlay: Boolean,
	private val onClick: () -> Unit,
	private val onLongClick: () -> Unit,
	private val onMoreClick: (() -> Unit)?,
	private val thumbnailUrl: String?,
	private val fillImage: Boolean,
	private val thumbnail: MutableState<Bitmap?>,
	private val isHighlighted: Boolean,
	private val isSaved: Boolean,
	private val title: String,
	private val maxTitleLines: Int,
	private val subtitle: String,
	private val chipText: String?,
	private val hasDrm: Boolean,
	private val hasUa: Boolean
) : @Composable (ColumnScope) -> Unit {
	@Composable
	override fun invoke(
		`$this$AnimatedVisibility`: ColumnScope
	) {
		Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
			// The overlay is emitted before the Row, so it is drawn beneath it. matchParentSize
			// takes the row's measured size without changing it, then insets it 2dp and tints it
			// at 30% alpha.
			if (showOverlay) {
				val overlayColor = MaterialTheme.colorScheme.tertiary
				Box(
					modifier = Modifier.matchParentSize().padding(2.dp).clip(AppShapeScale.large)
						.background(overlayColor.copy(alpha = 0.3f), RectangleShape)
				)
			}
			Row(
				modifier = Modifier.fillMaxWidth().padding(16.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				// A width of 128dp at ratio 1.7777778 (16:9) gives a height of 72dp. Only this box
				// responds to onClick and onLongClick; the text column does not.
				Box(
					modifier = Modifier.width(128.dp).aspectRatio(1.7777778f, false)
						.clip(RoundedCornerShape(12.dp))
						.background(MaterialTheme.colorScheme.surfaceContainerHigh, RectangleShape)
						.combinedClickable(onClick = onClick, onLongClick = onLongClick),
					contentAlignment = Alignment.Center
				) {
					val bmpState = thumbnail.value
					// Keyed on the bitmap instance, so the conversion runs once per new bitmap
					// rather than on every recomposition. A null state gives null and falls
					// through to the URL branch.
					val bitmap = remember(bmpState) { bmpState?.asImageBitmap() }
					if (bitmap != null) {
						Image(
							bitmap = bitmap, contentDescription = null,
							modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop
						)
					} else if (!thumbnailUrl.isNullOrBlank()) {
						// With fillImage the image is cropped to fill the box. Otherwise it is
						// inset 8dp and fitted whole, which can leave the container background
						// showing around it.
						RemoteImage(
							model = thumbnailUrl, contentDescription = null,
							modifier = if (fillImage) Modifier.matchParentSize() else Modifier.matchParentSize().padding(8.dp),
							contentScale = if (fillImage) ContentScale.Crop else ContentScale.Fit
						)
					} else {
						// Reached when no bitmap is held and the URL is null, empty or only
						// whitespace.
						Icon(
							imageVector = Icons.Shared.PlayArrow, contentDescription = null,
							modifier = Modifier.size(42.dp),
							tint = MaterialTheme.colorScheme.secondary.copy(alpha = 0.65f)
						)
					}
				}
				Spacer(modifier = Modifier.width(16.dp))
				// weight(1f) gives this column the width left after the thumbnail, the spacer and
				// the optional button. Long text therefore ellipsizes instead of pushing the
				// button off the row.
				Column(
					modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.spacedBy(6.dp),
					horizontalAlignment = Alignment.Start
				) {
					// maxTitleLines goes straight to maxLines, which Text requires to be positive.
					Text(
						text = title,
						color = if (isHighlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
						fontWeight = if (isSaved) FontWeight.SemiBold else FontWeight.Normal,
						overflow = TextOverflow.Ellipsis,
						maxLines = maxTitleLines,
						style = MaterialTheme.typography.titleSmall
					)
					Text(
						text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant,
						overflow = TextOverflow.Ellipsis,
						maxLines = 2,
						style = MaterialTheme.typography.bodySmall
					)
					// Chips appear in the fixed order chipText, DRM, UA, Saved, and wrap onto new
					// lines when the column is narrow.
					FlowRow(
						horizontalArrangement = Arrangement.spacedBy(6.dp),
						verticalArrangement = Arrangement.spacedBy(6.dp)
					) {
						if (!chipText.isNullOrBlank()) {
							M3UMetadataChip(
								text = chipText,
								containerColor = MaterialTheme.colorScheme.secondaryContainer,
								textColor = MaterialTheme.colorScheme.onSecondaryContainer
							)
						}
						if (hasDrm) {
							M3UMetadataChip(
								text = "DRM",
								containerColor = MaterialTheme.colorScheme.errorContainer,
								textColor = MaterialTheme.colorScheme.onErrorContainer
							)
						}
						if (hasUa) {
							M3UMetadataChip(
								text = "UA",
								containerColor = MaterialTheme.colorScheme.tertiaryContainer,
								textColor = MaterialTheme.colorScheme.onTertiaryContainer
							)
						}
						// The saved flag also makes the title SemiBold, so a saved item is marked
						// in two ways.
						if (isSaved) {
							M3UMetadataChip(
								text = "Saved",
								containerColor = MaterialTheme.colorScheme.primaryContainer,
								textColor = MaterialTheme.colorScheme.onPrimaryContainer
							)
						}
					}
				}
				// When onMoreClick is null, both the spacer and the button are left out, so the
				// text column runs to the row's end padding.
				if (onMoreClick != null) {
					Spacer(modifier = Modifier.width(8.dp))
					IconButton(onClick = onMoreClick) {
						Icon(
							imageVector = Icons.Shared.MoreVert,
							contentDescription = "More",
							tint = MaterialTheme.colorScheme.onSurfaceVariant
						)
					}
				}
			}
		}
	}
}
