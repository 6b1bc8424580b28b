/*
 * Presents a wallet menu of three entries (add fund, withdraw fund, statement) in a RecyclerView
 * and opens the matching screen on tap. onCreate must call init before setRV, because init both
 * looks up the app-bar views and fills items, which the adapter then receives. A tap's position is
 * routed through moveActivity, so list order and the when branches must stay aligned. The back
 * icon is registered in onStart through setTouchNClick, and onClick finishes the activity when
 * that view is clicked.
 */
package com.obdavik.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdavik.R
import com.obdavik.adapter.WalletSelectionRVAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityWalletSelectionBinding
import com.obdavik.modals.WalletSelectionItem
import com.obdavik.ui.wallet.AddFund
import com.obdavik.ui.wallet.WalletStatement
import com.obdavik.ui.wallet.WithdrawFund

class WalletSelection : CustomActivity() {

    private var back : ImageView? = null
    private var mainTitle : TextView? = null

    /**
     * Insertion order in init fixes positions 0, 1 and 2 as read by moveActivity.
     */
    private var items : ArrayList<WalletSelectionItem> = ArrayList()
    lateinit var binding: ActivityWalletSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_selection)
        init()
        mainTitle?.text = getString(R.string.wallet)
        setRV()
    }

    private fun init() {
        back = binding.appBar.findViewById(R.id.back)
        mainTitle = binding.appBar.findViewById(R.id.title)

        items.add(WalletSelectionItem(
            R.drawable.wallet_icon,
            getString(R.string.add_fund)
        ))

        items.add(WalletSelectionItem(
            R.drawable.withdrawal_icon,
            getString(R.string.withdraw_fund)
        ))

        items.add(WalletSelectionItem(
            R.drawable.wallet_icon,
            getString(R.string.wallet_statement)
        ))

    }

    private fun setRV() {
        // The callback ignores the list it receives and acts only on position.
        val adapter = WalletSelectionRVAdapter(items, this, object : WalletSelectionRVAdapter.OnClickListener {
            override fun onCLick(items: java.util.ArrayList<WalletSelectionItem>, position: Int) {
                moveActivity(position)
            }
        })

        binding.recyclerView.adapter = adapter
    }

    private fun moveActivity(pos: Int) {
        // Positions without a branch do nothing.
        when(pos) {
            0 -> {
                startActivity(Intent(this, AddFund::class.java))
            }
            1 -> {
                startActivity(Intent(this, WithdrawFund::class.java))
            }
            2 -> {
                startActivity(Intent(this, WalletStatement::class.java))
            }
            3 -> {
                startActivity(Intent(this, WalletStatement::class.java))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onCreate's init has looked up back.
        setTouchNClick(back!!.id)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Matches by reference against the view found in init.
        when(v) {
            back -> finish()
        }
    }

}
