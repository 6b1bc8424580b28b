/*
 * Shows the admin's phone number, WhatsApp number and email, taken from the serialized
 * GetWalletResponse.Data passed under the "AdminData" extra, and turns a tap on each into an
 * outside intent. onCreate binds the layout, looks up the app bar views and fills the labels.
 * onStart passes the clickable view ids to setTouchNClick, and onClick matches the tapped view
 * against each of them.
 */
package com.obdavik.ui.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityContactUsBinding
import com.obdavik.response.GetWalletResponse

class ContactUs : CustomActivity() {

    lateinit var binding: ActivityContactUsBinding

    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    var adminDetail: GetWalletResponse.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us)
        init()
        mainTitle?.text = getString(R.string.contact_us)
        // The caller must put a GetWalletResponse.Data under "AdminData"; this is a plain as cast,
        // so a missing or other-typed extra throws here rather than leaving adminDetail null.
        adminDetail = intent.getSerializableExtra("AdminData") as GetWalletResponse.Data
        binding.call.text = "${getString(R.string.call_us_n)}${adminDetail?.admin_mobile}"
        binding.whatsapp.text = "${getString(R.string.chat_now_n)}${adminDetail?.admin_wp}"
        binding.email.text = "${getString(R.string.email_us_n)}${adminDetail?.admin_email}"
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    override fun onStart() {
        super.onStart()
        // init, which onCreate runs first, sets back, so the !! holds once onCreate has completed.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.call.id)
        setTouchNClick(binding.whatsapp.id)
        setTouchNClick(binding.email.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> {
                finish()
            }
            binding.call -> {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:${adminDetail?.admin_mobile}")
                startActivity(callIntent)
            }
            binding.whatsapp -> {
                val smsNumber = adminDetail?.admin_wp
                val uri = "https://api.whatsapp.com/send?phone=$smsNumber"
                // Viewing the api.whatsapp.com link lets a WhatsApp app handle it; if no activity
                // can take the intent, a snackbar is shown and the app does not crash.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showSnackBar("Whatsapp app not installed in your phone")
                    e.printStackTrace()
                }
            }
            binding.email -> {
                val communicationIntent = Intent(Intent.ACTION_SEND)
                // EXTRA_EMAIL expects an array of addresses, so the single admin address is
                // wrapped in a one-element array.
                communicationIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(adminDetail?.admin_email.toString())
                )

                communicationIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                communicationIntent.putExtra(Intent.EXTRA_TEXT, "")
                // message/rfc822 narrows the chooser to apps that handle email messages.
                communicationIntent.type = "message/rfc822"

                startActivity(
                    Intent.createChooser(
                        communicationIntent,
                        "Choose an Email client :"
                    )
                )
            }
        }
    }
}
