/*
 * Runs the home screen shown after login. It binds the layout, wires a side drawer and bottom
 * shortcuts to other screens, and loads wallet, slider and game data from the server. onCreate
 * sets the binding, then init looks up the drawer views and registers them by id, then setLayout
 * hides wallet and game-rate parts when the stored active flag is false. Each onStart and each
 * pull-to-refresh calls callApis, which fires three requests whose results return through
 * onSuccess or onFailure under the type keys GetWallet, GetSlider and GetGames. The GetWallet
 * result is kept in walletResponse and read later by the call, chat, share, help and bid actions.
 * It is also copied into shared preferences and AddFund statics for other screens.
 */
package com.obdavik.ui

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obdavik.R
import com.obdavik.adapter.GameListAdapter
import com.obdavik.custom.CustomActivity
import com.obdavik.databinding.ActivityDashboardBinding
import com.obdavik.modals.PlaceBidModel
import com.obdavik.network.ApiCall
import com.obdavik.network.IApiCallback
import com.obdavik.response.GetGamesResponse
import com.obdavik.response.GetSliderResponse
import com.obdavik.response.GetWalletResponse
import com.obdavik.ui.accountCreation.ForgotPassword
import com.obdavik.ui.accountCreation.Login
import com.obdavik.ui.bankAccount.ManageBankDetails
import com.obdavik.ui.bankAccount.ManagePaymentNumber
import com.obdavik.ui.more.ContactUs
import com.obdavik.ui.more.Enquiry
import com.obdavik.ui.more.GameRate
import com.obdavik.ui.more.HowToPlay
import com.obdavik.ui.starline.StarDash
import com.obdavik.ui.wallet.AddFund
import com.obdavik.ui.wallet.BidHistory
import com.obdavik.ui.wallet.GameResultView
import com.obdavik.ui.wallet.TransferPoint
import com.obdavik.ui.wallet.WalletStatement
import com.obdavik.ui.wallet.WinningHistory
import com.obdavik.ui.wallet.WithdrawFund
import com.obdavik.utils.MyApplication
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.google.firebase.messaging.FirebaseMessaging

import retrofit2.Response

/**
 * Implements IApiCallback so that ApiCall can deliver results to onSuccess and onFailure; the
 * activity passes itself as the callback in callApis.
 */
class Dashboard : CustomActivity(), IApiCallback {
    lateinit var binding: ActivityDashboardBinding
    private var gameRV: RecyclerView? = null
    private var home: View? = null
    private var gameRate: View? = null
    private var howToPlay: View? = null
    private var logout: View? = null
    private var withdrawFund: View? = null
    private var walletStatement: View? = null
    private var transferPoint: View? = null
    private var winningHistory: View? = null
    private var manageBankDetail: View? = null
    private var paytm: View? = null
    private var googlePay: View? = null
    private var phonePay: View? = null
    private var shareWithFriend: View? = null
    private var rateApp: View? = null
    private var addFund:View?=null
    private var changePassword:View?=null
    var callnumber:String?=null
    private var bidHistory:View?=null
    private var contactUs:View?=null
    private var enquiry:View?=null
    private var userName:TextView?=null
    private var walletBankLay:LinearLayout?=null
    /**
     * Null until the first GetWallet response with success "1" arrives; move refuses to open a bid
     * screen while it is null, and the other actions read it with safe calls.
     */
    private var walletResponse: GetWalletResponse.Data?=null
    private var add_money_y: View?=null
    private var add_money_text_y: View?=null
    private var add_money_image_y: View?=null
    private var withdraw_y: View?=null
    private var bn_mybids: View?=null
    private var bn_passbook: View?=null
    private var bn_funds: View?=null
    private var bn_gr: View?=null
    private var slb: View?=null
    private var whatsapp_y: View?=null
    private var telegram_y: View?=null
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the
     * notification permission request.
     */
    private val NOTIFICATION_PERMISSION_CODE = 1001


    /**
     * Reused across refreshes; onSuccess clears it before refilling, so repeated loads do not
     * stack duplicate slides.
     */
    private val sliderItem = ArrayList<SlideModel>()
    /**
     * Positions reported by the game adapter index into this list, so it must be the same list the
     * adapter was built over.
     */
    private val gameItems = ArrayList<GetGamesResponse.Result>()
    /**
     * Filled from shared preferences in init and sent as phone_number with each wallet request.
     */
    private var phone:String=""
    var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, which reads the drawer and the other views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        Firebase.initialize(this)
         // init must run before setLayout, because setLayout reads userName, walletBankLay,
         // gameRate and howToPlay, which init assigns.
         init()
        // Layout
        setLayout()

