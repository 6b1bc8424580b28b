/*
 * Builds a ten-key number pad where each tap adds 10 to that digit's amount, keeps running totals
 * of taps and amount, and logs the per-digit amounts on submit. gridLogic inflates one keypad item
 * per digit. Its click listener updates selectedMap, totalAmount and totalPressCount together, and
 * the submit button only reads them. A separate spinner offers a blank, Open or Close choice and
 * toasts each selection.
 */
package com.obdavik.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obdavik.R

class TestActivity : AppCompatActivity() {

    private val numbers = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
    /**
     * Digit to accumulated amount; a digit appears only after its first tap, so submit logs only
     * tapped digits, in the order they were first tapped.
     */
    private val selectedMap = mutableMapOf<String, Int>()
    private var totalAmount = 0
    private var totalPressCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        spinner()

        val submitButton = findViewById<Button>(R.id.submitButton)

        gridLogic()

        submitButton.setOnClickListener {
            Log.d("SubmitLog", "======= Submitted Data =======")
            for ((number, points) in selectedMap) {
                Log.d("SubmitLog", "Number: $number => Amount: ₹$points")
            }
            Log.d("SubmitLog", "Total Amount: ₹$totalAmount")
        }
    }

    private fun gridLogic() {
        val gridLayout = findViewById<GridLayout>(R.id.keypadGrid)
        val pointsCountText = findViewById<TextView>(R.id.bidCount)
        val totalText = findViewById<TextView>(R.id.pointsCount)

        totalText.text = "Total: ₹0"
        pointsCountText.text = "Total Pressed: 0"

        // One inflated item per entry of numbers, added to the grid in list order.
        for (number in numbers) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.item_keypad_layout, gridLayout, false)

            val numberText = view.findViewById<TextView>(R.id.tvCount)
            val amountText = view.findViewById<TextView>(R.id.tvAmount)

            numberText.text = number
            amountText.text = "₹0"

            view.setOnClickListener {
                totalPressCount++
                pointsCountText.text = "Total Pressed: $totalPressCount"

                // Tapping "7" three times gives 10, 20, then 30; totalAmount rises by 10 on every
                // tap of any digit, so it stays equal to the sum of the map's values.
                selectedMap[number] = (selectedMap[number] ?: 0) + 10
                amountText.text = "₹${selectedMap[number]}"

                totalAmount += 10
                totalText.text = "Total: ₹$totalAmount"
            }

            gridLayout.addView(view)
        }
    }

    private fun spinner(){

        val spinner = findViewById<Spinner>(R.id.TvopenClose)

        val spinnerData = listOf(" ","Open", "Close")

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerData)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner.adapter = adapter

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // position indexes spinnerData directly because the adapter was built from that
                // same list; position 0 is the blank entry.
                val selectedItem = spinnerData[position]
                Toast.makeText(this@TestActivity, "Selected: $selectedItem", Toast.LENGTH_SHORT).show()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }
}
