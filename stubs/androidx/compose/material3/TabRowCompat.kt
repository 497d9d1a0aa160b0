// Compat for R8 names: the tab indicator's offset as the compiled indicator lambdas call it, on
// the scope with the selected index alone (the Modifier receiver R8 dropped is Modifier itself).
@file:JvmName("TabRowCompatFile")

package androidx.compose.material3

import androidx.compose.ui.Modifier

fun TabIndicatorScope.tabIndicatorOffset(selectedTabIndex: Int): Modifier = Modifier.tabIndicatorOffset(selectedTabIndex)
