/*
 * Computes the next selection set after one add or remove and hands it to onChange, working on a
 * copy of currentValues. Multi-select treats "all" as a sentinel next to known options; in single
 * select an add replaces the whole set.
 */
package com.torrivex.app.ui.preferences

class SubtitleSelectionUpdate(
    private val currentValues: Set<String>,
    private val isMultiSelect: Boolean,
    private val value: String,
    private val options: Set<String>,
    private val isRemoval: Boolean,
    private val onChange: (Set<String>) -> Unit,
) : () -> Unit {
  override fun invoke() {
    val next = currentValues.toMutableSet()
    if (isMultiSelect) {
      // Choosing "all" ignores isRemoval and drops custom entries but keeps known options, e.g.
      // {"en","xyz"} with options {"en","fr"} becomes {"all","en"}.
      if (value == "all") {
        // Toggle 'All'
        val knownSelection = next.intersect(options)
        next.clear()
        next.add("all")
        next.addAll(knownSelection)
      } else if (value in options) {
        // Toggle a specific known option
        if (isRemoval) {
          next.remove(value)
        } else {
          next.add(value)
        }
      } else {
        // Any custom value edit clears the "all" sentinel first.
        next.remove("all")

        // Toggle custom value
        if (isRemoval) {
          next.remove(value)
        } else {
          next.add(value)
        }

        // If custom selection is empty, fallback to 'All'
        if (next.isEmpty()) {
          next.add("all")
        }
      }
    } else {
      // Single select
      if (isRemoval) {
        next.remove(value)
      } else {
        next.clear()
        next.add(value)
      }
    }
    onChange(next)
  }
}
