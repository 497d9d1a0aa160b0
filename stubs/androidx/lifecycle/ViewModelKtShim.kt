// Compat for R8 names: ViewModelKt, the viewModelScope facade (not visible to Kotlin source).
@file:JvmName("ViewModelKtShimFile")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

typealias ViewModelKt = ViewModelKtShim

object ViewModelKtShim {
    @JvmStatic fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
