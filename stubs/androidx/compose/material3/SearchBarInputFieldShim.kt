// Compat for R8 names: `SearchBarDefaults$InputField$24$1(preferences, value, completion, id)`, a coroutine
// body R8 merged into a material3 class name (the jar's class of that name is material3's own): id 5
// stores the AMOLED switch of the appearance settings.
@file:JvmName("SearchBarInputFieldShim")

package androidx.compose.material3

import com.torrivex.app.preferences.AppearancePreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun `SearchBarDefaults$InputField$24$1`(
    preferences: AppearancePreferences,
    value: Boolean,
    completion: Continuation<*>?,
    id: Int,
): suspend CoroutineScope.() -> Unit = { preferences.amoledMode.set(value) }
