/*
 * Loads a payment page given by the "payment_url" extra in a WebView with JavaScript on, and reads
 * the outcome from the address of each finished page. The WebViewClient keeps http and https links
 * inside the WebView and hands any other scheme to an installed app through ACTION_VIEW. From page
 * start to page finish it shows a progress bar plus a non-cancelable dialog. When a finished
 * page's path mentions success or failure, showStatusDialog reports it and closes the activity
 * when OK is pressed.
 */
package com.obdavik.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obdavik.R

class WebviewPaymentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_webview_payment)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Without this extra nothing is loaded and the WebView stays blank.
        val paymentUrl = intent.getStringExtra("payment_url")

        Log.i("thisismyurl", paymentUrl.toString())

        val webView = findViewById<WebView>(R.id.webView)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)

        webView.settings.javaScriptEnabled = true

        val loadingDialog = AlertDialog.Builder(this)
            .setTitle("Please Wait")
            .setMessage("Your payment UI is in process...")
            .setCancelable(false)
            .create()

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false leaves a null URL to the WebView's default handling.
                if (url == null) return false

                // A upi: or intent-style address takes the else branch and goes to an external
                // app; returning true stops the WebView from trying to load it itself.
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    false
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // When no installed app handles the address it is dropped silently, yet
                        // still reported as handled.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.visibility = View.VISIBLE
                // Non-cancelable, so the user cannot dismiss it while a page loads; onPageFinished
                // closes it.
                loadingDialog.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                // Dismisses only a showing dialog, so extra finish callbacks do nothing.
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }

                Log.i("PaymentCheck", "Loaded URL: $url")

                // Only the page's path tells the outcome: a query may carry a return address
                url?.let { Uri.parse(it).path }?.let {
                    when {
                        // A path such as "/payment/success" reports success and "/txn/failed"
                        // reports failure; success is checked first, so a path containing both
                        // words reports success.
                        it.contains("success", ignoreCase = true) -> {
                            showStatusDialog("Payment Successful")
                        }
                        it.contains("failure", ignoreCase = true) || it.contains("failed", ignoreCase = true) -> {
                            showStatusDialog("Payment Failed")
                        }
                        else -> {

                        }
                    }
                }
            }
        }

        if (paymentUrl != null) {
            webView.loadUrl(paymentUrl)
        }
    }

    /**
     * Non-cancelable, so OK is the only way out, and it finishes the activity.
     */
    private fun showStatusDialog(status: String) {
        AlertDialog.Builder(this)
            .setTitle("Payment Status")
            .setMessage(status)
            .setPositiveButton("OK") { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
    }
}
