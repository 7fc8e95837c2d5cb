/*
 * Declares the order, booking, login and payment calls. All but one return an RxJava Single or
 * Observable. Most take a parameter named token alongside ids, user ids or request bodies, but
 * login, register, resetPassword, observeOrder and a few others do not. The one exception,
 * createPayment, hands back PaymentData directly. A nested, stateless Companion singleton is
 * exposed through a constant.
 */
package app.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import ru.quasavia.sdk.configuration.PaymentData;
import ru.belrolia.iwayapp.domain.model.base.BaseResponse;
import ru.belrolia.iwayapp.domain.model.book.PolygonRequest;
import ru.belrolia.iwayapp.domain.model.book.PolygonResponse;
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress;
import ru.belrolia.iwayapp.domain.model.book.book.IwayAddress;
import ru.belrolia.iwayapp.domain.model.book.book.book.PayUrl;
import ru.belrolia.iwayapp.domain.model.book.book.book.RecommendedResult;
import ru.belrolia.iwayapp.domain.model.book.book.validation.CheckTimeResult;
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse;
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelableResult;
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBookingResult;
import ru.belrolia.iwayapp.domain.model.book.fetch.VoucherResult;
import ru.belrolia.iwayapp.domain.model.loyalties.responce.LoyaltyPayUrl;
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceRequest;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse;
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking;
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse;

public interface OrderApi {

    /**
     * Companion is final and its constructor is private, so this constant and Companion.INSTANCE
     * always refer to the same single object.
     */
    Companion COMPANION = Companion.INSTANCE;

    Single<PolygonResponse> fetchZoneTariff(
            String token,
            PolygonRequest request,
            String fid);

    Single<List<GoogleAddress>> fetchOrderDetails(
            String token,
            String companyId,
            String serviceId,
            String orderIds,
            String m);

    Single<MyBookingResult> fetchBookingsPage(
            String token,
            String serviceId,
            int page);

    Single<MyBookingResult> fetchBookingsCount(
            String token,
            String phone,
            int page);

    Single<VoucherResult> fetchOrderStatus(
            String token,
            int orderId,
            String date,
            String m);

    Single<LoyaltyPayUrl> cancelOrder(
            String token,
            int orderId,
            String m);

    /**
     * orderId is a long here, whereas fetchOrderStatus, cancelOrder and createPayment take an int,
     * so an id held as long must be narrowed before those calls.
     */
    Single<CancelableResult> fetchOrderPrice(
            String token,
            long orderId,
            String task);

    Single<OrderResponse> confirmOrderWithPayment(
            String token,
            OrderResponse order,
            String userId,
            boolean unsafe);

    /**
     * This is the only Observable in this interface, and its items are raw InputStream objects
     * rather than models.
     */
    Observable<InputStream> observeOrder(
            long orderId);

    Single<List<Object>> updateOrder(
            String token,
            String orderID,
            String companyId,
            String paysys,
            String page);

    Single<OrderResponse> createOrderRequest(
            String uuid,
            String token,
            OrderRequest orderRequest,
            boolean unsafe);

    Single<IwayAddress> payOrder(
            String token,
            String placeId,
            String userId,
            String currency);

    Single<OrderResponse> confirmOrder(
            String token,
            OrderResponse order,
            String paysys);

    /**
     * This is the only member here that returns its value synchronously instead of through an
     * RxJava type, so the call completes on whatever thread invokes it.
     */
    PaymentData createPayment(
            int orderId,
            String cardId,
            double sum);

    Single<CheckTimeResult> rateOrder(
            String token,
            String userId,
            String currency,
            String version,
            String routeName,
            int order);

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

    Single<List<GoogleAddress>> confirmPhone(
            String token,
            String from,
            String userId);

    Single<RecommendedResult> findRecommendedTime(
            String userId,
            int tarifId,
            String at,
            String country);

    Single<CancelResponse> fetchTariff(
            String userId,
            int token,
            long tarifId);

    Single<List<Object>> recalculatePrice(
            String userId,
            String token,
            CalculatorNewPriceRequest product,
            String type);

    Single<MyBookingResult> updateBooking(
            String userId,
            long tariffId,
            MyBooking booking);

    /**
     * The wildcard payload means callers cannot rely on a concrete element type without a cast.
     */
    Single<BaseResponse<?>> fetchLoyaltyInfo(
            int userId,
            String token);

    /**
     * orderStatuses is a list of Integer codes passed as given; null elements are not filtered at
     * this level.
     */
    Single<MyBookingResult> fetchOrderItems(
            String userId,
            long tripId,
            List<Integer> orderStatuses);

    Single<PayUrl> fetchCarInfo(
            String token,
            int orderId,
            String userId);

    /**
     * Holds no fields or methods; it exists only as the single INSTANCE reached through COMPANION.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
