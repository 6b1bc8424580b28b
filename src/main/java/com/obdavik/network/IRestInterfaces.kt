/*
 * Declares the Retrofit endpoints the app calls. Each returns an unexecuted Call that does nothing
 * until execute or enqueue runs it. Paths are relative, so Retrofit resolves them against the base
 * URL that RestClient gives when it creates this interface. Form-encoded POSTs take either named
 * @Field arguments or a @FieldMap of request fields. GETs take no parameters, except sendOtp,
 * which is given its whole URL. Gson turns each JSON body into the declared response type.
 */
package com.obdavik.network

import com.obdavik.modals.PayemnteResponseWebView
import com.obdavik.modals.PaymentResponseRazorpay
import com.obdavik.response.AddFundResponse
import com.obdavik.response.BidHistoryResponse
import com.obdavik.response.ChangePasswordResponse
import com.obdavik.response.FundTransferResponse
import com.obdavik.response.GameRateResponse
import com.obdavik.response.GetGameChartResponse
import com.obdavik.response.GetGamesResponse
import com.obdavik.response.GetProfileResponse
import com.obdavik.response.GetSliderResponse
import com.obdavik.response.GetWalletResponse
import com.obdavik.response.LoginResponse
import com.obdavik.response.PlaceBidResponse
import com.obdavik.response.SendOtpResponse
import com.obdavik.response.SetEnquiryResponse
import com.obdavik.response.SignupResponse
import com.obdavik.response.UpdateProfileResponse
import com.obdavik.response.WalletHistoryResponse
import com.obdavik.response.WinningHistoryResponse
import com.obdavik.response.WithdrawHistoryResponse
import com.obdavik.response.WithdrawRequestResponse
import com.obdavik.response.contactresponse.ContactResponse
import com.obdavik.response.starLine.GetStarGameChartResponse
import com.obdavik.response.starLine.GetStarGamesResponse
import com.obdavik.response.starLine.StarBidHistoryResponse
import com.obdavik.response.starLine.StarGameRateResponse
import com.obdavik.response.starLine.StarWinningHistoryResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * body() is null on non-2xx responses, so callers must check it.
 */
interface IRestInterfaces {
    @FormUrlEncoded
    @POST("get_wallet.php")
    fun getWallet(@FieldMap hashMap: Map<String, String?>): Call<GetWalletResponse>

    @GET("get_games.php")
    fun getGames(): Call<GetGamesResponse>

    @GET("get_starline_games.php")
    fun getStarGames(): Call<GetStarGamesResponse>

    @FormUrlEncoded
    @POST("get_game_chart.php")
    fun getGameChart(@Field("game_name") gameName: String?): Call<GetGameChartResponse>

    @FormUrlEncoded
    @POST("get_star_chart.php")
    fun getStarGameChart(@Field("game_name") gameName: String?): Call<GetStarGameChartResponse>

    @FormUrlEncoded
    @POST("get_wallet_history.php")
    fun walletHistory(@FieldMap hashMap: Map<String, String?>): Call<WalletHistoryResponse>

    @FormUrlEncoded
    @POST("get_bid_history.php")
    fun bidHistory(@FieldMap hashMap: Map<String, String?>): Call<BidHistoryResponse>

    @FormUrlEncoded
    @POST("get_starline_bid_history.php")
    fun starBidHistory(@FieldMap hashMap: Map<String, String?>): Call<StarBidHistoryResponse>

    @FormUrlEncoded
    @POST("get_win_report.php")
    fun winningHistory(@FieldMap hashMap: Map<String, String?>): Call<WinningHistoryResponse>

    @FormUrlEncoded
    @POST("get_starline_winning.php")
    fun starWinningHistory(@FieldMap hashMap: Map<String, String?>): Call<StarWinningHistoryResponse>

    @FormUrlEncoded
    @POST("fund-transfer.php")
    fun fundTransfer(@FieldMap hashMap: Map<String, String?>): Call<FundTransferResponse>

    @FormUrlEncoded
    @POST("withdraw_request.php")
    fun withdrawRequest(@FieldMap hashMap: Map<String, String?>): Call<WithdrawRequestResponse>

    /**
     * Only the phone number is sent, and a null number omits the field entirely.
     */
    @FormUrlEncoded
    @POST("get_request_history.php")
    fun getWithdrawRequest(@Field("phone_number") phoneNo: String?): Call<WithdrawHistoryResponse>

    /**
     * Posts to the change_password endpoint with whatever fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("change_password.php")
    fun forgotPassword(@FieldMap map: Map<String, String?>): Call<ChangePasswordResponse>

    @FormUrlEncoded
    @POST("edit_profile.php")
    fun updateProfile(@FieldMap map: Map<String, String?>): Call<UpdateProfileResponse>

    /**
     * Regular and starline bids both decode into PlaceBidResponse, so one result handler can serve
     * both.
     */
    @FormUrlEncoded
    @POST("set_bid.php")
    fun placeBid(@FieldMap hashMap: Map<String, String?>): Call<PlaceBidResponse>

    @FormUrlEncoded
    @POST("set_starline_bid.php")
    fun starPlaceBid(@FieldMap hashMap: Map<String, String?>): Call<PlaceBidResponse>

    /**
     * addFund and addFundRazor hit the same path with the same response type and differ only in
     * name.
     */
    @FormUrlEncoded
    @POST("add_amount_razor.php")
    fun addFund(@FieldMap hashMap: Map<String, String?>): Call<AddFundResponse>

    @FormUrlEncoded
    @POST("add_amount_razor.php")
    fun addFundRazor(@FieldMap hashMap: Map<String, String?>): Call<AddFundResponse>

    @FormUrlEncoded
    @POST("signup.php")
    fun register(@FieldMap map: Map<String, String?>): Call<SignupResponse>

    @FormUrlEncoded
    @POST("application_api/capture.php")
    fun createRazorpayRequest(@FieldMap map: Map<String, String?>): Call<PaymentResponseRazorpay>

    /**
     * Unlike the .php endpoints, this is a REST-style path, and its result decodes into
     * PayemnteResponseWebView.
     */
    @FormUrlEncoded
    @POST("api/order/create")
    fun createOrder(@FieldMap map: Map<String, String?>): Call<PayemnteResponseWebView>

    @GET
    fun sendOtp(@Url url: String?): Call<SendOtpResponse>

    /**
     * Login credentials travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login.php")
    fun login(@FieldMap hashMap: Map<String, String?>): Call<LoginResponse>

    @FormUrlEncoded
    @POST("get_profile.php")
    fun getProfile(@FieldMap hashMap: Map<String, String?>): Call<GetProfileResponse>

    /**
     * Rate tables need no input, so these GETs carry no parameters.
     */
    @GET("get_rates.php")
    fun gameRates(): Call<GameRateResponse>

    @GET("get_starline_rates.php")
    fun getStarGameRate(): Call<StarGameRateResponse>

    @GET("get_slider.php")
    fun getSlider(): Call<GetSliderResponse>

    @FormUrlEncoded
    @POST("set_enquiry.php")
    fun setEnquiry(@FieldMap hashMap: Map<String, String?>): Call<SetEnquiryResponse>

    /**
     * Same path and response type as ContactApi.getContactDetails.
     */
    @GET("get_contect_details.php")
    fun getContactDetails(): Call<ContactResponse>
}
