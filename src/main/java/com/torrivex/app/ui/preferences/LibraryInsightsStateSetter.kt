/*
 * Provides a no-argument function object that writes one value into a shared MutableState when
 * invoked. An integer id chosen at construction decides the value: a fixed Boolean, BlacklistScope
 * or empty string, or one derived from the current value. Because it implements () -> Unit, an
 * instance can be passed wherever a plain callback is expected.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.BlacklistScope

// Shared state updater; classId selects which value gets written to the state
class LibraryInsightsStateSetter(private val state: MutableState<Any?>, private val classId: Int) : () -> Unit {
  /**
   * Each call overwrites the whole state. The held value's type must fit the branch: ids 0 and 27
   * cast it and throw ClassCastException on another type or null. Any id outside 0 to 28 writes
   * false.
   */
  override fun invoke(): Unit {
    when (classId) {
      // Counter step, for example 4 becomes 5.
      0 -> state.value = (state.value as Int) + 1
      1 -> state.value = false
      2 -> state.value = false
      3 -> state.value = BlacklistScope.BOTH
      4 -> state.value = BlacklistScope.BOTH
      5 -> state.value = BlacklistScope.VIDEO_ONLY
      6 -> state.value = false
      7 -> state.value = false
      8 -> state.value = false
      9 -> state.value = true
      10 -> state.value = false
      11 -> state.value = false
      12 -> state.value = true
      13 -> state.value = true
      14 -> state.value = true
      15 -> state.value = false
      16 -> state.value = true
      17 -> state.value = false
      18 -> state.value = true
      19 -> state.value = false
      20 -> state.value = false
      21 -> state.value = false
      22 -> state.value = false
      23 -> state.value = false
      24 -> state.value = false
      25 -> state.value = false
      26 -> state.value = ""
      // Flips the current flag, so true becomes false and false becomes true on each call.
      27 -> state.value = !(state.value as Boolean)
      28 -> state.value = true
      else -> state.value = false
    }
  }
}
