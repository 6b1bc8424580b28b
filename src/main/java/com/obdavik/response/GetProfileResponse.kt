/*
 * Pairs a success string with one profile record of contact, bank, payment-app, status and wallet
 * fields.
 */
package com.obdavik.response

data class GetProfileResponse(
    val data: Data,
    val success: String
) {
    /**
     * Every field is a non-null String, wallet included, so numeric use needs parsing.
     */
    data class Data(
        val msg: String,
        val accountnumber: String,
        val bankaddress: String,
        val bankname: String,
        val email: String,
        val googlepay: String,
        val holdername: String,
        val ifsc: String,
        val name: String,
        val paytm: String,
        val phone_number: String,
        val phonepay: String,
        val status: String,
        val wallet: String
    )
}
