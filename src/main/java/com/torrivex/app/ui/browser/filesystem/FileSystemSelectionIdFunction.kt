/*
 * Turns a file system item into a string selection key whose prefix keeps a folder and a video at
 * the same path apart, and exposes it as a one-argument function value.
 */
package com.torrivex.app.ui.browser.filesystem

import com.torrivex.app.domain.browser.FileSystemItem
import kotlin.jvm.internal.FunctionReferenceImpl

/** Selection key of an item: its kind followed by its path. */
private object FileSystemSelectionIdFunction :
    FunctionReferenceImpl(
        1,
        Class.forName("com.torrivex.app.ui.browser.filesystem.BreadcrumbNavigationKt"),
        "fileSystemSelectionId",
        "fileSystemSelectionId(Lcom/torrivex/app/domain/browser/FileSystemItem;)Ljava/lang/String;",
        1,
    ),
    (FileSystemItem) -> Any? {
    /**
     * Adding a subtype to FileSystemItem makes this when non-exhaustive, so it must get a branch;
     * a video at /a/b.mp4 gives video:/a/b.mp4.
     */
    override fun invoke(p1: FileSystemItem): String = when (p1) {
        is FileSystemItem.Folder -> "folder:${p1.path}"
        is FileSystemItem.VideoFile -> "video:${p1.path}"
    }
}
