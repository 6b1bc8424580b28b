/*
 * Shows a fixed invalid-state screen whose only exit, the back button, closes it and opens Login.
 */
package com.obdavik.ui

import android.content.Intent
import android.os.Bundle
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.ui.accountCreation.Login

class InvalidScreen : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invalid_screen)
    }

    override fun onBackPressed() {
        super.onBackPressed()
       // Login is started after super has already begun finishing this activity.
       startActivity(Intent(this,Login::class.java))
        finish()
    }
}
