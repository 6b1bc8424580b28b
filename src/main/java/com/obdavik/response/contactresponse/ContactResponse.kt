/*
 * Pairs a success string with optional ContactData; either may be null.
 */
package com.obdavik.response.contactresponse

data class ContactResponse(
    val success: String?,
    val data: ContactData?
)
