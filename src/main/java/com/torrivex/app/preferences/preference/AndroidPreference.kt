/*
 * Wraps one SharedPreferences key as a typed Preference. The base class implements get, set,
 * delete and changes through two hooks, read and write, which each subclass fills with the
 * matching SharedPreferences getter and putter. Object stores any type as a string through the
 * caller's serializer and deserializer. No value is cached: every get reads the file again, so
 * wrappers made separately for one key see the same entry.
 */
package com.torrivex.app.preferences.preference

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/** A preference kept in SharedPreferences under [key]; the variants differ in the stored type. */
sealed class AndroidPreference<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
) : Preference<T> {

    protected abstract fun read(preferences: SharedPreferences, key: String, defaultValue: T): T

    protected abstract fun write(editor: SharedPreferences.Editor, key: String, value: T)

    fun key(): String = key

    fun defaultValue(): T = defaultValue

    /**
     * True once anything is stored under the key, even a value equal to the default; delete makes
     * it false again.
     */
    fun isSet(): Boolean = preferences.contains(key)

    override fun get(): T =
        // A value stored under this key with another type reads as the default.
        try {
            read(preferences, key, defaultValue)
        } catch (e: ClassCastException) {
            defaultValue
        }

    override fun set(value: T) {
        // apply updates memory at once and the disk later, so a get right after set already sees
        // the new value.
        preferences.edit().also { write(it, key, value) }.apply()
    }

    override fun delete() {
        preferences.edit().remove(key).apply()
    }

    /**
     * The listener is registered before the first send, so a change made in between still arrives,
     * at worst as a repeat; conflate lets a slow collector skip straight to the latest value.
     */
    override fun changes(): Flow<T> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            // A null key means the whole file was cleared.
            if (changedKey == null || changedKey == key) trySend(get())
        }
        // SharedPreferences holds listeners weakly; the awaitClose block still references this
        // one, which keeps it alive while the flow is collected.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(get())
        // Unregistering when the collector stops leaves no listener behind for a finished flow.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.conflate()

    class StringPrimitive(preferences: SharedPreferences, key: String, defaultValue: String) :
        AndroidPreference<String>(preferences, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: String) =
            preferences.getString(key, defaultValue) ?: defaultValue

        override fun write(editor: SharedPreferences.Editor, key: String, value: String) {
            editor.putString(key, value)
        }
    }

    class LongPrimitive(preferences: SharedPreferences, key: String, defaultValue: Long) :
        AndroidPreference<Long>(preferences, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Long) =
            preferences.getLong(key, defaultValue)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Long) {
            editor.putLong(key, value)
        }
    }

    class IntPrimitive(preferences: SharedPreferences, key: String, defaultValue: Int) :
        AndroidPreference<Int>(preferences, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Int) =
            preferences.getInt(key, defaultValue)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Int) {
            editor.putInt(key, value)
        }
    }

    class FloatPrimitive(preferences: SharedPreferences, key: String, defaultValue: Float) :
        AndroidPreference<Float>(preferences, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Float) =
            preferences.getFloat(key, defaultValue)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Float) {
            editor.putFloat(key, value)
        }
    }

    class BooleanPrimitive(preferences: SharedPreferences, key: String, defaultValue: Boolean) :
        AndroidPreference<Boolean>(preferences, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Boolean) =
            preferences.getBoolean(key, defaultValue)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Boolean) {
            editor.putBoolean(key, value)
        }
    }

    class StringSetPrimitive(preferences: SharedPreferences, key: String, defaultValue: Set<String>) :
        AndroidPreference<Set<String>>(preferences, key, defaultValue) {
        /**
         * toSet hands back a separate read-only set instead of the instance SharedPreferences
         * returned.
         */
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Set<String>) =
            preferences.getStringSet(key, defaultValue)?.toSet() ?: defaultValue

        override fun write(editor: SharedPreferences.Editor, key: String, value: Set<String>) {
            editor.putStringSet(key, value)
        }
    }

    /** Any type, kept as the string [serializer] makes; a string [deserializer] rejects reads as the default. */
    class Object<T>(
        preferences: SharedPreferences,
        key: String,
        defaultValue: T,
        private val serializer: (T) -> String,
        private val deserializer: (String) -> T,
    ) : AndroidPreference<T>(preferences, key, defaultValue) {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: T): T {
            // A missing key gives the default without calling deserializer. A non-string value
            // under the key throws ClassCastException, which get() also turns into the default.
            val stored = preferences.getString(key, null) ?: return defaultValue
            return try {
                // Any exception from deserializer, such as a parse error on a malformed string,
                // reads as the default. A deserializer that returns a fallback itself, as
                // getEnum's does, never reaches this catch.
                deserializer(stored)
            } catch (e: Exception) {
                defaultValue
            }
        }

        override fun write(editor: SharedPreferences.Editor, key: String, value: T) {
            editor.putString(key, serializer(value))
        }
    }
}
