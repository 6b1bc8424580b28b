/*
 * Lists wallet history entries; each Result keeps amount, date, time and updated_amount as text.
 */
package com.obdavik.response

data class WalletHistoryResponse(
    val result: List<Result>
) {
    data class Result(
        val amount: String,
        val date: String,
        val remark: String,
        val time: String,
        val updated_amount: String
    )
}
