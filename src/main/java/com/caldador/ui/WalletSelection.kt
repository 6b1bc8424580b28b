/*
 * Wallet menu that lists four actions and opens the matching wallet screen when one is tapped.
 * init finds the app-bar views and builds the item list. setRV then hands the list to the adapter,
 * whose click callback passes the tapped position to moveActivity. The list order and the
 * positions in moveActivity's when block must stay in step.
 */
package com.caldador.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.caldador.R
import com.caldador.adapter.WalletSelectionRVAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityWalletSelectionBinding
import com.caldador.modals.WalletSelectionItem
import com.caldador.ui.wallet.AddFund
import com.caldador.ui.wallet.TransferPoint
import com.caldador.ui.wallet.WalletStatement
import com.caldador.ui.wallet.WithdrawFund

class WalletSelection : CustomActivity() {

    lateinit var binding: ActivityWalletSelectionBinding
    private var back: ImageView? = null
    private var mainTitle: TextView? = null
    private val items = ArrayList<WalletSelectionItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        init()
        mainTitle?.text = getString(R.string.wallet)
        setRV()
    }

    private fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_selection)
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        // Positions 0 to 3 map to AddFund, WithdrawFund, TransferPoint and WalletStatement. The
        // first and last entries share wallet_icon and differ only by label.
        items.add(WalletSelectionItem(R.drawable.wallet_icon, getString(R.string.add_fund)))
        items.add(WalletSelectionItem(R.drawable.withdrawal_icon, getString(R.string.withdraw_fund)))
        items.add(WalletSelectionItem(R.drawable.transfer_icon, getString(R.string.transfer_points)))
        items.add(WalletSelectionItem(R.drawable.wallet_icon, getString(R.string.wallet_statement)))
    }

    private fun setRV() {
        val adapter = WalletSelectionRVAdapter(items, this, object : WalletSelectionRVAdapter.OnClickListener {
            override fun onCLick(items: ArrayList<WalletSelectionItem>, position: Int) {
                moveActivity(position)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun moveActivity(pos: Int) {
        // Any position outside 0 to 3 opens nothing.
        when(pos) {
            0 -> {
                startActivity(Intent(this, AddFund::class.java))
            }
            1 -> {
                startActivity(Intent(this, WithdrawFund::class.java))
            }
            2 -> {
                startActivity(Intent(this, TransferPoint::class.java))
            }
            3 -> {
                startActivity(Intent(this, WalletStatement::class.java))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Relies on init having assigned back during onCreate; the back click is handled by
        // onClick below.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // Matched by instance; other views are left to the base class call above.
            back -> finish()
        }
    }


}
