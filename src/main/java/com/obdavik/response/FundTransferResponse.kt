/*
 * Two non-null String fields, msg and success, form the whole reply.
 */
package com.obdavik.response

data class FundTransferResponse(
    val msg: String,
    val success: String
)
