/*
 * Supplies small composable slots and key functions selected by classId. Cases 0 and 11 ignore p1
 * and return the id of the NavidromeSong in p2. Every other case treats p1 as the composer and p2
 * as its Int change flags. Each of those cases either draws one icon, one text, a drag handle or a
 * short row, or skips to the group end; cases 2 and 27 draw nothing either way. Any classId not
 * listed falls to the else branch, which draws an Add icon. The return type is Any?, so the key
 * cases can return the id while the drawing cases return Unit.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.DragHandle_lgZ2HuY
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.StringResources_androidKtShim.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt

/**
 * classId is fixed at construction, so an instance always takes the same branch of invoke.
 */
class NavidromeDetailSheetLambda5(
	val classId: Int,
) : Function2<Any?, Any?, Any?> {
	// Each case is a composable slot; it is skipped when its inputs did not change
	override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
	// Returns song.id and never reads p1; a p2 that is not a NavidromeSong throws
	// ClassCastException.
	0 -> {
		val song = p2 as NavidromeSong
		song.id
	}
	1 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		// shouldExecute receives changed and 1 together with whether the low two bits differ from
		// 2. For example, changed = 0 gives true and the icon is drawn, while changed = 2 gives
		// false so the composer may skip instead.
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// The icon, description, size 24 and secondary tint are identical to case 26; editing
			// one case does not change the other.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Download,
				stringResource(R.string.downloads_open_downloads, composer),
				SizeKt.size_3ABfNKs(Modifier, 24.0f),
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.secondary,
				composer, 384, 0
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	2 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		// Nothing is emitted when shouldExecute returns true, so this slot always renders empty;
		// the negated check only keeps the skip path.
		if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			composer.skipToGroupEnd()
		}
		Unit
	}
	3 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Back arrow tinted secondary, with no modifier passed.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.ArrowBack,
				stringResource(R.string.back, composer), null,
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.secondary,
				composer, 0, 4
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	4 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Close icon tinted secondary, with its description taken from
			// R.string.pref_clear_content_desc.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Close,
				stringResource(R.string.pref_clear_content_desc, composer), null,
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.secondary,
				composer, 0, 4
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	5 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Row: server icon, title and drop-down arrow
			val vertical = Alignment.CenterVertically
			// Padding of 10 horizontally and 6 vertically around the whole row.
			val modifier = OffsetKt.padding_VpY3zN4(Modifier, 10.0f, 6.0f)
			// The row places children from the start and centres them vertically.
			val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composer, 48)
			// The key hash, the composition locals and the materialized modifier are all gathered
			// before the node is opened, because they are written into it below.
			val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
			val map = composer.currentCompositionLocalScope()
			val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
			// On first insertion createNode builds a new LayoutNode; on later passes useNode
			// reuses the existing one.
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(LayoutNode.Constructor)
			} else {
				composer.useNode()
			}
			// The node is updated in a fixed order: measure policy, composition locals and key
			// hash, then reconcile_impl, and then the modifier.
			Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
			Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
			Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
			Updater.reconcile_impl(composer)
			Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
			// The children in order are a 16-size Navidrome icon, a 6-wide spacer, the bold
			// labelMedium title, a 2-wide spacer and a 16-size drop-down arrow, all tinted
			// onSecondaryContainer.
			val painter = painterResource(R.drawable.ic_navidrome, composer)
			val iconModifier = SizeKt.size_3ABfNKs(Modifier, 16.0f)
			// The theme local is consumed again for each child, so every colour and the typography
			// come from the current theme.
			val local = MaterialThemeKt._localMaterialTheme
			IconKt.Icon_ww6aTOc(
				painter, null, iconModifier,
				composer.consume(local).colorScheme.onSecondaryContainer,
				composer, 440, 0
			)
			OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6.0f))
			val title = stringResource(R.string.pref_navidrome_title, composer)
			val labelMedium = composer.consume(local).typography.labelMedium
			val weight = FontWeight.Bold
			TextKt.Text_Nvy7gAk(
				title, null,
				composer.consume(local).colorScheme.onSecondaryContainer, 0L,
				null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer, 1572864,
				0, 131002
			)
			OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 2.0f))
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.ArrowDropDown, null,
				SizeKt.size_3ABfNKs(Modifier, 16.0f),
				composer.consume(local).colorScheme.onSecondaryContainer,
				composer, 432, 0
			)
			// Pairs with startReusableNode above, so every child must be emitted before this call.
			composer.end(true)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	6 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Folder icon with no description, modifier or tint passed.
			UuidKt.Icon_ww6aTOc(Icons.Shared.Folder, null, null, 0L, composer, 48, 12)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	7 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Jellyfin drawable at size 20, tinted primary; case 8 is the same except that it uses
			// the Navidrome drawable.
			IconKt.Icon_ww6aTOc(
				painterResource(R.drawable.ic_jellyfin, composer), null,
				SizeKt.size_3ABfNKs(Modifier, 20.0f),
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.primary,
				composer, 440, 0
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	8 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			IconKt.Icon_ww6aTOc(
				painterResource(R.drawable.ic_navidrome, composer), null,
				SizeKt.size_3ABfNKs(Modifier, 20.0f),
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.primary,
				composer, 440, 0
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	9 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Text from pref_media_servers_title with every style argument left at its default.
			TextKt.Text_Nvy7gAk(
				stringResource(R.string.pref_media_servers_title, composer), null, 0L, 0L, null, null, null,
				0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	10 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// A drag handle, with the remaining arguments passed as constants.
			MaterialTheme.DragHandle_lgZ2HuY(0.0f, 0.0f, 196608, 0L, composer, null, null)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	11 -> {
		// Identical to case 0: returns the song's id and ignores p1.
		val song = p2 as NavidromeSong
		song.id
	}
	12 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// ChevronRight icon described by network_bookmarks_manage, with the default tint.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.ChevronRight,
				stringResource(R.string.network_bookmarks_manage, composer), null,
				0L, composer, 0, 12
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	13 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Delete icon tinted with the theme's error colour.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Delete,
				stringResource(R.string.network_bookmark_remove, composer), null,
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.error,
				composer, 0, 4
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	14 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Cases 14 and 17 draw the same text, and cases 15 and 19 draw the same Search icon;
			// each case must be edited separately.
			TextKt.Text_Nvy7gAk(
				stringResource(R.string.settings_search_title, composer), null, 0L, 0L, null, null, null,
				0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	15 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Search,
				stringResource(R.string.settings_search_title, composer), null, 0L,
				composer, 0, 12
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	16 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Cases 16 and 25 render the same Close icon, labelled generic_cancel.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Close,
				stringResource(R.string.generic_cancel, composer), null, 0L,
				composer, 0, 12
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	17 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			TextKt.Text_Nvy7gAk(
				stringResource(R.string.settings_search_title, composer), null, 0L, 0L, null, null, null,
				0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	18 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			val icon = Icons.Shared.Link
			// The Link icon uses onSurfaceVariant at half alpha, has size 20 and no description.
			val tint = composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.onSurfaceVariant
				.copy(alpha = 0.5f)
			UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(Modifier, 20.0f), tint, composer, 432, 0)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	19 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Search,
				stringResource(R.string.settings_search_title, composer), null, 0L,
				composer, 0, 12
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	20 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Paste icon at size 18, described by ui_paste_stream_url.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.ContentPaste,
				stringResource(R.string.ui_paste_stream_url, composer),
				SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 384, 8
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	21 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Close icon at size 18, described by ui_clear_stream_url.
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Close,
				stringResource(R.string.ui_clear_stream_url, composer),
				SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 384, 8
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	22 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			val icon = Icons.Shared.Download
			val description = stringResource(R.string.downloads_download, composer)
			val secondary = composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.secondary
			// Download icon at size 18, tinted secondary; it is smaller than the size-24 variant
			// in cases 1 and 26.
			UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(Modifier, 18.0f), secondary, composer, 384, 0)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	23 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			val icon = Icons.Shared.Delete
			val description = stringResource(R.string.delete, composer)
			// Delete icon at size 16, using onSurfaceVariant at 0.6 alpha.
			val tint = composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.onSurfaceVariant
				.copy(alpha = 0.6f)
			UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(Modifier, 16.0f), tint, composer, 384, 0)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	24 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			val playArrow = Icons.Shared.PlayArrow
			val description = stringResource(R.string.ui_play, composer)
			val primary = composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.primary
			// Play arrow at size 20, tinted primary and described by ui_play.
			UuidKt.Icon_ww6aTOc(playArrow, description, SizeKt.size_3ABfNKs(Modifier, 20.0f), primary, composer, 384, 0)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	25 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Close,
				stringResource(R.string.generic_cancel, composer), null, 0L,
				composer, 0, 12
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	26 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			UuidKt.Icon_ww6aTOc(
				Icons.Shared.Download,
				stringResource(R.string.downloads_open_downloads, composer),
				SizeKt.size_3ABfNKs(Modifier, 24.0f),
				composer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.secondary,
				composer, 384, 0
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	27 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		// Like case 2, this slot emits nothing and only handles the skip path.
		if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			composer.skipToGroupEnd()
		}
		Unit
	}
	28 -> {
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			// Text from ui_add_connection with the default style.
			TextKt.Text_Nvy7gAk(
				stringResource(R.string.ui_add_connection, composer), null, 0L, 0L, null, null, null,
				0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
			)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	else -> {
		// Reached by any classId outside 0 to 28, including negative values.
		val composer = p1 as GapComposer
		val changed = p2 as Int
		if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
			UuidKt.Icon_ww6aTOc(Icons.Shared.Add, null, null, 0L, composer, 48, 12)
		} else {
			composer.skipToGroupEnd()
		}
		Unit
	}
	}
}
