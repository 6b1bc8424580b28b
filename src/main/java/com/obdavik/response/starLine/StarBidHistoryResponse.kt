/*
 * Holds a list of bid records, each with id, date, username, bid id, game name and type, digit,
 * pana and points.
 */
package com.obdavik.response.starLine

data class StarBidHistoryResponse(
    val result: List<Result>
) {
    data class Result(
        val id : String,
        val date: String,
        val username: String,
        val bid_id: String,
        val game_name: String,
        val game_type: String,
        val digit: String,
        val pana: String,
        val points: String
    )
}
