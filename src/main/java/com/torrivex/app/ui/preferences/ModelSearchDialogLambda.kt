/*
 * Renders small pieces of preference screens in Jetpack Compose, and each of the two function
 * classes picks one body by switching on a classId fixed at construction. ModelSearchDialogLambda
 * receives only a composer and change flags, and it draws a fixed label or icon built from a
 * string resource and the MaterialTheme values read through _localMaterialTheme.
 * ModelSearchDialogLambda2 also holds one MutableState. Each of its branches casts state.value to
 * the type that branch expects, then shows it as text, writes field edits back into it, or builds
 * a remembered click callback from it. Every composable body first asks composer.shouldExecute and
 * calls skipToGroupEnd when that is false, so a skipped pass emits nothing new. Branch 9 of the
 * second class is a grid span callback that returns a GridItemSpan instead of emitting UI.
 */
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
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.colors_0hiis_0
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.`$$INSTANCE`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.LayoutNode
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.data.lyrics.LyricsLanguageOptions
import com.torrivex.app.domain.anime4k.Anime4KManager.Quality
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.LyricsTranslationDisplayMode
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Debanding
import com.torrivex.app.ui.player.SingleActionGesture

/** classId에 따라 설정 화면의 텍스트/아이콘을 그리는 Composable 람다 모음 */
class ModelSearchDialogLambda(val classId: Int) : (GapComposer, Int) -> Unit {
    /**
     * The composer and the change flags are the only inputs. The classId given at construction
     * selects exactly one branch. Any id outside 0 to 28 falls to the else branch, which draws the
     * same secondary-colored ArrowBack icon as branch 23.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // Modifier.Companion is the starting modifier for the padded and sized modifiers that
        // branches 2, 8 and 9 build.
        val companion = Modifier.Companion
        // 변경 플래그로 재구성이 필요한지 판단하고, 아니면 그룹을 건너뛴다
        if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // The return after skipToGroupEnd is needed: without it the when below would still run
            // and emit its Text or Icon into a group the composer has just skipped.
            composer.skipToGroupEnd()
            return
        }
        // Branches differ only in the resource, theme color, text style, font weight, modifier or
        // icon they pass. Every theme value is read from the composer while the branch runs, so a
        // theme change is picked up on the next executed pass.
        when (classId) {
        0 -> {
            // Plain label: the string returned by PlaylistDaoDeleteUpdateAdapter.stringResource is
            // the text, and every other styling argument is left null or 0.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_search_models, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        1 -> {
            // Same shape of call as branch 0, but the third argument is the theme's outline color
            // instead of 0L. The trailing integer also differs from branch 0's.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_add_server_desc, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }

        2 -> {
            // Branch 2 combines a resource string, padding of 6.0f and 2.0f, the onPrimary color
            // and the labelSmall style.
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_active, composer)
            // labelSmall and onPrimary come from two separate consume calls on the same
            // composition local, and both read the MaterialTheme values current in this pass.
            val labelSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
            val onPrimary: androidx.compose.ui.graphics.Color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary
            // The modifier goes in the second slot and the style in the sixteenth. The other slots
            // stay null or 0, so only color, padding and style differ from a plain label.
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
            // The edit icon has a null second argument and no size or tint. Compare branch 11,
            // which passes a resource string in that position.
            Icon_ww6aTOc(Icons.Shared.Edit, null, null, 0L, composer, 48, 12)
        }

        5 -> {
            // Same as branch 1 except that the text is ui_disconnect and the color is the theme's
            // error color.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_disconnect, composer),
                null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }

        6 -> {
            // Delete icon tinted with the theme's error color. It is the same call pattern as
            // branches 23 and else, with a different icon and color.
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
            // The icon and its color are read into locals before the call. The order of the reads
            // does not change the result, because both only read values.
            val icon: AppIcon = Icons.Shared.Add
            val primary: androidx.compose.ui.graphics.Color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
            // Size 24.0f is applied through size_3ABfNKs on the empty modifier, and the theme's
            // primary color is the tint.
            Icon_ww6aTOc(icon, null, size_3ABfNKs(companion, 24.0f), primary, composer, 432, 0)
        }

        9 -> {
            // Branch 9 is the only label here that sets all of padding (8.0f and 3.0f), onPrimary
            // color, Bold weight and labelSmall style at once.
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_orientation_free, composer)
            val modifier: Modifier = padding_VpY3zN4(companion, 8.0f, 3.0f)
            val onPrimary: androidx.compose.ui.graphics.Color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary
            val labelSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
            // FontWeight.Bold goes in the sixth slot, alongside the style in the sixteenth.
            Text_Nvy7gAk(
                text, modifier, onPrimary, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L,
                0, false, 0, 0, labelSmall, composer, 1572912, 0, 131000
            )
        }

        10 -> {
            // Title in titleLarge with Bold weight. Branch 12 shows the same
            // pref_mpv_conf_overrides_title string with no styling.
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_mpv_conf_overrides_title, composer)
            val titleLarge: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.titleLarge
            Text_Nvy7gAk(
                text, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                0, 0, titleLarge, composer, 1572864, 0, 131006
            )
        }

        11 -> {
            // Unlike branches 23 and else, this ArrowBack icon passes the back string as its
            // second argument and sets no color.
            Icon_ww6aTOc(
                Icons.Shared.ArrowBack,
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer), null, 0L, composer, 0, 12
            )
        }

        12 -> {
            // Same resource as branch 10, but with every styling argument left at null or 0.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_mpv_conf_overrides_title, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        13 -> {
            // Branches 13 and 24 build the same headline: headlineSmall style, ExtraBold weight
            // and the primary color. Only the resource differs (pref_layout_title here,
            // pref_player there).
            val text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_layout_title, composer)
            val headlineSmall: TextStyle = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
            // ExtraBold is a heavier weight than the Bold used in branches 9 and 10.
            val weight = FontWeight.ExtraBold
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
            // Branches 19 and 21 pass identical arguments, including the same
            // pref_player_display_hide_player_control_time resource, so they render the same text.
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
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_display_hide_player_control_time, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        22 -> {
            // Plain label for pref_custom_time_label. ModelSearchDialogLambda2 classId 27 builds
            // the dialog content whose help text comes from pref_custom_time_dialog_text.
            Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_time_label, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
        }

        23 -> {
            // Identical to the else branch, so classId 23 and any unmatched id draw the same
            // secondary-colored ArrowBack.
            Icon_ww6aTOc(
                Icons.Shared.ArrowBack, null, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                composer, 48, 4
            )
        }

        24 -> {
            // Same headline construction as branch 13, showing pref_player.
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
            // Branches 26 and 28 use the outline color like branch 1, while the titles in 25 and
            // 27 use no color.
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
            // The fallback draws a secondary-colored ArrowBack rather than throwing, so an
            // unexpected classId still emits something.
            Icon_ww6aTOc(
                Icons.Shared.ArrowBack, null, null,
                (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                composer, 48, 4
            )
        }
    }
    }
}

// The Compose companions under the binary names this class reads them by.
private val `Composer$Companion` = androidx.compose.runtime.Composer.Companion
/**
 * Alignment.Companion supplies Start for the column measure policies below.
 */
private val `Alignment$Companion` = androidx.compose.ui.Alignment.Companion
/**
 * Modifier.Companion's instance is the base of every modifier that ModelSearchDialogLambda2
 * builds.
 */
private val `Modifier$Companion` = androidx.compose.ui.Modifier.Companion
/**
 * The ComposeUiNode companion supplies the setter keys that Updater.set_impl uses to write the
 * measure policy, locals, key hash and modifier onto a new node.
 */
private val `ComposeUiNode$Companion` = androidx.compose.ui.node.ComposeUiNode.Companion

// Shared body for several preference-screen composables; classId selects which one runs.
class ModelSearchDialogLambda2(
    val state: MutableState<Any?>,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Body for classId 26: a TextButton whose click callback is built from state and the number
     * 22. The button content is a composable held in CardPreferencesKt.
     */
    @Suppress("UNCHECKED_CAST")
    private fun playerControlsTextButton(p1: Any?, p2: Any?): Any {
        // p1 and p2 arrive untyped through Function2, so a call with anything but a GapComposer
        // and an Int fails here with a ClassCastException.
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // The skip test is the same one used in every composable branch. For example, changed = 2
        // gives 0 and false.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // rememberedValue returns Composer.Companion.Empty only when this slot holds nothing
            // yet. In that case the callback is built and stored; otherwise the stored instance is
            // reused, so TextButton receives the same callback object on every recomposition.
            var onClick = composer.rememberedValue()
            if (onClick === `Composer$Companion`.Empty) {
                onClick = `LibraryInsightsScreen$$ExternalSyntheticLambda7`(state, 22)
                composer.updateRememberedValue(onClick)
            }
            // The content composable is the only argument besides onClick that differs between
            // this and the other TextButton branches. The remaining arguments are null, false or
            // the same trailing integers.
            CardKt.TextButton(
                onClick as Function0<Unit>, null, false, null, null, null,
                CardPreferencesKt.`lambda$1627430439`, composer, 805306374, 510
            )
        } else {
            composer.skipToGroupEnd()
        }
        // The function returns Unit because the Function2 signature needs a value, even though the
        // work is the emission above.
        return Unit
    }

