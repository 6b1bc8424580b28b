package com.obdavik.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obdavik.R
import com.obdavik.open
import com.obdavik.row
import com.obdavik.signedIn
import com.obdavik.standin.ApiStandIn
import com.obdavik.standin.Seed
import com.obdavik.startedBy
import com.obdavik.ui.accountCreation.Login
import com.obdavik.utils.MyApplication
import com.obdavik.waitUntil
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /** Opens the Dashboard as the splash does for a stored login, once its wallet and markets have come. */
    private fun dashboard(): Dashboard {
        // The notification permission is granted before launch, so the run starts with it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = open(startedBy(splash)) as Dashboard
        // Both the admin mobile on the call button and the full market list arrive asynchronously,
        // so the helper waits for both before any test asserts.
        waitUntil {
            dashboard.binding.call.text == Seed.settings["admin_mobile"] &&
                dashboard.binding.gameRV.adapter?.itemCount == Seed.markets.size
        }
        return dashboard
    }

    private fun row(dashboard: Dashboard, position: Int) = row(dashboard.binding.gameRV, position)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardShowsBalanceNameMarketsAndSlidesAndRefreshes() {
        // Seeds a signed-in account with a wallet of 250; the returned state is the backend's live
        // data and is changed below to test the refresh.
        val state = signedIn(name = "Asha", wallet = 250)
        val dashboard = dashboard()
        assertEquals("250", dashboard.binding.walletBalance.text)
        assertEquals("Asha", text(dashboard.binding.drawer, R.id.userMobile))
        // Sunrise Day and Milan Noon close later today, Kalyan Night closed two hours ago.
        assertEquals(
            listOf("Sunrise Day" to "Bet is running", "Milan Noon" to "Bet is running", "Kalyan Night" to "Close for today"),
            (0 until 3).map { text(row(dashboard, it), R.id.gameName) to text(row(dashboard, it), R.id.market_status) }
        )
        // The first slider child is the first slide; its image loads after the screen appears, so
        // the test waits for a drawable rather than asserting at once.
        val slide = dashboard.binding.slider.getChildAt(0) as ImageView
        waitUntil { slide.drawable != null }

        // Raising the backend wallet to 400 changes nothing on screen until a reload, which the
        // refresh below triggers.
        state.accounts.getValue("9876543210").wallet = 400
        // Setting isRefreshing does not call the listener, so the private mListener field is read
        // by reflection and onRefresh is called directly, as a pull gesture would; this relies on
        // the library keeping that field name.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(dashboard.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The balance reads 400 only after the refresh has fetched the wallet again, and by then
        // the spinner must be off.
        waitUntil { dashboard.binding.walletBalance.text == "400" }
        assertFalse(dashboard.binding.refreshLayout.isRefreshing)
    }

    @Test
    fun everyEntryOpensItsScreenOrIntent() {
        signedIn()
        val dashboard = dashboard()
        val drawer = dashboard.binding.drawer
        // Clicks a view and returns the intent that the Dashboard started from that click.
        fun started(view: View): Intent {
            view.performClick()
            return startedBy(dashboard)
        }
        // Short class names are relative to the app package, so WalletSelection under ui reads as
        // .ui.WalletSelection.
        fun screen(view: View) = started(view).component!!.shortClassName
        assertEquals(".ui.WalletSelection", screen(dashboard.binding.walletBalance))
        assertEquals(".ui.WalletSelection", screen(dashboard.binding.bnFunds))
        // The top bar, drawer and second-row buttons are checked as a group because each must lead
        // to the same screen.
        for (view in listOf(dashboard.binding.addFund, drawer.findViewById(R.id.addFundDrawer), dashboard.binding.addMoneyY)) {
            assertEquals(".ui.wallet.AddFund", screen(view))
        }
        for (view in listOf(dashboard.binding.withdrawFund, drawer.findViewById(R.id.withdrawFundDrawer), dashboard.binding.withdrawY)) {
            assertEquals(".ui.wallet.WithdrawFund", screen(view))
        }
        assertEquals(".ui.wallet.WalletStatement", screen(drawer.findViewById(R.id.walletStatement)))
        assertEquals(".ui.wallet.WalletStatement", screen(dashboard.binding.bnPassbook))
        assertEquals(".ui.wallet.TransferPoint", screen(drawer.findViewById(R.id.transferPoint)))
        assertEquals(".ui.wallet.WinningHistory", screen(drawer.findViewById(R.id.winningHistory)))
        assertEquals(".ui.wallet.BidHistory", screen(drawer.findViewById(R.id.bidHistory)))
        assertEquals(".ui.wallet.BidHistory", screen(dashboard.binding.bnMybids))
        assertEquals(".ui.bankAccount.ManageBankDetails", screen(drawer.findViewById(R.id.manageBankDetail)))
        // The three payment-number entries open one screen and differ only in the int extra type,
        // 1, 2 and 3 in drawer order; 0 is the fallback when the extra is missing.
        for ((id, type) in listOf(R.id.paytm to 1, R.id.googlePay to 2, R.id.phonePay to 3)) {
            val intent = started(drawer.findViewById(id))
            assertEquals(".ui.bankAccount.ManagePaymentNumber" to type, intent.component!!.shortClassName to intent.getIntExtra("type", 0))
        }
        for (view in listOf(drawer.findViewById(R.id.gameRate), dashboard.binding.bnGr, dashboard.binding.lnrmain)) {
            assertEquals(".ui.more.GameRate", screen(view))
        }
        val howToPlay = started(drawer.findViewById(R.id.howToPlay))
        assertEquals(".ui.more.HowToPlay", howToPlay.component!!.shortClassName)
        // The how-to-play data is the settings text, a newline, then the backend root URL joined
        // to the relative how_to_play_url setting.
        assertEquals(Seed.settings["how_to_play"] + "\n" + ApiStandIn.rootUrl + Seed.settings["how_to_play_url"], howToPlay.getStringExtra("data"))
        val contact = started(drawer.findViewById(R.id.contactUs))
        assertEquals(".ui.more.ContactUs", contact.component!!.shortClassName)
        assertTrue(contact.hasExtra("AdminData"))
        assertEquals(".ui.more.Enquiry", screen(drawer.findViewById(R.id.enquiry)))
        assertEquals(".ui.accountCreation.ForgotPassword", screen(drawer.findViewById(R.id.changePassword)))
        assertEquals(".ui.starline.StarDash", screen(dashboard.binding.starLine))
        assertEquals(".ui.starline.StarDash", screen(dashboard.binding.starlineBTN))

        // Sharing goes through a chooser, so the send intent carrying the share text is read from
        // its EXTRA_INTENT extra.
        val share = started(drawer.findViewById(R.id.shareWithFriend))
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "Play with Obdavik\nhttps://obdavik.example/app", shared.action to shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("market://details?id=com.obdavik", started(drawer.findViewById(R.id.rateApp)).dataString)
        // The call button dials the number it shows, which dashboard() waited for.
        val call = started(dashboard.binding.call)
        assertEquals(Intent.ACTION_DIAL to "tel:9000000001", call.action to call.dataString)
        for (view in listOf(dashboard.binding.whatsapp, dashboard.binding.whatsappY)) {
            assertEquals("https://api.whatsapp.com/send?phone=919000000002", started(view).dataString)
        }
        assertEquals("https://9000000001", started(dashboard.binding.telegramY).dataString)
    }

    @Test
    fun closedMarketShakesAndVibratesAndRunningOneOpensItsGames() {
        signedIn()
        val dashboard = dashboard()
        // Row 2 is the market whose close time has passed, matching the status labels checked in
        // the first test.
        val closed = row(dashboard, 2)
        closed.findViewById<View>(R.id.playLayout).performClick()
        val shake = closed.animation as TranslateAnimation
        // The shake is a 60 ms TranslateAnimation repeated 5 times, set on the row itself.
        assertEquals(60L to 5, shake.duration to shake.repeatCount)
        assertTrue(shadowOf(dashboard.getSystemService(Vibrator::class.java)).isVibrating)
        // A closed market only shakes and vibrates; it must start no screen.
        assertNull(shadowOf(dashboard).nextStartedActivity)

        // Row 0 is still running, so its play tap opens the game list.
        row(dashboard, 0).findViewById<View>(R.id.playLayout).performClick()
        assertEquals(".ui.GameItem", startedBy(dashboard).component!!.shortClassName)
    }

    @Test
    fun playWithoutTheWalletsLimitsSaysSoAndOpensNothing() {
        // Clearing every account leaves the logged-in number without a wallet on the backend, so
        // the wallet call fails.
        signedIn().accounts.clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The Dashboard is built directly instead of through dashboard(), because that helper's
        // wait on wallet data would never end.
        val dashboard = Robolectric.buildActivity(Dashboard::class.java).setup().get()
        waitUntil { dashboard.binding.gameRV.adapter?.itemCount == Seed.markets.size }
        row(dashboard, 0).findViewById<View>(R.id.playLayout).performClick()
        // With no wallet limits loaded, a play tap shows this toast and opens nothing.
        assertEquals("Something went wrong please try again later!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun logoutAsksThenClearsTheLoginAndOpensLogin() {
        signedIn()
        val dashboard = dashboard()
        // The menu opens the drawer that holds the logout entry.
        dashboard.binding.menu.performClick()
        dashboard.binding.drawer.findViewById<View>(R.id.logout).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to logout this app", shadowOf(ask).message)
        // Cancelling must only close the dialog. The looper is idled so the dismissal is processed
        // before isShowing is read, and the stored phone number stays.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ask.isShowing)
        assertEquals("9876543210", MyApplication.getSharedPrefString("phone_number"))

        dashboard.binding.drawer.findViewById<View>(R.id.logout).performClick()
        // Confirming opens Login, clears the stored phone number and the isLogin flag, and
        // finishes the Dashboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(Login::class.java.name, startedBy(dashboard).component!!.className)
        assertEquals("", MyApplication.getSharedPrefString("phone_number"))
        assertFalse(MyApplication.getStatus("isLogin"))
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun inactiveAccountHidesWalletRatesHowToPlayAndPlayButtonsUntilActivated() {
        val state = signedIn()
        // Status "0" marks the account inactive, and the Dashboard copies this into the
        // ActiveStatus preference on load.
        state.accounts.getValue("9876543210").status = "0"
        var dashboard = dashboard()
        assertFalse(MyApplication.getSharedPrefBoolean("ActiveStatus"))
        val drawer = dashboard.binding.drawer
        // While the account is inactive, the drawer loses its wallet-and-bank section, game rates
        // and how-to-play entries, and the screen loses the balance, the add and withdraw row and
        // every market's play button.
        for (id in listOf(R.id.walletBankLay, R.id.gameRate, R.id.howToPlay)) {
            assertEquals(View.GONE, drawer.findViewById<View>(id).visibility)
        }
        assertEquals(View.GONE, dashboard.binding.walletBalance.visibility)
        assertEquals(View.GONE, dashboard.binding.addWithLay.visibility)
        for (i in 0 until 3) assertEquals(View.GONE, row(dashboard, i).findViewById<View>(R.id.playLayout).visibility)

        // Reactivation only takes effect on a new load, so a second Dashboard is opened and the
        // preference flips back to true.
        state.accounts.getValue("9876543210").status = "1"
        dashboard = dashboard()
        assertTrue(MyApplication.getSharedPrefBoolean("ActiveStatus"))
        assertEquals(View.VISIBLE, dashboard.binding.drawer.findViewById<View>(R.id.walletBankLay).visibility)
        assertEquals(View.VISIBLE, row(dashboard, 0).findViewById<View>(R.id.playLayout).visibility)
    }
}
