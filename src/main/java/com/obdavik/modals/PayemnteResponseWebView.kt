/*
 * Holds a numeric status, a message and one nested PaymentData payload.
 */
package com.obdavik.modals

data class PayemnteResponseWebView (

    val status: Int,
    val msg: String,
    val data: PaymentData
)
