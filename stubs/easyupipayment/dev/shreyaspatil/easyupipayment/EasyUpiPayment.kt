// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment): no UPI app is opened
// and nothing is ever paid; startPayment() always reports the payment as cancelled.
package dev.shreyaspatil.easyupipayment

import android.app.Activity

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp

class EasyUpiPayment private constructor() {
    private var listener: PaymentStatusListener? = null

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    /**
     * Opens no UPI app and always reports cancellation, unlike the library.
     */
    fun startPayment() {
        listener?.onTransactionCancelled()
    }

    class Builder(activity: Activity) {
        fun with(paymentApp: PaymentApp): Builder = this
        fun setPayeeVpa(vpa: String): Builder = this
        fun setPayeeName(name: String): Builder = this
        fun setTransactionId(id: String): Builder = this
        fun setTransactionRefId(refId: String): Builder = this
        fun setPayeeMerchantCode(code: String): Builder = this
        fun setDescription(description: String): Builder = this
        fun setAmount(amount: String): Builder = this
        fun build(): EasyUpiPayment = EasyUpiPayment()
    }
}
