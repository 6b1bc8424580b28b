/*
 * Covers the wallet screens reached from the dashboard: the wallet menu, adding funds through
 * quick amounts, QR, UPI or checkout, withdrawal, point transfer and the statement. Each test
 * signs in with a starting balance, opens a screen through fromDashboard and works its fields and
 * buttons. It then reads both the screen and the ApiStandIn state's accounts, deposits and
 * withdrawals to see what changed. Some tests edit the state's settings before the screen opens,
 * which selects the add-fund path. Others remove or add accounts partway through to make the
 * server refuse or accept. The statement tests feed changes straight to state.handle, so the
 * screen only has to list them.
 */
package com.obdavik.ui

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.obdavik.fromDashboard
import com.obdavik.R
import com.obdavik.adapter.WalletStatementRVAdapter
import com.obdavik.open
import com.obdavik.row
import com.obdavik.signedIn
import com.obdavik.snackbar
import com.obdavik.standin.ApiState
import com.obdavik.startedBy
import com.obdavik.toast
import com.obdavik.ui.bankAccount.ManageBankDetails
import com.obdavik.ui.bankAccount.ManagePaymentNumber
import com.obdavik.ui.wallet.AddFund
import com.obdavik.ui.wallet.TransferPoint
import com.obdavik.ui.wallet.WalletStatement
import com.obdavik.ui.wallet.WithdrawFund
import com.obdavik.waitUntil
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Key of the signed-in account; every balance check reads it with getValue, which throws if
     * the account is missing.
     */
    private val me = "9876543210"

    /** Opens Dashboard, waits for get_wallet.php (Dashboard stores the settings), clicks [view] and opens what it starts. */

    private fun rows(rv: RecyclerView, count: Int): List<View> {
        // Waits for exactly count rows, so a list that is still loading, or that holds more or
        // fewer rows, keeps the wait going; a count of 0 checks for an empty list once the adapter
        // is set.
        waitUntil { rv.adapter?.itemCount == count }
        return (0 until count).map { row(rv, it) }
    }

    /**
     * The lookup throws if the row has no text view with this id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The colour a material button is filled with (setBackgroundColor tints its shape). */
    private fun View.fill() = ((((background as LayerDrawable).getDrawable(0) as InsetDrawable).drawable as LayerDrawable).getDrawable(1) as MaterialShapeDrawable).tintList?.defaultColor

    @Test
    fun walletEntriesOpenAddFundWithdrawAndStatement() {
        signedIn(wallet = 100)
        val wallet = fromDashboard { it.binding.walletBalance } as WalletSelection
        val items = rows(wallet.binding.recyclerView, 3)
        assertEquals(listOf("Add Fund", "Withdraw Fund", "Wallet Statement"), items.map { it.text(R.id.name) })
        // Rows are clicked in turn and the class each one starts is collected, so menu order must
        // match screen order.
        val screens = items.map { it.findViewById<View>(R.id.mainLay).performClick(); startedBy(wallet).component!!.className }
        assertEquals(listOf(AddFund::class.java.name, WithdrawFund::class.java.name, WalletStatement::class.java.name), screens)
    }

    @Test
    fun addFundQuickAmountsThenManualUpiOpensQrWithTheAmount() {
        signedIn()
        val add = fromDashboard { it.binding.addFund } as AddFund
        val quick = with(add.binding) { listOf(tvAmt500, tvAmt1000, tvAmt2000, tvAmt3000, tvAmt5000, tvAmt10000) }
        // Each quick amount replaces the point field's text rather than adding to it.
        assertEquals(listOf("500", "1000", "2000", "3000", "5000", "10000"),
            quick.map { it.performClick(); add.binding.point.text.toString() })
        add.binding.tvAmt2000.performClick()
        // With the default settings, submit opens the QR screen and passes the amount as a string
        // extra.
        add.binding.submit.performClick()
        val qr = startedBy(add)
        assertEquals(QRActivity::class.java.name, qr.component!!.className)
        assertEquals("2000", qr.getStringExtra("payment_amount"))
    }

    @Test
    fun addFundRefusesAnEmptyAmountAndOneUnderTheMinimum() {
        signedIn()
        val add = fromDashboard { it.binding.addFund } as AddFund
        // An empty amount is rejected with a toast before any range check.
        add.binding.submit.performClick()
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast())
        // 499 is one below the 500 minimum.
        add.binding.point.setText("499")
        add.binding.submit.performClick()
        assertEquals("Minimum deposit should be ₹500", ShadowToast.getTextOfLatestToast())
        // The minimum shown on the screen matches the one enforced.
        assertTrue(add.binding.tvmindeposit.text.startsWith("Minimum Deposit 500 ."))
        assertNull(shadowOf(add).nextStartedActivity)
    }

    @Test
    fun addFundWithRazorpayOpensTheCheckoutAndNothingIsPaid() {
        val state = signedIn(wallet = 100)
        // These settings turn manual UPI off and the checkout on, so submit starts the checkout
        // instead of the QR screen.
        state.settings += mapOf("is_manual_upi" to "0", "is_razor_enable" to "1", "razor_app_id" to "rzp_test_key",
            "razor_secret_key" to "rzp_test_secret", "lg_secret_key" to "lg_test_secret")
        val add = fromDashboard { it.binding.addFund } as AddFund
        // Secret keys that a server still sends are neither kept nor stored on the device.
        val stored = add.getSharedPreferences("obdavik_prefs", Context.MODE_PRIVATE).all.values
        assertTrue(stored.none { it == "rzp_test_secret" || it == "lg_test_secret" })
        add.binding.point.setText("600")
        add.binding.submit.performClick()
        val checkout = startedBy(add)
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        val options = org.json.JSONObject(checkout.getStringExtra("OPTIONS")!!)
        // The checkout amount is given in hundredths of the currency unit: 600 × 100 = 60000.
        assertEquals(60000, options.getInt("amount"))
        assertEquals("rzp_test_key", options.getString("key"))
        assertEquals(me, options.getString("prefill.contact"))
        // Opening the checkout pays nothing: the balance stays at 100 and no deposit is recorded.
        assertEquals(100, state.accounts.getValue(me).wallet)
        assertTrue(state.deposits.isEmpty())
    }

    @Test
    fun addFundWithUpiIsCancelledUnpaidAndOnlyACompletedPaymentDeposits() {
        val state = signedIn(wallet = 100)
        // With manual UPI off and no checkout setting, submit takes the UPI payment path.
        state.settings["is_manual_upi"] = "0"
        val add = fromDashboard { it.binding.addFund } as AddFund
        add.binding.point.setText("60000")
        add.binding.submit.performClick()
        // The range error is set on the field after the click returns, so the test waits for it.
        waitUntil { add.binding.point.error != null }
        // 60000 is above the 50000 upper limit named in the message.
        assertEquals("please enter points more then 500 and less then 50000", add.binding.point.error)
        add.binding.point.setText("600")
        add.binding.submit.performClick()
        // Under the test runner, the 600 request ends with the cancel message and no deposit is
        // made.
        toast("Payment cancel by user!")
        assertTrue(state.deposits.isEmpty())

        // Results are passed straight to the activity's callback, and a failure only shows a
        // toast.
        add.onTransactionCompleted(TransactionDetails(TransactionStatus.FAILURE, null))
        assertEquals("Transaction failed", ShadowToast.getTextOfLatestToast())
        // A successful result with a reference records one deposit under that reference: 100 + 600
        // = 700, after which the screen finishes.
        add.onTransactionCompleted(TransactionDetails(TransactionStatus.SUCCESS, "REF9"))
        toast("Fund added successfully")
        assertEquals("REF9", state.deposits.single()["trans_detail"])
        assertEquals(700, state.accounts.getValue(me).wallet)
        assertTrue(add.isFinishing)
    }

    @Test
    fun addFundHowToPlayCallAndWhatsApp() {
        signedIn()
        val add = fromDashboard { it.binding.addFund } as AddFund
        add.binding.cvHowtoPlay.performClick()
        assertEquals(HowToPlayVideo::class.java.name, startedBy(add).component!!.className)
        add.binding.btncall.performClick()
        // Without CALL_PHONE, the call button requests the permission, and the started intent is
        // the permission request rather than a call.
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(add).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", startedBy(add).action)
        // Once the permission is granted to the application, the same button starts the call
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        add.binding.btncall.performClick()
        val call = startedBy(add)
        assertEquals(Intent.ACTION_CALL to "tel:919000000002", call.action to call.dataString)
        add.binding.btnwtsp.performClick()
        val chat = startedBy(add)
        // The chat button opens a web link carrying the same number as the call.
        assertEquals(Intent.ACTION_VIEW to "https://api.whatsapp.com/send?phone=919000000002", chat.action to chat.dataString)
    }

    @Test
    fun qrDepositWithATransactionIdRaisesTheBalanceAndOpensDashboard() {
        val state = signedIn(wallet = 100)
        val add = fromDashboard { it.binding.addFund } as AddFund
        add.binding.point.setText("600")
        add.binding.submit.performClick()
        // The default manual-UPI setting sends the 600 request to the QR screen, which is opened
        // from the started intent.
        val qr = open(startedBy(add)) as QRActivity
        assertEquals("Send ₹ 600 on", qr.findViewById<TextView>(R.id.tvSendamount).text.toString())
        assertEquals("obdavik@upi", qr.findViewById<TextView>(R.id.upiIdText).text.toString())
        val image = qr.findViewById<ImageView>(R.id.qrCodeImage)
        // The QR image is set after the screen opens, so the test waits until a bitmap is in
        // place.
        waitUntil { image.drawable is BitmapDrawable }
        assertEquals(0xFF212121.toInt(), (image.drawable as BitmapDrawable).bitmap.getPixel(1, 1))

        qr.findViewById<View>(R.id.submitBtn).performClick()
        // Submitting with no transaction id shows a toast and records nothing.
        assertEquals("please enter your Tranjunction Id", ShadowToast.getTextOfLatestToast())
        assertTrue(state.deposits.isEmpty())
        qr.findViewById<EditText>(R.id.utrEditText).setText("UTR123")
        // A deposit the server refuses stops the spinner and keeps the screen.
        val account = state.accounts.remove(me)!!
        qr.findViewById<View>(R.id.submitBtn).performClick()
        toast("Failed to add fund. Please try again.")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(qr).nextStartedActivity)
        // After the refusal the user can enter the id again on this same screen.
        assertFalse(qr.isFinishing)
        state.accounts[me] = account
        qr.findViewById<View>(R.id.submitBtn).performClick()
        // A successful deposit opens the dashboard, which then shows 100 + 600 = 700.
        val dashboard = open(startedBy(qr)) as Dashboard
        assertEquals("Fund added successfully!", ShadowToast.getTextOfLatestToast())
        // The deposit records exactly the phone number, the amount as a string and the typed
        // transaction id.
        assertEquals(mapOf("phone_number" to me, "amount" to "600", "trans_detail" to "UTR123"), state.deposits.single())
        assertTrue(qr.isFinishing)
        waitUntil { dashboard.binding.walletBalance.text == "700" }
    }

    @Test
    fun withdrawRequestTakesThePointsAndShowsPendingInTheHistory() {
        val state = signedIn(wallet = 3000)
        val withdraw = fromDashboard { it.binding.withdrawFund } as WithdrawFund
        // The history starts empty; waiting for 0 rows also waits until the adapter is set.
        waitUntil { withdraw.binding.recyclerView.adapter?.itemCount == 0 }
        assertTrue(withdraw.binding.tvminwithdraw.text.startsWith("Minimum withdraw amount- 1000 : "))
        assertTrue(withdraw.binding.tvminwithdraw.text.contains("Withdraw Time: 10:00 AM to 06:00 PM"))
        withdraw.binding.btnbank.performClick()
        // Bank is chosen as the method; the details screen it starts is read and ignored.
        startedBy(withdraw)
        withdraw.binding.point.setText("1200")
        withdraw.binding.remark.setText("rent")
        withdraw.binding.submit.performClick()
        toast("Withdraw request submitted")
        // 1200 taken from 3000 leaves 1800. The request is listed with today's date and Pending
        // status, and stored with Bank as its method.
        val row = rows(withdraw.binding.recyclerView, 1).single()
        assertEquals(listOf(LocalDate.now().toString(), "Request points : 1200", "Status : Pending"),
            listOf(row.text(R.id.dateTime), row.text(R.id.points), row.text(R.id.status)))
        assertEquals(1800, state.accounts.getValue(me).wallet)
        assertEquals("Bank", state.withdrawals.single()["payment_method"])
    }

    @Test
    fun withdrawNeedsAnAmountAndAMethodAndKeepsTheStandInsLimits() {
        signedIn(wallet = 3000)
        val withdraw = fromDashboard { it.binding.withdrawFund } as WithdrawFund
        // An empty submit flags the points field and also shows the method toast.
        withdraw.binding.submit.performClick()
        assertEquals("Please enter points", withdraw.binding.point.error)
        assertEquals("Please select payment method", ShadowToast.getTextOfLatestToast())
        withdraw.binding.point.setText("1200")
        // Clearing the shown toasts ensures the next check sees a toast from the second click
        // only.
        ShadowToast.reset()
        withdraw.binding.submit.performClick()
        assertEquals("Please select payment method", ShadowToast.getTextOfLatestToast())

        val (red, black) = withdraw.getColor(R.color.red) to withdraw.getColor(R.color.black)
        // Each button is paired with the type its started screen receives: 1 to 3 for payment
        // numbers and 0 for bank details.
        val methods = with(withdraw.binding) { listOf(btnpaytm to 1, btngpay to 2, btnphonpay to 3, btnbank to 0) }
        for ((button, type) in methods) {
            button.performClick()
            val next = startedBy(withdraw)
            val screen = if (type == 0) ManageBankDetails::class.java else ManagePaymentNumber::class.java
            assertEquals(screen.name, next.component!!.className)
            assertEquals(type, next.getIntExtra("type", 0))
            // Only the chosen button is filled red and the others black; fill() reads the tint
            // through the button's drawable layers.
            assertEquals(methods.map { if (it.first === button) red else black }, methods.map { it.first.fill() })
            // The selected method is the button's label with surrounding spaces trimmed.
            assertEquals(button.text.toString().trim(), withdraw.selectedPaymentMethod)
        }
        // With a method chosen, the amount limits apply: 999 is below the 1000 minimum and 3001 is
        // above the 3000 balance.
        withdraw.binding.point.setText("999")
        withdraw.binding.submit.performClick()
        toast("Minimum withdraw amount is 1000")
        withdraw.binding.point.setText("3001")
        withdraw.binding.submit.performClick()
        toast("Insufficient balance")
    }

    @Test
    fun transferShowsTheMessageAndMovesThePoints() {
        val state = signedIn(wallet = 3000)
        // A second account holding 50 points receives the transfer.
        state.accounts["9000000009"] = ApiState.Account("9000000009", "Ravi", "ravi@mail.example", "pw").also { it.wallet = 50 }
        val transfer = fromDashboard { it.findViewById(R.id.transferPoint) } as TransferPoint
        transfer.binding.userMobile.setText("9000000009")
        transfer.binding.point.setText("700")
        transfer.binding.submit.performClick()
        // The outcome appears as a snackbar once the server answers: 3000 − 700 = 2300 and 50 +
        // 700 = 750.
        waitUntil { snackbar(transfer) == "Points transferred successfully" }
        assertEquals(2300, state.accounts.getValue(me).wallet)
        assertEquals(750, state.accounts.getValue("9000000009").wallet)
    }

    @Test
    fun transferChecksTheFieldsAndShowsTheStandInsRefusals() {
        val state = signedIn(wallet = 300)
        state.accounts["9000000009"] = ApiState.Account("9000000009", "Ravi", "ravi@mail.example", "pw")
        val transfer = fromDashboard { it.findViewById(R.id.transferPoint) } as TransferPoint
        transfer.binding.submit.performClick()
        // The receiver field is checked first, so an empty receiver is flagged before the points.
        assertEquals("Please enter receiver mobile number", transfer.binding.userMobile.error)
        transfer.binding.userMobile.setText("9000000008")
        transfer.binding.point.setText("0")
        transfer.binding.submit.performClick()
        // Zero points is refused on the screen before any request is sent.
        assertEquals("Please enter valid points", transfer.binding.point.error)
        transfer.binding.point.setText("100")
        transfer.binding.submit.performClick()
        // An unknown receiver passes the field checks but is refused by the server.
        waitUntil { snackbar(transfer) == "Receiver not registered" }
        transfer.binding.userMobile.setText("9000000009")
        // 301 is one more than the 300 balance, so the refusal leaves the balance unchanged.
        transfer.binding.point.setText("301")
        transfer.binding.submit.performClick()
        waitUntil { snackbar(transfer) == "Insufficient balance" }
        assertEquals(300, state.accounts.getValue(me).wallet)
    }

    @Test
    fun statementListsEveryChangeWithItsAmountAndTheBalanceAfter() {
        val state = signedIn()
        state.accounts["9000000009"] = ApiState.Account("9000000009", "Ravi", "ravi@mail.example", "pw")
        // The changes, made through the API as the app's other screens make them; the win is the admin's.
        state.handle("add_amount_razor.php", mapOf("phone_number" to me, "amount" to "2000", "trans_detail" to "UTR1"))
        state.handle("set_bid.php", mapOf("phone_number" to me, "game_name" to "Sunrise Day", "game_type" to "Single Digit",
            "session" to "Open", "open_digit" to "6", "points" to "10"))
        // The declared result makes the Open-session bid a winner, adding 95 for its 10 points.
        state.declareResult("Sunrise Day", "123")
        // Both the withdrawal and the transfer below take points immediately, so each one appears
        // as a negative change.
        state.handle("withdraw_request.php", mapOf("phone_number" to me, "amount" to "1000"))
        state.handle("fund-transfer.php", mapOf("sender" to me, "receiver" to "9000000009", "amount" to "85"))
        val statement = fromDashboard { it.binding.bnPassbook } as WalletStatement
        // Rows are listed newest first.
        val shown = rows(statement.binding.recyclerView, 5).map { listOf(it.text(R.id.type), it.text(R.id.point), it.text(R.id.dateTime)) }
        val today = LocalDate.now().toString()
        assertEquals(listOf(
            listOf("Transfer to 9000000009", "-85", today), listOf("Withdraw request", "-1000", today),
            listOf("Win Sunrise Day Single Digit", "95", today), listOf("Bid Sunrise Day Single Digit", "-10", today),
            listOf("Deposit UTR1", "2000", today)), shown)
        // The row shows remark, amount and date; the balance after each change is in the list it holds.
        val listed = (statement.binding.recyclerView.adapter as WalletStatementRVAdapter).items
        // Balances after each change, newest first, starting from 0: deposit 2000, bid 1990, win
        // 2085, withdrawal 1085, transfer 1000.
        assertEquals(listOf("1000", "1085", "2085", "1990", "2000"), listed.map { it.updated_amount })
    }

    @Test
    fun statementDefaultsToThisMonthAndItsPickersChangeTheRange() {
        val state = signedIn()
        state.handle("add_amount_razor.php", mapOf("phone_number" to me, "amount" to "2000", "trans_detail" to "UTR1"))
        val statement = fromDashboard { it.binding.walletBalance }.let { wallet ->
            rows((wallet as WalletSelection).binding.recyclerView, 3)[2].findViewById<View>(R.id.mainLay).performClick()
            open(startedBy(wallet)) as WalletStatement
        }
        val today = LocalDate.now()
        // The range defaults to the first of the current month through today.
        assertEquals(today.withDayOfMonth(1).toString(), statement.binding.startDate.text.toString())
        assertEquals(today.toString(), statement.binding.endDate.text.toString())
        // Today's deposit falls inside the default range, so exactly one row is shown.
        rows(statement.binding.recyclerView, 1)
        for ((field, day) in listOf(statement.binding.startDate to 5, statement.binding.endDate to 28)) {
            field.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog months count from 0, so 1 means February; the start becomes the 5th
            // and the end the 28th of 2020.
            picker.updateDate(2020, 1, day)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the dialog's posted dismissal before the next field is clicked.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("2020-02-05" to "2020-02-28", statement.binding.startDate.text.toString() to statement.binding.endDate.text.toString())
        statement.binding.submit.performClick()
        // Today's deposit lies outside February 2020, so after submit the list is empty.
        rows(statement.binding.recyclerView, 0)
    }
}
