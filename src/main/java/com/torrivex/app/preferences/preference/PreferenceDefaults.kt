package com.torrivex.app.preferences.preference

/** The value [Preference.get] gives while nothing is stored under the key. */
fun <T> Preference<T>.defaultValue(): T = (this as AndroidPreference<T>).defaultValue()
