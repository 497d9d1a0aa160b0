package com.torrivex.app.preferences.preference

/** Hands out typed preferences by key; each getter fixes the default the key falls back to. */
interface PreferenceStore {
    fun getString(key: String, defaultValue: String = ""): Preference<String>

    fun getLong(key: String, defaultValue: Long = 0L): Preference<Long>

    fun getInt(key: String, defaultValue: Int = 0): Preference<Int>

    fun getFloat(key: String, defaultValue: Float = 0f): Preference<Float>

    fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean>

    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Preference<Set<String>>

    fun <T> getObject(
        key: String,
        defaultValue: T,
        serializer: (T) -> String,
        deserializer: (String) -> T,
    ): Preference<T>
}

/** An enum stored by constant name; an unknown stored name reads as the default. */
fun <T : Enum<T>> PreferenceStore.getEnum(key: String, defaultValue: T): Preference<T> {
    val constants = defaultValue.declaringJavaClass.enumConstants
    return getObject(key, defaultValue, { it.name }, { name -> constants.firstOrNull { it.name == name } ?: defaultValue })
}
