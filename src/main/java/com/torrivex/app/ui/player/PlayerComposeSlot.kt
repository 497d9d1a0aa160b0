/*
 * Acts as a two-argument function whose behavior is fixed by the constructor's classId, with
 * invoke branching on that number. Case 0 compares two File values by name and returns an Int.
 * Case 26 returns a card colors object built from the current theme. Every other case treats p1 as
 * a GapComposer and p2 as an Int of change flags, emits one icon or text (sometimes inside a
 * centered box layout node built by hand), and returns Unit. The ComposeUiNode setter fields and
 * the node constructor are shared only by the box-building cases 6, 17, 21 and 25.
 */
package com.torrivex.app.ui.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.cardColors_ro_MJ88
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.utils.sort.SortUtils

import java.io.File

import kotlin.uuid.Icon_ww6aTOc

/**
 * Player screen lambdas (file comparator and small composable slots), selected by [classId].
 */
class PlayerComposeSlot(private val classId: Int) : Function2<Any?, Any?, Any?> {
	/**
	 * Captured once per instance and passed to Updater.set_impl in the box cases, so each
	 * hand-built node receives its modifier after the other properties are set.
	 */
	private val setModifier = ComposeUiNode.SetModifier
	private val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
	private val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
	/**
	 * Paired with maybeCachedBoxMeasurePolicy(Alignment.Center, false) in the box cases, so the
	 * node lays out its child centered.
	 */
	private val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
	/**
	 * Node factory handed to createNode, which runs only while composer.inserting is true; on
	 * recomposition the existing node is reused instead.
	 */
	private val nodeConstructor = LayoutNode.Constructor

