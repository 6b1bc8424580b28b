/*
 * Response model for star-line winning history, one string-only entry per result with its date,
 * game, open digit and pana, and winning points.
 */
package com.obdavik.response.starLine

data class StarWinningHistoryResponse(
    val result: List<Result>
) {
    data class Result(
        val date: String,
        val game_name: String,
        val game_type: String,
        val open_digit: String,
        val open_pana: String,
        val points_action: String,
        val winning_points: String
    )
}
