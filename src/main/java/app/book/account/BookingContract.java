/*
 * Declares the operations a booking screen's logic offers to its callers, going by the signatures
 * alone. Setters take form input as strings, booleans, a passenger list or login settings, and
 * argument-free methods receive lifecycle events and clicks. RxJava Observable, Single and
 * LiveData getters expose results for observers. Four UIStateModel getters each take a boolean
 * force flag, and each has a no-argument default method that passes false. The static $default
 * helpers fill omitted arguments from a bitmask before delegating to the matching instance method.
 */
package app.book.account;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;

import po.b_2;

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel;
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceResult;
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel;
import ru.belrolia.iwayapp.domain.model.book.book.Passenger;
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel;
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel;
import ru.belrolia.iwayapp.domain.model.book.book.PreparePaymentCloudModel;
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersDataModel;
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings;
import ru.belrolia.iwayapp.domain.model.common.IndicateType;
import ru.belrolia.iwayapp.domain.model.common.UIStateModel;

public interface BookingContract
{
	void setPassengers(List<Passenger> passengerModels1);

	void setEnabled(boolean enabled);

	void setStep(int step);

	boolean validateModels(boolean scroll, IndicateType indicate);

	void updateFlags(boolean go, boolean come);

	void setErrorMessage(String errorMessage);

	Observable<String> observeLoading();

	Observable<PreparePaymentCloudModel> observeCities();

	void onRetry();

	Single submitBooking();

	void clearCache();

	Observable observeDates();

	LiveData getDataLiveData();

	LiveData getSearchLiveData();

	LiveData getMessagesLiveData();

	LiveData getNetworkErrorLiveData();

	Observable observeSearchResults();

	Observable observeResults();

	Observable observeFares();

	Observable<Boolean> observeSeats();

	Observable<Boolean> observeRoutes();

	Observable observeTimes();

	Observable<CalculatorNewPriceResult> observePrices();

	Observable<Unit> observeTitles();

	Observable<CalculatorNewPriceResult> observeDiscounts();

	Observable<String> observeErrors();

	Observable<Boolean> observeAdditional();

	Observable observeStatus();

	LiveData getRouteLiveData();

	LiveData getPassengersLiveData();

	LiveData getPaymentLiveData();

	Observable observeProgress();

	Observable observeBanners();

	Observable observeTickets();

	double calculateTotal(PaymentModel paymentModel);

	void setCredentials(String login, String password);

	b_2<String> getPaymentSettings();

	boolean handleError(Throwable throwable);

	void setLoading(boolean loading);

	void resetForm();

	void setPhone(String phone);

	void setEmail(String email);

	void onStart();

	void onClose();

	void onSubmitClicked();

	void onLoginClicked();

	void applyLoginSettings(LoginSettings loginSettings);

	void onFormClosed();

	void onBackPressed();

	void setPromoCode2(String strPromoCode2);

	void setLanguage(String language);

	void setLoadingVisible(boolean isLoading);

	void onPayClicked();

	void onResume();

	void clearRequiredFieldsError();

	void updateAdditionally(boolean force);

	void setKeepState(boolean keepState);

	Observable observeFilters();

	Observable observeCountries();

	Observable observeInvalid();

	/**
	 * Fills omitted arguments before calling validateModels. Each set bit in mask marks one
	 * parameter as omitted: bit 1 is scroll and bit 2 is indicate. Only bit 2 has a fallback, so
	 * scroll is always passed as given. For example, mask 2 with scroll true calls
	 * validateModels(true, IndicateType.Common), and mask 0 passes both values unchanged.
	 */
	static boolean validateModels$default(BookingContract bookingContract, boolean scroll, IndicateType indicate, int mask, Object handler) {
		// A non-null handler is rejected with UnsupportedOperationException before any argument is
		// looked at, so every caller must pass null here.
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateModels");
		}
		if ((mask & 2) != 0) {
			indicate = IndicateType.Common;
		}
		return bookingContract.validateModels(scroll, indicate);
	}

	/**
	 * Bit 1 of mask marks force as omitted and replaces it with false. So mask 1 always gives
	 * getPaymentModel(false), whatever force was passed, and mask 0 keeps the caller's value. The
	 * three helpers below follow the same rule for their own getters.
	 */
	static UIStateModel getPaymentModel$default(BookingContract bookingContract, boolean force, int mask, Object handler) {
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentModel");
		}
		if ((mask & 1) != 0) {
			force = false;
		}
		return bookingContract.getPaymentModel(force);
	}

	static UIStateModel getSelectPassengersModel$default(BookingContract bookingContract, boolean force, int mask, Object handler) {
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelectPassengersModel");
		}
		if ((mask & 1) != 0) {
			force = false;
		}
		return bookingContract.getSelectPassengersModel(force);
	}

	static UIStateModel getAdditionallyModel$default(BookingContract bookingContract, boolean force, int mask, Object handler) {
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdditionallyModel");
		}
		if ((mask & 1) != 0) {
			force = false;
		}
		return bookingContract.getAdditionallyModel(force);
	}

	static UIStateModel getFindAddressModel$default(BookingContract bookingContract, boolean force, int mask, Object handler) {
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFindAddressModel");
		}
		if ((mask & 1) != 0) {
			force = false;
		}
		return bookingContract.getFindAddressModel(force);
	}

	/**
	 * The meaning of force is left to the implementation. Both shown routes that omit it, the
	 * default method and the mask helper, pass false.
	 */
	UIStateModel<PaymentDataModel> getPaymentModel(boolean force);

	/**
	 * Same result as calling getPaymentModel$default with mask 1 and a null handler.
	 */
	default UIStateModel<PaymentDataModel> getPaymentModel() { return getPaymentModel(false); }

	UIStateModel<SelectPassengersDataModel> getSelectPassengersModel(boolean force);

	default UIStateModel<SelectPassengersDataModel> getSelectPassengersModel() { return getSelectPassengersModel(false); }

	LiveData getAdditionallyLiveData();

	UIStateModel<AdditionallyDataModel> getAdditionallyModel(boolean force);

	default UIStateModel<AdditionallyDataModel> getAdditionallyModel() { return getAdditionallyModel(false); }

	UIStateModel<FindAddressDataModel> getFindAddressModel(boolean force);

	default UIStateModel<FindAddressDataModel> getFindAddressModel() { return getFindAddressModel(false); }
}
