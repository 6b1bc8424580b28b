/*
 * Collects a four-digit PIN through four single-character fields and either sets a new PIN or
 * checks the entry against the one stored in shared preferences. onCreate loads the stored PIN and
 * focuses the first field. onStart attaches watchers that move focus forward when a digit is typed
 * and back when one is deleted. A digit in the fourth field runs setPin, which takes the PIN
 * twice, or checkPin, which compares it with the stored one. Either path opens Dashboard on
 * success.
 */
package com.caldador.ui.accountCreation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityPinVerificationBinding
import com.caldador.ui.Dashboard
import com.caldador.utils.MyApplication

class PinVerification : CustomActivity() {

    /**
     * Stored PIN, read once in onCreate; when it is empty, a complete entry goes to setPin instead
     * of checkPin.
     */
    var pin = ""
    /**
     * Holds the first entry while setPin waits for the confirmation; empty means the next complete
     * entry is a new choice.
     */
    var first = ""
    var second = ""
    // The watchers are added on the first onStart only, so each digit is handled once
    private var watching = false

    lateinit var binding: ActivityPinVerificationBinding

    var no1: EditText? = null
    var no2: EditText? = null
    var no3: EditText? = null
    var no4: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_verification)
        no1 = binding.no1
        no2 = binding.no2
        no3 = binding.no3
        no4 = binding.no4

        // Must be read before any watcher fires, because the fourth field's watcher branches on
        // pin.isEmpty().
        pin = MyApplication.getSharedPrefString("PIN")
        if (pin.isEmpty()) binding.title.setText("Set PIN")

        no1?.requestFocus()

        no1?.postDelayed(Runnable {
            // show the keyboard once the view is ready
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(no1, 0)
        }, 200)
    }

    override fun onStart() {
        super.onStart()
        if (watching) return
        watching = true

        no1?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // trim().length == 1 means one non-blank character; the first field has no earlier
                // field to fall back to, so an empty value changes nothing.
                if (s.trim().length == 1) no2?.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        no2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Any value that is not exactly one character, such as an emptied field, sends
                // focus back to the previous field.
                if (s.trim().length == 1) no3?.requestFocus()
                else no1?.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        no3?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                if (s.trim().length == 1) no4?.requestFocus()
                else no2?.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        no4?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Reaching here means a fourth digit was entered; e.g. fields 1, 2, 3, 4 are
                // joined into "1234" by setPin or checkPin.
                if (s.trim().length == 1) {
                        if (pin.isEmpty()) setPin() else checkPin()

                } else no3?.requestFocus()


            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun setPin() {
        var tempPin = "" + no1?.text + no2?.text + no3?.text + no4?.text

        if (first.isEmpty()){
            first = tempPin
            binding.title.setText("Confirm PIN")
            // Clearing no4 inside its own watcher gives length 0, so the else branch runs and
            // setPin is not re-entered.
            clearData()
        }else{
            second = tempPin
            // A match saves the PIN under "PIN"; a mismatch resets both entries so the user
            // chooses again from "Set PIN".
            if (first.equals(second)){
                MyApplication.setSharedPrefString("PIN",tempPin)
                moveDash()
            }else{
                showToast("Incorrect pin")

                binding.title.setText("Set PIN")
                first = ""
                second = ""
                clearData()
            }
        }
    }

    private fun checkPin() {
        var tempPin = "" + no1?.text + no2?.text + no3?.text + no4?.text
        // On a wrong entry the screen stays open and the fields are emptied for another try.
        if (pin.equals(tempPin)) moveDash()
        else {
            showToast("Incorrect pin")
            clearData()
        }
    }

    private fun clearData() {
        no1?.setText("")
        no2?.setText("")
        no3?.setText("")
        no4?.setText("")
        // Needed because clearing no2, no3 and no4 fires their watchers, which move focus back one
        // field each and leave it on no3.
        no1?.requestFocus()
    }

    private fun moveDash(){
        startActivity(Intent(this, Dashboard::class.java))
        // Finishing removes the PIN screen, so going back from Dashboard does not return to it.
        finish()
    }
}
