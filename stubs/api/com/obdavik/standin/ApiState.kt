// Stand-in for the app's PHP web API (the server at RestClient.BASE_URL): the accounts, wallets,
// markets, bids and results it keeps, and the rules of each call, in memory. ApiStandIn serves it
// over HTTP; every answer is computed from the request and this state.
package com.obdavik.standin

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random

class ApiState(var rootUrl: String = "") {
    class Account(val phone: String, var name: String, var email: String, var password: String) {
        var wallet = 0
        var token = ""
        var status = "1"
        val profile = mutableMapOf(
            "paytm" to "", "googlepay" to "", "phonepay" to "", "holdername" to "",
            "accountnumber" to "", "ifsc" to "", "bankname" to "", "bankaddress" to ""
        )
    }

    class Bid(
        val id: Int, val phone: String, val market: String, val type: String, val session: String,
        val fields: Map<String, String>, val points: Int, val date: LocalDate, val star: Boolean
    )

    class Result(val openPana: String, val closePana: String)

    private val timeFormat = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
    private val started = LocalTime.now()
    val settings = Seed.settings.toMutableMap()
    val accounts = mutableMapOf<String, Account>()
    val enquiries = mutableListOf<Map<String, String>>()
    val deposits = mutableListOf<Map<String, String>>()
    private val marketTimes = Seed.markets.associate { (name, open, close) -> name to (at(open) to at(close)) }
    private val starTimes = Seed.starMarkets.associate { (name, open) -> name to at(open) }
    private val results = mutableMapOf<Pair<String, LocalDate>, Result>()
    private val starResults = mutableMapOf<Pair<String, LocalDate>, String>()
    private val bids = mutableListOf<Bid>()
    private val credited = mutableSetOf<Int>()
    private val history = mutableListOf<Map<String, String>>()
    val withdrawals = mutableListOf<Map<String, String>>()

    init {
        for (day in 1..Seed.pastResultDays) {
            val date = LocalDate.now().minusDays(day.toLong())
            for (name in marketTimes.keys) results[name to date] = Result(pana(name, date, 1), pana(name, date, 2))
            for (name in starTimes.keys) starResults[name to date] = pana(name, date, 0)
        }
    }

    /** The time [minutes] from the stand-in's start, kept within today. */
    private fun at(minutes: Int): LocalTime {
        val minute = (started.hour * 60 + started.minute + minutes).coerceIn(0, 24 * 60 - 1)
        return LocalTime.of(minute / 60, minute % 60)
    }

    private fun pana(name: String, date: LocalDate, part: Int): String {
        val random = Random("$name $date $part".hashCode())
        return List(3) { random.nextInt(10) }.sorted().joinToString("")
    }

    private fun digit(pana: String) = if (pana.isEmpty()) "" else (pana.sumOf { it - '0' } % 10).toString()

    private fun status(success: Boolean, msg: String) = mapOf("success" to if (success) "1" else "0", "msg" to msg)

    private fun dataStatus(success: Boolean, data: Map<String, String>) =
        mapOf("success" to if (success) "1" else "0", "data" to data)

    private fun isOpen(time: LocalTime) = LocalTime.now().isBefore(time)