        gameRV = binding.gameRV

        add_money_y = binding.addMoneyY
        add_money_text_y = binding.addMoneyTextY
        add_money_image_y = binding.addMoneyImageY
        bn_mybids = binding.bnMybids
        bn_passbook = binding.bnPassbook
        bn_funds = binding.bnFunds
        bn_gr = binding.bnGr
        slb=binding.starlineBTN
        callnumber=walletResponse?.admin_wp

        Log.i("callnumbercallnumber",callnumber.toString())


       // This bottom starline shortcut opens the same screen as the binding.starLine branch in
       // onClick.
       slb?.setOnClickListener {
           startActivity(Intent(this, StarDash::class.java))
       }

        val mtxt = findViewById<TextView>(R.id.marqeT)
        // A TextView set to marquee only scrolls while it is selected, so selecting it starts the
        // scrolling text.
        mtxt.isSelected = true


        bn_mybids?.setOnClickListener {
            var i = Intent(this, BidHistory::class.java);
            startActivity(i);
        }

        bn_passbook?.setOnClickListener {
            var i = Intent(this, WalletStatement::class.java);
            startActivity(i);
        }
        // The funds shortcut opens WalletSelection, the same screen the wallet balance opens in
        // onClick.
        bn_funds?.setOnClickListener {
            var i  = Intent(this, WalletSelection::class.java)
            startActivity(i);
        }

        bn_gr?.setOnClickListener {
            var i = Intent(this, GameRate::class.java);
            startActivity(i);
        }

        withdraw_y=binding.withdrawY
        whatsapp_y = binding.whatsappY
        telegram_y = binding.telegramY
      // Requests the notification permission on each create in which it is not yet granted.
      notificationpermission()
        add_money_text_y?.startAnimation(AnimationUtils.loadAnimation(this,R.anim.fade));
        add_money_image_y?.startAnimation(AnimationUtils.loadAnimation(this,R.anim.rotation));

        add_money_y?.setOnClickListener {
            var i = Intent(this, AddFund::class.java);
            startActivity(i);
        }

        // Tapping the main area opens GameRate, the same screen as the bottom game-rate shortcut.
        binding.lnrmain.setOnClickListener {
             var i = Intent(this, GameRate::class.java)
             startActivity(i);
        }
        withdraw_y?.setOnClickListener {
            var i = Intent(this, WithdrawFund::class.java);
            startActivity(i);
        }

