package com.obdavik.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.obdavik.R
import com.obdavik.open
import com.obdavik.signedIn
import com.obdavik.standin.ApiStandIn
import com.obdavik.standin.ApiState
import com.obdavik.startedBy
import com.obdavik.ui.accountCreation.ForgotPassword
import com.obdavik.ui.accountCreation.Login
import com.obdavik.ui.accountCreation.PinVerification
import com.obdavik.ui.accountCreation.SignUp
import com.obdavik.utils.MyApplication
import com.obdavik.waitUntil
import java.time.Duration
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
class AccountsTest {
    private val phone = "9876543210"

    /** SignUp as the splash opens it when no phone is stored. */
    private fun signUpScreen(): SignUp {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs 2000 ms of posted main-looper work, so a start that the splash schedules has
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        return open(startedBy(splash)) as SignUp
    }

    /** Login as SignUp's "login" link opens it. */
    private fun loginScreen(): Login {
        val signUp = signUpScreen()
        signUp.binding.login.performClick()
        return open(startedBy(signUp)) as Login
    }

    /**
     * Returns Dashboard's class name on acceptance, or the toast text on refusal.
     */
    private fun login(screen: Login, password: String): Any {
        screen.binding.userMobile.setText(phone)
        screen.binding.password.setText(password)
        screen.binding.login.performClick()
        return waitUntilNext(screen)
    }

