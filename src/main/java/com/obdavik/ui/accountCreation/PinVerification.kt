/*
 * Collects a four-character PIN through four single-character fields and either sets a new PIN or
 * checks the entry against the stored one. onCreate binds the fields, loads the stored PIN and
 * focuses the first field. onStart adds watchers that move focus forward when a field gets a
 * character and back when it is emptied. A character in the fourth field joins all four texts and
 * passes them to setPin or checkPin, depending on whether a PIN is stored. A match opens
 * Dashboard, and setting a new PIN takes two matching rounds.
 */
package com.obdavik.ui.accountCreation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityPinVerificationBinding
import com.obdavik.ui.Dashboard
import com.obdavik.utils.MyApplication

class PinVerification : CustomActivity() {
    lateinit var binding: ActivityPinVerificationBinding
    var no1: EditText?=null
    var no2: EditText?=null
    var no3: EditText?=null
    var no4: EditText?=null
    /**
     * Holds the stored PIN; the local pin inside setPin and checkPin shadows it, so checkPin
     * compares against this.pin.
     */
    var pin: String = ""
   /**
    * first keeps the entry from the opening round of setting a PIN and second keeps the
    * confirmation; an empty first means the next full entry starts a new round.
    */
   var first: String="";var second: String=""
    // The watchers are added on the first onStart only, so each digit is handled once
    private var watching = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DataBindingUtil.setContentView(this, R.layout.activity_pin_verification)

        no1=binding.no1
        no2=binding.no2
        no3=binding.no3
        no4=binding.no4

        // An empty stored PIN means the user has to set one first
        pin= MyApplication.getSharedPrefString("PIN")
        if(pin.isNullOrEmpty()){
            binding.title.text="Set PIN"
        }


        no1?.requestFocus()
        // The request to show the keyboard is posted with a 200 ms delay instead of being made
        // directly, so it runs after the focus request above.
        no1!!.postDelayed({
            val keyboard = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.showSoftInput(no1, 0)
        }, 200)
    }

    override fun onStart() {
        super.onStart()
        if (watching) return
        watching = true
        no1?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // trim makes a lone space count as empty; no1 has no earlier field, so deleting
                // its character moves focus nowhere.
                if (s.trim().length == 1) {
                    no2?.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        no2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any change that leaves no2 without exactly one non-blank character, such as deleting
            // it, sends focus back to no1.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.trim().length == 1) {
                    no3?.requestFocus()
                } else {
                    no1?.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        no3?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.trim().length == 1) {
                    no4?.requestFocus()
                }  else {
                    no2?.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        no4?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only a character in the last field submits the entry; deleting it sends focus
                // back to no3 instead.
                if (s.trim().length == 1) {
                    if(pin.isNullOrEmpty()) {
                        setPin()
                    }
                    else{
                        checkPin()
                    }
                }  else {
                    no3?.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setPin() {
        val pin = no1?.text.toString() + no2?.text.toString() + no3?.text.toString() + no4?.text.toString()
        // An entry of "1234" followed by "1234" saves the PIN and opens the dashboard, while
        // "1234" followed by "1235" clears both rounds and goes back to "Set PIN".
        if(first.isNullOrEmpty()){
            first=pin
            binding.title.text="Confirm PIN"
            clearData()
        }
        else{
            second=pin
            if(first==second){
                MyApplication.setSharedPrefString("PIN",pin)
                moveDash()
            }
            else{
                showToast("Incorrect pin")
                binding.title.text="Set PIN"
                first=""
                second=""
                clearData()
            }
        }
    }

    private fun checkPin() {
        val pin = no1?.text.toString() + no2?.text.toString() + no3?.text.toString() + no4?.text.toString()
       if(this.pin==pin){
           moveDash()
       }
        else{
            showToast("Incorrect pin")
           clearData()
        }
    }

    /**
     * Each setText("") fires that field's watcher, and the no2 to no4 watchers pull focus backward
     * in turn. The final requestFocus puts the cursor back on no1, and an emptied no4 never
     * submits.
     */
    private fun clearData() {
        no1?.setText("")
        no2?.setText("")
        no3?.setText("")
        no4?.setText("")
        no1?.requestFocus()
    }

    private fun moveDash() {
        // finish removes this screen from the back stack, so pressing back from Dashboard does not
        // return to PIN entry.
        startActivity(Intent(this,Dashboard::class.java))
        finish()
    }
}
