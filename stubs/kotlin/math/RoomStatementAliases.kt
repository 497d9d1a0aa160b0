// Compat for R8 names: Room's statement column lookup, which R8 merged into kotlin.math and the
// project imports from there. An inline function only, so no call reaches a class in kotlin.*.
@file:JvmName("RoomStatementAliasesFile")
@file:Suppress("NOTHING_TO_INLINE")

package kotlin.math

import androidx.sqlite.SQLiteStatement

inline fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(statement, name)
