/*
 * Holds a list of winning-history rows, each a flat record of strings giving one bid's game,
 * session, digits, panas and winning points.
 */
package com.caldador.response

data class WinningHistoryResponse(
    val result: List<Result>
) {
    data class Result(
        val bid_id: String,
        val date: String,
        val close_digit: String,
        val close_pana: String,
        val game_name: String,
        val game_type: String,
        val open_digit: String,
        val open_pana: String,
        val points_action: String,
        val session: String,
        val winning_points: String
    )
}
