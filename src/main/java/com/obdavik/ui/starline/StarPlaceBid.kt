/*
 * Takes one bid on a single entry: it reads a StarPlaceBidModel from the launching intent, makes
 * the entry one character long when gameTypeNumber is 1 and three characters long otherwise, and
 * fills it from typing or a ten-key keypad. Submit runs checkValidation, which either sets one
 * field error or calls placeBid. placeBid copies the entry into the model's digit or pana, sends
 * the form, and shows the shared spinner until onSuccess or onFailure stops it. An answer whose
 * success is "1" closes the screen, while any other answer only shows its msg.
 */
package com.obdavik.ui.starline

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.obdavik.R
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityStarPlaceBidBinding
import com.obdavik.modals.StarPlaceBidModel
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.PlaceBidResponse
import com.obdavik.response.keypad.NumberKey
import com.obdavik.response.keypad.NumberKeyAdapter
import com.obdavik.utils.MyApplication
import retrofit2.Response

class StarPlaceBid : CustomActivity(), IApiCallback {

    lateinit var binding: ActivityStarPlaceBidBinding
    private lateinit var model: StarPlaceBidModel
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    /**
     * Required entry length, set by setLayout and read by the keypad guard and by checkValidation;
     * the default of 1 holds only until setLayout runs.
     */
    private var inputLength = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_place_bid)
        // The screen needs this extra; if it is absent or of another type, the cast throws and
        // onCreate fails.
        model = intent.getSerializableExtra("StarPlaceBidModel") as StarPlaceBidModel
        // init must run before setLayout, because setLayout writes the title into the view that
        // init finds.
        init()
        setLayout()
        setKeypad()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)
    }

    private fun setLayout() {
        mainTitle?.text = model.gameName
        binding.gameType.text = model.gameType
        // Only gameTypeNumber 1 gives a one-character entry; any other value, e.g. 2, gives three.
        inputLength = if (model.gameTypeNumber == 1) 1 else 3
        binding.firstInput.hint = if (inputLength == 1) "Enter digit" else "Enter pana (3 digits)"
        // The filter caps typed text at inputLength, so typing "1234" into a three-character field
        // leaves "123".
        binding.firstInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputLength))
    }

    private fun setKeypad() {
        val keys = (0..9).map { NumberKey(it.toString(), "") }
        // Five columns lay the ten keys out in two rows.
        binding.keypad.layoutManager = GridLayoutManager(this, 5)
        binding.keypad.adapter = NumberKeyAdapter(keys) { key ->
            if (binding.firstInput.text.length < inputLength) {
                // Key taps after the entry is full are ignored: with inputLength 3 and "12" shown,
                // tapping 7 gives "127" and further taps change nothing.
                binding.firstInput.append(key.number)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // back is set by init during onCreate, which always runs before onStart.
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

    private fun checkValidation() {
        val input = binding.firstInput.text.toString().trim()
        val points = binding.points.text.toString().trim()
        when {
            // The first failing check sets its error and stops, so "12" on a three-character
            // screen shows only the entry error even when points are empty.
            input.length != inputLength -> binding.firstInput.error =
                if (inputLength == 1) "Please enter 1 digit" else "Please enter 3 digit pana"
            // Non-numeric points such as "abc" pass the emptiness check, become 0 through
            // toIntOrNull, and get the greater-than-0 error.
            points.isEmpty() -> binding.points.error = "Please enter points"
            (points.toIntOrNull() ?: 0) <= 0 -> binding.points.error = "Points must be greater than 0"
            else -> placeBid(input, points)
        }
    }

    private fun placeBid(input: String, points: String) {
        // Exactly one of digit and pana carries the entry; the other is sent blank.
        model.digit = if (inputLength == 1) input else ""
        model.pana = if (inputLength == 1) "" else input
        val map = HashMap<String, String>()
        // Sends "" when no phone number is stored.
        map["phone_number"] = MyApplication.getSharedPrefString("phone_number")
        map["game_name"] = model.gameName
        map["game_type"] = model.gameType
        map["digit"] = model.digit
        map["pana"] = model.pana
        map["points"] = points
        MyApplication.spinnerStart(this)
        // The answer comes back through this activity's IApiCallback methods.
        ApiCall.getInstance()?.starPlaceBid(map, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // For any other type, the only effect is that the spinner stops.
        if (type == "StarPlaceBid") {
            val response = data as Response<PlaceBidResponse>
            if (response.isSuccessful) {
                // A successful response with a null body stops the spinner and shows nothing.
                val body = response.body() ?: return
                showToast(body.msg)
                // Any success value other than "1" shows the message and leaves the screen open
                // for another try.
                if (body.success == "1") finish()
            }
        }
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
