/*
 * Models a login reply: a success string wrapping one nested Data record.
 */
package com.obdavik.response

data class LoginResponse(
    val data: Data,
    val success: String
) {
    /**
     * Every field is a String, including wallet and status.
     */
    data class Data(
        val msg: String,
        val email: String,
        val googlepay: String,
        val m_pin: String,
        val name: String,
        val paytm: String,
        val phone_number: String,
        val phonepay: String,
        val status: String,
        val wallet: String
    )
}
