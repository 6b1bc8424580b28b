/*
 * Carries an enquiry submission reply: a message and a success string.
 */
package com.obdavik.response

data class SetEnquiryResponse(
    val msg: String,
    val success: String
)
