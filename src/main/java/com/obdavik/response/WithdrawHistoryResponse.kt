/*
 * Holds withdrawal records, each giving date, points, remark and status as Strings.
 */
package com.obdavik.response

data class WithdrawHistoryResponse(val result : List<Result>){
    data class Result(
        val date : String,
        val points : String,
        val remark : String,
        val status : String
    )
}
