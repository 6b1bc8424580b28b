/*
 * Carries an OTP reply as three strings: Details, OTP and Status.
 */
package com.obdavik.response

data class SendOtpResponse(
    val Details: String,
    val OTP: String,
    val Status: String
)
