/*
 * Shows the admin's phone, WhatsApp and email details that the launching intent supplies, and
 * turns each into an action. onCreate binds the layout, finds the app-bar views, reads the
 * "AdminData" extra and fills the three labelled fields. onStart then registers the back arrow and
 * the three fields with setTouchNClick, and onClick picks an action by matching the clicked view.
 * adminDetail is shared by the display and the click actions, so it must be set in onCreate before
 * any tap is handled.
 */
package com.caldador.ui.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityContactUsBinding
import com.caldador.response.GetWalletResponse

class ContactUs : CustomActivity() {
    lateinit var binding: ActivityContactUsBinding
    private var mainTitle: TextView? = null
    private var back: ImageView? = null
    var adminDetail: GetWalletResponse.Data? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us)

        init()
        mainTitle?.text = getString(R.string.contact_us)

        // The extra must be present and must be a GetWalletResponse.Data. The cast is to a
        // non-null type, so a missing extra throws here instead of leaving adminDetail null.
        adminDetail = intent.getSerializableExtra("AdminData") as GetWalletResponse.Data
        binding.call.text = getString(R.string.call_us_n) +adminDetail?.admin_mobile

        binding.whatsapp.text = getString(R.string.chat_now_n) +adminDetail?.admin_wp

        binding.email.text = getString(R.string.email_us_n) +adminDetail?.admin_email
    }

    /**
     * Looks up the back arrow and the title inside the included app bar. onStart dereferences back
     * with !!, so this must run in onCreate first.
     */
    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

    }

    override fun onStart() {
        super.onStart()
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
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to press call.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:"+adminDetail?.admin_mobile)
                startActivity(callIntent)
            }
            binding.whatsapp -> {
                // The number is appended to the URL as the phone query parameter. If no installed
                // app can open it, the catch below shows a snackbar instead of letting the
                // exception end the activity.
                val url = "https://api.whatsapp.com/send?phone=" + adminDetail?.admin_wp
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    showSnackBar("Whatsapp app not installed in your phone")
                    e.printStackTrace()
                }
            }
            binding.email -> {
                val intent = Intent(Intent.ACTION_SEND)
                // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in a
                // one-element array. The rfc822 type and the chooser steer the user towards mail
                // apps.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(adminDetail?.admin_email.toString()))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                intent.type = "message/rfc822"
                startActivity(Intent.createChooser(intent, "Choose an Email client :"))
            }
        }
    }

}
