/*
 * Wraps each endpoint of the Retrofit service interface in a method that enqueues the request
 * asynchronously and passes the outcome to a caller-supplied IApiCallback. Callers first get the
 * shared instance through getInstance, which also stores the service from RestClient.client in the
 * companion object; every request method then reads that stored service with !!. For any HTTP
 * response, the callback's onSuccess receives a fixed string tag and the raw Retrofit Response, so
 * checking status codes and bodies is left to the caller. For transport or body-conversion errors,
 * onFailure receives only the throwable's message. Several methods share a tag, so a callback
 * handling more than one request may also need to check the body's type.
 */
package com.obdavik.network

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
import com.obdavik.response.starLine.GetStarGameChartResponse
import com.obdavik.response.starLine.GetStarGamesResponse
import com.obdavik.response.starLine.StarBidHistoryResponse
import com.obdavik.response.starLine.StarGameRateResponse
import com.obdavik.response.starLine.StarWinningHistoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor means getInstance is the only way to obtain an instance, and that same
 * call fills in the service that every request method depends on.
 */
class ApiCall private constructor() {

    companion object {
        /**
         * Holds the single shared instance once getInstance has run. It is a public var, so if
         * other code sets it back to null, the next getInstance builds a new instance and reads
         * RestClient.client again.
         */
        var apiCall: ApiCall? = null
        /**
         * Shared by every request method through service!!. If it is null when a request runs, the
         * method throws NullPointerException before anything is enqueued. It is assigned only
         * inside getInstance's null branch, so it keeps whatever RestClient.client returned on
         * that first call.
         */
        var service: IRestInterfaces? = null
        /**
         * Lazy creation happens here. The first call creates the instance and stores the service,
         * and later calls return the stored object unchanged. The return type is nullable even
         * though the branch guarantees a value, so callers need ?. or !! to use it.
         */
        fun getInstance(): ApiCall? {
            if (apiCall == null) {
                apiCall = ApiCall()
                // Runs only in the same branch that creates the instance, which keeps the instance
                // and the service set together.
                service = RestClient.client
            }
            return apiCall
        }
    }

    /**
     * Sends the request map to the service's login call and returns right away. The result arrives
     * later through the callback under the tag "Login". Values in the map may be null, and how
     * they are encoded depends on the service interface.
     */
    fun login(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.login(req).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx, so
                // onSuccess can receive a Response whose isSuccessful() is false and whose body()
                // is null. The caller has to check for that.
                iApiCallback.onSuccess("Login", response)
            }

