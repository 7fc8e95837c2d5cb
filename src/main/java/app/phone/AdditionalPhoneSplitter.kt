package app.phone

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

class AdditionalPhoneSplitter : ShowAdditionallyAddressUseCase {

    override fun splitPhones(additionallyModel: AdditionallyModel): List<String> {
        // Only digits are kept, for example "+7 (900) 123" becomes "7900123".
        val firstPhone = additionallyModel.authorizationPhone.replace(Regex("[^0-9]"), "")
        val secondPhone = additionallyModel.observerPhone.replace(Regex("[^0-9]"), "")
        // The digit-only strings are compared, and the second phone is added
        // only while the switch is on.
        return if (firstPhone != secondPhone && additionallyModel.stateObserveRideSwitch) {
            listOf(firstPhone, secondPhone)
        } else {
            listOf(firstPhone)
        }
    }
}
