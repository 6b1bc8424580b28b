/*
 * Immutable pair of two non-null strings, type and pay_url, carried inside
 * PayemnteResponseWebView.
 */
package com.obdavik.modals

data class PaymentData (

    val type: String,
    val pay_url: String
)
