/*
 * Bundles many small composable bodies and sort-caption helpers behind one Function2, selected by
 * the classId fixed at construction. Branches 0 and 9 to 13 take a sort name and a Boolean and
 * return a Pair of two captions such as "A-Z" and "Z-A", falling back to "Asc" and "Desc" for
 * names they don't match. The other branches take a composer and an Integer changed mask and draw
 * one themed icon or one text label from a string resource. The exception is branch 8, which
 * re-enters SortDialogKt.EmptyPlaylistsMessage. Each branch casts both arguments, so the caller
 * must pass the types its branch expects.
 */
package com.torrivex.app.ui.browser.dialogs;

import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.preferences.FolderSortType;
import com.torrivex.app.preferences.NetworkSortType;
import com.torrivex.app.preferences.VideoSortType;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

public final class SortDialogContent implements Function2 {
	/**
	 * Values 0 to 28 select explicit branches; any other value reaches the default, which shows a
	 * further username label from a string resource.
	 */
	public final int classId;

	public SortDialogContent(int i) {
		// This constructor always selects branch 8, the empty playlists message, whatever int is
		// passed.
		this.classId = 8;
	}

	@Override
	public final Object invoke(Object obj, Object changed) {
		int i = this.classId;
		// sizeType, dateType and titleType are read only by caption branches 10 and 12, and
		// companion is the base Modifier the icon branches size; all are looked up on every
		// invoke.
		FolderSortType sizeType = FolderSortType.Size;
		FolderSortType dateType = FolderSortType.Date;
		FolderSortType titleType = FolderSortType.Title;
		Modifier companion = Modifier.Companion;
		Unit unit = Unit.INSTANCE;
		switch (i) {
			case 0: {
				// Caption helper keyed by literal names rather than enum display names, unlike
				// branches 10 to 13.
				String sortName = (String) obj;
				((Boolean) changed).booleanValue();
				sortName.getClass();
				// Title, Artist and Album share "A-Z" and "Z-A", Duration gives "Shortest" and
				// "Longest", and "Date Added" gives "Oldest" and "Newest". Matching is exact and
				// case-sensitive, so "title" or "Size" falls through to "Asc" and "Desc".
				return !sortName.equals("Title") && !sortName.equals("Artist") && !sortName.equals("Album") ? sortName.equals("Duration") ? new Pair("Shortest", "Longest") : sortName.equals("Date Added") ? new Pair("Oldest", "Newest") : new Pair("Asc", "Desc") : new Pair("A-Z", "Z-A");
			}
			case 1: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				// Standard skip check used by every composer branch below. The body runs unless
				// the low two bits of the mask equal 2. A mask of 2 or 6 calls skipToGroupEnd and
				// keeps the earlier output, while 0 or 1 draws.
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Restore icon sized 24 in the theme's secondary colour, with the localized
					// restore string passed beside it.
					UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Restore$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_restore, composer), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer, 384, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 2: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Play icon, sized 28 like the add-to-playlist icon, and the only icon here
					// drawn in the primary colour.
					UuidKt.Icon_ww6aTOc(Icons$Shared.getPlayArrow(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_play, composer), SizeKt.size_3ABfNKs(companion, 28.0f), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 384, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 3: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Pin icon at 24 in the secondary colour, labelled with the pin folders
					// string.
					UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.PushPin$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_pin_folders, composer), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer, 384, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 4: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Add-to-playlist icon at 28 in the secondary colour.
					UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.PlaylistAdd$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_add_to_playlist, composer), SizeKt.size_3ABfNKs(companion, 28.0f), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer, 384, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 5: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					AppIcon appIcon = (AppIcon) Icons$Shared.Close$delegate.getValue();
					// The colour is read through composer.consume from the nearest MaterialTheme
					// values, so it follows the surrounding theme rather than a fixed value.
					long onSurfaceVariant = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant;
					// No string is passed for this close icon, and the flag after composer is 432
					// rather than the 384 used by the labelled icons; it is drawn at 18 in
					// onSurfaceVariant. Branch 7 is identical.
					UuidKt.Icon_ww6aTOc(appIcon, null, SizeKt.size_3ABfNKs(companion, 18.0f), onSurfaceVariant, composer, 432, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 6: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					AppIcon appIcon = (AppIcon) Icons$Shared.SkipNext$delegate.getValue();
					long onSurface = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurface;
					// Skip-next icon, also without a string, at 24 in the onSurface colour.
					UuidKt.Icon_ww6aTOc(appIcon, null, SizeKt.size_3ABfNKs(companion, 24.0f), onSurface, composer, 432, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 7: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					AppIcon appIcon = (AppIcon) Icons$Shared.Close$delegate.getValue();
					long onSurfaceVariant = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant;
					UuidKt.Icon_ww6aTOc(appIcon, null, SizeKt.size_3ABfNKs(companion, 18.0f), onSurfaceVariant, composer, 432, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 8: {
				GapComposer composer = (GapComposer) obj;
				((Integer) changed).getClass();
				// As in the dialog wrappers, only bit 0 goes through updateChangedFlags, and the
				// incoming Integer is only type-checked.
				SortDialogKt.EmptyPlaylistsMessage(Updater.updateChangedFlags(1), composer);
				return unit;
			}
			case 9: {
				// Another literal-keyed helper, covering a wider set of names than branch 0.
				String sortName = (String) obj;
				((Boolean) changed).booleanValue();
				sortName.getClass();
				// Checked in order, and the first match wins. "Recently Added" and "Release Date"
				// both give "Oldest" and "Newest", and "Rating" gives "Lowest" and "Highest".
				return sortName.equals("Title") ? new Pair("A-Z", "Z-A") : sortName.equals("Recently Added") ? new Pair("Oldest", "Newest") : sortName.equals("Release Date") ? new Pair("Oldest", "Newest") : sortName.equals("Rating") ? new Pair("Lowest", "Highest") : sortName.equals("Duration") ? new Pair("Shortest", "Longest") : new Pair("Asc", "Desc");
			}
			case 10: {
				String sortName = (String) obj;
				((Boolean) changed).booleanValue();
				sortName.getClass();
				// Compares against FolderSortType display names rather than literals, so the
				// captions follow whatever those names are; VideoCount maps to "Fewest" and
				// "Most".
				return sortName.equals(titleType.getDisplayName()) ? new Pair("A-Z", "Z-A") : sortName.equals(dateType.getDisplayName()) ? new Pair("Oldest", "Newest") : sortName.equals(sizeType.getDisplayName()) ? new Pair("Smallest", "Largest") : sortName.equals(FolderSortType.VideoCount.getDisplayName()) ? new Pair("Fewest", "Most") : new Pair("Asc", "Desc");
			}
			case 11: {
				String sortName = (String) obj;
				((Boolean) changed).booleanValue();
				sortName.getClass();
				// Video sizes read "Smallest" and "Biggest", where the folder and network helpers
				// use "Largest".
				return sortName.equals(VideoSortType.Title.getDisplayName()) ? new Pair("A-Z", "Z-A") : sortName.equals(VideoSortType.Duration.getDisplayName()) ? new Pair("Shortest", "Longest") : sortName.equals(VideoSortType.Date.getDisplayName()) ? new Pair("Oldest", "Newest") : sortName.equals(VideoSortType.Size.getDisplayName()) ? new Pair("Smallest", "Biggest") : new Pair("Asc", "Desc");
			}
			case 12: {
				String sortName = (String) obj;
				((Boolean) changed).booleanValue();
				sortName.getClass();
				// This is branch 10 without the VideoCount case, so a video-count name gets "Asc"
				// and "Desc" here.
				return sortName.equals(titleType.getDisplayName()) ? new Pair("A-Z", "Z-A") : sortName.equals(dateType.getDisplayName()) ? new Pair("Oldest", "Newest") : sortName.equals(sizeType.getDisplayName()) ? new Pair("Smallest", "Largest") : new Pair("Asc", "Desc");
			}
			case 13: {
				String sortName = (String) obj;
				((Boolean) changed).booleanValue();
				sortName.getClass();
				// Keyed on NetworkSortType display names, for title, date and size only.
				return sortName.equals(NetworkSortType.Title.getDisplayName()) ? new Pair("A-Z", "Z-A") : sortName.equals(NetworkSortType.Date.getDisplayName()) ? new Pair("Oldest", "Newest") : sortName.equals(NetworkSortType.Size.getDisplayName()) ? new Pair("Smallest", "Largest") : new Pair("Asc", "Desc");
			}
			case 14: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Branches 14 to 17 and 19 to 23 pass the same argument list to Text_Nvy7gAk.
					// They differ only in the string and, for literal strings, in the flag after
					// composer.
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_path, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 15: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// A literal "/" rather than a resource; the flag after composer is 6 here, as
					// it is for the fixed text in branch 22.
					TextKt.Text_Nvy7gAk("/", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 16: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_username, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 17: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_password, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 18: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					String stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_add_network_connection, composer);
					// The style comes from the nearest MaterialTheme values, read through
					// composer.consume, not from a fixed TextStyle.
					TextStyle textStyle = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineSmall;
					// Dialog heading in headlineSmall with medium weight, using a different
					// trailing argument list that branches 24 and 25 share.
					TextKt.Text_Nvy7gAk(stringResource, null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131006);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 19: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_name, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 20: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_protocol, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 21: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_host_ip_address, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 22: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Fixed text, not localized, passed like the "/" in branch 15.
					TextKt.Text_Nvy7gAk("192.168.1.100", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 6, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 23: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_port, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 24: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					String stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_add_to_playlist, composer);
					TextStyle textStyle = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineMedium;
					// Same heading form as branch 18, but in headlineMedium and bold.
					TextKt.Text_Nvy7gAk(stringResource, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131006);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 25: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					String stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_create_new_playlist, composer);
					TextStyle textStyle = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineSmall;
					// headlineSmall again, bold like branch 24.
					TextKt.Text_Nvy7gAk(stringResource, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131006);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 26: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					// Branches 26 to 28 and the default pass only a resource string and the
					// composer, with every other Text_Nvy7gAk argument left at the values these
					// four share.
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_playlist_name, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 27: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_server_url, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 28: {
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_server_placeholder, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			default: {
				// Reached by 29 and by any other value outside 0 to 28.
				GapComposer composer = (GapComposer) obj;
				int intValue = ((Integer) changed).intValue();
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_username, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
		}
	}

	/**
	 * The byte parameter only separates this overload from the one-argument constructor; here the
	 * given classId is kept.
	 */
	public SortDialogContent(int classId, byte b) {
		this.classId = classId;
	}
}
