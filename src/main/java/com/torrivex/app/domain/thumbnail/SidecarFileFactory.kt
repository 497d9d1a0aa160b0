/*
 * Turns a path string into a java.io.File through a function-typed object.
 */
package com.torrivex.app.domain.thumbnail

import java.io.File

private object SidecarFileFactory : (String) -> File {
    /**
     * Creating the File does not touch the disk or check that the path exists.
     */
    override fun invoke(path: String): File = File(path)
}
