/*
 * Lets the user key in a bid for the game carried by the PlaceBidModel extra and sends it to the
 * server. setLayout chooses the input lengths from model.gameTypeNumber, and those lengths are
 * then shared by the keypad, checkValidation and placeBid. A valid submit fills the model's four
 * digit and pana slots and posts them with the session and points. The ApiCall callbacks then stop
 * the spinner and report the result.
 */
package com.obdavik.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityPlaceBidBinding
import com.obdavik.modals.PlaceBidModel
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.PlaceBidResponse
import com.obdavik.response.keypad.NumberKey
import com.obdavik.response.keypad.NumberKeyAdapter
import com.obdavik.utils.MyApplication
import retrofit2.Response

class PlaceBid : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityPlaceBidBinding
    private lateinit var model: PlaceBidModel
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Input length caps set by setInputs; secondLength 0 means there is no second input.
     */
    private var firstLength = 1
    private var secondLength = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_place_bid)
        // The cast fails if the extra is absent, so callers must always supply it.
        model = intent.getSerializableExtra("PlaceBidModel") as PlaceBidModel
        init()
        setLayout()
        setKeypad()
    }

    private fun init() {
        // Only views under appBar are searched for back and title.
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    private fun setLayout() {
        mainTitle?.text = model.gameName
        binding.gameType.text = model.gameType
        // When the open session is off, close is checked, so placeBid reads open as false.
        if (model.openSessionStatus) {
            binding.sessionGroup.check(binding.openSession.id)
        } else {
            binding.openSession.isEnabled = false
            binding.openSession.visibility = View.GONE
            binding.sessionGroup.check(binding.closeSession.id)
        }
        // Example: type 6 takes one open digit and a three-digit close pana, while unlisted types
        // take a single pana.
        when (model.gameTypeNumber) {
            1 -> setInputs(1, "Enter digit", 0, "")
            2 -> setInputs(2, "Enter jodi (2 digits)", 0, "")
            6 -> setInputs(1, "Enter open digit", 3, "Enter close pana (3 digits)")
            7 -> setInputs(3, "Enter open pana (3 digits)", 3, "Enter close pana (3 digits)")
            else -> setInputs(3, "Enter pana (3 digits)", 0, "")
        }
    }

    private fun setInputs(first: Int, firstHint: String, second: Int, secondHint: String) {
        firstLength = first
        secondLength = second
        binding.firstInput.hint = firstHint
        binding.firstInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(first))
        if (second == 0) {
            binding.secondInput.visibility = View.GONE
        } else {
            binding.secondInput.hint = secondHint
            binding.secondInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(second))
        }
    }

    private fun setKeypad() {
        // Ten keys in a five-column grid make two rows.
        val keys = (0..9).map { NumberKey(it.toString(), "") }
        binding.keypad.layoutManager = GridLayoutManager(this, 5)
        binding.keypad.adapter = NumberKeyAdapter(keys) { key -> appendDigit(key.number) }
    }

    private fun appendDigit(digit: String) {
        // Digits go to the second input only while it is in use and focused. Example: with a first
        // cap of 2 and "4" already typed, one more digit is accepted and further taps are ignored.
        val second = secondLength > 0 && binding.secondInput.hasFocus()
        val field = if (second) binding.secondInput else binding.firstInput
        val max = if (second) secondLength else firstLength
        if (field.text.length < max) {
            field.append(digit)
        }
    }

    override fun onStart() {
        super.onStart()
        // back was set in onCreate, which runs before onStart, so the !! holds.
        setTouchNClick(back!!.id)
        setTouchNClick(binding.submit.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            back -> finish()
            binding.submit -> checkValidation()
        }
    }

    private fun lengthError(length: Int) = when (length) {
        1 -> "Please enter 1 digit"
        2 -> "Please enter 2 digit jodi"
        else -> "Please enter 3 digit pana"
    }

    private fun checkValidation() {
        val first = binding.firstInput.text.toString().trim()
        val second = binding.secondInput.text.toString().trim()
        val points = binding.points.text.toString().trim()
        val min = model.minBidAmount
        val max = model.maxBidAmount
        // Checks stop at the first failure, so only one field shows an error per tap.
        when {
            first.length != firstLength -> binding.firstInput.error = lengthError(firstLength)
            secondLength > 0 && second.length != secondLength ->
                binding.secondInput.error = lengthError(secondLength)
            // Below, a non-number becomes -1, which fails whenever min is above -1. Example: with
            // min 10 and max 1000, "5" falls outside 10..1000 and the error names both bounds.
            points.isEmpty() -> binding.points.error = "Please enter points"
            (points.toIntOrNull() ?: -1) !in min..max ->
                binding.points.error = "Points must be between $min and $max"
            else -> placeBid(first, second, points)
        }
    }

    private fun placeBid(first: String, second: String, points: String) {
        val open = binding.openSession.isChecked
        // Clearing first keeps an earlier attempt's values out of this request.
        model.openDigit = ""
        model.openPana = ""
        model.closeDigit = ""
        model.closePana = ""
        when (model.gameTypeNumber) {
            1 -> {
                if (open) model.openDigit = first else model.closeDigit = first
            }
            2 -> {
                // Validation ensures two characters: "47" gives open digit "4" and close digit
                // "7".
                model.openDigit = first.substring(0, 1)
                model.closeDigit = first.substring(1, 2)
            }
            6 -> {
                model.openDigit = first
                model.closePana = second
            }
            7 -> {
                model.openPana = first
                model.closePana = second
            }
            else -> {
                // Unlisted types put the pana in the checked session's slot.
                if (open) model.openPana = first else model.closePana = first
            }
        }
        val map = HashMap<String, String>()
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        map["game_name"] = model.gameName
        map["game_type"] = model.gameType
        map["session"] = if (open) "Open" else "Close"
        // Slots not used by this game type are sent as empty strings.
        map["open_digit"] = model.openDigit
        map["open_pana"] = model.openPana
        map["close_digit"] = model.closeDigit
        map["close_pana"] = model.closePana
        map["points"] = points
        // onSuccess or onFailure stops this spinner.
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.placeBid(map, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        if (type == "PlaceBid") {
            // Unchecked cast that relies on "PlaceBid" always arriving with a PlaceBidResponse.
            val response = data as Response<PlaceBidResponse>
            if (response.isSuccessful) {
                // A null body returns silently; the spinner is already stopped.
                val body = response.body() ?: return
                showToast(body.msg)
                // The message shows either way; only success "1" closes the screen, so otherwise
                // the user can resubmit.
                if (body.success == "1") finish()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
