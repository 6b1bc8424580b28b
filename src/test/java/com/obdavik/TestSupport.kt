package com.obdavik

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.standin.ApiStandIn
import com.obdavik.standin.ApiState
import com.obdavik.standin.Seed
import com.obdavik.ui.Dashboard
import com.obdavik.utils.MyApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the main looper until [condition] holds: the app's calls to the API stand-in answer from
 * other threads and post their results to the main looper.
 */
fun waitUntil(condition: () -> Boolean) {
    // 10 s of wall-clock time, not looper time.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        // idle runs only what is already due. The sleep gives the other threads time to answer.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Waits for the next screen or intent [activity] starts, and takes it. */
fun startedBy(activity: Activity): Intent {
    // Peek first so the intent stays queued during the wait; nextStartedActivity then takes it
    // off.
    waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

/** Opens the app's screen that [intent] names, as Android would. */
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

/**
 * Points the app at a fresh API stand-in with one registered account holding [wallet] points, and
 * stores that login in the app as its sign-up or login does.
 */
fun signedIn(phone: String = "9876543210", name: String = "Asha", wallet: Int = 0): ApiState {
    val state = ApiStandIn.point()
    state.accounts[phone] = ApiState.Account(phone, name, "$name@mail.example", "secret").also { it.wallet = wallet }
    // The same four values a successful login leaves stored, as AccountsTest checks.
    MyApplication.setStatus("isLogin", true)
    MyApplication.setSharedPrefString("phone_number", phone)
    MyApplication.setSharedPrefString("name", name)
    MyApplication.setSharedPrefBoolean("ActiveStatus", true)
    return state
}

/** Opens Dashboard for the stored login, once its wallet, settings and markets have loaded. */
fun dashboard(): Dashboard {
    // Granted before Dashboard is built, so its set-up finds the permission already held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val dashboard = Robolectric.buildActivity(Dashboard::class.java).setup().get()
    waitUntil {
        // Waits for both the contact number and the full market list, so tests start with both
        // answers in.
        dashboard.binding.call.text == Seed.settings["admin_mobile"] &&
            dashboard.binding.gameRV.adapter?.itemCount == Seed.markets.size
    }
    return dashboard
}

/** The screen that [view] of a loaded Dashboard opens. */
fun fromDashboard(view: (Dashboard) -> View): Activity {
    val dashboard = dashboard()
    view(dashboard).performClick()
    return open(startedBy(dashboard))
}

/** Row [position] of [list], laid out. */
fun row(list: RecyclerView, position: Int): View {
    list.measure(0, 0)
    // Layout creates the row views. A position outside 1080 x 10000 has no view holder, and the !!
    // below throws.
    list.layout(0, 0, 1080, 10000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun texts(item: View, vararg ids: Int) = ids.map { item.findViewById<TextView>(it).text.toString() }

fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

/**
 * The text of the snackbar [activity] shows, if any. A snackbar that is read is then left to time out
 * and go, as on a device, before the test goes on: Material's SnackbarManager, one object for the
 * whole test JVM, holds a snackbar that waits behind a showing one only weakly, so a garbage
 * collection during the showing one's exit would lose the next snackbar.
 */
fun snackbar(activity: Activity): String? {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    // null when no snackbar is attached.
    val text = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) ?: return null
    // Gives the snackbar up to 50 × 100 ms = 5 s of looper time to leave.
    repeat(50) { if (text.isAttachedToWindow) looper.idleFor(Duration.ofMillis(100)) }
    check(!text.isAttachedToWindow) { "snackbar still showing" }
    return text.text.toString()
}
