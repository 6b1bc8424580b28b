package com.obdavik.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obdavik.R
import com.obdavik.dashboard
import com.obdavik.modals.PlaceBidModel
import com.obdavik.open
import com.obdavik.row
import com.obdavik.signedIn
import com.obdavik.snackbar
import com.obdavik.standin.Seed
import com.obdavik.startedBy
import com.obdavik.toast
import com.obdavik.waitUntil
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BidTest {
    private val types = listOf("Single Digit", "Jodi", "Single Pana", "Double Pana", "Triple Pana", "Half Sangam", "Full Sangam")

    /** Taps the play button of the dashboard's [market] row and opens the GameItem it starts. */
    private fun play(dashboard: Dashboard, market: Int): GameItem {
        // row lays the list out first, so the view holder for that position exists.
        row(dashboard.binding.gameRV, market).findViewById<View>(R.id.playLayout).performClick()
        return open(startedBy(dashboard)) as GameItem
    }

    /** Taps game type [type] in [gameItem]; returns the PlaceBid intent it starts, or null. */
    private fun pick(gameItem: GameItem, type: Int): Intent? {
        row(gameItem.binding.recyclerView, type).performClick()
        // Idling lets the click's posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent, so the next pick sees only its own start.
        return shadowOf(gameItem).nextStartedActivity
    }

    /**
     * secondInput is set even when hidden; single-entry types get "".
     */
    private fun placeBid(intent: Intent, first: String, second: String, points: String): PlaceBid {
        val placeBid = open(intent) as PlaceBid
        placeBid.binding.firstInput.setText(first)
        placeBid.binding.secondInput.setText(second)
        placeBid.binding.points.setText(points)
        placeBid.binding.submit.performClick()
        return placeBid
    }

    @Test
    fun runningMarketOpensGameItemWhoseSevenTypesOpenPlaceBid() {
        signedIn(wallet = 500)
        val gameItem = play(dashboard(), 0)
        val model = gameItem.intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        assertEquals("Sunrise Day", (gameItem.findViewById<View>(R.id.appBar).findViewById<TextView>(R.id.title)).text)
        // The model carries min 10, max 10000 and an open session, read from the intent that
        // GameItem received.
        assertEquals(listOf(10, 10000, 1), listOf(model.minBidAmount, model.maxBidAmount, if (model.openSessionStatus) 1 else 0))
        for ((i, type) in types.withIndex()) {
            val intent = pick(gameItem, i)!!
            assertEquals(PlaceBid::class.java.name, intent.component?.className)
            val placeBid = open(intent) as PlaceBid
            assertEquals(type, placeBid.binding.gameType.text)
            assertEquals(i + 1, (intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel).gameTypeNumber)
        }
    }

    @Test
    fun afterOpenSessionJodiAndSangamsShowSnackbarAndClosedMarketVibrates() {
        signedIn(wallet = 500)
        val dashboard = dashboard()
        val gameItem = play(dashboard, 1)
        for (i in types.indices) {
            val intent = pick(gameItem, i)
            // Only indices 1, 5 and 6 are blocked; the lookup gives null for every other index.
            val blocked = mapOf(1 to "Jodi Digit", 5 to "Half Sangam", 6 to "Full Sangam")[i]
            if (blocked != null) {
                assertNull(intent)
                // A blocked type starts nothing and explains why in a snackbar.
                assertEquals("Open session is completed. You can't place bid on $blocked", snackbar(gameItem))
            } else {
                assertEquals(types[i], (open(intent!!) as PlaceBid).binding.gameType.text)
            }
        }
        // Market row 2 only vibrates, and its tap starts no screen.
        row(dashboard.binding.gameRV, 2).findViewById<View>(R.id.playLayout).performClick()
        assertTrue(shadowOf(dashboard.vibrator).isVibrating)
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun goodBidOfEachTypeIsTakenAndShowsInBidHistory() {
        val state = signedIn(wallet = 1000)
        val gameItem = play(dashboard(), 0)
        // One first/second pair per type in the order of types, e.g. Half Sangam gets "5" with
        // "123".
        val inputs = listOf("5" to "", "56" to "", "123" to "", "112" to "", "777" to "", "5" to "123", "123" to "456")
        for ((i, input) in inputs.withIndex()) {
            ShadowToast.reset()
            val placeBid = placeBid(pick(gameItem, i)!!, input.first, input.second, "10")
            toast("Bid placed successfully")
            assertTrue(placeBid.isFinishing)
        }
        // Seven bids of 10 points each take 70 from 1000, leaving 930.
        assertEquals(930, state.accounts.getValue("9876543210").wallet)
        val dashboard = dashboard()
        assertEquals("930", dashboard.binding.walletBalance.text)
        dashboard.findViewById<View>(R.id.bnMybids).performClick()
        val history = open(startedBy(dashboard)) as com.obdavik.ui.wallet.BidHistory
        waitUntil { history.binding.historyList.adapter?.itemCount == 7 }
        // History lists the newest bid first, so row i holds type 6 - i, e.g. row 0 is Full Sangam
        // with 123 and 456.
        val digits = listOf("OpenPanna:123\nClosePanna:456", "OpenDigit:5\nClosePanna:123", "OpenPanna:777", "OpenPanna:112",
            "OpenPanna:123", "OpenDigit:5\nCloseDigit:6", "OpenDigit:5")
        for (i in 0 until 7) {
            val item = row(history.binding.historyList, i)
            fun text(id: Int) = item.findViewById<TextView>(id).text.toString()
            // The date is today's in ISO form, as LocalDate.toString prints it.
            assertEquals(listOf(LocalDate.now().toString(), "Sunrise Day / " + types[6 - i], "Session : Open", "Points : 10", digits[i]),
                listOf(text(R.id.dateTime), text(R.id.gameNameType), text(R.id.session), text(R.id.points), text(R.id.dijit)))
        }
    }

    @Test
    fun fieldsAreCheckedBeforeABidIsSent() {
        val state = signedIn(wallet = 1000)
        val gameItem = play(dashboard(), 0)
        val sangam = open(pick(gameItem, 5)!!) as PlaceBid
        val b = sangam.binding
        // Errors are cleared before each submit, so the returned list shows only the new error.
        fun submit(first: String, second: String, points: String): List<CharSequence?> {
            b.firstInput.setText(first); b.secondInput.setText(second); b.points.setText(points)
            b.firstInput.error = null; b.secondInput.error = null; b.points.error = null
            b.submit.performClick()
            return listOf(b.firstInput.error, b.secondInput.error, b.points.error)
        }
        // Fields are checked first to last, so an all-empty form marks only the first field.
        assertEquals(listOf("Please enter 1 digit", null, null), submit("", "", ""))
        assertEquals(listOf(null, "Please enter 3 digit pana", null), submit("5", "12", "10"))
        assertEquals(listOf(null, null, "Please enter points"), submit("5", "123", ""))
        // 9 and 10001 lie just outside the 10 to 10000 range from the model.
        assertEquals(listOf(null, null, "Points must be between 10 and 10000"), submit("5", "123", "9"))
        assertEquals(listOf(null, null, "Points must be between 10 and 10000"), submit("5", "123", "10001"))
        val jodi = open(pick(gameItem, 1)!!) as PlaceBid
        jodi.binding.firstInput.setText("5"); jodi.binding.points.setText("10"); jodi.binding.submit.performClick()
        assertEquals("Please enter 2 digit jodi", jodi.binding.firstInput.error)
        val pana = open(pick(gameItem, 2)!!) as PlaceBid
        // Four taps give "123" because the fourth is dropped once three characters are entered.
        for (key in listOf(1, 2, 3, 4)) row(pana.binding.keypad, key).performClick()
        assertEquals("123", pana.binding.firstInput.text.toString())
        assertEquals(View.GONE, pana.binding.secondInput.visibility)
        pana.binding.points.setText("10"); pana.binding.submit.performClick()
        toast("Bid placed successfully")
        // Screens with errors stay open; only the pana bid was charged, leaving 1000 - 10 = 990.
        assertFalse(sangam.isFinishing || jodi.isFinishing)
        assertEquals(990, state.accounts.getValue("9876543210").wallet)
    }

    @Test
    fun overBalanceOrClosedSessionShowsTheRefusal() {
        val state = signedIn(wallet = 50)
        val dashboard = dashboard()
        // 100 points exceed the wallet of 50, so the bid is refused and the screen stays open.
        val over = placeBid(pick(play(dashboard, 0), 0)!!, "5", "", "100")
        toast("Insufficient balance")
        assertFalse(over.isFinishing)
        val closeOnly = pick(play(dashboard, 1), 0)!!
        val model = closeOnly.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        val close = placeBid(closeOnly, "5", "", "10")
        // The open-session choice is hidden for the row 1 market.
        assertFalse(close.binding.openSession.isShown)
        toast("Bid placed successfully")
        model.openSessionStatus = true // the screen was opened before Milan Noon's open session ended
        val stale = placeBid(Intent(closeOnly).putExtra("PlaceBidModel", model), "5", "", "10")
        toast("Open session is closed")
        assertFalse(stale.isFinishing)
        // Only the close-session bid was charged: 50 - 10 = 40.
        assertEquals(40, state.accounts.getValue("9876543210").wallet)
    }

    @Test
    fun gameRatesListEachTypeAsMinMax() {
        signedIn()
        val dashboard = dashboard()
        dashboard.findViewById<View>(R.id.bnGr).performClick()
        val rates = open(startedBy(dashboard)) as com.obdavik.ui.more.GameRate
        waitUntil { rates.binding.gameRateList.adapter?.itemCount == 7 }
        // Each row is read as its name and rate and compared with Seed.rates as "type min-max".
        val shown = (0 until 7).map { i -> row(rates.binding.gameRateList, i).let { it.findViewById<TextView>(R.id.name).text.toString() + " " + it.findViewById<TextView>(R.id.rate).text } }
        assertEquals(Seed.rates.map { (type, min, max) -> "$type $min-$max" }, shown)
    }
}
