package app.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import ru.quasavia.sdk.configuration.PaymentData;
import ru.belrolia.iwayapp.domain.model.book.PolygonRequest;
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceRequest;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse;
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking;
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse;

public interface OrderApi {

    /**
     * Stateless companion; COMPANION always refers to the one instance built in Companion.
     */
    Companion COMPANION = Companion.INSTANCE;

    // Kotlin default-argument bridge: bit 8 of the mask means the last argument was omitted.
    static Single createOrder$default(OrderApi api, String token, String cardId, OrderRequest request, boolean confirm, int mask, Object handler) {
        // A non-null handler marks a super call routed through the bridge, which this target
        // rejects; ordinary callers pass null.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrder");
        }
        // Mask bits follow parameter order: token 1, cardId 2, request 4, confirm 8. So a mask of
        // 12 still sends false, and the other bits change nothing here.
        return api.createOrder(token, cardId, request, (mask & 8) != 0 ? false : confirm);
    }

    /**
     * Direct callers must pass confirm themselves; only the bridge above fills in false.
     */
    Single createOrder(
            String token,
            String cardId,
            OrderRequest request,
            boolean confirm);

    Single fetchZoneTariff(
            String token,
            PolygonRequest request,
            String fid);

    Single fetchOrderDetails(
            String token,
            String companyId,
            String serviceId,
            String orderIds,
            String m);

    Single fetchBookingsPage(
            String token,
            String serviceId,
            int page);

    Single fetchBookingsCount(
            String token,
            String phone,
            int page);

    Single fetchOrderStatus(
            String token,
            int orderId,
            String date,
            String m);

    Single cancelOrder(
            String token,
            int orderId,
            String m);

    Single fetchOrderPrice(
            String token,
            long orderId,
            String task);

    Single checkPriceOrderList(
            String token,
            long orderId,
            List bookings);

    Single confirmOrderWithPayment(
            String token,
            String experimental,
            String companyId,
            String orderIds,
            String m,
            int top);

    /**
     * Takes only the order id, with no token, unlike the calls around it.
     */
    Observable observeOrder(
            long orderId);

    Single updateOrder(
            String token,
            String orderID,
            String companyId,
            String paysys,
            String page);

    Single createOrderRequest(
            String token,
            int orderId,
            String loyalityCard);

    Single payOrder(
            String token,
            OrderResponse order,
            String paysys,
            boolean isPostpaid);

    Single confirmOrder(
            String token,
            OrderResponse order,
            String paysys);

    /**
     * Returns PaymentData directly rather than a Single, so the work happens synchronously on the
     * caller's thread.
     */
    PaymentData createPayment(
            int orderId,
            String cardId,
            double sum);

    Single rateOrder(
            String orderId,
            String email,
            String format,
            String currency);

    Single<LoginResponse> login(
            LoginResponse login,
            String method,
            String signature);

    Single<LoginResponse> register(
            String phone,
            String email);

    Single<LoginResponse> resetPassword(
            String phone,
            String method);

    Single confirmPhone(
            String phone,
            String pin);

    Single findRecommendedTime(
            String userId,
            int tarifId,
            String at,
            String country);

    Single fetchTariff(
            String userId,
            int token,
            long tarifId);

    Single recalculatePrice(
            String userId,
            String token,
            CalculatorNewPriceRequest product,
            String type);

    Single updateBooking(
            String userId,
            long tariffId,
            MyBooking booking);

    Single fetchLoyaltyInfo(
            int userId,
            String token);

    /**
     * The private constructor keeps INSTANCE the only Companion.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