    /**
     * Body for classId 27: a full-width, vertically scrollable column holding a help text and an
     * OutlinedTextField bound to state. The node is built by hand through startReusableNode and
     * the Updater calls.
     */
    @Suppress("UNCHECKED_CAST")
    private fun playerControlsCustomTimeContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val companion = `Modifier$Companion`.`$$INSTANCE`
            // fillMaxWidth(1.0f) and a scroll state from rememberScrollState form the column's
            // modifier. Because the scroll state comes from a remember-based call, the scroll
            // position survives recomposition.
            val scrollModifier = ImageKt.`verticalScroll$default`(
                SizeKt.fillMaxWidth(companion, 1.0f),
                ImageKt.rememberScrollState(composer), false, 14
            )
            // Measure policy for top arrangement and start alignment. It is computed before the
            // node is opened so that it can be written onto the node below.
            val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
            // The composite key hash, the current composition locals and the materialized modifier
            // are all gathered before the node starts, then written onto the node once it exists.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(composer, scrollModifier)
            // On the first composition (inserting is true) a new LayoutNode is created from
            // LayoutNode.Constructor. On later passes useNode takes the node already in that
            // position, so the node is not rebuilt on each pass.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            // The setters run in this order: measure policy, locals, key hash, reconcile_impl, and
            // the modifier last. Branches 19 and else use the same order.
            Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
            // Help text from pref_custom_time_dialog_text. The padding call receives 0.0f, 0.0f,
            // 0.0f and 8.0f, which adds space only between the text and the field.
            TextKt.Text_Nvy7gAk(
                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_time_dialog_text, composer),
                OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140
            )
            // Branch 27 needs a String in state, so the same MutableState cannot serve a branch
            // that casts to Number or an enum.
            val value = state.value as String
            // The KeyboardOptions are built from fixed arguments, and the field in branch 19 uses
            // the same ones.
            val options = KeyboardOptions(3, 0, 123)
            val fillModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // The change callback is built once from state and the number 27, then reused from the
            // remembered slot on every later pass.
            var onValueChange = composer.rememberedValue()
            if (onValueChange === `Composer$Companion`.Empty) {
                onValueChange = `CustomButtonScreen$$ExternalSyntheticLambda5`(state, 27)
                composer.updateRememberedValue(onValueChange)
            }
            // The field fills the width and uses a CardPreferencesKt composable in its seventh
            // slot. The options go in the fifteenth slot and true in the seventeenth.
            TabKt.OutlinedTextField(
                value, onValueChange as Function1<String, Unit>, fillModifier, false, false, null,
                CardPreferencesKt.`_lambda$_806695471`, null, null, null, null, null, false, null, options, null,
                true, 0, 0, null, null, composer, 1573296, 12779520, 8224696
            )
            // end(true) comes after both children, so the text and the field are emitted inside
            // the column node opened by startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for classId 28. It matches playerControlsTextButton except for the callback's number
     * (23) and the button content taken from CardPreferencesKt.
     */
    @Suppress("UNCHECKED_CAST")
    private fun playerTextButton(p1: Any?, p2: Any?): Any {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            var onClick = composer.rememberedValue()
            if (onClick === `Composer$Companion`.Empty) {
                onClick = `LibraryInsightsScreen$$ExternalSyntheticLambda7`(state, 23)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<Unit>, null, false, null, null, null,
                CardPreferencesKt.`_lambda$_619743852`, composer, 805306374, 510
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The modifier instance, node setters, node constructor and Empty marker are read once
        // into locals before the when. Every branch can share them, including those that never
        // build a node.
        val unit = Unit
        val modifier = `Modifier$Companion`.`$$INSTANCE`
        val composableFn = `ComposeUiNode$Companion`.SetModifier
        val lambda1 = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val lambda2 = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val lambda3 = `ComposeUiNode$Companion`.SetMeasurePolicy
        val emptyLambda = LayoutNode.Constructor
        val empty = `Composer$Companion`.Empty
        // Every branch returns Unit except branch 9, which returns a GridItemSpan. A caller must
        // therefore know which classId it holds before it uses the result.
        return when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Branch 0 needs a String in state, and that string is the field's current
                    // text.
                    val value = state.value as String
                    val fillModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    val local = MaterialThemeKt._localMaterialTheme
                    // The text field colors take two copies of surfaceVariant, made with 0.5f and
                    // 0.3f, in their fourth and fifth slots. Every other color is 0L.
                    val colors = MaterialTheme.colors_0hiis_0(
                        0L, 0L, 0L,
                        Color.`copy_wmQWz5c$default`(
                            0.5f,
                            (composer.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceVariant
                        ),
                        Color.`copy_wmQWz5c$default`(
                            0.3f,
                            (composer.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceVariant
                        ), 0L, 0L,
                        null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer,
                        2147483599, 4095
                    )
                    // Rounded corner shape with a radius of 12.0f, passed as the field's shape.
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        // Unlike the helpers, this branch defines its change callback inline. The
                        // callback writes each new text straight into state, and because this
                        // branch reads state.value, the typed text shows on the next pass.
                        onValueChange = { text: String -> state.value = text }
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The field is full width. It gets a CardPreferencesKt composable in the
                    // seventh slot, the shape and colors built above, and no KeyboardOptions.
                    TabKt.TextField(
                        value,
                        onValueChange as Function1<String, Unit>,
                        fillModifier,
                        false,
                        null,
                        null,
                        CardPreferencesKt.`_lambda$_1367760739`,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        shape,
                        colors,
                        composer,
                        12583344,
                        12582912,
                        1965944
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Branch 1 reads state as a Number. The value 0 shows generic_disabled; any
                    // other value shows its integer form, so 3 gives "3" and 2.7 gives "2" because
                    // toInt truncates.
                    val streamsStr = if ((state.value as Number).toInt() == 0) {
                        `ProxyHTTP$$ExternalSyntheticOutline0`.m(
                            composer, 9628121, R.string.generic_disabled, composer, false
                        )
                    } else {
                        // The non-zero path opens and at once closes a replace group with its own
                        // key. Each outcome of the condition therefore has its own group, and
                        // switching between them replaces that group.
                        composer.startReplaceGroup(9719881)
                        composer.end(false)
                        (state.value as Number).toInt().toString()
                    }
                    // Either string is shown in the outline color with no other styling.
                    TextKt.Text_Nvy7gAk(
                        streamsStr, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            2 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The stored String goes through LyricsLanguageOptions.getDisplayName, and the
                    // result is shown as is.
                    val displayName = LyricsLanguageOptions.getDisplayName(state.value as String)
                    TextKt.Text_Nvy7gAk(
                        displayName, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            3 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // state must hold a LyricsTranslationDisplayMode, and its title is passed to
                    // stringResource as a resource id.
                    val stringResource2 = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        (state.value as LyricsTranslationDisplayMode).title,
                        composer
                    )
                    TextKt.Text_Nvy7gAk(
                        stringResource2, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            4 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // isBlank treats whitespace as empty. A value of "  " therefore shows
                    // not_set_video_default, while "x" is shown as the text itself.
                    if (!(state.value as String).isBlank()) {
                        // The two paths use different replace-group keys, so going from a set
                        // value to a blank one replaces the group instead of reusing the other
                        // path's slots.
                        composer.startReplaceGroup(-218540374)
                        TextKt.Text_Nvy7gAk(
                            state.value as String, null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 262138
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-218358962)
                        TextKt.Text_Nvy7gAk(
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.not_set_video_default, composer), null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 262138
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            5 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val groupKey: Int
                    val summaryRes: Int
                    // state must hold a Boolean here. true picks pref_autoplay_next_audio_summary
                    // and false picks the _disabled variant, each with its own group key.
                    if (state.value as Boolean) {
                        groupKey = -527297936
                        summaryRes = R.string.pref_autoplay_next_audio_summary
                    } else {
                        groupKey = -527189529
                        summaryRes = R.string.pref_autoplay_next_audio_summary_disabled
                    }
                    // The chosen key and resource go to the ProxyHTTP$$ExternalSyntheticOutline0.m
                    // call, and the string it returns becomes the text.
                    TextKt.Text_Nvy7gAk(
                        `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, summaryRes, composer, false),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            6 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same remembered-callback pattern as the helpers, built from state and the
                    // number 5.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `CustomButtonScreenKt$$ExternalSyntheticLambda8`(state, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null,
                        CardPreferencesKt.`_lambda$_1768159273`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            7 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // state must hold an AudioChannels value, and its title is resolved as a
                    // string resource.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as AudioChannels).title, composer)
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            8 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Any non-empty String shows the icon button. Unlike branch 4 this is a length
                    // test, so a value of " " still shows the button.
                    if ((state.value as String).length > 0) {
                        composer.startReplaceGroup(-1709066844)
                        // The callback, built from state and the number 6, is remembered inside
                        // this replace group, so it belongs to the button path only.
                        var onClick = composer.rememberedValue()
                        if (onClick === empty) {
                            onClick = `CustomButtonScreenKt$$ExternalSyntheticLambda8`(state, 6)
                            composer.updateRememberedValue(onClick)
                        }
                        // IconButton receives the callback and a CardPreferencesKt composable as
                        // content; the other arguments are fixed.
                        CardKt.IconButton(
                            1572870, 62, null, null, composer, null, null,
                            onClick as Function0<Unit>,
                            CardPreferencesKt.`lambda$865191118`, false
                        )
                        composer.end(false)
                    } else {
                        // When the text is empty, an empty group with its own key is opened and
                        // closed, and no button is emitted.
                        composer.startReplaceGroup(-1708812179)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            9 -> {
                // This branch is a span callback, not a composable. p2 is the item index, p1 is
                // the span scope, and it returns a GridItemSpan instead of Unit.
                val index = p2 as Int
                // The list is read at p2. An index past the end throws IndexOutOfBoundsException,
                // and an element that is not a PlayerButton throws ClassCastException.
                val button = (state.value as List<*>)[index] as PlayerButton
                // CURRENT_CHAPTER and VIDEO_TITLE take the whole line, and every other button
                // takes one cell. With maxLineSpan = 4, VIDEO_TITLE gets span 4 and any other
                // button gets span 1.
                val span = if (button != PlayerButton.CURRENT_CHAPTER && button != PlayerButton.VIDEO_TITLE) {
                    GridItemSpan(1)
                } else {
                    GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
                }
                span
            }

            10 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The text here is the name property of the Debanding value itself rather than
                    // a resource string, shown in the outline color.
                    TextKt.Text_Nvy7gAk(
                        (state.value as Debanding).name, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            11 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        // Same remembered TextButton pattern as branches 6, 13, 14, 18 and 25;
                        // only the callback's number (17) and content differ.
                        onClick = `CustomButtonScreenKt$$ExternalSyntheticLambda8`(state, 17)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null,
                        CardPreferencesKt.`lambda$288065310`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            12 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // state must hold a Quality, and its titleRes is resolved as a string
                    // resource.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as Quality).titleRes, composer)
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            13 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `CustomButtonScreenKt$$ExternalSyntheticLambda8`(state, 21)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null,
                        CardPreferencesKt.`lambda$945609578`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            14 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        // This callback comes from the LibraryInsightsScreen factory with the
                        // number 2, unlike the CustomButtonScreenKt factory used in branches 6, 11
                        // and 13.
                        onClick = `LibraryInsightsScreen$$ExternalSyntheticLambda7`(state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null,
                        CardPreferencesKt.`lambda$1780325444`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            15 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Branches 15, 16, 17, 22, 23 and 24 all show the titleRes of a
                    // SingleActionGesture in the outline color, so they render alike for the same
                    // stored gesture.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as SingleActionGesture).titleRes, composer)
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            16 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as SingleActionGesture).titleRes, composer), null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            17 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as SingleActionGesture).titleRes, composer)
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            18 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `LibraryInsightsScreen$$ExternalSyntheticLambda7`(state, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null,
                        CardPreferencesKt.`lambda$875318570`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            19 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same hand-built column as classId 27, but without the scroll modifier. This
                    // node's modifier is the plain companion instance.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val value = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(emptyLambda)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, lambda3)
                    Updater.set_impl(composer, map, lambda2)
                    Updater.set_impl(composer, hashCode, lambda1)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, value, composableFn)
                    // Help text from pref_custom_seek_dialog_text, with the same 8.0f spacing
                    // below it as in classId 27.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_seek_dialog_text, composer),
                        OffsetKt.`padding_qDBjuR0$default`(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140
                    )
                    val text = state.value as String
                    val options = KeyboardOptions(3, 0, 123)
                    val fillModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        // The change callback is built from state and the number 24, then
                        // remembered. The field otherwise matches classId 27's, including its
                        // KeyboardOptions.
                        onValueChange = `CustomButtonScreen$$ExternalSyntheticLambda5`(state, 24)
                        composer.updateRememberedValue(onValueChange)
                    }
                    TabKt.OutlinedTextField(
                        text, onValueChange as Function1<String, Unit>, fillModifier, false, false, null,
                        CardPreferencesKt.`_lambda$_1984322732`, null, null, null, null, null, false, null,
                        options, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696
                    )
                    // end(true) after both children places them inside the column node opened
                    // above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            20 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The Number in state is truncated to Int and passed as the single format
                    // argument, so 40.9 becomes 40 in pref_double_tap_seek_area_width_summary.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.pref_double_tap_seek_area_width_summary,
                        arrayOf<Any>((state.value as Number).toInt()),
                        composer
                    )
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            21 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The stored value is scaled by 1000 and truncated: 0.025 gives 25, 0.04 gives
                    // 40 and 0.06 gives 60. Any negative value stays below 30.
                    val swipeBucket = ((state.value as Number).toFloat() * 1000.0f).toInt()
                    val groupKey: Int
                    val labelRes: Int
                    when {
                        // Below 30 is low and 30 to 54 is medium. Anything from 55 up is high, so
                        // 25 reads low, 40 reads medium and 60 reads high.
                        swipeBucket < 30 -> {
                            groupKey = -1091509183
                            labelRes = R.string.pref_sensitivity_low
                        }
                        swipeBucket < 55 -> {
                            groupKey = -1091506620
                            labelRes = R.string.pref_sensitivity_medium
                        }
                        else -> {
                            groupKey = -1091504094
                            labelRes = R.string.pref_sensitivity_high
                        }
                    }
                    // The label is resolved with the key matching its threshold, so each level
                    // gets a group of its own.
                    val sensitivityLabel = `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, labelRes, composer, false)
                    // The summary formats the scaled integer and the resolved label together. With
                    // 0.04 stored, the arguments are 40 and the medium label.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            R.string.pref_swipe_sensitivity_summary,
                            arrayOf<Any>(swipeBucket, sensitivityLabel),
                            composer
                        ), null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            22 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val value = PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as SingleActionGesture).titleRes, composer)
                    TextKt.Text_Nvy7gAk(
                        value, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            23 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val value = PlaylistDaoDeleteUpdateAdapter.stringResource((state.value as SingleActionGesture).titleRes, composer)
                    TextKt.Text_Nvy7gAk(
                        value, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            24 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The same SingleActionGesture label as the other gesture branches; only the
                    // classId that selects it differs.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        (state.value as SingleActionGesture).titleRes,
                        composer
                    )
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            25 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var value = composer.rememberedValue()
                    if (value === empty) {
                        // The callback is built from state and the number 11 and remembered, then
                        // used as the TextButton click.
                        value = `LibraryInsightsScreen$$ExternalSyntheticLambda7`(state, 11)
                        composer.updateRememberedValue(value)
                    }
                    CardKt.TextButton(
                        value as Function0<Unit>, null, false, null,
                        null, null, CardPreferencesKt.`lambda$893759485`, composer,
                        805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            26 -> playerControlsTextButton(p1, p2)

            27 -> playerControlsCustomTimeContent(p1, p2)

            28 -> playerTextButton(p1, p2)

            else -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The column uses a spaced arrangement of 8.0f between children instead of the
                    // plain Top used in branches 19 and 27.
                    val measurePolicyCurrent = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        `Alignment$Companion`.Start,
                        composer,
                        6
                    )
                    // The hash, locals and modifier are gathered before the node opens, in the
                    // same order as in the other hand-built columns.
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(emptyLambda)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in the same order as in branch 19, with the spaced measure
                    // policy first.
                    Updater.set_impl(composer, measurePolicyCurrent, lambda3)
                    Updater.set_impl(composer, currentCompositionLocalMap, lambda2)
                    Updater.set_impl(composer, currentCompositeKeyHash, lambda1)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializeModifier, composableFn)
                    // The else branch also needs a String in state, and the field shows it as its
                    // current text.
                    val value = state.value as String
                    val fillModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        // Edits are written straight back into state, as in branch 0.
                        onValueChange = { text: String -> state.value = text }
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Unlike classId 27 and branch 19, this field gets no KeyboardOptions (null in
                    // that slot) and false in the seventeenth slot.
                    TabKt.OutlinedTextField(
                        value,
                        onValueChange as Function1<String, Unit>,
                        fillModifier,
                        false,
                        false,
                        null,
                        CardPreferencesKt.`_lambda$_552988994`,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573296,
                        0,
                        8388536
                    )
                    // The ui_use_placeholders_to_customize_the_screenshot_filename_n resource is
                    // combined with a literal list of the filename placeholders through
                    // IntIntPair$$ExternalSyntheticOutline0.m.
                    val compose7 = `IntIntPair$$ExternalSyntheticOutline0`.m(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            R.string.ui_use_placeholders_to_customize_the_screenshot_filename_n,
                            composer
                        ),
                        "\u2022 %f \u2014 Video title or filename\n\u2022 %p \u2014 Playback position (seconds)\n\u2022 %Y, %m, %d \u2014 Year, Month, Day\n\u2022 %H, %M, %S \u2014 Hour, Minute, Second\n\u2022 %wH, %wM, %wS, %wT \u2014 Wall-clock time (hour, min, sec, ms)"
                    )
                    val local = MaterialThemeKt._localMaterialTheme
                    // The help text uses bodySmall with the onSurfaceVariant color, both read from
                    // the same composition local.
                    val bodySmall = (composer.consume(local) as `MaterialTheme$Values`).typography.bodySmall
                    TextKt.Text_Nvy7gAk(
                        compose7,
                        null,
                        (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodySmall,
                        composer,
                        0,
                        0,
                        131066
                    )
                    // end(true) follows the field and the help text, so both sit inside the spaced
                    // column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
