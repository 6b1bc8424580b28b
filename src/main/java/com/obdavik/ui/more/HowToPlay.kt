/*
 * Displays how-to-play text passed as HTML in the "data" intent extra, with web links made
 * clickable, under a back button that closes the screen.
 */
package com.obdavik.ui.more

import android.os.Bundle
import android.text.Html
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityHowToPlayBinding

class HowToPlay : CustomActivity() {

    lateinit var binding: ActivityHowToPlayBinding

    private var back: ImageView? = null
    private var mainTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_how_to_play)
        init()
        mainTitle?.text = getString(R.string.how_to_play)
        // fromHtml(...).toString() drops the markup and keeps only the plain text; a missing extra
        // becomes an empty string, so the view is left blank.
        binding.data.text = Html.fromHtml(intent.getStringExtra("data") ?: "").toString()
        // Linkify runs after the plain text is set, finding web URLs again and making them
        // tappable in blue.
        Linkify.addLinks(binding.data, Linkify.WEB_URLS)
        binding.data.setLinkTextColor(ContextCompat.getColor(this, R.color.blue))
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    override fun onStart() {
        super.onStart()
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> {
                finish()
            }
        }
    }
}
