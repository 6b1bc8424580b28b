/*
 * Serializable holder of bid settings: game name and type, bid limits, open-session flag, and open
 * and close digit and pana strings.
 */
package com.obdavik.modals

import java.io.Serializable

class PlaceBidModel : Serializable {
    var gameTypeNumber: Int = 0
    var maxBidAmount: Int = 0
    var minBidAmount: Int = 0
    var openSessionStatus: Boolean = false
    var gameName: String = ""
    var gameType: String = ""
    var openDigit: String = ""
    var openPana: String = ""
    var closeDigit: String = ""
    var closePana: String = ""
}
