/*
 * Checks the bank-details and payment-number screens that the dashboard drawer opens. Each screen
 * loads the signed-in account's profile, checks its fields on submit, and writes changes back.
 * Tests add entries to the account's profile map before a screen opens, then read the same map
 * after submit to see what was stored. bankScreen() waits for the name field to fill, because the
 * profile arrives after the screen opens. fields() lists the six bank fields in form order, and
 * the validation test walks them backwards.
 */
package com.obdavik.ui

import android.widget.TextView
import com.obdavik.fromDashboard
import com.obdavik.R
import com.obdavik.signedIn
import com.obdavik.ui.bankAccount.ManageBankDetails
import com.obdavik.ui.bankAccount.ManagePaymentNumber
import com.obdavik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Key of the signed-in account in the accounts map; getValue throws if no account has this
     * key.
     */
    private val me = "9876543210"
    /**
     * Profile keys that the bank screen reads and writes; comparisons are limited to these keys,
     * since the profile can hold others.
     */
    private val bank = mapOf("holdername" to "Asha K", "accountnumber" to "111222", "ifsc" to "SBIN0001", "bankname" to "SBI", "bankaddress" to "Pune")

    /** Opens Dashboard, waits for get_wallet.php, clicks the drawer entry [id] and opens what it starts. */
    private fun fromDrawer(id: Int) = fromDashboard { it.findViewById(id) }

    private fun bankScreen(): ManageBankDetails {
        val screen = fromDrawer(R.id.manageBankDetail) as ManageBankDetails
        // A non-empty name field marks the profile as loaded, so this wait needs a non-empty
        // holder name in the profile.
        waitUntil { screen.binding.name.text.isNotEmpty() }
        return screen
    }

    /**
     * The index into this list matches the index into the error messages in the validation test.
     */
    private fun ManageBankDetails.fields() = with(binding) { listOf(name, accountNumber, confirmAccountNumber, ifsc, bankName, bankAddress) }

    @Test
    fun bankDetailsLoadFromTheProfileAndAnUpdateIsStored() {
        val state = signedIn()
        state.accounts.getValue(me).profile += bank
        val screen = bankScreen()
        assertEquals("Manage Bank Details", screen.binding.appBar.findViewById<TextView>(R.id.title).text.toString())
        // The stored account number fills both the account field and the confirm field.
        assertEquals(listOf("Asha K", "111222", "111222", "SBIN0001", "SBI", "Pune"), screen.fields().map { it.text.toString() })
        screen.binding.accountNumber.setText("333444")
        screen.binding.confirmAccountNumber.setText("333444")
        screen.binding.ifsc.setText("HDFC0002")
        screen.binding.submit.performClick()
        // A successful update finishes the screen, so this wait also waits for the server's reply.
        waitUntil { screen.isFinishing }
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
        // The stored profile must equal the loaded bank map with only the two edited keys
        // replaced.
        assertEquals(bank + mapOf("accountnumber" to "333444", "ifsc" to "HDFC0002"), state.accounts.getValue(me).profile.filterKeys { it in bank })
        // A fresh screen loads again from the profile, so it shows the stored values.
        assertEquals(listOf("Asha K", "333444", "333444", "HDFC0002", "SBI", "Pune"), bankScreen().fields().map { it.text.toString() })
    }

    @Test
    fun bankDetailsNeedEveryFieldAndAMatchingAccountNumber() {
        val state = signedIn()
        state.accounts.getValue(me).profile += bank
        val screen = bankScreen()
        // With every field filled, a mismatched confirmation is reported only as a toast, not as a
        // field error.
        screen.binding.confirmAccountNumber.setText("111223")
        screen.binding.submit.performClick()
        assertEquals("account number miss match", ShadowToast.getTextOfLatestToast())
        val errors = listOf("please enter name", "please enter account number", "please enter confirm account number",
            "please enter ifsc code", "please enter bank name", "please enter bank address")
        // Fields are blanked from last to first, so the field blanked in each pass is the earliest
        // empty one. For example, at i = 2 the confirm field and every field after it are blank,
        // while name and account number are still filled. A single space counts as empty.
        for ((i, field) in screen.fields().withIndex().reversed()) {
            field.setText(" ")
            screen.binding.submit.performClick()
            assertEquals(errors[i], field.error)
            // Only the first empty field gets an error; fields before it must have none.
            assertNull(screen.fields().take(i).firstNotNullOfOrNull { it.error })
        }
        // No rejected submit finishes the screen or changes the stored account number.
        assertFalse(screen.isFinishing)
        assertEquals("111222", state.accounts.getValue(me).profile["accountnumber"])
    }

    @Test
    fun paymentNumbersOfTypesOneToThreeLoadCheckAndUpdate() {
        val state = signedIn()
        val stored = mapOf("paytm" to "9111111111", "googlepay" to "9222222222", "phonepay" to "9333333333")
        state.accounts.getValue(me).profile += stored
        val entries = listOf(Triple(R.id.paytm, "paytm", "Paytm"), Triple(R.id.googlePay, "googlepay", "Google Pay"), Triple(R.id.phonePay, "phonepay", "PhonePe"))
        for ((type, entry) in entries.withIndex()) {
            val (id, key, title) = entry
            val screen = fromDrawer(id) as ManagePaymentNumber
            // Each drawer entry passes its type as an int extra, 1 to 3 in list order; 0 is the
            // default when the extra is missing.
            assertEquals(type + 1, screen.intent.getIntExtra("type", 0))
            // The loaded number matching the profile shows that the profile has arrived.
            waitUntil { screen.binding.number.text.toString() == stored[key] }
            assertEquals(title, screen.binding.appBar.findViewById<TextView>(R.id.title).text.toString())
            screen.binding.number.setText("")
            screen.binding.submit.performClick()
            assertEquals("please enter number", screen.binding.number.error)
            // Nine digits is refused as invalid. The accepted value below has ten digits and ends
            // with the loop index, so each pass stores a different number.
            screen.binding.number.setText("900000012")
            screen.binding.submit.performClick()
            assertEquals("please enter valid number", screen.binding.number.error)
            screen.binding.number.setText("900000012$type")
            screen.binding.submit.performClick()
            waitUntil { screen.isFinishing }
            assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
            assertEquals("900000012$type", state.accounts.getValue(me).profile[key])
        }
    }
}
