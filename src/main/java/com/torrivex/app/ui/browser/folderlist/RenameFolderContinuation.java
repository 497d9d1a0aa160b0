package com.torrivex.app.ui.browser.folderlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of the suspending FolderListViewModel.renameFolder call. */
public final class RenameFolderContinuation extends ContinuationImpl {
    /**
     * Holds the suspension point; the sign bit is set on resume.
     */
    public int label;
    public Object result;
    public final FolderListViewModel viewModel;

    public RenameFolderContinuation(FolderListViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed so renameFolder continues from its saved state
        label |= Integer.MIN_VALUE;
        // The arguments are null because the resumed call reads its state from this continuation.
        return viewModel.renameFolder(null, null, this);
    }
}
