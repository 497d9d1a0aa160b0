// Compat for R8 names: R8's merged lambda class kotlin.text.StringsKt__StringsKt$$ExternalSyntheticLambda2
// (no library holds it, and no class may be declared in kotlin.*), under its own name here, picked by
// classId; its callers import it from this package. Id 9 is the stream link field's play button
// semantics (JellyfinContentLambda18 2): its content description.
package com.torrivex.compat

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class `StringsKt__StringsKt$$ExternalSyntheticLambda2`(private val text: String, private val classId: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (classId) {
            9 -> receiver.contentDescription = text
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
