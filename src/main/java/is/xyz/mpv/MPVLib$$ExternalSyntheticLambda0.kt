package `is`.xyz.mpv

import com.torrivex.app.database.entities.SecureMediaEntity

/** Merged item selector of the lazy lists; [classId] picks it. 9: a secure-folder row's key, its entity's id. */
class `MPVLib$$ExternalSyntheticLambda0`(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (classId) {
        9 -> ((item as Pair<*, *>).first as SecureMediaEntity).id
        else -> throw IllegalArgumentException("selector $classId")
    }
}
