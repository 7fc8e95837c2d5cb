package app.book.account;

import java.util.List;

import po.b_2;

import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress;

public interface PaymentFlowView {
    void showPaymentScreen();

    /**
     * All four result fields arrive as strings, amount included, so parse them before doing
     * arithmetic.
     */
    void showPaymentResult(String orderId, String status, String statusDescription, String amount);

    b_2<List<GoogleAddress>> getPaymentSettings();
}
