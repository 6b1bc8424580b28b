/*
 * Holds a list of games, each giving digit, pana, game and market status, open time, and English
 * and Hindi names.
 */
package com.obdavik.response.starLine

data class GetStarGamesResponse(
    val result: List<Result>
){
    data class Result(
        val digit: String,
        val game_status: String,
        val games_name: String,
        val games_name_hindi: String,
        val market_status: String,
        val open_time: String,
        val pana: String
    )
}
