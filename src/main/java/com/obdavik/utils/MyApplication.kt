/*
 * Gathers process-wide helpers in one companion object: the application instance, string and
 * boolean preferences kept in one private file, a single progress dialog shared by screens, a
 * login rebuilt from stored preferences, and a time-of-day check. The helpers that take no context
 * reach the preferences through instance, so they depend on onCreate having run. spinnerStart and
 * spinnerStop share the dialog and dialogContext fields, and every stop clears both fields.
 */
package com.obdavik.utils

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences

import com.obdavik.response.LoginResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // prefs() falls back to this value by default, so calling those helpers before this line
        // throws UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        /**
         * Every preference helper reads and writes this one file.
         */
        private const val PREFS_NAME = "obdavik_prefs"

        lateinit var instance: MyApplication
            private set

        private var dialog: ProgressDialog? = null
        /**
         * Records the screen that owns the dialog; spinnerStart compares it by identity to ignore
         * a repeated start from that screen.
         */
        private var dialogContext: Context? = null

        /**
         * Going through applicationContext means any context passed, including an activity,
         * reaches the same file.
         */
        private fun prefs(context: Context = instance): SharedPreferences =
            context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * Returns "" when the key is absent and also when it holds null.
         */
        fun getSharedPrefString(key: String): String = prefs().getString(key, "") ?: ""

        fun setSharedPrefString(key: String, value: String?) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this call already sees the new value.
            prefs().edit().putString(key, value).apply()
        }

        fun getSharedPrefBoolean(key: String): Boolean = prefs().getBoolean(key, false)

        fun setSharedPrefBoolean(key: String, value: Boolean) {
            prefs().edit().putBoolean(key, value).apply()
        }

        /**
         * Uses the same boolean store, so "isLogin" saved with setStatus can also be read with
         * getSharedPrefBoolean.
         */
        fun getStatus(key: String): Boolean = getSharedPrefBoolean(key)

        fun setStatus(key: String, value: Boolean) {
            setSharedPrefBoolean(key, value)
        }

        /**
         * Shows one non-cancelable "Please wait..." dialog; a second start on the same screen while
         * it shows does nothing.
         */
        fun spinnerStart(context: Context) {
            if (dialog?.isShowing == true && dialogContext === context) return
            // A dialog left showing for a different screen is dismissed first, so at most one
            // dialog is tracked.
            spinnerStop()
            // A finishing activity gets no dialog, and spinnerStop has already cleared the state.
            if (context is Activity && context.isFinishing) return
            val progress = ProgressDialog(context)
            progress.setMessage("Please wait...")
            progress.setCancelable(false)
            progress.show()
            dialog = progress
            dialogContext = context
        }

        fun spinnerStop() {
            val progress = dialog
            if (progress != null && progress.isShowing) {
                try {
                    // Any exception from dismiss is caught, so the fields below are still cleared.
                    progress.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dialog = null
            dialogContext = null
        }

        /**
         * Built from the stored phone_number and name; null when no phone number is stored.
         */
        fun getLoginData(context: Context): LoginResponse? {
            val prefs = prefs(context)
            val phone = prefs.getString("phone_number", "") ?: ""
            // An empty or missing phone number means there is no login.
            if (phone.isEmpty()) return null
            val name = prefs.getString("name", "") ?: ""
            // Only name and phone come from storage; every other field is "" and the status is
            // "1".
            return LoginResponse(
                LoginResponse.Data("", "", "", "", name, "", phone, "", "", ""),
                "1"
            )
        }

        /**
         * "yes" while now is before the given "hh:mm a" time of today (e.g. "09:30 PM"), else "no";
         * an unparsable time gives "no".
         */
        fun check(time: String): String {
            val given = Calendar.getInstance()
            try {
                // The parsed value holds only a time of day, and only its hour and minute are
                // copied below.
                given.time = SimpleDateFormat("hh:mm a", Locale.US).parse(time) ?: return "no"
            } catch (e: Exception) {
                return "no"
            }
            val target = Calendar.getInstance()
            // For example, "09:30 PM" gives HOUR_OF_DAY 21, so the target becomes today at
            // 21:30:00.000.
            target.set(Calendar.HOUR_OF_DAY, given.get(Calendar.HOUR_OF_DAY))
            target.set(Calendar.MINUTE, given.get(Calendar.MINUTE))
            target.set(Calendar.SECOND, 0)
            target.set(Calendar.MILLISECOND, 0)
            // The current time is taken fresh here; at the exact target instant the result is
            // "no".
            return if (Calendar.getInstance().before(target)) "yes" else "no"
        }
    }
}
