@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (bin/start): not part of the test run. Starts the manifest's launcher activity
 * as a launcher does, or with the intent given by -Dstart.action / -Dstart.data / -Dstart.type, lets it
 * settle, and writes the Compose semantics tree of each window to target/start/screen.txt and the window to
 * target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class StartApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return fail("the manifest names no launcher activity (MAIN/LAUNCHER): nothing to start")
        val action = System.getProperty("start.action").orEmpty()
        val intent = if (action.isEmpty()) launch else Intent(action).apply {
            val data = System.getProperty("start.data").orEmpty()
            val type = System.getProperty("start.type").orEmpty()
            when {
                data.isNotEmpty() && type.isNotEmpty() -> setDataAndType(Uri.parse(data), type)
                data.isNotEmpty() -> setData(Uri.parse(data))
                type.isNotEmpty() -> setType(type)
            }
            System.getProperty("start.text")?.let { putExtra(Intent.EXTRA_TEXT, it) }
            // As another app's intent reaches the program: the activity whose intent filter takes it
            // (the player, where the media-info screen takes it too and the user picks one; an alias starts its target).
            val target = context.packageManager.queryIntentActivities(this, 0).firstOrNull { (it.activityInfo.targetActivity ?: it.activityInfo.name).endsWith(".PlayerActivity") }?.activityInfo
                ?: context.packageManager.resolveActivity(this, 0)?.activityInfo
            component = if (target != null) android.content.ComponentName(target.packageName, target.targetActivity ?: target.name) else launch.component
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // Robolectric's SurfaceView never makes its surface: the player gets one as its SurfaceCallback 0 binds it on a device.
        (controller.get() as? com.torrivex.app.ui.player.PlayerActivity)?.let { player ->
            com.torrivex.app.ui.player.PlaybackSession.bindSurface(android.view.Surface(android.graphics.SurfaceTexture(0)), player.player) { com.torrivex.app.preferences.AppearancePreferences.refreshSettingsOnEngine(it, player) }
        }
        val settle = System.getProperty("start.settleMillis")?.toLongOrNull() ?: 3000L
        repeat((settle / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100) // the same time for the program's own threads (the engine's, I/O)
        }
        val decor = controller.get().window.decorView
        val out = File("target/start").apply { mkdirs() }
        val text = StringBuilder("activity ${cls.name}\n")
        // Every window (the activity's, then dialogs and popups), each laid out first: the looper
        // alone leaves a newly composed NavDisplay entry unmeasured, with no semantics below it.
        windowViews(decor).flatMap(::composeRoots).forEachIndexed { i, root ->
            (root as Owner).measureAndLayout(true)
            text.append("window ").append(i).append('\n')
            dump(root.semanticsOwner.unmergedRootSemanticsNode, 1, text)
        }
        File(out, "screen.txt").writeText(text.toString())
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(text)
        println("start: wrote ${out.absolutePath}/screen.txt and screen.png")
    }

    /** The root view of every window the app shows (the activity's, dialogs', popups'), the decor first. */
    private fun windowViews(decor: View): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return listOf(decor) + views.filterIsInstance<View>().filter { it !== decor }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = buildList {
        if (view is ViewRootForTest) add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) addAll(composeRoots(view.getChildAt(i)))
    }

    /** The nodes on screen (zero-size ones, like pager pages out of view, are left out), with what they show. */
    private fun dump(node: SemanticsNode, depth: Int, out: StringBuilder) {
        if (node.boundsInRoot.isEmpty) return
        val props = node.config.filter { it.value !is AccessibilityAction<*> && it.value !is Function<*> }
            .joinToString(", ") { "${it.key.name}=${it.value}" }
        out.append("  ".repeat(depth)).append("node ").append(node.id).append(' ')
            .append(node.boundsInRoot.toString()).append(if (props.isEmpty()) "" else " {$props}").append('\n')
        node.children.forEach { dump(it, depth + 1, out) }
    }
}
