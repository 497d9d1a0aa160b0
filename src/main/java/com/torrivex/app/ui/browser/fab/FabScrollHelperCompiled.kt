@file:JvmName("FabScrollHelperCompiled")

package com.torrivex.app.ui.browser.fab

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torrivex.compat.RealCall

/** [FabScrollHelper.FabScrim] in the compiled form merged lambdas call it: flags and composer first, visibility last. */
fun FabScrollHelper.FabScrim(changed: Int, composer: Composer, modifier: Modifier, onDismiss: Function0<*>, visible: Boolean) {
    RealCall.callOn<Any?>(this, "FabScrim", visible, onDismiss, modifier, composer, changed, 0)
}
