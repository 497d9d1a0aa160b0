package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.padding_VpY3zN4
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.Icon_ww6aTOc

/** classId에 따라 설정 화면의 텍스트/아이콘을 그리는 Composable 람다 모음 */
class ModelSearchDialogLambda(val classId: Int) : (GapComposer, Int) -> Unit {
    /**
     * Draws the one fixed item chosen by classId. Every branch reads theme values at draw time, so
     * colors and type styles follow the current MaterialTheme rather than being captured when the
     * lambda is built.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // Only cases 2, 8 and 9 build a modifier from this; the rest pass null.
        val companion = Modifier.Companion
        // 변경 플래그로 재구성이 필요한지 판단하고, 아니면 그룹을 건너뛴다
        if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            composer.skipToGroupEnd()
            return
        }
        // Ids 0 to 28 each map to one item. Any other id, including negative ones, falls to the
        // else branch and draws the secondary-tinted back arrow of case 23 instead of failing.
        when (classId) {
        0 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_search_models, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        1 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_add_server_desc, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }

        2 -> {
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_active, composer)
            // Each consume casts the provided theme value to MaterialTheme.Values; if something
            // else is provided, the cast throws ClassCastException.
            val labelSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
            val onPrimary: androidx.compose.ui.graphics.Color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary
            // The 6 by 2 dp padding combines with labelSmall and onPrimary to make a compact
            // label; case 9 uses 8 by 3 dp plus bold for a slightly larger one.
            Text_Nvy7gAk(
                text, padding_VpY3zN4(companion, 6.0f, 2.0f), onPrimary, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 48, 0, 131064
            )
        }

        3 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_edit, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        4 -> {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon_ww6aTOc(Icons.Shared.Edit, null, null, 0L, composer, 48, 12)
        }

        5 -> {
            // The error color marks the disconnect label; case 6 tints the delete icon with the
            // same color.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_disconnect, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }

        6 -> {
            Icon_ww6aTOc(
                Icons.Shared.Delete, null, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                composer, 48, 4
            )
        }

        7 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_add_another_server, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        8 -> {
            val icon: AppIcon = Icons.Shared.Add
            val primary: androidx.compose.ui.graphics.Color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
            // The explicit 24 dp size is set here only; the other icons take the default.
            Icon_ww6aTOc(icon, null, size_3ABfNKs(companion, 24.0f), primary, composer, 432, 0)
        }

        9 -> {
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_orientation_free, composer)
            val modifier: Modifier = padding_VpY3zN4(companion, 8.0f, 3.0f)
            val onPrimary: androidx.compose.ui.graphics.Color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary
            val labelSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
            // FontWeight.Bold is applied on top of labelSmall, overriding that style's own weight.
            Text_Nvy7gAk(
                text, modifier, onPrimary, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L,
                0, false, 0, 0, labelSmall, composer, 1572912, 0, 131000
            )
        }

        10 -> {
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_mpv_conf_overrides_title, composer)
            val titleLarge: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.titleLarge
            // Same string as case 12, but drawn as a bold titleLarge heading; case 12 uses the
            // default style.
            Text_Nvy7gAk(
                text, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                0, 0, titleLarge, composer, 1572864, 0, 131006
            )
        }

        11 -> {
            // Unlike cases 23 and the else branch, this back arrow passes the back string as its
            // content description, so it is the one back arrow that accessibility services
            // announce.
            Icon_ww6aTOc(
                Icons.Shared.ArrowBack,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer), null, 0L, composer, 0, 12
            )
        }

        12 -> {
            // Shares its string with case 10; changing one case's string does not change the
            // other.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_mpv_conf_overrides_title, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        13 -> {
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_layout_title, composer)
            val headlineSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
            val weight = FontWeight.ExtraBold
            // Cases 13 and 24 differ only in the string: both use primary color, headlineSmall and
            // ExtraBold.
            Text_Nvy7gAk(
                text, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, 0L, null, weight,
                null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 1572864, 0, 131002
            )
        }

        14 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_portrait_playback_buttons, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        15 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_hide_player_buttons_background_title, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        16 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_hide_player_buttons_background_summary, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        17 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_force_dark_player_buttons_background_title, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        18 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_force_dark_player_buttons_background_summary, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        19 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_display_hide_player_control_time, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        20 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_time_network_clock, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        21 -> {
            // Draws exactly what case 19 draws; both ids must keep the same string to look alike.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_display_hide_player_control_time, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        22 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_time_label, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        23 -> {
            // Identical to the else branch, so ids outside 0 to 28 look the same as id 23.
            Icon_ww6aTOc(
                Icons.Shared.ArrowBack, null, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                composer, 48, 4
            )
        }

        24 -> {
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player, composer)
            val headlineSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
            val weight = FontWeight.ExtraBold
            Text_Nvy7gAk(
                text, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, 0L, null, weight,
                null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 1572864, 0, 131002
            )
        }

        25 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced_notification_style, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        26 -> {
            // Summary rows (cases 1, 26 and 28) use the outline color to set them apart from
            // titles drawn in the default color.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_auto_pip_home_only_summary, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }

        27 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_enable_video_mini_player_title, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        28 -> {
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_enable_video_mini_player_summary, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }

        else -> {
            Icon_ww6aTOc(
                Icons.Shared.ArrowBack, null, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                composer, 48, 4
            )
        }
    }
    }
}