    /** Waits for the screen's next started intent or toast. */
    private fun waitUntilNext(screen: Activity): Any {
        // The reset keeps an earlier toast from being read as this step's answer.
        ShadowToast.reset()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null }
        // If both a start and a toast occurred, the started class name is returned.
        return shadowOf(screen).nextStartedActivity?.component?.className ?: ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun signUpChecksItsFieldsAndRegisteredPhoneAndLinksToLoginAndHelp() {
        // Settings and accounts are seeded before the splash opens, so SignUp's calls read them.
        val state = ApiStandIn.point()
        state.settings["admin_wp"] = "919000000077"
        state.accounts[phone] = ApiState.Account(phone, "Ravi", "", "secret")
        val signUp = signUpScreen()
        val b = signUp.binding
        // The phone number goes into the field bound as email.
        b.email.setText(phone)
        b.signUp.performClick()
        assertEquals("Please enter name", b.name.error)
        b.name.setText("Asha")
        b.signUp.performClick()
        assertEquals("Please enter password", b.password.error)
        b.password.setText("other")
        b.signUp.performClick()
        assertEquals("Mobile number already registered", waitUntilNext(signUp))
        // A refused sign-up must not overwrite the stored account.
        assertEquals("Ravi" to "secret", state.accounts.getValue(phone).let { it.name to it.password })

        // The help button sends to WhatsApp the number get_contect_details.php answered.
        waitUntil {
            // The tap is repeated inside waitUntil because the number arrives from an asynchronous
            // call; each pass checks the latest start.
            b.lnrwtsphelp.performClick()
            shadowOf(signUp).nextStartedActivity.dataString == "https://api.whatsapp.com/send?phone=919000000077"
        }
        b.login.performClick()
        assertEquals(Login::class.java.name, startedBy(signUp).component!!.className)
        // SignUp closes itself when it opens Login.
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun loginOpensDashboardAndStoresTheAccount() {
        val state = ApiStandIn.point()
        state.accounts[phone] = ApiState.Account(phone, "Asha", "", "secret")
        val login = loginScreen()
        // A Dashboard class name here means login started that screen and showed no toast.
        assertEquals(Dashboard::class.java.name, login(login, "secret"))
        assertEquals(phone to "Asha", MyApplication.getSharedPrefString("phone_number") to MyApplication.getSharedPrefString("name"))
        assertTrue(MyApplication.getSharedPrefBoolean("ActiveStatus"))
        assertTrue(MyApplication.getStatus("isLogin"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginChecksItsFieldsAndPasswordAndLinksToForgotAndSignUp() {
        ApiStandIn.point().accounts[phone] = ApiState.Account(phone, "Asha", "", "secret")
        val login = loginScreen()
        val b = login.binding
        b.login.performClick()
        assertEquals("Please enter your mobile number", b.userMobile.error)
        b.userMobile.setText(phone)
        b.login.performClick()
        assertEquals("Please enter your password", b.password.error)
        assertEquals("Invalid mobile number or password", login(login, "wrong"))
        // After a failed login nothing is stored, so the read gives the default "".
        assertEquals("", MyApplication.getSharedPrefString("phone_number"))

        b.forgot.performClick()
        assertEquals(ForgotPassword::class.java.name, startedBy(login).component!!.className)
        assertFalse(login.isFinishing)
        b.signUp.performClick()
        assertEquals(SignUp::class.java.name, startedBy(login).component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginAndChangePasswordPrefillTheStoredPhone() {
        // Stores the phone number the same way a real login does.
        signedIn(phone)
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        assertEquals(phone, login.binding.userMobile.text.toString())
        val change = Robolectric.buildActivity(ForgotPassword::class.java).setup().get()
        assertEquals(phone, change.binding.mobile.text.toString())
    }

    @Test
    fun changePasswordFromTheDrawerThenTheNewPasswordLogsIn() {
        val state = signedIn(phone)
        // The permission is granted before the splash opens Dashboard, as dashboard() in the
        // support code also does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With a phone number stored, the splash opens Dashboard instead of SignUp.
        val dashboard = open(startedBy(splash)) as Dashboard
        dashboard.binding.drawer.findViewById<View>(R.id.changePassword).performClick()
        val change = open(startedBy(dashboard)) as ForgotPassword
        change.binding.oldPassword.setText("secret")
        change.binding.password.setText("fresh1")
        change.binding.confirmPassword.setText("fresh1")
        change.binding.submit.performClick()
        waitUntil { change.isFinishing }
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("fresh1", state.accounts.getValue(phone).password)

        dashboard.binding.drawer.findViewById<View>(R.id.logout).performClick()
        // Confirming the logout dialog makes Dashboard start Login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(Dashboard::class.java.name, login(open(startedBy(dashboard)) as Login, "fresh1"))
    }

    @Test
    fun changePasswordChecksFieldsInOrderAndTheOldPassword() {
        val state = signedIn(phone)
        val change = Robolectric.buildActivity(ForgotPassword::class.java).setup().get()
        val b = change.binding
        // The prefilled phone is cleared so that the first check fails on mobile.
        b.mobile.setText("")
        val fields = listOf(
            b.mobile to "Please enter mobile number", b.oldPassword to "Please enter old password",
            b.password to "Please enter new password", b.confirmPassword to "Please enter confirm password"
        )
        // Each pass expects only the current field's error, then fills that field so the next
        // submit moves on: first mobile, then oldPassword, password and confirmPassword.
        for ((field, error) in fields) {
            b.submit.performClick()
            assertEquals(error, field.error)
            fields.filter { it.first !== field }.forEach { assertNull(it.first.error) }
            // Clearing the error keeps the null checks on later passes valid.
            field.error = null
            field.setText(if (field === b.mobile) phone else "x")
        }
        // Password "x" against confirm "y" fails locally with a toast.
        b.confirmPassword.setText("y")
        b.submit.performClick()
        assertEquals("password mismatch", ShadowToast.getTextOfLatestToast())
        b.confirmPassword.setText("x")
        b.submit.performClick()
        assertEquals("Old password is incorrect", waitUntilNext(change))
        assertFalse(change.isFinishing)
        assertEquals("secret", state.accounts.getValue(phone).password)
    }

    private fun enter(pin: PinVerification, digits: String) {
        // zip pairs each box with one character, so "1234" fills all four boxes.
        listOf(pin.binding.no1, pin.binding.no2, pin.binding.no3, pin.binding.no4).zip(digits.toList()).forEach { (box, d) -> box.setText(d.toString()) }
    }

    @Test
    fun pinIsSetByEnteringItTwiceThenChecked() {
        val set = Robolectric.buildActivity(PinVerification::class.java).setup().get()
        assertEquals("Set PIN", set.binding.title.text)
        enter(set, "1234")
        assertEquals("Confirm PIN", set.binding.title.text)
        // After the first entry the boxes are cleared for the confirmation.
        assertEquals("", set.binding.no1.text.toString() + set.binding.no4.text)
        enter(set, "1235")
        // A mismatching confirmation starts over at "Set PIN" and opens nothing.
        assertEquals("Incorrect pin", ShadowToast.getTextOfLatestToast())
        assertEquals("Set PIN", set.binding.title.text)
        assertNull(shadowOf(set).nextStartedActivity)
        enter(set, "4321")
        enter(set, "4321")
        assertEquals("4321", MyApplication.getSharedPrefString("PIN"))
        assertEquals(Dashboard::class.java.name, shadowOf(set).nextStartedActivity.component!!.className)

        // Leaving the PIN screen and coming back does not make one PIN count twice.
        val check = Robolectric.buildActivity(PinVerification::class.java).setup().pause().stop().restart().start().resume().get()
        enter(check, "1234")
        assertEquals("Incorrect pin", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(check).nextStartedActivity)
        enter(check, "4321")
        assertEquals(Dashboard::class.java.name, shadowOf(check).nextStartedActivity.component!!.className)
        // The correct PIN starts Dashboard exactly once.
        assertNull(shadowOf(check).nextStartedActivity)
        assertTrue(check.isFinishing)
    }
}
