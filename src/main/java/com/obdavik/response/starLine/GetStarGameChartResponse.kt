/*
 * Holds chart results, each with a game name, open number and result date.
 */
package com.obdavik.response.starLine

data class GetStarGameChartResponse(
    val result: List<Result>
) {
    data class Result(
        val game_name: String,
        val open_number: String,
        val result_date: String
    )
}
