package com.torrivex.app.network

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.Principal
import org.apache.catalina.realm.GenericPrincipal
import org.apache.catalina.realm.RealmBase
import org.apache.catalina.servlets.WebdavServlet
import org.apache.catalina.startup.Tomcat
import org.apache.catalina.authenticator.BasicAuthenticator
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.auth.password.PasswordAuthenticator
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory
import org.apache.tomcat.util.descriptor.web.LoginConfig
import org.apache.tomcat.util.descriptor.web.SecurityCollection
import org.apache.tomcat.util.descriptor.web.SecurityConstraint

/**
 * Real share servers on 127.0.0.1 for the tests, each serving folder [root] to [USER] / [PASSWORD]:
 * Apache FtpServer, Apache SSHD's SFTP, Tomcat's WebDAV servlet, and Debian's smbd (share "media",
 * user = the account running the tests). Each returns its port and what stops it.
 */
object LocalShareServers {
    /**
     * The one account that every server accepts.
     */
    const val USER = "user"
    const val PASSWORD = "secret"

    /**
     * [port] is the bound port. [stop] shuts the server down and, for SMB, also waits for the
     * process to end.
     */
    class Running(val port: Int, val stop: () -> Unit)

    /**
     * [work] holds the user file and [root] becomes the user's home.
     */
    fun ftp(root: File, work: File): Running {
        /**
         * Port 0 only asks for any free port, so the listener's port is read after the server has
         * started.
         */
        val listener = ListenerFactory().apply { serverAddress = "127.0.0.1"; port = 0 }.createListener()
        val users = PropertiesUserManagerFactory().apply {
            // The user manager keeps its users in this file under [work]. createNewFile leaves an
            // existing file as it is.
            file = File(work, "users.properties").apply { createNewFile() }
            // Passwords are stored and compared as plain text.
            passwordEncryptor = ClearTextPasswordEncryptor()
        }.createUserManager()
        /**
         * The home directory is [root], so a login lands in the shared folder.
         */
        users.save(BaseUser().apply { name = USER; password = PASSWORD; homeDirectory = root.path })
        val server = FtpServerFactory().apply { addListener("default", listener); userManager = users }.createServer()
        server.start()
        /**
         * Stopping the server releases the listener.
         */
        return Running(listener.port) { server.stop() }
    }

    /**
     * Serves [root] over SFTP.
     */
    fun sftp(root: File): Running {
        val server = SshServer.setUpDefaultServer().apply {
            host = "127.0.0.1"
            port = 0
            // A generated host key, so no key file has to exist beforehand.
            keyPairProvider = SimpleGeneratorHostKeyProvider()
            // Only the USER and PASSWORD pair passes. The session argument is ignored.
            passwordAuthenticator = PasswordAuthenticator { user, password, _ -> user == USER && password == PASSWORD }
            // SFTP is the only subsystem offered.
            subsystemFactories = listOf(SftpSubsystemFactory())
            // Each session's file system is rooted at [root], so client paths are relative to the
            // shared folder.
            fileSystemFactory = VirtualFileSystemFactory(root.toPath())
        }
        server.start()
        // stop(true) closes immediately instead of waiting for sessions to end.
        return Running(server.port) { server.stop(true) }
    }

