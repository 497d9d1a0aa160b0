package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/**
 * The names [PlayerPreferencesScreenLambda23] calls for classes the tree holds under other names:
 * its three preference setters are the one bound `Preference::set` reference, its list labels the
 * animation entries of [AiIntegrationScreenLambda49].
 */
typealias `JobKt__JobKt$invokeOnCompletion$1` = `LuaScriptsScreen$Content$3$1$1$1$1$1`
typealias LuaScriptsScreenContent311111 = `LuaScriptsScreen$Content$3$1$1$1$1$1`
typealias PlayerPreferencesScreenContent2111114 = `LuaScriptsScreen$Content$3$1$1$1$1$1`
typealias AiIntegrationScreenExternalSyntheticLambda49 = AiIntegrationScreenLambda49

/** The row titles and summaries of the animation, overlay and display cards ([PlayerPreferencesScreenLambda23]). */
val CardPreferencesKt.`lambda$589979623`: (Composer, Int) -> Unit get() = animationText8
val CardPreferencesKt.`lambda$642515550`: (Composer, Int) -> Unit get() = animationText9
val CardPreferencesKt.`_lambda$_1200233697`: (Composer, Int) -> Unit get() = animationText10
val CardPreferencesKt.`lambda$1786691819`: (Composer, Int) -> Unit get() = animationText11
val CardPreferencesKt.`lambda$706124444`: (Composer, Int) -> Unit get() = overlayText1
val CardPreferencesKt.`_lambda$_68971107`: (Composer, Int) -> Unit get() = overlayText2
val CardPreferencesKt.`lambda$212878035`: (Composer, Int) -> Unit get() = overlayText3
val CardPreferencesKt.`_lambda$_1624604268`: (Composer, Int) -> Unit get() = overlayText4
val CardPreferencesKt.`_lambda$_1056738156`: (Composer, Int) -> Unit get() = overlayText7
val CardPreferencesKt.`lambda$1400746837`: (Composer, Int) -> Unit get() = overlayText8
val CardPreferencesKt.`lambda$1968612949`: (Composer, Int) -> Unit get() = overlayText9
val CardPreferencesKt.`lambda$131130646`: (Composer, Int) -> Unit get() = overlayText10
val CardPreferencesKt.`lambda$698996758`: (Composer, Int) -> Unit get() = overlayText11
val CardPreferencesKt.`_lambda$_1138485545`: (Composer, Int) -> Unit get() = overlayText12
val CardPreferencesKt.`_lambda$_570619433`: (Composer, Int) -> Unit get() = overlayText13
val CardPreferencesKt.`lambda$1886865560`: (Composer, Int) -> Unit get() = overlayText14
val CardPreferencesKt.`_lambda$_1840235624`: (Composer, Int) -> Unit get() = overlayText15
val CardPreferencesKt.`lambda$617249369`: (Composer, Int) -> Unit get() = overlayText16
val CardPreferencesKt.`lambda$1185115481`: (Composer, Int) -> Unit get() = overlayText19
val CardPreferencesKt.`_lambda$_652366822`: (Composer, Int) -> Unit get() = overlayText20
val CardPreferencesKt.`_lambda$_84500710`: (Composer, Int) -> Unit get() = overlayText21
val CardPreferencesKt.`_lambda$_1921983013`: (Composer, Int) -> Unit get() = overlayText22
val CardPreferencesKt.`lambda$1321216664`: (Composer, Int) -> Unit get() = displayText8
val CardPreferencesKt.`lambda$546121113`: (Composer, Int) -> Unit get() = displayText9
val CardPreferencesKt.`lambda$827970255`: (Composer, Int) -> Unit get() = displayText10
val CardPreferencesKt.`_lambda$_441645936`: (Composer, Int) -> Unit get() = displayText11
val CardPreferencesKt.`lambda$2015839057`: (Composer, Int) -> Unit get() = displayText13
val CardPreferencesKt.`_lambda$_1711262127`: (Composer, Int) -> Unit get() = displayText14
val CardPreferencesKt.`lambda$746222866`: (Composer, Int) -> Unit get() = displayText16
val CardPreferencesKt.`lambda$1314088978`: (Composer, Int) -> Unit get() = displayText17
val CardPreferencesKt.`lambda$44472787`: (Composer, Int) -> Unit get() = displayText18
val CardPreferencesKt.`_lambda$_1225143404`: (Composer, Int) -> Unit get() = displayText19
val CardPreferencesKt.`lambda$1800207701`: (Composer, Int) -> Unit get() = displayText20

private fun piece(content: @Composable () -> Unit): (Composer, Int) -> Unit =
    { composer, changed -> invokeComposable(composer, changed, content) }

private fun animationText(id: Int) = piece { AudioPreferencesLambda(id)() }
private fun overlayText(id: Int) = piece { PreferencesScreenLambda(id)() }
private fun displayText(id: Int) = piece { PlayerPreferenceTexts(id)() }

private val animationText8 = animationText(8)
private val animationText9 = animationText(9)
private val animationText10 = animationText(10)
private val animationText11 = animationText(11)
private val overlayText1 = overlayText(1)
private val overlayText2 = overlayText(2)
private val overlayText3 = overlayText(3)
private val overlayText4 = overlayText(4)
private val overlayText7 = overlayText(7)
private val overlayText8 = overlayText(8)
private val overlayText9 = overlayText(9)
private val overlayText10 = overlayText(10)
private val overlayText11 = overlayText(11)
private val overlayText12 = overlayText(12)
private val overlayText13 = overlayText(13)
private val overlayText14 = overlayText(14)
private val overlayText15 = overlayText(15)
private val overlayText16 = overlayText(16)
private val overlayText19 = overlayText(19)
private val overlayText20 = overlayText(20)
private val overlayText21 = overlayText(21)
private val overlayText22 = overlayText(22)
private val displayText8 = displayText(8)
private val displayText9 = displayText(9)
private val displayText10 = displayText(10)
private val displayText11 = displayText(11)
private val displayText13 = displayText(13)
private val displayText14 = displayText(14)
private val displayText16 = displayText(16)
private val displayText17 = displayText(17)
private val displayText18 = displayText(18)
private val displayText19 = displayText(19)
private val displayText20 = displayText(20)
