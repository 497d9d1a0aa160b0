package com.torrivex.app

import com.torrivex.app.database.repository.SecureFolderRepository

/** Merged value provider R8 named after MainActivity; [classId] picks it. 28: a secure-folder operation's overall progress (0 to 1). */
class `MainActivity$ValueProviderLambda`(private val classId: Int, private val source: Any?) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        28 -> (source as SecureFolderRepository.SecureOperationProgress).overallProgress
        else -> throw IllegalArgumentException("value provider $classId")
    }
}
