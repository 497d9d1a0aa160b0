/*
 * Wraps a view model as a no-argument callback that triggers its refresh and returns Unit.
 */
package com.torrivex.app.ui.browser.filesystem

public final class FileSystemBrowserScreenKtExternalSyntheticLambda1(
    public val viewModel: FileSystemBrowserViewModel,
    public val lambdaId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Every lambdaId, zero or not, does the same thing: it refreshes and returns Unit.
        when (lambdaId) {
            0 -> {
                viewModel.refresh()
                return Unit
            }
            else -> {
                viewModel.refresh()
                return Unit
            }
        }
    }
}
