/*
 * Covers the information and payment screens: the how-to-play text and video, contact, the enquiry
 * form and the payment web view, plus the small RazorPay, InvalidScreen and TestActivity screens.
 * Screens reached from the drawer are opened through fromDashboard after signing in, while the
 * others are built directly with Robolectric and need no login. Robolectric does not play media or
 * load pages, so the tests call the listeners a device would fire and then check how the screen
 * responds.
 */
package com.obdavik.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.GridLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obdavik.fromDashboard
import com.obdavik.R
import com.obdavik.open
import com.obdavik.signedIn
import com.obdavik.snackbar
import com.obdavik.standin.ApiStandIn
import com.obdavik.startedBy
import com.obdavik.ui.accountCreation.Login
import com.obdavik.ui.more.ContactUs
import com.obdavik.ui.more.Enquiry
import com.obdavik.ui.more.HowToPlay
import com.obdavik.ui.wallet.AddFund
import com.obdavik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class InformationTest {
    /** Opens Dashboard, waits for get_wallet.php, clicks [view] and opens what it starts. */

    @Test
    fun howToPlayShowsTheWalletTextWithClickableWebLinks() {
        signedIn()
        val screen = fromDashboard { it.findViewById(R.id.howToPlay) } as HowToPlay
        val video = ApiStandIn.rootUrl + "images/how_to_play.mp4"
        val text = screen.binding.data.text
        // The how-to-play text ends with the video's full URL, the backend root plus
        // images/how_to_play.mp4, after a space.
        assertEquals("Pick a market, a game type, your digits and your points. Rules: https://obdavik.example/rules $video", text.toString())
        // Both web addresses in the text become URL spans, in text order.
        assertEquals(listOf("https://obdavik.example/rules", video),
            (text as Spanned).getSpans(0, text.length, URLSpan::class.java).map { it.url })
        // LinkMovementMethod is what lets taps on those spans open their links.
        assertTrue(screen.binding.data.movementMethod is LinkMovementMethod)
    }

    @Test
    fun contactUsShowsTheAdminAndOpensCallWhatsAppAndMail() {
        signedIn()
        val screen = fromDashboard { it.findViewById(R.id.contactUs) } as ContactUs
        // Each label pairs a caption with the matching admin value.
        assertEquals(listOf("Call us:9000000001", "Chat now:919000000002", "Email us:admin@obdavik.example"),
            with(screen.binding) { listOf(call, whatsapp, email) }.map { it.text.toString() })
        screen.binding.call.performClick()
        assertEquals("tel:9000000001", startedBy(screen).also { assertEquals(Intent.ACTION_DIAL, it.action) }.dataString)
        screen.binding.whatsapp.performClick()
        assertEquals("https://api.whatsapp.com/send?phone=919000000002", startedBy(screen).dataString)
        screen.binding.email.performClick()
        // Mail goes through a chooser; the send intent inside it has type message/rfc822 and is
        // addressed to the admin.
        val mail = startedBy(screen).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "message/rfc822", mail.action to mail.type)
        assertEquals(listOf("admin@obdavik.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun enquiryIsPrefilledChecksItsFieldsAndIsSent() {
        val state = signedIn()
        val screen = fromDashboard { it.findViewById(R.id.enquiry) } as Enquiry
        assertEquals("Asha" to "9876543210", screen.binding.name.text.toString() to screen.binding.mobile.text.toString())
        // An empty submit fails on the message first. Fields are checked in the order message,
        // mobile, name, and each failure stops the send.
        screen.binding.submit.performClick()
        assertEquals("please enter message", screen.binding.message.error)
        screen.binding.message.setText("When are results declared?")
        // A single space counts as no mobile number.
        screen.binding.mobile.setText(" ")
        screen.binding.submit.performClick()
        assertEquals("please enter mobile number", screen.binding.mobile.error)
        screen.binding.name.setText("")
        screen.binding.submit.performClick()
        assertEquals("please enter name", screen.binding.name.error)
        // None of the failed submits reached the backend.
        assertTrue(state.enquiries.isEmpty())
        screen.binding.name.setText("Asha")
        screen.binding.mobile.setText("9876543210")
        screen.binding.submit.performClick()
        // The snackbar appears only after the backend accepts the enquiry, which is stored with
        // the name, phone and message.
        waitUntil { snackbar(screen) == "Enquiry submitted successfully" }
        assertEquals(listOf(mapOf("name" to "Asha", "phone" to "9876543210", "enquiry" to "When are results declared?")), state.enquiries)
    }

    @Test
    fun howToPlayVideoPlaysAddFundsVideoUrlAndBackClosesIt() {
        signedIn()
        val add = fromDashboard { it.binding.addFund } as AddFund
        add.binding.cvHowtoPlay.performClick()
        val player = open(startedBy(add)) as HowToPlayVideo
        val video = shadowOf(player.findViewById<VideoView>(R.id.videoView))
        assertEquals(ApiStandIn.rootUrl + "images/how_to_play.mp4", video.videoURIString)
        // The shadow VideoView never prepares, so the prepared listener is called by hand, and the
        // screen starts playback from it.
        video.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        player.findViewById<View>(R.id.backButton).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun webviewPaymentLoadsItsUrlAndShowsTheStatusOnSuccessOrFailure() {
        // Success and failure pages show their status. A pending page shows none, and so does a
        // checkout URL that carries the success path only in its query.
        for ((page, status) in listOf("pay/success" to "Payment Successful", "pay/failure" to "Payment Failed", "pay/pending" to null,
                "pay/checkout?return=https://obdavik.example/pay/success" to null)) {
            val url = ApiStandIn.rootUrl + page
            val intent = Intent(RuntimeEnvironment.getApplication(), WebviewPaymentActivity::class.java).putExtra("payment_url", url)
            val screen = Robolectric.buildActivity(WebviewPaymentActivity::class.java, intent).setup().get()
            val web = screen.findViewById<WebView>(R.id.webView)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            // Robolectric's WebView loads nothing: report the page's start and end as a device would.
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            // The start of the page load shows the progress dialog.
            assertEquals("Your payment UI is in process...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
            shadowOf(web).webViewClient.onPageFinished(web, url)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // Without a status, no dialog may be left showing after the page finishes.
            if (status == null) { assertFalse(dialog.isShowing); continue }
            assertEquals(status, shadowOf(dialog).message.toString())
            // OK on the status dialog finishes the screen once the looper has run the click.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun razorPayOpensItsLayoutWithTheInsetsApplied() {
        val screen = Robolectric.buildActivity(RazorPay::class.java).setup().get()
        val main = screen.findViewById<View>(R.id.main)
        // Distinct insets 1, 2, 3, 4 show that each side is copied to the matching padding: left,
        // top, right, bottom.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        ViewCompat.dispatchApplyWindowInsets(main, insets)
        assertEquals(listOf(1, 2, 3, 4), with(main) { listOf(paddingLeft, paddingTop, paddingRight, paddingBottom) })
    }

    @Test
    fun invalidScreensBackOpensLogin() {
        val screen = Robolectric.buildActivity(InvalidScreen::class.java).setup().get()
        // Back on this screen opens Login and finishes the screen.
        screen.onBackPressed()
        assertEquals(Login::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun testActivityKeypadAddsTenPerPressAndItsSpinnerShowsTheChoice() {
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val keys = screen.findViewById<GridLayout>(R.id.keypadGrid)
        // There are ten keys and key i shows i + 1, so child 2 is the 3 key.
        assertEquals(10, keys.childCount)
        val three = keys.getChildAt(2)
        assertEquals("3", three.findViewById<TextView>(R.id.tvCount).text.toString())
        repeat(2) { three.performClick() }
        keys.getChildAt(9).performClick()
        // Each press adds 10: the 3 key pressed twice reads ₹20 and the last key pressed once
        // reads ₹10, giving 3 presses and ₹30 in all.
        assertEquals("₹20", three.findViewById<TextView>(R.id.tvAmount).text.toString())
        assertEquals("₹10", keys.getChildAt(9).findViewById<TextView>(R.id.tvAmount).text.toString())
        assertEquals("Total Pressed: 3", screen.findViewById<TextView>(R.id.bidCount).text.toString())
        assertEquals("Total: ₹30", screen.findViewById<TextView>(R.id.pointsCount).text.toString())
        val session = screen.findViewById<Spinner>(R.id.TvopenClose)
        // Index 2 is Close; the looper is idled so the selection listener runs and toasts the
        // choice.
        session.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Close", session.selectedItem)
        assertEquals("Selected: Close", ShadowToast.getTextOfLatestToast())
    }
}
