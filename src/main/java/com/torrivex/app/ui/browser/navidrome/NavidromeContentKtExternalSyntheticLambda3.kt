/*
 * Supplies composable slot bodies called with a scope, a composer and a changed mask, where
 * variant chooses the content and backStack feeds the click handlers. Variants 0 and 1 draw icon
 * buttons with horizontal padding of 2, whose handlers are MainScreenExternalSyntheticLambda9 with
 * variants 15 and 21. Variant 2 wraps a PreferenceCard around a remembered body that is this class
 * with variant 3. Variant 3, and any higher value, draws a Preference row whose handler is
 * AboutScreenExternalSyntheticLambda14 with variant 3. The file-level suppression lets the code
 * reach internal Compose members such as ComposableLambdaImpl and Expect_jvmKt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.ui.browser.MainScreenExternalSyntheticLambda9
import com.torrivex.app.ui.browser.networkstreaming.TorrentCardsKt
import com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14
import com.torrivex.app.ui.preferences.CardPreferencesKt
import com.torrivex.app.ui.browser.navidrome.NavidromeContentSingletons as NavidromeContentKt

import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * p0 is never read in any branch; only the composer in p1 and the mask in p2 are used.
 */
public class NavidromeContentKtExternalSyntheticLambda3(val backStack: NavBackStack<NavKey>, val variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    public override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    // changedInstance compares by identity, so a new back stack object rebuilds
                    // the handler even if it holds the same keys.
                    val changedInstance = composer.changedInstance(backStack)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue == Composer.Empty) {
                        rememberedValue = MainScreenExternalSyntheticLambda9(backStack, 15)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The padding call gives 2 horizontally and 0 vertically, which spaces the
                    // button from its neighbours only at the sides.
                    CardKt.IconButton(1572912, 60, null, null, composer, OffsetKt.`padding_VpY3zN4$default`(Modifier, 2.0f, 0.0f, 2), null, rememberedValue as () -> Unit, NavidromeContentKt.`_lambda$_1364111641`, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    val changedInstance = composer.changedInstance(backStack)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue == Composer.Empty) {
                        rememberedValue = MainScreenExternalSyntheticLambda9(backStack, 21)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The layout is the same as variant 0, but the icon content comes from
                    // TorrentCardsKt and the handler uses variant 21.
                    CardKt.IconButton(1572912, 60, null, null, composer, OffsetKt.`padding_VpY3zN4$default`(Modifier, 2.0f, 0.0f, 2), null, rememberedValue as () -> Unit, TorrentCardsKt.`_lambda$_1352163444`, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    // rememberComposableLambda keeps one lambda object under key 395799753 for
                    // this composition, so the new variant-3 instance built on each pass only
                    // becomes its body rather than replacing the remembered object.
                    CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(395799753, NavidromeContentKtExternalSyntheticLambda3(backStack, 3), composer), composer, 48, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    // Label, icon and widget are shared CardPreferencesKt singletons, so of
                    // everything this row draws, only the click handler depends on backStack.
                    val labelComposable: ComposableLambdaImpl = CardPreferencesKt.`_lambda$_552200607`
                    val icon: ComposableLambdaImpl = CardPreferencesKt.`_lambda$_765757186`
                    val widgetContent: ComposableLambdaImpl = CardPreferencesKt.`lambda$594713053`
                    val changedInstance = composer.changedInstance(backStack)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue == Composer.Empty) {
                        rememberedValue = AboutScreenExternalSyntheticLambda14(backStack, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    Icons.Preference(labelComposable, null, false, icon, widgetContent, rememberedValue as () -> Unit, composer, 27654, 38)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
