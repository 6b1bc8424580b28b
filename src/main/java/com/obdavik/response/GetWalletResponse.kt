/*
 * Models a wallet response as a wrapper holding a success text and a nested Data record of
 * contact, payment and limit settings.
 */
package com.obdavik.response

import java.io.Serializable

data class GetWalletResponse(
    val `data`: Data,
    val success: String
) {
    /**
     * Every field is a non-null String, so callers must parse amounts such as min_withdraw and
     * flags such as is_razor_enable. Only this nested class implements Serializable, so it can be
     * serialized without its wrapper.
     */
    data class Data(
        val admin_mobile: String,
        val admin_wp: String,
        val admin_email: String,
        val alert_message: String,
        val how_to_play: String,
        val how_to_play_url: String,
        val m_pin: String,
        val max_deposite: String,
        val max_limit: String,
        val max_withdraw: String,
        val min_deposite: String,
        val min_limit: String,
        val min_withdraw: String,
        val phone_number: String,
        val share_message: String,
        val share_url: String,
        val start_time: String,
        val status: String,
        val upi_google: String,
        val upi_name: String,
        val upi_payment_id: String,
        val upi_phone: String,
        val wallet: String,
        val lg_app_id:String,
        val is_lg_enable:String,
        val is_manual_upi:String,
        val upi_qr_link:String,
        val razor_app_id:String,
        val minimum_withdraw:String,
        val is_razor_enable:String,
    ): Serializable
}
