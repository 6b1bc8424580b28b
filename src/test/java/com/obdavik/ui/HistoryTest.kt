package com.obdavik.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdavik.R
import com.obdavik.dashboard
import com.obdavik.open
import com.obdavik.row
import com.obdavik.signedIn
import com.obdavik.startedBy
import com.obdavik.texts
import com.obdavik.ui.starline.StarDash
import com.obdavik.ui.wallet.GameResultView
import com.obdavik.ui.wallet.WinningHistory
import com.obdavik.waitUntil
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Bids and results land on today's date, so every expected date is derived from this value.
     */
    private val today = LocalDate.now()

    /** Bids [points] on [digits] of game type [type] in the dashboard's first market (Sunrise Day, open session). */
    private fun bid(dashboard: Dashboard, type: Int, digits: String, points: String) {
        row(dashboard.binding.gameRV, 0).findViewById<View>(R.id.playLayout).performClick()
        val gameItem = open(startedBy(dashboard)) as GameItem
        // Game types are rows of GameItem's list, so type is a row index: 0 is Single Digit here
        // and 2 takes three digits.
        row(gameItem.binding.recyclerView, type).performClick()
        val placeBid = open(startedBy(gameItem)) as PlaceBid
        placeBid.binding.firstInput.setText(digits)
        placeBid.binding.points.setText(points)
        placeBid.binding.submit.performClick()
        // PlaceBid finishes once the bid call returns, so waiting for that leaves the wallet and
        // bid list settled.
        waitUntil { placeBid.isFinishing }
    }

    @Test
    fun chartShowsDeclaredResultsPannaPerLineAndStarsWhereNone() {
        val state = signedIn()
        state.declareResult("Sunrise Day", "123")
        val dashboard = dashboard()
        // Declaring open panna 123 gives the digit 1+2+3 = 6. The close half is still unknown, so
        // the row reads 123-6*-***, with stars standing for the close digit and close panna.
        assertEquals("123-6*-***", texts(row(dashboard.binding.gameRV, 0), R.id.openCloseResult)[0])
        row(dashboard.binding.gameRV, 0).findViewById<View>(R.id.calendarView).performClick()
        val chart = open(startedBy(dashboard)) as GameResultView
        // The chart has eight rows: the seven past days and today, oldest first.
        waitUntil { chart.binding.recyclerView.adapter?.itemCount == 8 }
        // Today's row stacks the panna one digit per line, and its close side shows stars.
        assertEquals(listOf(today.toString(), "1\n2\n3", "6*", "*\n*\n*"), texts(row(chart.binding.recyclerView, 7), R.id.date, R.id.start, R.id.dijit, R.id.end))
        val past = texts(row(chart.binding.recyclerView, 0), R.id.date, R.id.start, R.id.dijit, R.id.end)
        assertEquals(today.minusDays(7).toString(), past[0])
        // The values of past days are not fixed, so only their shape is checked: three stacked
        // digits, two digits, then three stacked digits.
        assertTrue(past.toString(), Regex("\\d\n\\d\n\\d").matches(past[1]) && Regex("\\d\\d").matches(past[2]) && Regex("\\d\n\\d\n\\d").matches(past[3]))
    }

    @Test
    fun bidMatchingTheDeclaredResultShowsInWinningHistoryWithItsPoints() {
        val state = signedIn(wallet = 100)
        val dashboard = dashboard()
        bid(dashboard, 0, "6", "10")
        bid(dashboard, 2, "456", "20")
        state.declareResult("Sunrise Day", "123")
        dashboard.findViewById<View>(R.id.winningHistory).performClick()
        val history = open(startedBy(dashboard)) as WinningHistory
        waitUntil { history.binding.historyList.adapter?.itemCount == 1 }
        // Only the single-digit bid on 6 matches the result's open digit 6, and the 456 bid loses.
        // 10 bid points win 95, so the wallet goes 100 - 10 - 20 + 95 = 165.
        assertEquals(listOf(today.toString(), "Sunrise Day / Single Digit", "Session : Open", "Bid Points : 10\nWin Points : 95", "OpenDigit:6"),
            texts(row(history.binding.historyList, 0), R.id.dateTime, R.id.gameNameType, R.id.session, R.id.points, R.id.dijit))
        assertEquals(165, state.accounts.getValue("9876543210").wallet)
    }

    private fun pickDate(field: TextView, date: LocalDate) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, hence monthValue - 1.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The date-set callback is delivered through the main looper, so the looper is idled
        // before the field text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(date.toString(), field.text.toString())
    }

    /** Picks start..end on [screen]'s date fields, submits and waits for [rows] rows. */
    private fun range(screen: Activity, start: LocalDate, end: LocalDate, rows: Int) {
        pickDate(screen.findViewById(R.id.startDate), start)
        pickDate(screen.findViewById(R.id.endDate), end)
        val list = screen.findViewById<RecyclerView>(R.id.historyList)
        // Dropping the adapter means the wait below sees only the adapter set by this submit; an
        // old adapter with the same count would pass at once.
        list.adapter = null
        screen.findViewById<View>(R.id.submit).performClick()
        waitUntil { list.adapter?.itemCount == rows }
    }

    @Test
    fun datePickersChangeTheRangeAndSubmitReloadsEachHistory() {
        val state = signedIn(wallet = 100)
        val dashboard = dashboard()
        bid(dashboard, 0, "6", "10")
        state.declareResult("Sunrise Day", "123")
        dashboard.findViewById<View>(R.id.starlineBTN).performClick()
        val starDash = open(startedBy(dashboard)) as StarDash
        waitUntil { starDash.binding!!.starGameRV.adapter?.itemCount == 3 }
        row(starDash.binding!!.starGameRV, 0).findViewById<View>(R.id.playLayout).performClick()
        val starItem = open(startedBy(starDash))
        row(starItem.findViewById(R.id.recyclerView), 0).performClick()
        val starBid = open(startedBy(starItem)) as com.obdavik.ui.starline.StarPlaceBid
        starBid.binding.firstInput.setText("6"); starBid.binding.points.setText("10"); starBid.binding.submit.performClick()
        waitUntil { starBid.isFinishing }
        // The star bid is placed before the Star 10 result is declared, so each star history also
        // has a row for today.
        state.declareStarResult("Star 10", "123")
        val screens = listOf(R.id.bidHistory to dashboard, R.id.winningHistory to dashboard, R.id.bidHistory to starDash, R.id.winningHistory to starDash)
        for ((button, from) in screens) {
            from.findViewById<View>(button).performClick()
            val screen = open(startedBy(from))
            // Each history screen opens on the range from the first of the month through today.
            assertEquals(listOf(today.withDayOfMonth(1).toString(), today.toString()), texts(screen.window.decorView, R.id.startDate, R.id.endDate))
            // A range ending yesterday holds none of today's bids; extending it to today brings in
            // exactly one row.
            range(screen, today.minusDays(3), today.minusDays(1), 0)
            range(screen, today.minusDays(3), today, 1)
        }
    }
}
