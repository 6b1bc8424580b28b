/*
 * Holds the admin contact fields (mobile, wp, email), each nullable and read from the snake_case
 * JSON keys named in SerializedName.
 */
package com.obdavik.response.contactresponse

import com.google.gson.annotations.SerializedName

data class ContactData(
    @SerializedName("admin_mobile")
    val adminMobile: String?,

    @SerializedName("admin_wp")
    val adminWp: String?,

    @SerializedName("admin_email")
    val adminEmail: String?
)
