/*
 * Builds the main screen. On create it binds the layout, looks up the drawer and body views, wires
 * their clicks, and hides the wallet sections when the stored ActiveStatus flag is false. Each
 * onStart and each pull-to-refresh calls callApis, which shows a spinner and requests wallet,
 * slider and games data, with this activity as the callback. onSuccess routes each reply by its
 * type string. The wallet reply fills walletResponse, which the contact, share, help and bid
 * actions later read; the games reply refills gameItems and rebuilds the list adapter. onClick
 * picks a target screen by comparing the clicked view by identity with the stored views, then
 * closes an open drawer.
 */
package com.caldador.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.models.SlideModel
import com.caldador.R
import com.caldador.adapter.GameListAdapter
import com.caldador.custom.CustomActivity
import com.caldador.databinding.ActivityDashboardBinding
import com.caldador.modals.PlaceBidModel
import com.caldador.network.ApiCall
import com.caldador.network.IApiCallback
import com.caldador.response.GetGamesResponse
import com.caldador.response.GetSliderResponse
import com.caldador.response.GetWalletResponse
import com.caldador.ui.accountCreation.ForgotPassword
import com.caldador.ui.accountCreation.Login
import com.caldador.ui.bankAccount.ManageBankDetails
import com.caldador.ui.bankAccount.ManagePaymentNumber
import com.caldador.ui.more.ContactUs
import com.caldador.ui.more.Enquiry
import com.caldador.ui.more.GameRate
import com.caldador.ui.more.HowToPlay
import com.caldador.ui.starline.StarDash
import com.caldador.ui.wallet.AddFund
import com.caldador.ui.wallet.BidHistory
import com.caldador.ui.wallet.GameResultView
import com.caldador.ui.wallet.TransferPoint
import com.caldador.ui.wallet.WalletStatement
import com.caldador.ui.wallet.WinningHistory
import com.caldador.ui.wallet.WithdrawFund
import com.caldador.utils.MyApplication
import retrofit2.Response

