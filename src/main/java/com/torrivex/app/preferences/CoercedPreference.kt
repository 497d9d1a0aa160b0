/*
 * Wraps an integer preference so every read, write and emitted change is clamped to 1..maxVal.
 */
package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.AndroidPreference
import com.torrivex.app.preferences.preference.Preference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * maxVal must be at least 1 or coerceIn throws; with maxVal 5, a stored 9 reads as 5.
 */
class CoercedPreference(
    private val delegate: AndroidPreference.IntPrimitive,
    private val maxVal: Int,
) : Preference<Int> {

    override fun get(): Int {
        return delegate.get().coerceIn(1, maxVal)
    }

    override fun set(value: Int) {
        delegate.set(value.coerceIn(1, maxVal))
    }

    /**
     * Not clamped; the next get clamps whatever the delegate then holds.
     */
    override fun delete() = delegate.delete()

    override fun changes(): Flow<Int> =
        delegate.changes().map { it.coerceIn(1, maxVal) }
}
