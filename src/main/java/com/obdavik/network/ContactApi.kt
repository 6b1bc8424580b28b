package com.obdavik.network

import com.obdavik.response.contactresponse.ContactResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * Same endpoint as IRestInterfaces.getContactDetails, but declares a non-null response type.
 */
interface ContactApi {
    @GET("get_contect_details.php")
    fun getContactDetails(): Call<ContactResponse>
}