            // Retrofit calls this when no HTTP reply is obtained or the body cannot be converted.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // Only the message is passed on, and Throwable.message can be null, so
                // IApiCallback.onFailure gets a nullable string and loses the exception type.
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Registration works the same way as login, reporting under "Register" with a SignupResponse.
     */
    fun register(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.register(req).enqueue(object : Callback<SignupResponse> {
            override fun onResponse(
                call: Call<SignupResponse>,
                response: Response<SignupResponse>
            ) {
                iApiCallback.onSuccess("Register", response)
            }

            override fun onFailure(call: Call<SignupResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Fetches the profile using the request map and reports the Response under "GetProfile".
     */
    fun getProfile(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.getProfile(req).enqueue(object : Callback<GetProfileResponse> {
            override fun onResponse(
                call: Call<GetProfileResponse>,
                response: Response<GetProfileResponse>
            ) {
                iApiCallback.onSuccess("GetProfile", response)
            }

            override fun onFailure(call: Call<GetProfileResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Sends the updated profile fields in the map and reports under "UpdateProfile". Whether the
     * update took effect can only be read from the response, not from this method returning.
     */
    fun updateProfile(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.updateProfile(req).enqueue(object : Callback<UpdateProfileResponse> {
            override fun onResponse(
                call: Call<UpdateProfileResponse>,
                response: Response<UpdateProfileResponse>
            ) {
                iApiCallback.onSuccess("UpdateProfile", response)
            }

            override fun onFailure(call: Call<UpdateProfileResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Unlike most methods here, this takes a single string and passes it to the service unchanged.
     * The Response arrives under "SendOtp".
     */
    fun sendOtp(url: String, iApiCallback: IApiCallback) {
        service!!.sendOtp(url).enqueue(object : Callback<SendOtpResponse> {
            override fun onResponse(
                call: Call<SendOtpResponse>,
                response: Response<SendOtpResponse>
            ) {
                iApiCallback.onSuccess("SendOtp", response)
            }

            override fun onFailure(call: Call<SendOtpResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * The tag says ForgotPassword, but the body type is ChangePasswordResponse. Callers should
     * cast the body to that type when handling "ForgotPassword".
     */
    fun forgotPassword(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.forgotPassword(req).enqueue(object : Callback<ChangePasswordResponse> {
            override fun onResponse(
                call: Call<ChangePasswordResponse>,
                response: Response<ChangePasswordResponse>
            ) {
                iApiCallback.onSuccess("ForgotPassword", response)
            }

            override fun onFailure(call: Call<ChangePasswordResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Takes no parameters, and the callback receives the games list Response under "GetGames".
     */
    fun getGames(iApiCallback: IApiCallback) {
        service!!.getGames().enqueue(object : Callback<GetGamesResponse> {
            override fun onResponse(
                call: Call<GetGamesResponse>,
                response: Response<GetGamesResponse>
            ) {
                iApiCallback.onSuccess("GetGames", response)
            }

            override fun onFailure(call: Call<GetGamesResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Takes no parameters and reports under "GetSlider".
     */
    fun getSlider(iApiCallback: IApiCallback) {
        service!!.getSlider().enqueue(object : Callback<GetSliderResponse> {
            override fun onResponse(
                call: Call<GetSliderResponse>,
                response: Response<GetSliderResponse>
            ) {
                iApiCallback.onSuccess("GetSlider", response)
            }

            override fun onFailure(call: Call<GetSliderResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Requests wallet data with the given map and reports under "GetWallet". The returned body
     * reflects the server's state when the request is handled, not when this method is called.
     */
    fun getWallet(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.getWallet(req).enqueue(object : Callback<GetWalletResponse> {
            override fun onResponse(
                call: Call<GetWalletResponse>,
                response: Response<GetWalletResponse>
            ) {
                iApiCallback.onSuccess("GetWallet", response)
            }

            override fun onFailure(call: Call<GetWalletResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Sends the enquiry map. Note that the success tag is "GetEnquiry", not "SetEnquiry", so
     * callbacks must match on that string.
     */
    fun setEnquiry(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.setEnquiry(req).enqueue(object : Callback<SetEnquiryResponse> {
            override fun onResponse(
                call: Call<SetEnquiryResponse>,
                response: Response<SetEnquiryResponse>
            ) {
                iApiCallback.onSuccess("GetEnquiry", response)
            }

            override fun onFailure(call: Call<SetEnquiryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Fetches the game rates with no parameters, reported under "GameRates".
     */
    fun gameRates(iApiCallback: IApiCallback) {
        service!!.gameRates().enqueue(object : Callback<GameRateResponse> {
            override fun onResponse(
                call: Call<GameRateResponse>,
                response: Response<GameRateResponse>
            ) {
                iApiCallback.onSuccess("GameRates", response)
            }

            override fun onFailure(call: Call<GameRateResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * Passes the map straight to the fund transfer endpoint. The outcome of the transfer can only
     * be judged from the Response the callback receives under "FundTransfer".
     */
    fun fundTransfer(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.fundTransfer(hashMap).enqueue(object : Callback<FundTransferResponse> {
            override fun onResponse(
                call: Call<FundTransferResponse>,
                response: Response<FundTransferResponse>
            ) {
                iApiCallback.onSuccess("FundTransfer", response)
            }

            override fun onFailure(call: Call<FundTransferResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * Wallet history request. The map is forwarded as-is, and the callback gets "WalletHistory".
     */
    fun walletHistory(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.walletHistory(hashMap).enqueue(object : Callback<WalletHistoryResponse> {
            override fun onResponse(
                call: Call<WalletHistoryResponse>,
                response: Response<WalletHistoryResponse>
            ) {
                iApiCallback.onSuccess("WalletHistory", response)
            }

            override fun onFailure(call: Call<WalletHistoryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * Submits a withdraw request with the map and reports under "WithdrawRequest". Reading that
     * history uses getWithdrawRequest, which has a different tag.
     */
    fun withdrawRequest(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.withdrawRequest(req).enqueue(object : Callback<WithdrawRequestResponse> {
            override fun onResponse(
                call: Call<WithdrawRequestResponse>,
                response: Response<WithdrawRequestResponse>
            ) {
                iApiCallback.onSuccess("WithdrawRequest", response)
            }

            override fun onFailure(call: Call<WithdrawRequestResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Despite its name, this reads withdraw history. It takes just the phone number string and
     * reports under "WithdrawHistory".
     */
    fun getWithdrawRequest(phoneNo: String, iApiCallback: IApiCallback) {
        service!!.getWithdrawRequest(phoneNo).enqueue(object : Callback<WithdrawHistoryResponse> {
            override fun onResponse(
                call: Call<WithdrawHistoryResponse>,
                response: Response<WithdrawHistoryResponse>
            ) {
                iApiCallback.onSuccess("WithdrawHistory", response)
            }

            override fun onFailure(call: Call<WithdrawHistoryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Add-fund request. The map is forwarded, and the callback receives an AddFundResponse tagged
     * "AddFund".
     */
    fun addFund(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.addFund(hashMap).enqueue(object : Callback<AddFundResponse> {
            override fun onResponse(
                call: Call<AddFundResponse>,
                response: Response<AddFundResponse>
            ) {
                iApiCallback.onSuccess("AddFund", response)
            }

            override fun onFailure(call: Call<AddFundResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * Places a bid with the given map. The callback gets "PlaceBid" with a PlaceBidResponse.
     */
    fun placeBid(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.placeBid(req).enqueue(object : Callback<PlaceBidResponse> {
            override fun onResponse(
                call: Call<PlaceBidResponse>,
                response: Response<PlaceBidResponse>
            ) {
                iApiCallback.onSuccess("PlaceBid", response)
            }

            override fun onFailure(call: Call<PlaceBidResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Bid history for the given map, tagged "BidHistory". starBidHistory uses the same tag with a
     * different body type.
     */
    fun bidHistory(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.bidHistory(hashMap).enqueue(object : Callback<BidHistoryResponse> {
            override fun onResponse(
                call: Call<BidHistoryResponse>,
                response: Response<BidHistoryResponse>
            ) {
                iApiCallback.onSuccess("BidHistory", response)
            }

            override fun onFailure(call: Call<BidHistoryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Winning history, tagged "WinningHistory". starWinningHistory reuses this tag with
     * StarWinningHistoryResponse.
     */
    fun winningHistory(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.winningHistory(hashMap).enqueue(object : Callback<WinningHistoryResponse> {
            override fun onResponse(
                call: Call<WinningHistoryResponse>,
                response: Response<WinningHistoryResponse>
            ) {
                iApiCallback.onSuccess("WinningHistory", response)
            }

            override fun onFailure(call: Call<WinningHistoryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * Takes a game name string and forwards it to the chart endpoint. The callback gets
     * GetGameChartResponse under "GetGameChart".
     */
    fun getGameChart(gameName: String, iApiCallback: IApiCallback) {
        service!!.getGameChart(gameName).enqueue(object : Callback<GetGameChartResponse> {
            override fun onResponse(
                call: Call<GetGameChartResponse>,
                response: Response<GetGameChartResponse>
            ) {
                iApiCallback.onSuccess("GetGameChart", response)
            }

            override fun onFailure(call: Call<GetGameChartResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * StarLine games list with no parameters, tagged "GetStarGames".
     */
    fun getStarGames(iApiCallback: IApiCallback) {
        service!!.getStarGames().enqueue(object : Callback<GetStarGamesResponse> {
            override fun onResponse(
                call: Call<GetStarGamesResponse>,
                response: Response<GetStarGamesResponse>
            ) {
                iApiCallback.onSuccess("GetStarGames", response)
            }

            override fun onFailure(call: Call<GetStarGamesResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * StarLine rates with no parameters, tagged "GetStarGameRate".
     */
    fun getStarGameRate(iApiCallback: IApiCallback) {
        service!!.getStarGameRate().enqueue(object : Callback<StarGameRateResponse> {
            override fun onResponse(
                call: Call<StarGameRateResponse>,
                response: Response<StarGameRateResponse>
            ) {
                iApiCallback.onSuccess("GetStarGameRate", response)
            }

            override fun onFailure(call: Call<StarGameRateResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * StarLine bid placement uses its own endpoint but returns the same PlaceBidResponse type as
     * placeBid, under the tag "StarPlaceBid".
     */
    fun starPlaceBid(req: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.starPlaceBid(req).enqueue(object : Callback<PlaceBidResponse> {
            override fun onResponse(
                call: Call<PlaceBidResponse>,
                response: Response<PlaceBidResponse>
            ) {
                iApiCallback.onSuccess("StarPlaceBid", response)
            }

            override fun onFailure(call: Call<PlaceBidResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * StarLine chart for one game name. The body type is GetStarGameChartResponse.
     */
    fun getStarGameChart(gameName: String, iApiCallback: IApiCallback) {
        service!!.getStarGameChart(gameName).enqueue(object : Callback<GetStarGameChartResponse> {
            override fun onResponse(
                call: Call<GetStarGameChartResponse>,
                response: Response<GetStarGameChartResponse>
            ) {
                // This uses the same "GetGameChart" tag as getGameChart, so a callback handling
                // both must tell them apart by the body's class (GetStarGameChartResponse versus
                // GetGameChartResponse).
                iApiCallback.onSuccess("GetGameChart", response)
            }

            override fun onFailure(call: Call<GetStarGameChartResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }
        })
    }

    /**
     * StarLine bid history from the map, with a StarBidHistoryResponse body.
     */
    fun starBidHistory(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.starBidHistory(hashMap).enqueue(object : Callback<StarBidHistoryResponse> {
            override fun onResponse(
                call: Call<StarBidHistoryResponse>,
                response: Response<StarBidHistoryResponse>
            ) {
                // This reuses "BidHistory" from bidHistory. Casting the body to BidHistoryResponse
                // here would fail, because the body is a StarBidHistoryResponse.
                iApiCallback.onSuccess("BidHistory", response)
            }

            override fun onFailure(call: Call<StarBidHistoryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }

    /**
     * StarLine winning history. The map is forwarded unchanged, like the other history requests.
     */
    fun starWinningHistory(hashMap: Map<String, String?>, iApiCallback: IApiCallback) {
        service!!.starWinningHistory(hashMap).enqueue(object : Callback<StarWinningHistoryResponse> {
            override fun onResponse(
                call: Call<StarWinningHistoryResponse>,
                response: Response<StarWinningHistoryResponse>
            ) {
                // This shares the "WinningHistory" tag with winningHistory, so only the body's
                // type shows that the reply is a StarWinningHistoryResponse.
                iApiCallback.onSuccess("WinningHistory", response)
            }

            override fun onFailure(call: Call<StarWinningHistoryResponse>, t: Throwable) {
                iApiCallback.onFailure(t.message)
            }

        })
    }
}
