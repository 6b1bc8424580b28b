/*
 * Takes one user through sign-up, a fresh splash and the dashboard, checking that each step hands
 * over to the next and that the account appears in the ApiStandIn state. The sign-up button stays
 * disabled until the phone field holds ten digits. The new account's profile starts with empty
 * payment numbers. The splash built afterwards opens the dashboard, and the intent it starts is
 * reused to build that dashboard. The dashboard list is measured and laid out by hand so every
 * market row gets a view holder to read.
 */
package com.obdavik.ui

import android.widget.TextView
import com.obdavik.standin.ApiStandIn
import com.obdavik.standin.Seed
import com.obdavik.ui.accountCreation.SignUp
import com.obdavik.utils.MyApplication
import com.obdavik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpDashboardTest {
    @Test
    fun signUpThenSplashOpensDashboardWithBalanceAndMarkets() {
        val state = ApiStandIn.point()
        val signUp = Robolectric.buildActivity(SignUp::class.java).setup().get()
        signUp.binding.name.setText("Asha")
        assertFalse(signUp.binding.signUp.isEnabled)
        // The phone number goes into the field bound as email; nine digits keep the button
        // disabled and ten enable it.
        signUp.binding.email.setText("987654321")
        assertFalse(signUp.binding.signUp.isEnabled)
        signUp.binding.email.setText("9876543210")
        assertTrue(signUp.binding.signUp.isEnabled)
        signUp.binding.password.setText("secret")
        signUp.binding.signUp.performClick()
        // peek leaves the intent queued, so nextStartedActivity can still take it on the next
        // line.
        waitUntil { shadowOf(signUp).peekNextStartedActivity() != null }
        assertEquals(Dashboard::class.java.name, shadowOf(signUp).nextStartedActivity.component?.className)
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast())
        assertEquals("9876543210" to "Asha", MyApplication.getSharedPrefString("phone_number") to MyApplication.getSharedPrefString("name"))
        // The server side stores the name and password exactly as typed.
        assertEquals("Asha" to "secret", state.accounts.getValue("9876543210").let { it.name to it.password })
        assertEquals(listOf("", "", ""), state.accounts.getValue("9876543210").profile.let { listOf(it["paytm"], it["googlepay"], it["phonepay"]) })

        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(Dashboard::class.java.name, next.component?.className)

        // Building the dashboard from the splash's own intent gives it the same extras.
        val dashboard = Robolectric.buildActivity(Dashboard::class.java, next).setup().get()
        // Both the balance and the row count come in after the screen opens, so the wait covers
        // both.
        waitUntil { dashboard.binding.walletBalance.text == "0" && dashboard.binding.gameRV.adapter?.itemCount == Seed.markets.size }
        // RecyclerView creates view holders only during layout; a fixed size tall enough for the
        // seeded markets binds every row, so no holder below is null.
        dashboard.binding.gameRV.measure(0, 0)
        dashboard.binding.gameRV.layout(0, 0, 1080, 3000)
        val names = (0 until Seed.markets.size).map {
            dashboard.binding.gameRV.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.obdavik.R.id.gameName).text.toString()
        }
        assertEquals(Seed.markets.map { it.first }, names)
    }
}
