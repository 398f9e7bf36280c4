/*
 * Launches MainActivity under Robolectric with native graphics. It prints the visible view tree,
 * showing each view's class, resource id name and text, then draws the decor view into a PNG and
 * prints the file's path.
 */
package cz.dorlevik.scorecounter.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.dorlevik.scorecounter.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Start runner, not a test of a job: creates the real application, starts the launcher activity,
 * prints the visible screen as text and writes a PNG screenshot. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val launcher = MainActivity::class.java
        val activity = Robolectric.buildActivity(launcher).setup().get()
        val root = activity.window.decorView
        println("Screen of ${launcher.name}:")
        dump(root, "  ")
        // Each size is raised to at least 1 because Bitmap.createBitmap throws for a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path comes from the "screenshot" system property, with target/screenshot.png as the
        // default.
        val file = File(System.getProperty("screenshot", "target/screenshot.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun dump(view: View, indent: String) {
        // Invisible and gone views are skipped along with all their children.
        if (view.visibility != View.VISIBLE) return
        // An id with no resource entry makes getResourceEntryName throw; runCatching then prints
        // no id.
        val id = if (view.id != View.NO_ID) runCatching { " @id/" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        // Only a TextView with non-empty text gets a quoted text.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