    @Synchronized
    fun handle(call: String, form: Map<String, String>): Any? = when (call) {
        "signup.php" -> signUp(form)
        "login.php" -> login(form)
        "get_profile.php" -> accounts[form["phone_number"]]?.let { dataStatus(true, profile(it) + ("msg" to "")) }
            ?: dataStatus(false, mapOf("msg" to "User not found"))
        "edit_profile.php" -> editProfile(form)
        "change_password.php" -> changePassword(form)
        "get_wallet.php" -> accounts[form["phone_number"]]?.let {
            dataStatus(true, settings + mapOf("wallet" to it.wallet.toString(), "phone_number" to it.phone, "status" to it.status,
                "how_to_play_url" to rootUrl + settings["how_to_play_url"]))
        } ?: dataStatus(false, mapOf("msg" to "User not found"))
        "get_games.php" -> mapOf("result" to marketTimes.map { (name, times) -> game(name, times.first, times.second) })
        "get_starline_games.php" -> mapOf("result" to starTimes.map { (name, open) -> starGame(name, open) })
        "get_game_chart.php" -> mapOf("result" to results.filterKeys { it.first == form["game_name"] }.toSortedMap(compareBy { it.second })
            .map { (key, result) -> mapOf("game_name" to key.first, "result_date" to key.second.toString(), "open_panna" to result.openPana,
                "open_digit" to digit(result.openPana), "close_panna" to result.closePana, "close_digit" to digit(result.closePana)) })
        "get_star_chart.php" -> mapOf("result" to starResults.filterKeys { it.first == form["game_name"] }.toSortedMap(compareBy { it.second })
            .map { (key, pana) -> mapOf("game_name" to key.first, "result_date" to key.second.toString(), "open_number" to "$pana-${digit(pana)}") })
        "get_rates.php" -> rates(Seed.rates)
        "get_starline_rates.php" -> rates(Seed.starRates)
        "get_slider.php" -> mapOf("result" to Seed.images.keys.filter { it.contains("slide") }.map { rootUrl + it })
        "get_contect_details.php" -> mapOf("success" to "1", "data" to settings.filterKeys { it in setOf("admin_mobile", "admin_wp", "admin_email") })
        "set_enquiry.php" -> { enquiries += form; status(true, "Enquiry submitted successfully") }
        "set_bid.php" -> placeBid(form, star = false)
        "set_starline_bid.php" -> placeBid(form, star = true)
        "get_bid_history.php" -> mapOf("result" to bidsOf(form, star = false).map { bidRow(it, "NA") })
        "get_starline_bid_history.php" -> mapOf("result" to bidsOf(form, star = true).map { starBidRow(it) })
        "get_win_report.php" -> mapOf("result" to bidsOf(form, star = false).filter { wins(it) }.map { bidRow(it, "N/A") + ("winning_points" to winning(it).toString()) })
        "get_starline_winning.php" -> mapOf("result" to bidsOf(form, star = true).filter { wins(it) }.map { starWinRow(it) })
        "add_amount_razor.php" -> addFund(form)
        "withdraw_request.php" -> withdraw(form)
        "get_request_history.php" -> mapOf("result" to withdrawals.filter { it["phone"] == form["phone_number"] }.map { it - "phone" })
        "fund-transfer.php" -> transfer(form)
        "get_wallet_history.php" -> mapOf("result" to history.filter { it["phone"] == form["phone_number"] && inRange(it["date"], form) }.map { it - "phone" })
        else -> null
    }

    private fun signUp(form: Map<String, String>): Any {
        val phone = form["user_phone"].orEmpty()
        if (phone.isBlank()) return status(false, "Please enter mobile number")
        if (phone in accounts) return status(false, "Mobile number already registered")
        val account = Account(phone, form["user_name"].orEmpty(), form["user_email"].orEmpty(), form["user_password"].orEmpty())
        account.profile["paytm"] = form["paytm"].orEmpty()
        account.profile["googlepay"] = form["gpay"].orEmpty()
        account.profile["phonepay"] = form["ppay"].orEmpty()
        account.token = form["token_id"].orEmpty()
        accounts[phone] = account
        return status(true, "Registration successful")
    }

    private fun profile(account: Account) = account.profile + mapOf(
        "name" to account.name, "email" to account.email, "phone_number" to account.phone,
        "status" to account.status, "wallet" to account.wallet.toString()
    )

    private fun login(form: Map<String, String>): Any {
        val account = accounts[form["phone_number"]]
        if (account == null || account.password != form["password"]) {
            return dataStatus(false, mapOf("msg" to "Invalid mobile number or password"))
        }
        account.token = form["token_id"].orEmpty()
        return dataStatus(true, profile(account) - listOf("holdername", "accountnumber", "ifsc", "bankname", "bankaddress") +
            mapOf("msg" to "Login successful", "m_pin" to ""))
    }

    private fun editProfile(form: Map<String, String>): Any {
        val account = accounts[form["phone_number"]] ?: return status(false, "User not found")
        val names = mapOf(
            "account_holder" to "holdername", "account_number" to "accountnumber", "ifsc_code" to "ifsc",
            "bank_name" to "bankname", "bank_address" to "bankaddress", "paytm" to "paytm", "gpay" to "googlepay", "phonpe" to "phonepay"
        )
        for ((field, key) in names) form[field]?.let { account.profile[key] = it }
        return status(true, "Profile updated successfully")
    }

