// Compat for R8 names: AndroidComposeView's private key-event fallback (the lambda body that hands
// an unconsumed key event to View.dispatchKeyEvent), which R8 made callable from merged lambdas.
// Reached by reflection, as only the class itself can call a private method.
@file:JvmName("AndroidComposeViewCompat")

package androidx.compose.ui.platform

import android.view.KeyEvent

private val dispatchKeyEventFallback by lazy {
    AndroidComposeView::class.java.getDeclaredMethod("dispatchKeyEvent\$lambda\$0", AndroidComposeView::class.java, KeyEvent::class.java)
        .apply { isAccessible = true }
}

internal fun AndroidComposeView.Companion.`dispatchKeyEvent$lambda$0`(view: AndroidComposeView, event: KeyEvent): Boolean =
    dispatchKeyEventFallback.invoke(null, view, event) as Boolean
