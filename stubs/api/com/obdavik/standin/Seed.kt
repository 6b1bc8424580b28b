// Seed of the stand-in for the app's web API: the admin's settings, the markets and the rates that
// the real server keeps in its database. Plain values; ApiState copies them on every reset.
package com.obdavik.standin

object Seed {
    /** What get_wallet.php answers besides the account's own wallet and phone number. */
    val settings = mapOf(
        "admin_mobile" to "9000000001",
        "admin_wp" to "919000000002",
        "admin_email" to "admin@obdavik.example",
        "alert_message" to "Welcome",
        "how_to_play" to "Pick a market, a game type, your digits and your points. Rules: https://obdavik.example/rules",
        "how_to_play_url" to "images/how_to_play.mp4",
        "m_pin" to "",
        "min_limit" to "10",
        "max_limit" to "10000",
        "min_deposite" to "500",
        "max_deposite" to "50000",
        "minimum_withdraw" to "1000",
        "min_withdraw" to "10:00 AM",
        "max_withdraw" to "06:00 PM",
        "start_time" to "09:00 AM",
        "share_message" to "Play with Obdavik",
        "share_url" to "https://obdavik.example/app",
        "upi_google" to "obdavik@okaxis",
        "upi_name" to "Obdavik Games",
        "upi_payment_id" to "obdavik@upi",
        "upi_phone" to "obdavik@upi",
        "upi_qr_link" to "images/qr.png",
        "is_manual_upi" to "1",
        "is_razor_enable" to "0",
        "razor_app_id" to "",
        "is_lg_enable" to "0",
        "lg_app_id" to "",
    )

    /** Markets: name, then open and close time in minutes from the stand-in's start. */
    val markets = listOf(
        Triple("Sunrise Day", 120, 240),
        Triple("Milan Noon", -60, 120),
        Triple("Kalyan Night", -240, -120),
    )

    /** Starline markets: name and open time in minutes from the stand-in's start. */
    val starMarkets = listOf(
        "Star 10" to 90,
        "Star 11" to 180,
        "Star 08" to -90,
    )

    /** Game type, points bid and points won for them. */
    val rates = listOf(
        Triple("Single Digit", 10, 95),
        Triple("Jodi", 10, 950),
        Triple("Single Pana", 10, 1500),
        Triple("Double Pana", 10, 3000),
        Triple("Triple Pana", 10, 7000),
        Triple("Half Sangam", 10, 10000),
        Triple("Full Sangam", 10, 100000),
    )

    val starRates = listOf(
        Triple("Single Digit", 10, 95),
        Triple("Single Pana", 10, 1500),
        Triple("Double Pana", 10, 3000),
        Triple("Triple Pana", 10, 7000),
    )

    /** Days before today whose results the seed declares. */
    const val pastResultDays = 7

    /** Placeholder images served under BASE_URL_PATH: path and colour. */
    val images = mapOf(
        "images/slide1.png" to 0x1565C0,
        "images/slide2.png" to 0x2E7D32,
        "images/qr.png" to 0x212121,
    )
}