    private fun changePassword(form: Map<String, String>): Any {
        val account = accounts[form["phone_number"]] ?: return status(false, "User not found")
        if (account.password != form["old_password"]) return status(false, "Old password is incorrect")
        account.password = form["new_password"].orEmpty()
        return status(true, "Password changed successfully")
    }

    private fun game(name: String, open: LocalTime, close: LocalTime): Map<String, String> {
        val result = results[name to LocalDate.now()]
        val openPana = result?.openPana.orEmpty().ifEmpty { "***" }
        val closePana = result?.closePana.orEmpty().ifEmpty { "***" }
        return mapOf(
            "games_name" to name, "open_time" to open.format(timeFormat), "close_time" to close.format(timeFormat),
            "game_status" to "1", "open_pana" to openPana, "open_digit" to digit(result?.openPana.orEmpty()).ifEmpty { "*" },
            "close_digit" to digit(result?.closePana.orEmpty()).ifEmpty { "*" }, "close_pana" to closePana
        )
    }

    private fun starGame(name: String, open: LocalTime): Map<String, String> {
        val pana = starResults[name to LocalDate.now()].orEmpty()
        return mapOf(
            "games_name" to name, "games_name_hindi" to name, "open_time" to open.format(timeFormat), "game_status" to "1",
            "market_status" to if (isOpen(open)) "running" else "closed", "pana" to pana.ifEmpty { "***" }, "digit" to digit(pana).ifEmpty { "*" }
        )
    }

    private fun rates(rates: List<Triple<String, Int, Int>>) =
        mapOf("result" to rates.map { (type, min, max) -> mapOf("type" to type, "min_value" to min.toString(), "max_value" to max.toString()) })

    private fun change(account: Account, amount: Int, remark: String) {
        account.wallet += amount
        val now = LocalDateTime.now()
        history.add(0, mapOf(
            "phone" to account.phone, "amount" to amount.toString(), "remark" to remark, "date" to now.toLocalDate().toString(),
            "time" to now.toLocalTime().format(timeFormat), "updated_amount" to account.wallet.toString()
        ))
    }

    private fun placeBid(form: Map<String, String>, star: Boolean): Any {
        val account = accounts[form["phone_number"]] ?: return status(false, "User not found")
        val market = form["game_name"].orEmpty()
        val type = form["game_type"].orEmpty()
        val session = form["session"].orEmpty()
        if (star) {
            val open = starTimes[market] ?: return status(false, "Market not found")
            if (!isOpen(open)) return status(false, "Market is closed for today")
        } else {
            val (open, close) = marketTimes[market] ?: return status(false, "Market not found")
            if (!isOpen(close)) return status(false, "Market is closed for today")
            if (session == "Open" && !isOpen(open)) return status(false, "Open session is closed")
        }
        val points = form["points"]?.toIntOrNull()
        if (points == null || points <= 0) return status(false, "Please enter valid points")
        if (points > account.wallet) return status(false, "Insufficient balance")
        val keys = if (star) listOf("digit", "pana") else listOf("open_digit", "open_pana", "close_digit", "close_pana")
        bids.add(0, Bid(bids.size + 1, account.phone, market, type, session, keys.associateWith { form[it].orEmpty() }, points, LocalDate.now(), star))
        change(account, -points, "Bid $market $type")
        return status(true, "Bid placed successfully")
    }

    private fun inRange(date: String?, form: Map<String, String>): Boolean {
        val from = runCatching { LocalDate.parse(form["date1"]) }.getOrNull() ?: return false
        val to = runCatching { LocalDate.parse(form["date2"]) }.getOrNull() ?: return false
        val day = LocalDate.parse(date)
        return !day.isBefore(from) && !day.isAfter(to)
    }

    private fun bidsOf(form: Map<String, String>, star: Boolean) =
        bids.filter { it.star == star && it.phone == form["phone_number"] && inRange(it.date.toString(), form) }

    private fun bidRow(bid: Bid, none: String) = mapOf(
        "bid_id" to bid.id.toString(), "date" to bid.date.toString(), "game_name" to bid.market, "game_type" to bid.type,
        "session" to bid.session, "points_action" to bid.points.toString()
    ) + bid.fields.mapValues { it.value.ifEmpty { none } }

    private fun starBidRow(bid: Bid) = mapOf(
        "id" to bid.id.toString(), "bid_id" to bid.id.toString(), "date" to bid.date.toString(), "username" to accounts[bid.phone]?.name.orEmpty(),
        "game_name" to bid.market, "game_type" to bid.type, "digit" to bid.fields["digit"].orEmpty(),
        "pana" to bid.fields["pana"].orEmpty(), "points" to bid.points.toString()
    )