        whatsapp_y?.setOnClickListener( View.OnClickListener {
            // The admin number from the wallet response goes straight into the chat link; if no
            // app can view the URL, ActivityNotFoundException is caught and a snackbar is shown
            // instead.
            val url = "https://api.whatsapp.com/send?phone=" + walletResponse?.admin_wp
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                showSnackBar("Whatsapp app not installed in your phone")
                e.printStackTrace()
            }
        })

        telegram_y?.setOnClickListener {

            val intent = Intent(Intent.ACTION_VIEW)
            // Builds an https URI from the admin_mobile value. When no installed activity resolves
            // it, the else branch retries with every @ removed and toasts that handle so the user
            // can look it up.
            intent.data = Uri.parse("https://"+walletResponse?.admin_mobile)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                                val link = Uri.parse("https://"+walletResponse?.admin_mobile?.replace("@",""))
                                val urlIntent = Intent(Intent.ACTION_VIEW, link)
                                try {
                                    // A second failure to find a handler is only logged.
                                    startActivity(urlIntent)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                                Log.d("SURYA", "onCreate: "+walletResponse?.admin_mobile?.replace("@",""))

                                Toast.makeText(this, "telegram channel :"+walletResponse?.admin_mobile?.replace("@",""), Toast.LENGTH_LONG).show()
            }

        }

    }

    /**
     * The runtime notification permission exists only from API 33, so older versions skip the
     * request entirely.
     */
    private fun notificationpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_CODE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are passed to the parent only. An empty grantResults
        // array, which the platform returns when the request is interrupted, is skipped.
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            if (grantResults.isNotEmpty()) {
                val notificationAllowed = grantResults[0]
                if (notificationAllowed == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }
    private fun init() {
        // The token fetch is asynchronous, so init continues without waiting for it.
        getdevicetoken()

        phone = MyApplication.getSharedPrefString("phone_number")

// Main layout
        val dashboardLayout: View = binding.drawer

        walletBankLay=dashboardLayout.findViewById(R.id.walletBankLay)
        userName=dashboardLayout.findViewById(R.id.userMobile)
        home=dashboardLayout.findViewById(R.id.home)
        addFund=dashboardLayout.findViewById(R.id.addFundDrawer)
        withdrawFund=dashboardLayout.findViewById(R.id.withdrawFundDrawer)
        walletStatement=dashboardLayout.findViewById(R.id.walletStatement)
        transferPoint=dashboardLayout.findViewById(R.id.transferPoint)
        winningHistory=dashboardLayout.findViewById(R.id.winningHistory)
        bidHistory=dashboardLayout.findViewById(R.id.bidHistory)
        manageBankDetail=dashboardLayout.findViewById(R.id.manageBankDetail)
        paytm=dashboardLayout.findViewById(R.id.paytm)
        googlePay=dashboardLayout.findViewById(R.id.googlePay)
        phonePay=dashboardLayout.findViewById(R.id.phonePay)
        gameRate=dashboardLayout.findViewById(R.id.gameRate)
        howToPlay=dashboardLayout.findViewById(R.id.howToPlay)
        contactUs=dashboardLayout.findViewById(R.id.contactUs)
        enquiry=dashboardLayout.findViewById(R.id.enquiry)
        shareWithFriend=dashboardLayout.findViewById(R.id.shareWithFriend)
        rateApp=dashboardLayout.findViewById(R.id.rateApp)
        changePassword=dashboardLayout.findViewById(R.id.changePassword)
        logout=dashboardLayout.findViewById(R.id.logout)

        // Kept for the close tap in the game list, which vibrates instead of opening a game.
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Each id registered here belongs to a view that onClick compares against, so a new
        // clickable drawer entry needs both a registration here and a branch there. The !! calls
        // require every one of these ids to exist in the drawer layout; a missing one throws
        // during onCreate.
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

        binding.refreshLayout.setOnRefreshListener {
            // The swipe indicator is cleared at once, and callApis shows its own spinner while the
            // requests run.
            binding.refreshLayout.setRefreshing(false)
            callApis()
        }
    }

    /**
     * Only logs the token. A failed task logs a warning with its exception and returns before
     * reading the result.
     */
    private fun getdevicetoken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("FCM_TOKEN", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token: String? = task.result
                Log.d("FCM_TOKEN", "FCM Token: $token")
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start refreshes the balance and the games when the user comes back
        // from other screens, such as after adding funds.
        callApis()
    }

    private fun callApis() {
        val map:HashMap<String,String?> = HashMap()
        map["phone_number"]= phone

        // One spinner is started for three requests, and both onSuccess and onFailure stop it, so
        // it closes when the first of the three answers arrives.
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getWallet(map, this)
        ApiCall.getInstance()?.getSlider(this)
        ApiCall.getInstance()?.getGames(this)
    }

    private fun setLayout() {
        // Reads the stored name once, in onCreate, so a changed name shows only after the activity
        // is created again.
        userName?.text=MyApplication.getSharedPrefString("name")
        //Active Status
        if (!MyApplication.getSharedPrefBoolean("ActiveStatus"))
        {
            // When the stored ActiveStatus flag is false, the wallet, game-rate, how-to-play and
            // add/withdraw areas are hidden. Nothing here shows them again, so a later change of
            // the flag takes effect only on a new onCreate.
            walletBankLay?.visibility=View.GONE
            gameRate?.visibility=View.GONE
            howToPlay?.visibility=View.GONE

            binding.walletBalance.visibility=View.GONE
            binding.addWithLay.visibility=View.GONE

        }
    }

    private fun setRV() {
        // A new adapter is built over gameItems after each games response. The listener turns a
        // row tap into an action by its type string, and any other type string does nothing.
        val adapter = GameListAdapter(gameItems, this, object : GameListAdapter.OnClickListener {
            override fun onCLick(position: Int, type: String) {
                when (type) {
                    "close" -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // VibrationEffect exists only from API 26; older devices use the
                            // millisecond overload for the same 200 ms buzz.
                            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vibrator?.vibrate(200)
                        }
                    }

                    "play" -> {
                        move(position)
                    }

                    "calendar" -> {
                        moveChartActivity(position)
                    }

                }
            }
        })
        // gameRV is assigned in onCreate, before onStart starts any request, so it is set by the
        // time a games response calls this.
        gameRV!!.adapter = adapter
    }

    private fun move(pos: Int) {
        // Without wallet data there are no bid limits, so the bid screen is not opened and a toast
        // is shown instead.
        if (walletResponse == null) return showToast("Something went wrong please try again later!")
        val model = PlaceBidModel()
        model.gameName = gameItems[pos].games_name
       // The open session counts as available only when MyApplication.check returns exactly "yes"
       // for the game's open time.
       model.openSessionStatus = MyApplication.check(gameItems[pos].open_time) == "yes"
        // The limits are converted with toInt; a null limit makes the !! throw.
        model.minBidAmount=walletResponse?.min_limit!!.toInt()
        model.maxBidAmount=walletResponse?.max_limit!!.toInt()
        startActivity(
            Intent(
                this,
                GameItem::class.java
            ).putExtra("PlaceBidModel", model)
        )
    }

    /**
     * Only the game name is passed to the result screen.
     */
    private fun moveChartActivity(pos: Int) {
        startActivity(
            Intent(
                this,
                GameResultView::class.java
            ).putExtra("GameName", gameItems[pos].games_name)
        )
    }

    /**
     * super.onClick runs first. The when then matches the tapped view by equality against the
     * bound views and drawer fields; a view that matches no branch goes on to the drawer check
     * only.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v) {
            binding.menu -> binding.dashboardDrawer.openDrawer(Gravity.START)
            home -> binding.dashboardDrawer.closeDrawers()

            binding.walletBalance -> startActivity(Intent(this, WalletSelection::class.java))
            // The main-screen button and its drawer entry share one branch, so both open the same
            // screen.
            binding.addFund,addFund -> startActivity(Intent(this, AddFund::class.java))
            binding.withdrawFund,withdrawFund -> startActivity(Intent(this, WithdrawFund::class.java))
            binding.starLine -> startActivity(Intent(this, StarDash::class.java))

            walletStatement -> startActivity(Intent(this, WalletStatement::class.java))
            transferPoint -> startActivity(Intent(this, TransferPoint::class.java))
            winningHistory -> startActivity(Intent(this, WinningHistory::class.java))
            bidHistory -> startActivity(Intent(this, BidHistory::class.java))
            manageBankDetail -> startActivity(Intent(this, ManageBankDetails::class.java))
            // All three payment-number entries open ManagePaymentNumber and differ only in the
            // type extra, 1, 2 or 3.
            paytm -> startActivity(
                Intent(
                    this,
                    ManagePaymentNumber::class.java
                ).putExtra("type", 1)
            )
            googlePay -> startActivity(
                Intent(
                    this,
                    ManagePaymentNumber::class.java
                ).putExtra("type", 2)
            )
            phonePay -> startActivity(
                Intent(
                    this,
                    ManagePaymentNumber::class.java
                ).putExtra("type", 3)
            )

            gameRate -> startActivity(Intent(this, GameRate::class.java))
            // The help text and its URL are joined with a newline into one data string.
            howToPlay -> startActivity(Intent(this, HowToPlay::class.java).putExtra("data",""+walletResponse?.how_to_play+"\n"+walletResponse?.how_to_play_url))

            // The whole wallet data object is passed as an extra, so GetWalletResponse.Data has to
            // be Serializable or Parcelable for putExtra to accept it.
            contactUs -> startActivity(Intent(this, ContactUs::class.java).putExtra("AdminData", walletResponse))
            enquiry -> startActivity(Intent(this, Enquiry::class.java))

            shareWithFriend -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT,"Game App")
                    putExtra(
                        Intent.EXTRA_TEXT,
                        walletResponse?.share_message + "\n" + walletResponse?.share_url
                    )
                }
                // The chooser lets the user pick any app that accepts plain text, with the share
                // message and the share URL on separate lines.
                startActivity(Intent.createChooser(sendIntent, "Share via"))
            }

            rateApp -> {
                // The market scheme opens a store app if one is installed. Without one,
                // ActivityNotFoundException triggers the web URL for the same package.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
                        )
                    )
                }
            }
            changePassword -> startActivity(Intent(this, ForgotPassword::class.java))
            // Logout goes through a confirmation dialog rather than acting at once.
            logout -> logoutAlertDialog()

            binding.call -> {
                // ACTION_DIAL only fills the dialer with the admin number, so it needs no call
                // permission.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + walletResponse?.admin_mobile)
                startActivity(callIntent)
            }
            binding.whatsapp -> {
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

        // Any tap other than the menu button closes an open drawer. Drawer entries therefore close
        // it after launching their screen, while the menu tap leaves it open.
        if (binding.dashboardDrawer.isDrawerOpen(Gravity.START) && v!=binding.menu) {
            binding.dashboardDrawer.closeDrawers()
        }
    }

    private fun logoutAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.logout)
        builder.setMessage("Are you sure you want to logout this app")
        builder.setIcon(R.drawable.logout_icon)
        // Confirming acts only when isLogin is true. Then the session is cleared, Login opens, and
        // finishAffinity ends this task's activities so Back cannot return to the dashboard.
        builder.setPositiveButton("Yes") { _, _ ->
            if (isLogin) {
                logout()
                startActivity(Intent(this, Login::class.java))
                finishAffinity()
            }
        }
        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }

        val alertDialog = builder.create()
        // The dialog cannot be cancelled, so the user must choose Yes or No.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }



    /**
     * The type string set by ApiCall picks the branch, and data is cast to the matching Retrofit
     * Response.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when (type) {
            "GetWallet" -> {
                val response = data as Response<GetWalletResponse>
                if (response.isSuccessful) {
                    // A successful HTTP status alone is not enough. Wallet data is applied only
                    // when the body's success field is "1"; any other value leaves the previous
                    // walletResponse and balance in place.
                    val responseData = response.body()!!
                    if (responseData.success == "1") {
                        Log.i("GetWallet","working")
                        walletResponse = responseData.data
                        binding.walletBalance.text = responseData.data?.wallet
                        binding.call.text = responseData.data?.admin_mobile

                        // These values are copied into shared preferences for other screens, and
                        // each accepted response overwrites the ones stored by the last.
                        MyApplication.setSharedPrefString("UPI_ID",responseData.data?.upi_phone)
                        MyApplication.setSharedPrefString("HOLDER_NAME",responseData.data?.upi_name)
                        MyApplication.setSharedPrefString("LG_APP_ID",responseData.data?.lg_app_id)
                        MyApplication.setSharedPrefString("IS_LG_ENABLE",responseData.data?.is_lg_enable)
                        MyApplication.setSharedPrefString("is_manual_upi",responseData.data?.is_manual_upi)
                        MyApplication.setSharedPrefString("upi_qr_link",responseData.data?.upi_qr_link)
                        MyApplication.setSharedPrefString("razor_app_id",responseData.data?.razor_app_id)
                        MyApplication.setSharedPrefString("is_razor_enable",responseData.data?.is_razor_enable)
                        MyApplication.setSharedPrefString("min_deposite",responseData.data?.min_deposite)
                        MyApplication.setSharedPrefString("min_withdraw",responseData.data?.min_withdraw)
                        MyApplication.setSharedPrefString("max_withdraw",responseData.data?.max_withdraw)
                        MyApplication.setSharedPrefString("admin_mobile",responseData.data?.admin_mobile)
                        MyApplication.setSharedPrefString("minimum_withdraw",responseData.data?.minimum_withdraw)
                        MyApplication.setSharedPrefString("admin_wp",responseData.data?.admin_wp)
                        MyApplication.setSharedPrefString("how_to_play_url",responseData.data?.how_to_play_url)

                        Log.i("LG_APP_ID",responseData.data?.lg_app_id.toString())
                        Log.i("IS_LG_ENABLE",responseData.data?.is_lg_enable.toString())
                        Log.i("upi_phoneupi_phone",responseData.data?.upi_phone.toString())
                        Log.i("admin_wp",responseData.data?.admin_wp.toString())

                        Log.i("razor_app_id","appid : "+responseData.data?.razor_app_id.toString())
                        Log.i("how_to_play_url","how_to_play_url : "+responseData.data?.how_to_play_url.toString())


                        // AddFund reads these static fields. Because toString is called on
                        // nullable values, a missing field is stored as the text null.
                        AddFund.razor_app_id = responseData.data?.razor_app_id.toString()
                        AddFund.u_tube_url = responseData.data?.how_to_play_url.toString()


                    }
                }
            }
            "GetSlider" -> {
                val response = data as Response<GetSliderResponse>
                if (response.isSuccessful) {
                    val responseData = response.body()!!
                    // Clearing before the refill keeps one slide per image entry across refreshes;
                    // each entry becomes one SlideModel.
                    sliderItem.clear()
                    for (i in 0 until responseData.result.size) {
                        sliderItem.add(SlideModel(responseData.result[i]))
                    }
                    binding.slider.setImageList(sliderItem)
                }
            }
            "GetGames" -> {
                val response = data as Response<GetGamesResponse>
                if (response.isSuccessful) {
                    val responseData = response.body()!!
                    // The list is cleared and refilled in place, and then setRV binds a fresh
                    // adapter to it.
                    gameItems.clear()
                    for (i in 0 until responseData.result.size) {
                        gameItems.add(responseData.result[i])
                    }
                    setRV()
                }
            }
        }
    }

    /**
     * Any failed request stops the spinner and shows one generic toast; data already on screen
     * stays as it was.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }
}
