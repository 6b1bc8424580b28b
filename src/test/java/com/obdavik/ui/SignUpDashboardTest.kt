package com.obdavik.ui

import android.widget.TextView
import com.obdavik.standin.ApiStandIn
import com.obdavik.standin.Seed
import com.obdavik.ui.accountCreation.SignUp
import com.obdavik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpDashboardTest {
    @Test
    fun signUpThenSplashOpensDashboardWithBalanceAndMarkets() {
        ApiStandIn.point()
        val signUp = Robolectric.buildActivity(SignUp::class.java).setup().get()
        signUp.binding.name.setText("Asha")
        signUp.binding.email.setText("9876543210")
        signUp.binding.password.setText("secret")
        signUp.binding.signUp.performClick()
        waitUntil { shadowOf(signUp).peekNextStartedActivity() != null }
        assertEquals(Dashboard::class.java.name, shadowOf(signUp).nextStartedActivity.component?.className)

        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(Dashboard::class.java.name, next.component?.className)

        val dashboard = Robolectric.buildActivity(Dashboard::class.java, next).setup().get()
        waitUntil { dashboard.binding.walletBalance.text == "0" && dashboard.binding.gameRV.adapter?.itemCount == Seed.markets.size }
        dashboard.binding.gameRV.measure(0, 0)
        dashboard.binding.gameRV.layout(0, 0, 1080, 3000)
        val names = (0 until Seed.markets.size).map {
            dashboard.binding.gameRV.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.obdavik.R.id.gameName).text.toString()
        }
        assertEquals(Seed.markets.map { it.first }, names)
    }
}