    private fun starWinRow(bid: Bid) = mapOf(
        "date" to bid.date.toString(), "game_name" to bid.market, "game_type" to bid.type,
        "open_digit" to bid.fields["digit"].orEmpty().ifEmpty { "N/A" }, "open_pana" to bid.fields["pana"].orEmpty().ifEmpty { "N/A" },
        "points_action" to bid.points.toString(), "winning_points" to winning(bid).toString()
    )

    private fun wins(bid: Bid): Boolean {
        val field = bid.fields
        if (bid.star) {
            val pana = starResults[bid.market to bid.date] ?: return false
            return if (bid.type == "Single Digit") field["digit"] == digit(pana) else field["pana"] == pana
        }
        val result = results[bid.market to bid.date] ?: return false
        val openDigit = digit(result.openPana)
        val closeDigit = digit(result.closePana)
        return when (bid.type) {
            "Single Digit" -> if (bid.session == "Open") field["open_digit"] == openDigit else field["close_digit"] == closeDigit
            "Jodi" -> field["open_digit"] == openDigit && field["close_digit"] == closeDigit
            "Half Sangam" -> field["open_digit"] == openDigit && field["close_pana"] == result.closePana
            "Full Sangam" -> field["open_pana"] == result.openPana && field["close_pana"] == result.closePana
            else -> if (bid.session == "Open") field["open_pana"] == result.openPana else field["close_pana"] == result.closePana
        }
    }

    private fun winning(bid: Bid): Int {
        val (_, paid, won) = (if (bid.star) Seed.starRates else Seed.rates).first { it.first == bid.type }
        return bid.points * won / paid
    }

    /** The admin's part, which the app does not have: declares today's result of a market and pays its winners. */
    @Synchronized
    fun declareResult(market: String, openPana: String, closePana: String = "") {
        results[market to LocalDate.now()] = Result(openPana, closePana)
        payWinners(star = false)
    }

    @Synchronized
    fun declareStarResult(market: String, pana: String) {
        starResults[market to LocalDate.now()] = pana
        payWinners(star = true)
    }

    private fun payWinners(star: Boolean) {
        for (bid in bids.filter { it.star == star && it.id !in credited && wins(it) }) {
            credited += bid.id
            change(accounts.getValue(bid.phone), winning(bid), "Win ${bid.market} ${bid.type}")
        }
    }

    private fun addFund(form: Map<String, String>): Any {
        val account = accounts[form["phone_number"]] ?: return status(false, "User not found")
        val amount = form["amount"]?.toIntOrNull()
        if (amount == null || amount <= 0) return status(false, "Invalid amount")
        deposits += form
        change(account, amount, "Deposit ${form["trans_detail"].orEmpty()}")
        return status(true, "Fund added successfully")
    }

    private fun withdraw(form: Map<String, String>): Any {
        val account = accounts[form["phone_number"]] ?: return status(false, "User not found")
        val amount = form["amount"]?.toIntOrNull() ?: return status(false, "Invalid amount")
        val minimum = settings["minimum_withdraw"]!!.toInt()
        if (amount < minimum) return status(false, "Minimum withdraw amount is $minimum")
        if (amount > account.wallet) return status(false, "Insufficient balance")
        withdrawals.add(0, mapOf(
            "phone" to account.phone, "date" to LocalDate.now().toString(), "points" to amount.toString(),
            "remark" to form["remark"].orEmpty(), "status" to "0", "payment_method" to form["payment_method"].orEmpty()
        ))
        change(account, -amount, "Withdraw request")
        return status(true, "Withdraw request submitted")
    }

    private fun transfer(form: Map<String, String>): Any {
        val sender = accounts[form["sender"]] ?: return status(false, "Sender not registered")
        val receiver = accounts[form["receiver"]] ?: return status(false, "Receiver not registered")
        val amount = form["amount"]?.toIntOrNull()
        if (amount == null || amount <= 0) return status(false, "Invalid points")
        if (amount > sender.wallet) return status(false, "Insufficient balance")
        change(sender, -amount, "Transfer to ${receiver.phone}")
        change(receiver, amount, "Transfer from ${sender.phone}")
        return status(true, "Points transferred successfully")
    }
}
