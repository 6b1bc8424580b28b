/*
 * Drives the splash activity under Robolectric through each way it can leave: no stored phone, a
 * phone with no matching account, a refused profile call, and a relaunch that carries a crash
 * report. Each test builds the activity with setup(), which moves it to the resumed state. It then
 * reads the activity that was started, the latest toast or dialog, and the stored preferences. In
 * the signed-in cases the account state is prepared before the activity is built, because the
 * splash's checks begin while it is created. crashDialog() builds a fresh activity on each call,
 * so the two crash buttons are tested on separate instances.
 */
package com.obdavik.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.obdavik.network.ApiCall
import com.obdavik.network.RestClient
import com.obdavik.signedIn
import com.obdavik.standin.ApiStandIn
import com.obdavik.startedBy
import com.obdavik.toast
import com.obdavik.ui.accountCreation.Login
import com.obdavik.ui.accountCreation.SignUp
import com.obdavik.utils.ExceptionHandler
import com.obdavik.utils.MyApplication
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun splashWithoutStoredPhoneOpensSignUp() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric keeps the main looper paused, so work the splash posts with a delay of up to
        // two seconds runs only after this advance; the started activity is read afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(SignUp::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashWithUnknownPhoneShowsTheMessageLogsOutAndOpensLogin() {
        // The account list is emptied after signing in, so a phone stays stored on the device but
        // no account on the server side matches it.
        signedIn("9876543210").accounts.clear()
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Login::class.java.name, startedBy(splash).component?.className)
        assertEquals("User not found", ShadowToast.getTextOfLatestToast())
        // Logging out shows up as the stored phone being cleared and the isLogin flag turning
        // false.
        assertEquals("", MyApplication.getSharedPrefString("phone_number"))
        assertFalse(MyApplication.getStatus("isLogin"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashShowsTheErrorWhenTheProfileCallIsRefused() {
        signedIn()
        // The base URL points to a path under the root, and the profile request made there is
        // expected to fail.
        RestClient.BASE_URL = ApiStandIn.rootUrl + "gone/"
        // Both held objects are reset along with the URL, so the request is built against the new
        // root and not through objects created earlier in the run.
        RestClient.apiRestInterfaces = null
        ApiCall.apiCall = null
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        toast("Something went wrong please try again later!")
        // A failed profile call must leave the user on the splash, with no next screen queued.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** MainActivity as ExceptionHandler restarts it after a crash, with its crash dialog. */
    private fun crashDialog(): Pair<MainActivity, AlertDialog> {
        // The crash text travels as the CRASH_REPORT extra, so the activity built from this intent
        // takes its crash path and shows the dialog during setup().
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(ExceptionHandler.CRASH_REPORT, "java.lang.IllegalStateException: boom")
        val splash = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // getLatestDialog returns the last dialog shown, and the cast fails if that dialog is not
        // an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return splash to dialog
    }

    @Test
    fun crashReportDialogRestartsOrSendsTheReportByMail() {
        val (restarted, restart) = crashDialog()
        // The negative button is the plain restart: the dialog closes and the activity stays open.
        restart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // AlertDialog buttons dismiss through a message posted to the main looper, so idle() runs
        // it before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(restart.isShowing)
        assertFalse(restarted.isFinishing)

        // A second instance is needed because the first dialog has already been dismissed.
        val (splash, dialog) = crashDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report goes out as a chooser that wraps the send intent, which is stored under
        // EXTRA_INTENT.
        val chooser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "App Crashed", mail.action to mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertArrayEquals(arrayOf("support@crashmail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Only the end of the body is checked, so any text the app puts before the crash report is
        // free to change.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("java.lang.IllegalStateException: boom"))
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
    }
}
