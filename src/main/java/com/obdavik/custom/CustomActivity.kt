/*
 * Base activity that other screens extend. onCreate installs an ExceptionHandler as the default
 * handler, keeps the screen on, and hides the action bar and soft keyboard. It also shows a crash
 * dialog when the launching intent carries a crash report. Subclasses wire views with setClick or
 * setTouchNClick, which send clicks to the overridable onClick. Login state is kept in
 * MyApplication preferences, read by isLogin and cleared by logout. showCrashDialog builds a
 * report from device and package data and can send it by email.
 */
package com.obdavik.custom

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.obdavik.utils.ExceptionHandler
import com.obdavik.utils.MyApplication
import com.obdavik.utils.TouchEffect
import com.google.android.material.snackbar.Snackbar

/**
 * CustomActivity is the class used to manage
activities...
 * @see AppCompatActivity
 */
open class CustomActivity : AppCompatActivity(), View.OnClickListener {
    var pDialog: ProgressDialog? = null
    /**
     * Assigned in onCreate, so reading it before super.onCreate finishes in a subclass throws
     * UninitializedPropertyAccessException.
     */
    lateinit var THIS: CustomActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default handler for all threads each time any subclass is created, so the
        // most recently created activity is the one passed to the handler.
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        THIS = this
        // The !! throws NullPointerException if the theme provides no support action bar.
        supportActionBar!!.hide()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Set by the crash handler when the app is restarted after a crash
        val crashReport = intent.getStringExtra(ExceptionHandler.CRASH_REPORT)
        // getPackageInfo inside showCrashDialog can throw NameNotFoundException; it is caught and
        // only printed, so onCreate still completes.
        if (crashReport != null) {
            try {
                showCrashDialog(crashReport)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun changeLanguage() {
    }

    /**
     * Adds the shared TOUCH listener on top of the click wiring; returns null, without error, when
     * the id is not in the current layout.
     */
    fun setTouchNClick(id: Int): View? {
        val v = setClick(id)
        v?.setOnTouchListener(TOUCH)
        return v
    }


    /**
     * Computed on every access rather than stored, so it reads the preference again each time.
     */
    val isLogin: Boolean
        get() = MyApplication.getStatus("isLogin")

    /**
     * Clears the login flag, phone number and PIN, but does not finish the activity or navigate
     * anywhere.
     */
    fun logout() {
        MyApplication.setStatus("isLogin", false)
        MyApplication.setSharedPrefString("phone_number", "")
        MyApplication.setSharedPrefString("PIN", "")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun showCrashDialog(report: String) {
        val manager = packageManager
        val info = manager.getPackageInfo(packageName, 0)
        val model = Build.MODEL
        val version = info.versionName
        val versionCode = info.versionCode
        val manufacturer = Build.MANUFACTURER
        val product = Build.PRODUCT
        val sdkInt = Build.VERSION.SDK_INT
        val builder = AlertDialog.Builder(this)
        builder.setTitle("App Crashed")
        builder.setMessage("""
                        Oops! The app crashed in 
                        
                        Model:$model
                        VERSION NAME:$version
                        VERSION CODE:$versionCode
                        Manufacturer: $manufacturer
                        Product: $product
                        Version:$sdkInt
                        
                        due to below reason:
                        
                        $report
                        """.trimIndent())
        // One listener serves both buttons: only Send Report starts the email chooser and finishes
        // the activity, while Restart only dismisses. Both paths end in dismiss.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "text/html"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@crashmail.example"))
                emailIntent.putExtra(Intent.EXTRA_TEXT, """
     Oops! The app crashed in 
     
     
     Model:$model
     VERSION NAME:$version
     VERSION CODE:$versionCode
     Manufacturer: $manufacturer
     Product: $product
     Version:$sdkInt
     
     due to below reason:
     
     $report
     """.trimIndent())
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Crashed")
                // finish() runs right after the chooser starts, so this activity closes whether or
                // not a mail is sent.
                startActivity(Intent.createChooser(emailIntent, "Send Mail via:"))
                finish()
            }
            dialog.dismiss()
        }
        // Not cancelable, so Back or a touch outside cannot dismiss it; the user must pick one of
        // the two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton("Send Report", dialogClickListener)
        builder.setNegativeButton("Restart", dialogClickListener)
        // Creating and showing the dialog through runOnUiThread keeps this valid if it is called
        // off the main thread; on the main thread it runs at once.
        runOnUiThread {
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Empty default, so subclasses override it only when they register views through setClick or
     * setTouchNClick.
     */
    override fun onClick(v: View) {}

    /**
     * findViewById returns null for an id missing from the layout, and the safe call then skips
     * the listener.
     */
    fun setClick(id: Int): View? {
        val v = findViewById<View>(id)
        v?.setOnClickListener(this)
        return v
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Anchored to android.R.id.content, the root content container, so it works with whatever
     * layout a subclass sets.
     */
    fun showSnackBar(msg: String) {
        val snackbar = Snackbar
            .make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    companion object {
        @JvmField
        val TOUCH = TouchEffect()
        /**
         * Example: flags 0b1010 with bits 0b0010 and on false gives 0b1000; with bits 0b0100 and
         * on true it gives 0b1110. Assigning attributes back is what applies the change to the
         * window.
         */
        fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
            val win = activity.window
            val winParams = win.attributes
            if (on) {
                winParams.flags = winParams.flags or bits
            } else {
                winParams.flags = winParams.flags and bits.inv()
            }
            win.attributes = winParams
        }
    }
}
