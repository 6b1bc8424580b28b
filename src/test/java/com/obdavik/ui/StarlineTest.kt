/*
 * Exercises the Starline screens reached from the dashboard: the rate and market lists, each
 * market's type list, the bid screen, result refresh, the chart, and the bid and winning
 * histories. starDash() opens the list screen and waits until both lists are filled.
 * starPlaceBid() goes from the first market through its type list to the bid screen for one type.
 * The first test places one Single Pana bid, declares its result, forces a refresh and follows
 * that same bid into the chart and both histories, so its steps depend on running in order. The
 * second test checks field errors and a bid larger than the wallet, which must leave the balance
 * unchanged.
 */
package com.obdavik.ui

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obdavik.R
import com.obdavik.dashboard
import com.obdavik.modals.StarPlaceBidModel
import com.obdavik.open
import com.obdavik.row
import com.obdavik.signedIn
import com.obdavik.startedBy
import com.obdavik.texts
import com.obdavik.ui.starline.StarBidHistory
import com.obdavik.ui.starline.StarDash
import com.obdavik.ui.starline.StarGameChartView
import com.obdavik.ui.starline.StarGameItem
import com.obdavik.ui.starline.StarPlaceBid
import com.obdavik.ui.starline.StarWinningHistory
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
class StarlineTest {
    /**
     * The screens are expected to show dates in this ISO form.
     */
    private val today = LocalDate.now().toString()

    /** Opens Starline from the dashboard's button, once its rates and markets are listed. */
    private fun starDash(wallet: String): StarDash {
        val dashboard = dashboard()
        dashboard.binding.starlineBTN.performClick()
        val starDash = open(startedBy(dashboard)) as StarDash
        // The wait expects four rate rows and three market rows; any other count keeps it waiting.
        waitUntil { starDash.binding!!.starRateRV.adapter?.itemCount == 4 && starDash.binding!!.starGameRV.adapter?.itemCount == 3 }
        return starDash
    }

    private fun starPlaceBid(starDash: StarDash, type: Int): StarPlaceBid {
        // Only the play area of a market row opens the type list; the first market is the one
        // running.
        row(starDash.binding!!.starGameRV, 0).findViewById<View>(R.id.playLayout).performClick()
        val starItem = open(startedBy(starDash)) as StarGameItem
        // The row index selects the bid type, from 0 for Single Digit to 3 for Triple Pana.
        row(starItem.binding.recyclerView, type).performClick()
        return open(startedBy(starItem)) as StarPlaceBid
    }

