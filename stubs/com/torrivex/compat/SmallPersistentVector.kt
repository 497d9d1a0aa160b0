// Compat for R8 names: kotlinx.collections.immutable's SmallPersistentVector.EMPTY and its addAll as R8
// named them (the class is internal to the library); its callers import this object in its place.
package com.torrivex.compat

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

object SmallPersistentVector {
    @JvmField
    val EMPTY = Empty

    object Empty {
        /** The empty persistent list plus [elements]. */
        fun <E> addAll_2(elements: Collection<E>): PersistentList<E> = persistentListOf<E>().addAll(elements)
    }
}
