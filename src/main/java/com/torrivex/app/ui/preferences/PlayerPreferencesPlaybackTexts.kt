/*
 * Supplies the playback card's row titles and summaries as extension properties on
 * CardPreferencesKt, under the names the card calls. Each property yields a lambda taking a
 * Composer and change flags. Some return a fresh PlayerPreferencesLabelLambda or
 * ModelSearchDialogLambda call. The rest return one of the private pieces below, where piece wraps
 * a PlayerPreferenceTexts or PreferencesScreenLambda text so it fits that two-argument form.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/**
 * The names the playback card ([PlayerPreferencesScreenLambda]) calls for pieces the tree holds under
 * other names: its preference setters are the one bound `Preference::set` reference, its row titles
 * and summaries the labels of [PlayerPreferenceTexts], [PlayerPreferencesLabelLambda],
 * [PreferencesScreenLambda] and [ModelSearchDialogLambda].
 */
typealias `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1` = `LuaScriptsScreen$Content$3$1$1$1$1$1`

/**
 * These getters have no backing field. Those that call PlayerPreferencesLabelLambda or
 * ModelSearchDialogLambda make that call again on every read. Those that name a private piece
 * return the single instance created when this file's properties were initialised.
 */
val CardPreferencesKt.`_lambda$_1184675905`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(21)
val CardPreferencesKt.`lambda$63852854`: (Composer, Int) -> Unit get() = playbackText3
val CardPreferencesKt.`lambda$1936308884`: (Composer, Int) -> Unit get() = playbackText12
val CardPreferencesKt.`lambda$1443062475`: (Composer, Int) -> Unit get() = playbackText23
val CardPreferencesKt.`lambda$173446284`: (Composer, Int) -> Unit get() = screenText5
val CardPreferencesKt.`_lambda$_1664036019`: (Composer, Int) -> Unit get() = screenText18
val CardPreferencesKt.`_lambda$_1205763337`: (Composer, Int) -> Unit get() = ModelSearchDialogLambda(25)
val CardPreferencesKt.`_lambda$_1096169907`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(26)
val CardPreferencesKt.`lambda$1929181198`: (Composer, Int) -> Unit get() = playbackText0
val CardPreferencesKt.`lambda$659565007`: (Composer, Int) -> Unit get() = playbackText15
val CardPreferencesKt.`_lambda$_610051184`: (Composer, Int) -> Unit get() = playbackText25
val CardPreferencesKt.`_lambda$_1879667375`: (Composer, Int) -> Unit get() = screenText6
val CardPreferencesKt.`lambda$577817618`: (Composer, Int) -> Unit get() = screenText17
val CardPreferencesKt.`lambda$1145683730`: (Composer, Int) -> Unit get() = screenText25
val CardPreferencesKt.`_lambda$_691798573`: (Composer, Int) -> Unit get() = ModelSearchDialogLambda(26)
val CardPreferencesKt.`_lambda$_123932461`: (Composer, Int) -> Unit get() = ModelSearchDialogLambda(27)
val CardPreferencesKt.`_lambda$_1961414764`: (Composer, Int) -> Unit get() = ModelSearchDialogLambda(28)
/**
 * These six getters take PlayerPreferencesLabelLambda indexes 1 to 6 in order, and each read makes
 * a new call.
 */
val CardPreferencesKt.`_lambda$_493790477`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(1)
val CardPreferencesKt.`_lambda$_1763406668`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(2)
val CardPreferencesKt.`lambda$1261944437`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(3)
val CardPreferencesKt.`lambda$134567892`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(4)
val CardPreferencesKt.`_lambda$_7671754`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(5)
val CardPreferencesKt.`_lambda$_1135048299`: (Composer, Int) -> Unit get() = PlayerPreferencesLabelLambda(6)

/**
 * Adapts a plain composable to the card's two-argument form. invokeComposable runs content with
 * the given composer, and changed is passed through untouched, so the wrapper keeps no state of
 * its own.
 */
private fun piece(content: @Composable () -> Unit): (Composer, Int) -> Unit =
    { composer, changed -> invokeComposable(composer, changed, content) }

/**
 * Each piece is built once, but the indexed call and its invocation sit inside the content. They
 * therefore run each time the row composes, not here.
 */
private val playbackText0 = piece { PlayerPreferenceTexts(0)() }
private val playbackText3 = piece { PlayerPreferenceTexts(3)() }
private val playbackText12 = piece { PlayerPreferenceTexts(12)() }
private val playbackText15 = piece { PlayerPreferenceTexts(15)() }
private val playbackText23 = piece { PlayerPreferenceTexts(23)() }
private val playbackText25 = piece { PlayerPreferenceTexts(25)() }
/**
 * These have the same shape as the playback pieces, built over PreferencesScreenLambda's indexes.
 */
private val screenText5 = piece { PreferencesScreenLambda(5)() }
private val screenText6 = piece { PreferencesScreenLambda(6)() }
private val screenText17 = piece { PreferencesScreenLambda(17)() }
private val screenText18 = piece { PreferencesScreenLambda(18)() }
private val screenText25 = piece { PreferencesScreenLambda(25)() }
