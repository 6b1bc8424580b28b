package com.obdavik.network

import com.obdavik.response.contactresponse.ContactResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * Same endpoint and response type as IRestInterfaces.getContactDetails.
 */
interface ContactApi {
    @GET("get_contect_details.php")
    fun getContactDetails(): Call<ContactResponse>
}