class Dashboard : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityDashboardBinding
    /**
     * Reused across refreshes: the slider reply clears and refills it before handing it to
     * binding.slider.
     */
    private val sliderItem = ArrayList<SlideModel>()
    /**
     * The same list instance is given to GameListAdapter in setRV, and move and moveChartActivity
     * index it by the position the adapter reports, so it must stay in step with the adapter's
     * rows.
     */
    private val gameItems = ArrayList<GetGamesResponse.Result>()
    /**
     * Null until the first GetWallet reply whose success is "1". Later replies overwrite it only
     * on success, so a failed refresh keeps the previous data.
     */
    private var walletResponse: GetWalletResponse.Data? = null
    private var userName: TextView? = null
    private var gameRV: RecyclerView? = null
    /**
     * Bottom-bar shortcuts, assigned from the binding in onCreate; the null checks there guard
     * only the listener registration.
     */
    private var bn_mybids: View? = null
    private var bn_passbook: View? = null
    private var bn_gr: View? = null
    private var bn_funds: View? = null
    /**
     * Contact shortcuts whose links are built at click time from walletResponse, so they use
     * whatever wallet data has arrived by then.
     */
    private var telegram_y: View? = null
    private var whatsapp_y: View? = null
    private var withdraw_y: View? = null
    private var add_money_y: View? = null
    private var add_money_text_y: View? = null
    private var add_money_image_y: View? = null
    private var slb: View? = null

    /**
     * Obtained in init; the close action in setRV uses it to vibrate.
     */
    var vibrator: Vibrator? = null
    /**
     * Read from shared preferences in init and sent as phone_number with every wallet request.
     */
    private var phone = ""
    // *************************** Views ***************************
    private var home: View? = null
    private var walletStatement: View? = null
    private var transferPoint: View? = null
    private var winningHistory: View? = null
    private var bidHistory: View? = null
    private var manageBankDetail: View? = null
    private var paytm: View? = null
    private var googlePay: View? = null
    private var phonePay: View? = null
    private var gameRate: View? = null
    private var howToPlay: View? = null
    private var contactUs: View? = null
    private var enquiry: View? = null
    private var shareWithFriend: View? = null
    private var rateApp: View? = null
    private var changePassword: View? = null
    private var logout: View? = null
    private var addFund: View? = null
    private var withdrawFund: View? = null
    /**
     * setLayout hides it when ActiveStatus is false.
     */
    private var walletBankLay: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init and setLayout, because both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        // init runs before setLayout because setLayout reads userName, walletBankLay and gameRate,
        // which init looks up. In the other order they would still be null and the safe calls
        // would skip them silently.
        init()
        setLayout()
        gameRV = binding.gameRV
        add_money_y = binding.addMoneyY
        add_money_text_y = binding.addMoneyTextY
        add_money_image_y = binding.addMoneyImageY
        bn_mybids = binding.bnMybids
        bn_passbook = binding.bnPassbook
        bn_funds = binding.bnFunds
        bn_gr = binding.bnGr
        slb = binding.starlineBTN
        if (slb != null) {
            slb!!.setOnClickListener { startActivity(Intent(this, StarDash::class.java)) }
        }
        if (bn_mybids != null) {
            bn_mybids!!.setOnClickListener { startActivity(Intent(this, BidHistory::class.java)) }
        }
        if (bn_passbook != null) {
            bn_passbook!!.setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        WalletStatement::class.java
                    )
                )
            }
        }
        // This shortcut and binding.walletBalance in onClick both open WalletSelection.
        if (bn_funds != null) {
            bn_funds!!.setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        WalletSelection::class.java
                    )
                )
            }
        }
        if (bn_gr != null) {
            bn_gr!!.setOnClickListener { startActivity(Intent(this, GameRate::class.java)) }
        }
        withdraw_y = binding.withdrawY
        whatsapp_y = binding.whatsappY
        telegram_y = binding.telegramY
        // The add-money label fades and its icon rotates from the moment the screen is created,
        // using the fade and rotation animation resources.
        if (add_money_text_y != null) add_money_text_y!!.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.fade
            )
        )
        if (add_money_image_y != null) add_money_image_y!!.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.rotation
            )
        )
        if (add_money_y != null) {
            add_money_y!!.setOnClickListener { startActivity(Intent(this, AddFund::class.java)) }
        }
        if (withdraw_y != null) {
            withdraw_y!!.setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        WithdrawFund::class.java
                    )
                )
            }
        }
        // Opens a WhatsApp chat link built from admin_wp. If no app handles the link,
        // startActivity throws ActivityNotFoundException and a snackbar is shown instead. onClick
        // repeats the same flow for binding.whatsapp.
        if (whatsapp_y != null) {
            whatsapp_y!!.setOnClickListener {
                val url = "https://api.whatsapp.com/send?phone=" + walletResponse?.admin_wp
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    showSnackBar("Whatsapp app not installed in your phone")
                    e.printStackTrace()
                }
            }
        }

        // Builds a Telegram link from admin_mobile and starts it only if resolveActivity finds a
        // handler. Otherwise it retries with every @ removed, so "@chan" becomes "chan", and
        // swallows ActivityNotFoundException. It then logs and toasts the stripped handle either
        // way.
        if (telegram_y != null) {
            telegram_y!!.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://t.me/" + walletResponse?.admin_mobile)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://t.me/" + walletResponse?.admin_mobile?.replace("@",""))
                    )
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    Log.d(
                        "DashLog",
                        "onCreate: " + walletResponse?.admin_mobile?.replace("@", "")
                    )
                    Toast.makeText(
                        this,
                        "telegram channel :" + walletResponse?.admin_mobile?.replace("@", ""),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun init() {
        // callApis sends this value, so init must finish before the first onStart; the activity
        // lifecycle guarantees that order.
        phone = MyApplication.getSharedPrefString("phone_number")
        // Drawer items live inside binding.drawer rather than on the binding itself, so each one
        // is fetched with findViewById by id.
        val drawer = binding.drawer
        walletBankLay = drawer.findViewById(R.id.walletBankLay)
        userName = drawer.findViewById(R.id.userMobile)
        home = drawer.findViewById(R.id.home)
        addFund = drawer.findViewById(R.id.addFundDrawer)
        withdrawFund = drawer.findViewById(R.id.withdrawFundDrawer)
        walletStatement = drawer.findViewById(R.id.walletStatement)
        transferPoint = drawer.findViewById(R.id.transferPoint)
        winningHistory = drawer.findViewById(R.id.winningHistory)
        bidHistory = drawer.findViewById(R.id.bidHistory)
        manageBankDetail = drawer.findViewById(R.id.manageBankDetail)
        paytm = drawer.findViewById(R.id.paytm)
        googlePay = drawer.findViewById(R.id.googlePay)
        phonePay = drawer.findViewById(R.id.phonePay)
        gameRate = drawer.findViewById(R.id.gameRate)
        howToPlay = drawer.findViewById(R.id.howToPlay)
        contactUs = drawer.findViewById(R.id.contactUs)
        enquiry = drawer.findViewById(R.id.enquiry)
        shareWithFriend = drawer.findViewById(R.id.shareWithFriend)
        rateApp = drawer.findViewById(R.id.rateApp)
        changePassword = drawer.findViewById(R.id.changePassword)
        logout = drawer.findViewById(R.id.logout)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Each id passed to setTouchNClick, which is inherited from CustomActivity, belongs to a
        // view that onClick matches. The !! calls assume every drawer id exists in the layout; a
        // missing one makes init throw.
        setTouchNClick(binding.menu.id)
        setTouchNClick(binding.walletBalance.id)
        setTouchNClick(home!!.id)
        setTouchNClick(addFund!!.id)
        setTouchNClick(withdrawFund!!.id)
        setTouchNClick(walletStatement!!.id)
        setTouchNClick(transferPoint!!.id)
        setTouchNClick(winningHistory!!.id)
        setTouchNClick(bidHistory!!.id)
        setTouchNClick(manageBankDetail!!.id)
        setTouchNClick(paytm!!.id)
        setTouchNClick(googlePay!!.id)
        setTouchNClick(phonePay!!.id)
        setTouchNClick(gameRate!!.id)
        setTouchNClick(howToPlay!!.id)
        setTouchNClick(contactUs!!.id)
        setTouchNClick(enquiry!!.id)
        setTouchNClick(shareWithFriend!!.id)
        setTouchNClick(rateApp!!.id)
        setTouchNClick(changePassword!!.id)
        setTouchNClick(logout!!.id)
        setTouchNClick(binding.call.id)
        setTouchNClick(binding.whatsapp.id)
        setTouchNClick(binding.addFund.id)
        setTouchNClick(binding.withdrawFund.id)
        setTouchNClick(binding.starLine.id)
        // The refresh indicator is cleared at once, and callApis's spinner shows progress while
        // all three sources reload.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            callApis()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so returning from a child screen refreshes
        // the balance, slider and games.
        callApis()
    }

    private fun callApis() {
        // Only getWallet takes parameters; the slider and games requests send none.
        val params = HashMap<String, String?>()
        params["phone_number"] = phone
        // One spinner is started for three requests, and every onSuccess or onFailure call stops
        // it. It therefore goes away when the first of the three replies arrives.
        MyApplication.spinnerStart(this)
        // Each reply is told apart in onSuccess by its type string: GetWallet, GetSlider or
        // GetGames.
        ApiCall.getInstance()?.getWallet(params, this)
        ApiCall.getInstance()?.getSlider(this)
        ApiCall.getInstance()?.getGames(this)
    }

    /**
     * Shows the stored name. When ActiveStatus is false, it hides the wallet and bank drawer
     * section, the game rate and how-to-play items, the balance and the add/withdraw row. Nothing
     * in this class shows them again, so the choice holds for the activity's life.
     */
    private fun setLayout() {
        if (userName != null) {
            userName!!.text = MyApplication.getSharedPrefString("name")
        }
        if (!MyApplication.getSharedPrefBoolean("ActiveStatus")) {
            walletBankLay?.visibility = View.GONE
            gameRate?.visibility = View.GONE
            howToPlay?.visibility = View.GONE
            binding.walletBalance.visibility = View.GONE
            binding.addWithLay.visibility = View.GONE
        }
    }

    /**
     * Creates a new adapter over the shared gameItems each time a games reply arrives. The
     * listener dispatches on the action string: play opens the bid screen, calendar opens the
     * result screen, close vibrates, and any other string does nothing.
     */
    private fun setRV() {
        val adapter = GameListAdapter(
            gameItems,
            this,
            object : GameListAdapter.OnClickListener {
                override fun onCLick(position: Int, type: String) {
                    when (type) {
                        "play" -> {
                            move(position)
                        }
                        "calendar" -> {
                            moveChartActivity(position)
                        }
                        "close" -> {
                            // VibrationEffect needs API 26 or later, and both branches vibrate for
                            // 200 ms.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator?.vibrate(200)
                            }
                        }
                    }
                }
            })
        // gameRV is assigned in onCreate. setRV runs only from a games reply requested in onStart,
        // so the view is set by then.
        gameRV!!.adapter = adapter
    }

    /**
     * Builds the PlaceBidModel passed to GameItem. The name comes from the tapped game, and
     * openSessionStatus is true only when MyApplication.check on its open_time returns "yes".
     */
    private fun move(pos: Int) {
        val model = PlaceBidModel()
        model.gameName = gameItems[pos].games_name
        model.openSessionStatus =
            MyApplication.check(gameItems[pos].open_time).equals("yes")
        // This requires walletResponse, with its min_limit and max_limit, to be loaded: until then
        // "play" only shows a message. The limits are strings parsed with toInt().
        if (walletResponse == null) return showToast("Something went wrong please try again later!")
        // For example, min_limit "10" and max_limit "10000" become 10 and 10000. A non-numeric
        // string makes toInt throw.
        model.minBidAmount = walletResponse?.min_limit!!.toInt()
        model.maxBidAmount = walletResponse?.max_limit!!.toInt()
        startActivity(Intent(this, GameItem::class.java).putExtra("PlaceBidModel", model))
    }

    /**
     * Passes only the game name under the GameName key; the result screen gets nothing else from
     * here.
     */
    private fun moveChartActivity(pos: Int) {
        startActivity(
            Intent(this, GameResultView::class.java).putExtra("GameName", gameItems[pos].games_name)
        )
    }

    /**
     * Branches are tested in order by reference, not by id. binding.addFund and the drawer's
     * addFund both open AddFund, and the two withdraw views both open WithdrawFund.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v === binding.menu) {
            binding.dashboardDrawer.openDrawer(GravityCompat.START)
        } else if (v === home) {
            binding.dashboardDrawer.closeDrawers()
        } else if (v === binding.walletBalance) {
            startActivity(Intent(this, WalletSelection::class.java))
        } else if (v === binding.addFund || v === addFund) {
            startActivity(Intent(this, AddFund::class.java))
        } else if (v === binding.withdrawFund || v === withdrawFund) {
            startActivity(Intent(this, WithdrawFund::class.java))
        } else if (v === binding.starLine) {
            startActivity(Intent(this, StarDash::class.java))
        } else if (v === walletStatement) {
            startActivity(Intent(this, WalletStatement::class.java))
        } else if (v === transferPoint) {
            startActivity(Intent(this, TransferPoint::class.java))
        } else if (v === winningHistory) {
            startActivity(Intent(this, WinningHistory::class.java))
        } else if (v === bidHistory) {
            startActivity(Intent(this, BidHistory::class.java))
        } else if (v === manageBankDetail) {
            startActivity(Intent(this, ManageBankDetails::class.java))
        } else if (v === paytm) {
            // The three payment entries share ManagePaymentNumber and differ only by the type
            // extra: 1, 2 or 3.
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 1))
        } else if (v === googlePay) {
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 2))
        } else if (v === phonePay) {
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 3))
        } else if (v === gameRate) {
            startActivity(Intent(this, GameRate::class.java))
        } else if (v === howToPlay) {
            // The help text and its URL are joined by a newline into a single data extra.
            startActivity(
                Intent(
                    this,
                    HowToPlay::class.java
                ).putExtra("data", walletResponse?.how_to_play + "\n" + walletResponse?.how_to_play_url)
            )
        } else if (v === contactUs) {
            // Passes the whole wallet data object as an extra. For this putExtra overload to
            // compile, GetWalletResponse.Data must be Serializable or Parcelable.
            startActivity(
                Intent(
                    this,
                    ContactUs::class.java
                ).putExtra("AdminData", walletResponse)
            )
        } else if (v === enquiry) {
            startActivity(Intent(this, Enquiry::class.java))
        } else if (v === shareWithFriend) {
            // Shares share_message and share_url, separated by a newline, as plain text through
            // the system chooser, with a fixed subject.
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody = walletResponse?.share_message + "\n" + walletResponse?.share_url
            val shareSub = "Game App"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, "Share via"))
        } else if (v === rateApp) {
            // Tries the store app's market scheme first. If nothing handles it, falls back to the
            // web store page for the same package name.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        } else if (v === changePassword) {
            startActivity(Intent(this, ForgotPassword::class.java))
        } else if (v === logout) {
            logoutAlertDialog()
        } else if (v === binding.call) {
            // ACTION_DIAL only fills the dialer with admin_mobile; the user still has to place the
            // call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:" + walletResponse?.admin_mobile)
            startActivity(callIntent)
        } else if (v === binding.whatsapp) {
            val url = "https://api.whatsapp.com/send?phone=" + walletResponse?.admin_wp
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                showSnackBar("Whatsapp app not installed in your phone")
                e.printStackTrace()
            }
        }

        // Runs after every branch and closes an open drawer, except when the menu button was
        // tapped, since that branch just opened it.
        if (binding.dashboardDrawer.isDrawerOpen(GravityCompat.START) && binding.menu !== v)
            binding.dashboardDrawer.closeDrawers()
    }

    /**
     * Asks for confirmation in a dialog that back presses and outside taps cannot dismiss. Yes
     * acts only when isLogin is true: it calls logout, opens Login, and uses finishAffinity to
     * finish this activity and those below it with the same affinity, so back cannot return here.
     * No only dismisses.
     */
    private fun logoutAlertDialog() {
        // Initialize an alert dialog builder
        val builder = AlertDialog.Builder(this)

        // Set the alert dialog title
        builder.setTitle(R.string.logout)

        // Display a message on alert dialog
        builder.setMessage("Are you sure you want to logout this app")

        builder.setIcon(R.drawable.logout_icon)

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Yes") { dialog: DialogInterface?, which: Int ->
            if (isLogin) {
                logout()
                startActivity(Intent(this, Login::class.java))
                finishAffinity()
            }
        }


        // Display a negative button on alert dialog
        builder.setNegativeButton("No") { dialog: DialogInterface, which: Int -> dialog.dismiss() }


        // Finally, make the alert dialog using builder
        val dialog: AlertDialog = builder.create()

        // Make the dialog non-cancelable
        dialog.setCancelable(false)

        // Display the alert dialog on app interface
        dialog.show()
    }

    /**
     * Stops the spinner on each reply, then casts data to the Retrofit Response for the type
     * string. The cast is unchecked, so ApiCall must deliver the matching body type for each type.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when (type) {
            "GetWallet" -> {
                val response = data as Response<GetWalletResponse>
                if (response.isSuccessful) {
                    val body: GetWalletResponse? = response.body()
                    // Only success "1" updates the data. Any other value leaves the previous
                    // walletResponse, balance text and call text in place.
                    if (body!!.success == "1") {
                        walletResponse = body.data
                        binding.walletBalance.text = walletResponse?.wallet
                        binding.call.text = walletResponse?.admin_mobile
                        // The UPI id and holder name are stored under UPI_ID and HOLDER_NAME;
                        // nothing in this class reads them back.
                        MyApplication.setSharedPrefString("UPI_ID", walletResponse?.upi_phone)
                        MyApplication.setSharedPrefString("HOLDER_NAME", walletResponse?.upi_name)
                    }
                }
            }
            "GetGames" -> {
                val response = data as Response<GetGamesResponse>
                if (response.isSuccessful) {
                    val body = response.body()
                    // Clearing first makes a refresh replace the list rather than append to it. An
                    // empty result gives an adapter with no rows.
                    gameItems.clear()
                    for (i in body!!.result.indices) {
                        gameItems.add(body.result[i])
                    }
                    setRV()
                }
            }
            "GetSlider" -> {
                val response = data as Response<GetSliderResponse>
                if (response.isSuccessful) {
                    val body = response.body()
                    sliderItem.clear()
                    for (i in body!!.result.indices) {
                        // Each result entry is wrapped in a SlideModel, in the order received,
                        // before the whole list goes to the slider.
                        sliderItem.add(SlideModel(body.result[i]))
                    }
                    binding.slider.setImageList(sliderItem)
                }
            }
        }
    }

    /**
     * A failure only stops the spinner. The lists and wallet data keep whatever the last success
     * set, and no message is shown.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
    }
}