	/**
	 * The types of p1 and p2 depend on classId, and the casts throw ClassCastException on a
	 * mismatch (case 0 needs two Files; most others need a GapComposer and an Int). Any classId
	 * outside 0 to 28, including negatives, falls to the else branch.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (classId) {
			0 -> {
				val first = p1 as File
				val second = p2 as File
				// Only File.name is compared, so parent directories play no part in the order.
				return SortUtils.NaturalOrderComparator.DEFAULT.compare(first.name, second.name)
			}

			1 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				// The same gate guards every composable case. Trace: changed = 2 gives changed and
				// 1 = 0 and changed and 3 = 2, so the second argument is false. changed = 0 gives
				// 0 and true. When shouldExecute returns false, the else branch skips instead of
				// emitting.
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.ArrowBack,
						null,
						null,
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
						composer,
						48,
						4
					)
				} else {
					// skipToGroupEnd moves the composer past this group so content emitted earlier
					// stays in place instead of being rebuilt.
					composer.skipToGroupEnd()
				}
				// Unit is returned so the Function2 contract holds for composable slots that
				// produce nothing but UI.
				return Unit
			}

			2 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// The label comes from a string resource resolved with the composer, and its
					// color is the theme's outline color rather than a default.
					Text_Nvy7gAk(
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_search_commands_options_properties, composer),
						null,
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
						0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer,
						0,
						0,
						262138
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			3 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Same shape as case 1 but draws the search icon with the outline color
					// instead of the secondary color.
					Icon_ww6aTOc(
						Icons.Shared.Search,
						null,
						null,
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
						composer,
						48,
						4
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			4 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Unlike cases 1 and 3, this icon passes a resource-backed content description
					// instead of null, and it passes 0 where they pass 48.
					Icon_ww6aTOc(
						Icons.Shared.Clear,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_clear_content_desc, composer),
						null,
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
						composer,
						0,
						4
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			5 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// No explicit color is passed here (0L); only the resource text differs from
					// case 2.
					Text_Nvy7gAk(
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_all_sources, composer),
						null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer,
						0,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			6 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Case 6 wraps its icon in a 56.dp box: the steps below build the layout node
					// by hand, then draw the icon inside it.
					val modifier = Modifier.size(56.dp)
					val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
					// The key hash, locals scope and materialized modifier are computed before
					// startReusableNode, so they describe the composer position at this call site.
					val hashCode = composer.compositeKeyHashCode.hashCode()
					val map = composer.currentCompositionLocalScope()
					val materialized = composer.materializeModifier(modifier)
					// Opens the node group that composer.end(true) closes further down; these two
					// calls must stay paired.
					composer.startReusableNode()
					// inserting is true on first composition, so a new node is created; otherwise
					// the node already in the slot table is reused.
					if (composer.inserting) {
						composer.createNode(nodeConstructor)
					} else {
						composer.useNode()
					}
					// The measure policy, composition locals and key hash are set first, then
					// reconcile_impl runs, and the modifier is applied last. The other box cases
					// keep this same order.
					Updater.set_impl(composer, policy, setMeasurePolicy)
					Updater.set_impl(composer, map, setResolvedCompositionLocals)
					Updater.set_impl(composer, hashCode, setCompositeKeyHash)
					Updater.reconcile_impl(composer)
					Updater.set_impl(composer, materialized, setModifier)
					Icon_ww6aTOc(
						Icons.Shared.Code,
						null,
						null,
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
						composer,
						48,
						4
					)
					// Passing true ends the node group opened by startReusableNode; leaving it out
					// would unbalance the composer's groups for every later sibling.
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			7 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Cases 7, 8, 9, 24, 28 and else pass 0L as the color instead of reading the
					// theme, with 12 as the last argument.
					Icon_ww6aTOc(
						Icons.Shared.ArrowBack,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer),
						null,
						0L,
						composer,
						0,
						12
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			8 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.ContentCopy,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_copy, composer),
						null,
						0L,
						composer,
						0,
						12
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			9 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.Share,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_share, composer),
						null,
						0L,
						composer,
						0,
						12
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			10 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				// Case 10 emits nothing even when the gate passes, so the slot renders empty; it
				// only skips when the gate fails.
				if (!composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			11 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Cases 11 and 13 draw the same close icon and differ only in size, 24.dp
					// against 21.dp.
					Icon_ww6aTOc(
						Icons.Shared.Close,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.clip_cancel, composer),
						Modifier.size(24.dp),
						0L,
						composer,
						384,
						8
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			12 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// The text is a fixed literal, not a string resource, so it is the same in
					// every locale; 6 is passed where resource-backed text passes 0.
					Text_Nvy7gAk(
						"00:00.000",
						null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer,
						6,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			13 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.Close,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.clip_cancel, composer),
						Modifier.size(21.dp),
						0L,
						composer,
						384,
						8
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			14 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// The done check uses the theme's primary color and 0 as the last argument,
					// unlike the uncolored close icons that pass 8.
					Icon_ww6aTOc(
						Icons.Shared.Check,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.clip_done, composer),
						Modifier.size(22.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
						composer,
						384,
						0
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			15 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// The expand-more icon carries the ui_close resource as its description.
					Icon_ww6aTOc(
						Icons.Shared.ExpandMore,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer),
						Modifier.size(32.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						384,
						0
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			16 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.Info,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_more_title, composer),
						Modifier.size(28.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						384,
						0
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			17 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Case 17 builds a box with a bare Modifier, so the box wraps its 16.dp icon.
					// The description is a hard-coded English literal, unlike case 25, which draws
					// the same icon from the ui_clear_loop resource.
					val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
					val hashCode = composer.compositeKeyHashCode.hashCode()
					val map = composer.currentCompositionLocalScope()
					val materialized = composer.materializeModifier(Modifier)
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeConstructor)
					} else {
						composer.useNode()
					}
					Updater.set_impl(composer, policy, setMeasurePolicy)
					Updater.set_impl(composer, map, setResolvedCompositionLocals)
					Updater.set_impl(composer, hashCode, setCompositeKeyHash)
					Updater.reconcile_impl(composer)
					Updater.set_impl(composer, materialized, setModifier)
					Icon_ww6aTOc(
						Icons.Shared.Close,
						"Clear A-B Loop",
						Modifier.size(16.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
						composer,
						432,
						0
					)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			18 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.PlaylistAdd,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_add_to_playlist, composer),
						Modifier.size(32.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						384,
						0
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			19 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Cases 19 and 20 are identical 34.dp icons without descriptions and differ
					// only in the rewind and forward graphics.
					Icon_ww6aTOc(
						Icons.Shared.FastRewind,
						null,
						Modifier.size(34.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						432,
						0
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			20 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.FastForward,
						null,
						Modifier.size(34.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						432,
						0
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			21 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					val alignment = Alignment.Center
					// The box fills all available space and centers the 24.dp playlist icon inside
					// it, whose description is the literal "Playlist".
					val element = Modifier.fillMaxSize()
					val policy = maybeCachedBoxMeasurePolicy(alignment, false)
					val hashCode = composer.compositeKeyHashCode.hashCode()
					val map = composer.currentCompositionLocalScope()
					val materialized = composer.materializeModifier(element)
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeConstructor)
					} else {
						composer.useNode()
					}
					Updater.set_impl(composer, policy, setMeasurePolicy)
					Updater.set_impl(composer, map, setResolvedCompositionLocals)
					Updater.set_impl(composer, hashCode, setCompositeKeyHash)
					Updater.reconcile_impl(composer)
					Updater.set_impl(composer, materialized, setModifier)
					Icon_ww6aTOc(
						Icons.Shared.QueueMusic,
						"Playlist",
						Modifier.size(24.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						432,
						0
					)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			22 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// Cases 22, 23 and 27 are bold titles from string resources and share the same
					// trailing numbers, differing only in the resource used.
					Text_Nvy7gAk(
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_up_next_title, composer),
						null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer,
						1572864,
						0,
						262078
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			23 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Text_Nvy7gAk(
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_lyrics_title, composer),
						null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer,
						1572864,
						0,
						262078
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			24 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// The description comes from generic_cancel, while cases 11 and 13 use
					// clip_cancel for the same icon.
					Icon_ww6aTOc(
						Icons.Shared.Close,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
						null,
						0L,
						composer,
						0,
						12
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			25 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
					val hashCode = composer.compositeKeyHashCode.hashCode()
					val map = composer.currentCompositionLocalScope()
					val materialized = composer.materializeModifier(Modifier)
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeConstructor)
					} else {
						composer.useNode()
					}
					Updater.set_impl(composer, policy, setMeasurePolicy)
					Updater.set_impl(composer, map, setResolvedCompositionLocals)
					Updater.set_impl(composer, hashCode, setCompositeKeyHash)
					Updater.reconcile_impl(composer)
					Updater.set_impl(composer, materialized, setModifier)
					Icon_ww6aTOc(
						Icons.Shared.Close,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_clear_loop, composer),
						Modifier.size(16.dp),
						(composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface,
						composer,
						384,
						0
					)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			26 -> {
				val composer = p1 as GapComposer
				// Case 26 never reads p2 and has no skip gate. It opens a replace group with a
				// fixed key, builds the colors, and closes the group before returning them.
				composer.startReplaceGroup(1512369434)
				val local = _localMaterialTheme
				// The theme local is consumed once per color. Container colors are drawn at 0.85
				// alpha and the fourth color is onSurface at 0.38 alpha.
				val sheetCardColors = cardColors_ro_MJ88(
					(composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainer.copy(alpha = 0.85F),
					(composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface,
					(composer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerHighest.copy(alpha = 0.85F),
					(composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface.copy(alpha = 0.38F),
					composer,
					24576,
					0
				)
				// end(false) closes the group opened by startReplaceGroup; returning before it
				// would leave the group open.
				composer.end(false)
				// This is the only composer case that returns a value other than Unit, so callers
				// must treat its result as the colors object.
				return sheetCardColors
			}

			27 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Text_Nvy7gAk(
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.lyrics_source_online, composer),
						null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer,
						1572864,
						0,
						262078
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			28 -> {
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					// The expand icon takes its description from scopes_expand and, like cases 7
					// to 9, passes no explicit color.
					Icon_ww6aTOc(
						Icons.Shared.ZoomOutMap,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.scopes_expand, composer),
						null,
						0L,
						composer,
						0,
						12
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			else -> {
				// The fallback for every unlisted classId is a close icon described by ui_close.
				val composer = p1 as GapComposer
				val changed = p2 as Int
				if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
					Icon_ww6aTOc(
						Icons.Shared.Close,
						PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer),
						null,
						0L,
						composer,
						0,
						12
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
		}
	}
}
