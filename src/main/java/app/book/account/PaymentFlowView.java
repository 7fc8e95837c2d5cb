package app.book.account;

import po.b_2;

public interface PaymentFlowView {
    void showPaymentScreen();

    /**
     * All four result fields arrive as strings, amount included, so parse them before doing
     * arithmetic.
     */
    void showPaymentResult(String orderId, String status, String statusDescription, String amount);

    b_2 getPaymentSettings();
}
