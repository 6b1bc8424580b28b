/*
 * Wraps a list of game entries; each keeps its open and close time, digit and pana, plus a status,
 * all as strings.
 */
package com.obdavik.response

data class GetGamesResponse(
    val result: List<Result>
) {
    data class Result(
        val close_digit: String,
        val close_pana: String,
        val close_time: String,
        val game_status: String,
        val games_name: String,
        val open_digit: String,
        val open_pana: String,
        val open_time: String
    )
}
