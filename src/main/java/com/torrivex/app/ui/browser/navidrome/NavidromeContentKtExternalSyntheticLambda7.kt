/*
 * Zero-argument click handlers on NavidromeViewModel: variant 0 reloads all data, 1 passes an
 * empty string to onSearchQueryChanged, and every other value closes the detail view; each returns
 * Unit.
 */
package com.torrivex.app.ui.browser.navidrome

public class NavidromeContentKtExternalSyntheticLambda7(val viewModel: NavidromeViewModel, val variant: Int) : Function0<Any?> {
    public override fun invoke(): Any? {
        when (variant) {
            0 -> {
                viewModel.loadAllData()
                return Unit
            }
            1 -> {
                viewModel.onSearchQueryChanged("")
                return Unit
            }
            else -> {
                viewModel.closeDetail()
                return Unit
            }
        }
    }
}
