// Compat for R8 names: private members of served libraries that merged/text/DispatchLambda reads, reached
// by reflection: kotlinx.serialization's formatDecodingException and EnumSerializer.values, okhttp's
// Http2Connection.settingsListenerQueue, ReaderRunnable's outer connection and Http2Stream's send window setter, and AppCompatDelegate's
// per-app locale store (its locale manager, requested locales, delegate lock and apply step).
@file:JvmName("DispatchLambdaCompat")

package com.torrivex.app.merged.text

import android.app.LocaleManager
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.Http2Connection
import kotlinx.serialization.KSerializer

private fun method(className: String, name: String, vararg types: Class<*>): Method =
    Class.forName(className).getDeclaredMethod(name, *types).apply { isAccessible = true }

private fun call(method: Method, receiver: Any?, vararg args: Any?): Any? = try {
    method.invoke(receiver, *args)
} catch (e: InvocationTargetException) {
    throw e.cause ?: e
}

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/** kotlinx.serialization's message of a JSON decoding failure (private in its JsonExceptions). */
fun formatDecodingException(offset: Int, shortMessage: String, path: String?, hint: String?, input: String?): String =
    call(
        method("kotlinx.serialization.json.internal.JsonExceptionsKt", "formatDecodingException",
            Int::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java, String::class.java),
        null, offset, shortMessage, path, hint, input,
    ) as String

/** The constants an enum serializer was built with (its private `values`). */
@Suppress("UNCHECKED_CAST")
fun enumSerializerValues(serializer: KSerializer<*>): Array<out Enum<*>> =
    field(serializer.javaClass, "values").get(serializer) as Array<out Enum<*>>

/** The queue a connection hands its settings callbacks to (private in okhttp). */
val Http2Connection.settingsListenerQueueCompat: TaskQueue
    get() = field(Http2Connection::class.java, "settingsListenerQueue").get(this) as TaskQueue

/** The connection a reader runs for (the inner class's outer instance). */
val Http2Connection.ReaderRunnable.`this$0`: Any?
    get() = field(Http2Connection.ReaderRunnable::class.java, "this\$0").get(this)

/** A stream's send window (its setter is internal to okhttp). */
var okhttp3.internal.http2.Http2Stream.writeBytesMaximumCompat: Long
    get() = writeBytesMaximum
    set(value) { call(method(okhttp3.internal.http2.Http2Stream::class.java.name, "setWriteBytesMaximum\$okhttp", Long::class.javaPrimitiveType!!), this, value) }

/** AppCompatDelegate's store of the app's own locales, private in appcompat. */
object AppCompatDelegateCompat {
    fun getLocaleManagerForApplication(): Any? =
        call(method(AppCompatDelegate::class.java.name, "getLocaleManagerForApplication"), null)

    fun localeManagerSetApplicationLocales(localeManager: Any, locales: LocaleList) {
        if (android.os.Build.VERSION.SDK_INT >= 33) (localeManager as LocaleManager).applicationLocales = locales
    }

    var sRequestedAppLocales: LocaleListCompat?
        get() = field(AppCompatDelegate::class.java, "sRequestedAppLocales").get(null) as LocaleListCompat?
        set(value) = field(AppCompatDelegate::class.java, "sRequestedAppLocales").set(null, value)

    val sActivityDelegatesLock: Any
        get() = field(AppCompatDelegate::class.java, "sActivityDelegatesLock").get(null)!!

    fun applyLocalesToActiveDelegates() {
        call(method(AppCompatDelegate::class.java.name, "applyLocalesToActiveDelegates"), null)
    }
}
