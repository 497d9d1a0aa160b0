package com.torrivex.app

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import android.os.Handler
import android.os.Looper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Shadows.shadowOf

/** createComposeRule() hosts content in ComponentActivity, which the app's manifest does not declare. */
fun createHostedComposeRule(effectContext: CoroutineContext = EmptyCoroutineContext): ComposeContentTestRule {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    return createComposeRule(effectContext)
}

/**
 * The test rule resumes effect coroutines on whichever thread resumes them (its dispatcher is unconfined),
 * while the app resumes them on the main looper. Call in the test, before setContent, for effects that
 * touch the UI after switching threads (a toast after IO work).
 */
fun ComposeContentTestRule.resumeEffectsOnMainLooper() {
    fun field(owner: Any, name: String) = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
        .first { type -> type.declaredFields.any { it.name == name } }.getDeclaredField(name).apply { isAccessible = true }
    val environment = field(this, "environment").get(this)!!
    val applying = field(environment, "recomposerContinuationInterceptor").get(environment)!!
    val delegate = field(applying, "delegate")
    delegate.set(applying, MainLooperResuming(delegate.get(applying) as ContinuationInterceptor))
}

private class MainLooperResuming(private val inner: ContinuationInterceptor) :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    private val main = Handler(Looper.getMainLooper())

    private inner class Resuming<T>(val intercepted: Continuation<T>) : Continuation<T> {
        override val context get() = intercepted.context
        override fun resumeWith(result: Result<T>) {
            if (Looper.myLooper() == Looper.getMainLooper()) intercepted.resumeWith(result) else main.post { intercepted.resumeWith(result) }
        }
    }

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = Resuming(inner.interceptContinuation(continuation))

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) = inner.releaseInterceptedContinuation((continuation as Resuming<*>).intercepted)
}
