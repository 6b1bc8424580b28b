package com.obdavik

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdavik.standin.ApiStandIn
import com.obdavik.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command of the README (not part of the test run): starts the web-API stand-in, points
 * the app at it, opens MainActivity, the launcher, follows the screens it starts, and prints the
 * screen it reaches with the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        ApiStandIn.point()
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // At most five hops. It stops early when a screen starts nothing within 3 s of looper
        // time.
        for (step in 1..5) {
            // idleFor moves the looper clock forward, so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("[app] ${activity.javaClass.simpleName} opened ${next.component?.shortClassName}")
            // The started intent is passed on so its extras reach the next screen.
            val screen = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(screen, next).setup().get()
        }
        println("[app] Screen: ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped along with all their children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
            // A blank text is printed as its hint instead.
            println("[app]   ${view.javaClass.simpleName}: ${view.text.ifBlank { "(hint) " + view.hint }}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
