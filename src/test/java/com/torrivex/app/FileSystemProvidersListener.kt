package com.torrivex.app

import java.nio.file.spi.FileSystemProvider
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/** Loads the JVM's file-system providers once, before any Robolectric sandbox: Apache SSHD's provider (the SFTP
 *  test server) registers its security providers through the thread's class loader, and inside the sandbox that
 *  copy clashes with the system loader's when Robolectric first unpacks its fonts. */
class FileSystemProvidersListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        FileSystemProvider.installedProviders()
    }
}