    /** [anonymous] lets anyone in. */
    fun webDav(root: File, work: File, anonymous: Boolean = false): Running {
        // Tomcat's base dir is [work], so its temporary files stay there.
        val tomcat = Tomcat().apply {
            setBaseDir(work.path)
            setHostname("127.0.0.1")
            // Port 0 asks for any free port, and the address property keeps the connector on the
            // loopback address.
            connector.port = 0
            connector.setProperty("address", "127.0.0.1")
        }
        // Context path "" serves [root] at the server's top level.
        val context = tomcat.addContext("", root.absolutePath)
        // listings = true lets the servlet list folder contents.
        Tomcat.addServlet(context, "dav", WebdavServlet()).addInitParameter("listings", "true")
        // Every path is handled by the WebDAV servlet.
        context.addServletMappingDecoded("/*", "dav")
        // Declares the dav role that the constraint below requires.
        context.addSecurityRole("dav")
        // Without anonymous, every path needs the dav role. With anonymous there is no constraint,
        // so the authenticator never asks for credentials.
        if (!anonymous) context.addConstraint(SecurityConstraint().apply {
            addAuthRole("dav")
            addCollection(SecurityCollection().apply { addPattern("/*") })
        })
        // BASIC is the login method.
        context.loginConfig = LoginConfig().apply { authMethod = "BASIC" }
        // The authenticator valve performs BASIC checks for the constrained paths.
        context.pipeline.addValve(BasicAuthenticator())
        // getPassword returns PASSWORD only for USER and null otherwise, so any other name fails.
        // Every principal it creates holds the dav role.
        context.realm = object : RealmBase() {
            override fun getPassword(username: String?) = PASSWORD.takeIf { username == USER }
            override fun getPrincipal(username: String?): Principal = GenericPrincipal(username, listOf("dav"))
        }
        // The server accepts connections once start returns.
        tomcat.start()
        // localPort is the port actually bound. stop is followed by destroy to release the server
        // fully.
        return Running(tomcat.connector.localPort) { tomcat.stop(); tomcat.destroy() }
    }

    /** smbd with its own smb.conf and state under [work], sharing [root] as "media"; the account running the tests gets [PASSWORD]. */
    fun smb(root: File, work: File): Running {
        // Binds a throwaway socket to learn a free port, then closes it so smbd can bind that
        // port.
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        // One state folder under [work] holds all of smbd's runtime files.
        val state = File(work, "state").apply { mkdirs() }
        val conf = File(work, "smb.conf")
        // Every private, lock, state, cache, pid and passdb path points into the state folder, and
        // smbd binds only to the loopback interface on the chosen port. Printing is switched off.
        conf.writeText(
            listOf(
                "[global]", "smb ports = $port", "interfaces = 127.0.0.1", "bind interfaces only = yes",
                "private dir = $state", "lock directory = $state", "state directory = $state", "cache directory = $state",
                "pid directory = $state", "ncalrpc dir = $state", "passdb backend = tdbsam:$state/passdb.tdb",
                "log file = $work/log", "load printers = no", "disable spoolss = yes", "server role = standalone server",
                "[media]", "path = ${root.absolutePath}", "read only = yes",
            ).joinToString("\n"),
        )
        // -a adds the account running the tests to this config's passdb, and -t reads the password
        // from standard input.
        val pdbedit = ProcessBuilder("/usr/bin/pdbedit", "-s", conf.path, "-a", "-u", System.getProperty("user.name"), "-t")
            .redirectErrorStream(true).redirectOutput(File(work, "pdbedit.out")).start()
        // The password is written twice, once as the new password and once as its confirmation.
        // Closing the writer ends the input.
        pdbedit.outputStream.bufferedWriter().use { it.write("$PASSWORD\n$PASSWORD\n") }
        // A non-zero exit fails the setup with pdbedit's output as the message.
        check(pdbedit.waitFor() == 0) { File(work, "pdbedit.out").readText() }
        // --foreground keeps smbd as this process instead of detaching, so destroying it stops the
        // server.
        val smbd = ProcessBuilder("/usr/sbin/smbd", "--foreground", "-s", conf.path)
            .redirectErrorStream(true).redirectOutput(File(work, "smbd.out")).start()
        // smbd has up to 20 s to start listening.
        val deadline = System.currentTimeMillis() + 20_000
        // Tries a connection with a 500 ms timeout every 100 ms. It fails with smbd's log if the
        // process exits or the deadline passes.
        while (runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) } }.isFailure) {
            check(smbd.isAlive && System.currentTimeMillis() < deadline) { File(work, "smbd.out").readText() }
            Thread.sleep(100)
        }
        // The Running returned for SMB.
        return Running(port) {
            // The child processes are ended before the parent.
            smbd.descendants().forEach { it.destroy() }
            // Then smbd itself is destroyed.
            smbd.destroy()
            // Waits until smbd has exited before returning.
            smbd.waitFor()
        }
    }
}
