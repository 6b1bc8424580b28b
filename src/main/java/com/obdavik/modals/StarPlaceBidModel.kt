/*
 * Serializable starline bid holder: game type, name, single digit and pana.
 */
package com.obdavik.modals

import java.io.Serializable

class StarPlaceBidModel : Serializable {
    var gameTypeNumber: Int = 0
    var gameName: String = ""
    var gameType: String = ""
    var digit: String = ""
    var pana: String = ""
}
