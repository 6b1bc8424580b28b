// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment): which UPI app to use.
package dev.shreyaspatil.easyupipayment.model

/**
 * Only ALL here; the library also names single UPI apps.
 */
enum class PaymentApp {
    ALL
}
