/*
 * Carries a signup reply: a message text plus a success string.
 */
package com.obdavik.response

data class SignupResponse(
    val msg: String,
    val success: String
)
