/*
 * Writes one value into a shared MutableState<Boolean?>, with the branch picked by the classId
 * given at construction. Each branch sets the state to true, false or null, or flips its current
 * value. The flip branches expect the state to be non-null when called.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

/**
 * The state is shared with the caller, so the write is visible wherever that state is read.
 */
class AboutScreenLambda3(private val state: MutableState<Boolean?>, private val classId: Int) : Function0<Any?> {
  public override operator fun invoke(): Any? = when (classId)   {
    0 -> {
      state.value = false
    }
    1 -> {
      state.value = false
    }
    2 -> {
      state.value = true
    }
    3 -> {
      state.value = true
    }
    4 -> {
      state.value = false
    }
    5 -> {
      state.value = true
    }
    6 -> {
      state.value = false
    }
    7 -> {
      state.value = true
    }
    8 -> {
      state.value = false
    }
    9 -> {
      state.value = false
    }
    10 -> {
      state.value = false
    }
    11 -> {
      state.value = true
    }
    12 -> {
      // Flip: true becomes false and false becomes true. If the state is null, !! throws
      // NullPointerException.
      state.value = !state.value!!
    }
    13 -> {
      state.value = false
    }
    14 -> {
      state.value = true
    }
    15 -> {
      state.value = false
    }
    16 -> {
      // Branches 16 and 19 set null, the third value of the state besides true and false.
      state.value = null
    }
    17 -> {
      state.value = false
    }
    18 -> {
      state.value = false
    }
    19 -> {
      state.value = null
    }
    20 -> {
      state.value = true
    }
    21 -> {
      state.value = false
    }
    22 -> {
      state.value = true
    }
    23 -> {
      state.value = false
    }
    24 -> {
      state.value = false
    }
    25 -> {
      state.value = true
    }
    26 -> {
      state.value = false
    }
    27 -> {
      state.value = !state.value!!
    }
    28 -> {
      state.value = false
    }
    else -> {
      // Every classId outside 0 to 28 flips the state, with the same null precondition as branch
      // 12.
      state.value = !state.value!!
    }
  }
}
