package com.obdavik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.obdavik.standin.ApiStandIn
import com.obdavik.standin.ApiState
import com.obdavik.utils.MyApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds: the app's calls to the API stand-in answer from
 * other threads and post their results to the main looper.
 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Waits for the next screen or intent [activity] starts, and takes it. */
fun startedBy(activity: Activity): Intent {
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
    MyApplication.setStatus("isLogin", true)
    MyApplication.setSharedPrefString("phone_number", phone)
    MyApplication.setSharedPrefString("name", name)
    MyApplication.setSharedPrefBoolean("ActiveStatus", true)
    return state
}
