/*
 * Builds a fresh AndroidPreference wrapper on every call, each bound to the single
 * SharedPreferences given at construction. By default that is the packageName_preferences file,
 * which SettingsManager also exports and imports. Wrappers hold no value of their own, so calling
 * a getter twice for one key yields two objects that read and write the same entry. The default
 * passed in only decides what that wrapper reads while the key is missing.
 */
package com.torrivex.app.preferences.preference

import android.content.Context
import android.content.SharedPreferences

/** The app's preference store: the default SharedPreferences file of [context]'s package. */
class AndroidPreferenceStore(
    context: Context,
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE),
) : PreferenceStore {

    override fun getString(key: String, defaultValue: String) =
        AndroidPreference.StringPrimitive(sharedPreferences, key, defaultValue)

    override fun getLong(key: String, defaultValue: Long) =
        AndroidPreference.LongPrimitive(sharedPreferences, key, defaultValue)

    override fun getInt(key: String, defaultValue: Int) =
        AndroidPreference.IntPrimitive(sharedPreferences, key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float) =
        AndroidPreference.FloatPrimitive(sharedPreferences, key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean) =
        AndroidPreference.BooleanPrimitive(sharedPreferences, key, defaultValue)

    override fun getStringSet(key: String, defaultValue: Set<String>) =
        AndroidPreference.StringSetPrimitive(sharedPreferences, key, defaultValue)

    override fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ) = AndroidPreference.Object(sharedPreferences, key, defaultValue, serializer, deserializer)
}
