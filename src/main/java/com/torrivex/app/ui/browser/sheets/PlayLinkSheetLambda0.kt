/*
 * Emits one small piece of Compose UI chosen by classId: a drag handle, an icon, or a text label
 * loaded from a string resource. invoke casts its two untyped arguments to a composer and an Int
 * of change flags. It skips the whole body when shouldExecute declines, and otherwise dispatches
 * on classId. Several ids share a branch, such as 0 and 25 or 7 and 11, and ids outside 0–28 emit
 * nothing.
 */
package com.torrivex.app.ui.browser.sheets

import androidx.compose.material3.DragHandle_lgZ2HuY
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.Icon_ww6aTOc

/** Composable content lambdas taking a composer and its changed flags; [classId] selects which content is emitted. */
class PlayLinkSheetLambda0(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The body runs only when shouldExecute allows it. It is passed the low bit of changed and
        // whether the two low bits differ from 2. For changed = 2, (2 and 3) == 2, so the boolean
        // passed is false.
        if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // A skip must still move the composer past this group so that later groups are read at
            // the right slot position.
            composer.skipToGroupEnd()
            return Unit
        }
        // Ids that share a branch render identical content. Ids with no branch fall to else and
        // emit nothing inside the group.
        when (classId) {
            0, 25 -> MaterialTheme.DragHandle_lgZ2HuY(0.0f, 0.0f, 196608, 0L, composer, null, null)
            1, 13 -> Icon_ww6aTOc(Icons.Shared.Add, null, null, 0L, composer, 48, 12)
            // The drag icon gets a localized content description. It is tinted with the primary
            // colour of the MaterialTheme values read from the composition local, and the cast
            // fails if that local holds another type.
            2 -> Icon_ww6aTOc(
                Icons.Shared.DragHandle,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_drag_to_reorder, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                composer, 0, 4
            )
            3 -> plainLabel(composer, R.string.pref_all_sources)
            4 -> plainLabel(composer, R.string.ui_saved)
            5 -> plainLabel(composer, R.string.ui_stream_url)
            6, 10 -> Icon_ww6aTOc(
                Icons.Shared.Search,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.settings_search_title, composer),
                null, 0L, composer, 0, 12
            )
            7, 11 -> Icon_ww6aTOc(
                Icons.Shared.Close,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer),
                null, 0L, composer, 0, 12
            )
            8 -> Icon_ww6aTOc(
                Icons.Shared.Check,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done_reordering, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                composer, 0, 4
            )
            9 -> plainLabel(composer, R.string.ui_search_playlists)
            12 -> plainLabel(composer, R.string.ui_create_playlist)
            14 -> plainLabel(composer, R.string.ui_rename_playlist)
            15, 27 -> plainLabel(composer, R.string.ui_playlist_name)
            16 -> plainLabel(composer, R.string.ui_toggle_menu)
            17 -> plainLabel(composer, R.string.ui_open_file)
            18 -> Icon_ww6aTOc(Icons.Shared.FileOpen, null, null, 0L, composer, 48, 12)
            19 -> plainLabel(composer, R.string.pref_advanced_enable_recently_played_title)
            20 -> Icon_ww6aTOc(Icons.Shared.History, null, null, 0L, composer, 48, 12)
            21 -> plainLabel(composer, R.string.ui_open_link)
            22 -> Icon_ww6aTOc(Icons.Shared.Link, null, null, 0L, composer, 48, 12)
            23 -> plainLabel(composer, R.string.ui_enter_url)
            // Id 24 shows a fixed example URL rather than a resource string, so this text is not
            // localized.
            24 -> Text_Nvy7gAk(
                "https://example.com/video.mp4", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 6, 0, 262142
            )
            26 -> plainLabel(composer, R.string.ui_custom_user_agent_optional)
            28 -> plainLabel(composer, R.string.playlist_url_label)
            else -> {}
        }
        return Unit
    }

    /**
     * Text from a string resource with no style, weight or colour passed, so its look comes from
     * the Text defaults and the surrounding theme.
     */
    private fun plainLabel(composer: GapComposer, resId: Int) {
        Text_Nvy7gAk(
            PlaylistDaoDeleteUpdateAdapter.stringResource(resId, composer), null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
        )
    }
}