    @Test
    fun starlineListsRatesAndMarketsAndPlaysEachTypeThroughItsBidScreen() {
        val state = signedIn(wallet = 100)
        val starDash = starDash("100")
        val b = starDash.binding!!
        assertEquals(listOf("Single Digit", "10-95"), texts(row(b.starRateRV, 0), R.id.name, R.id.rate))
        assertEquals(listOf("Triple Pana", "10-7000"), texts(row(b.starRateRV, 3), R.id.name, R.id.rate))
        assertEquals(listOf("Star 10", "Star 11", "Star 08"), (0..2).map { texts(row(b.starGameRV, it), R.id.gameName)[0] })
        // Row 0 is open and row 2 is closed; the status of row 1 is not checked.
        assertEquals(listOf("Bet is running", "Close for today"), listOf(0, 2).map { texts(row(b.starGameRV, it), R.id.market_status)[0] })
        row(b.starGameRV, 0).findViewById<View>(R.id.playLayout).performClick()
        val starItem = open(startedBy(starDash)) as StarGameItem
        assertEquals("Star 10", starItem.starPlaceBidModel!!.gameName)
        val types = listOf("Single Digit", "Single Pana", "Double Pana", "Triple Pana")
        assertEquals(4, starItem.binding.recyclerView.adapter!!.itemCount)
        for ((i, type) in types.withIndex()) {
            row(starItem.binding.recyclerView, i).performClick()
            val intent = startedBy(starItem)
            // Each type row passes the market model on as a serializable extra, with gameType set
            // to that row's type.
            assertEquals(type, (intent.getSerializableExtra("StarPlaceBidModel") as StarPlaceBidModel).gameType)
            val starBid = open(intent) as StarPlaceBid
            assertEquals(type, starBid.binding.gameType.text.toString())
            // Only Single Pana is played, with 10 points, so the wallet falls from 100 to 90.
            if (i == 1) {
                starBid.binding.firstInput.setText("123"); starBid.binding.points.setText("10"); starBid.binding.submit.performClick()
                waitUntil { ShadowToast.getTextOfLatestToast() == "Bid placed successfully" && starBid.isFinishing }
            }
        }
        assertEquals(90, state.accounts.getValue("9876543210").wallet)

        row(b.starGameRV, 2).findViewById<View>(R.id.playLayout).performClick()
        // A closed market answers a click by vibrating, and no screen is started.
        assertTrue(shadowOf(starDash.vibrator).isVibrating)
        assertNull(shadowOf(starDash).nextStartedActivity)

        state.declareStarResult("Star 10", "123")
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called the way a pull gesture would call it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(b.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the refresh, the first row shows the declared pana, a dash and one further digit.
        waitUntil { texts(row(b.starGameRV, 0), R.id.openCloseResult)[0] == "123-6" }

        row(b.starGameRV, 0).findViewById<View>(R.id.calendarView).performClick()
        val chart = open(startedBy(starDash)) as StarGameChartView
        // The chart is expected to have eight rows, with today's result in the last one.
        waitUntil { chart.binding.recyclerView.adapter?.itemCount == 8 }
        assertEquals(listOf(today, "123-6"), texts(row(chart.binding.recyclerView, 7), R.id.date, R.id.dijit))

        b.bidHistory.performClick()
        val bids = open(startedBy(starDash)) as StarBidHistory
        waitUntil { bids.binding.historyList.adapter?.itemCount == 1 }
        val bidRow = row(bids.binding.historyList, 0)
        assertEquals(listOf(today, "Star 10 / Single Pana", "Points : 10", "Panna : 123"), texts(bidRow, R.id.dateTime, R.id.gameNameType, R.id.points, R.id.dijit))
        // Starline bids have no session, so that view is hidden in the bid history.
        assertEquals(View.GONE, bidRow.findViewById<View>(R.id.session).visibility)

        b.winningHistory.performClick()
        val wins = open(startedBy(starDash)) as StarWinningHistory
        waitUntil { wins.binding.historyList.adapter?.itemCount == 1 }
        // Both the bid points and the win points share one text view, separated by a line break.
        assertEquals(listOf(today, "Star 10 / Single Pana", "Bid Points : 10\nWin Points : 1500", "Pana : 123"),
            texts(row(wins.binding.historyList, 0), R.id.dateTime, R.id.gameNameType, R.id.points, R.id.dijit))
    }

    @Test
    fun starBidFieldsAreCheckedAndOverBalanceIsRefused() {
        val state = signedIn(wallet = 50)
        val starDash = starDash("50")
        val digit = starPlaceBid(starDash, 0).binding
        // Old errors are cleared before each click, so the returned pair shows only what this
        // submit set.
        fun submit(b: com.obdavik.databinding.ActivityStarPlaceBidBinding, input: String, points: String): List<CharSequence?> {
            b.firstInput.setText(input); b.points.setText(points)
            b.firstInput.error = null; b.points.error = null
            b.submit.performClick()
            return listOf(b.firstInput.error, b.points.error)
        }
        assertEquals(listOf("Please enter 1 digit", null), submit(digit, "", "10"))
        assertEquals(listOf(null, "Please enter points"), submit(digit, "5", ""))
        // Zero points passes the empty check but is refused as not greater than 0.
        assertEquals(listOf(null, "Points must be greater than 0"), submit(digit, "5", "0"))
        val pana = starPlaceBid(starDash, 3)
        // Triple Pana needs three digits, so two are refused.
        assertEquals(listOf("Please enter 3 digit pana", null), submit(pana.binding, "55", "10"))
        // Keypad rows are pressed by index: three presses of one key fill the three-digit field,
        // and the fourth press changes nothing.
        for (key in listOf(5, 5, 5, 1)) row(pana.binding.keypad, key).performClick()
        assertEquals("555", pana.binding.firstInput.text.toString())
        pana.binding.points.setText("60"); pana.binding.submit.performClick()
        // A bid of 60 points against a balance of 50 is refused with a toast. The screen stays
        // open and the wallet is unchanged.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Insufficient balance" }
        assertFalse(pana.isFinishing)
        assertEquals(50, state.accounts.getValue("9876543210").wallet)
    }
}
