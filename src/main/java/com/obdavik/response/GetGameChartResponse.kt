/*
 * Holds a result list whose entries keep game_name, result_date, and each session's panna and
 * digit as Strings.
 */
package com.obdavik.response

data class GetGameChartResponse(
    val result: List<Result>
) {
    data class Result(
        val game_name: String,
        val result_date: String,
        val open_panna: String,
        val open_digit: String,
        val close_panna: String,
        val close_digit: String
    )
}
