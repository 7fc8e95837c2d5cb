/*
 * Fetches a Person through fetchCities, stores its fields in preferences, renames the chat if
 * needed and then connects it. The whole chain emits true on success.
 */
package app.usecase

import app.api.AppApi
import app.api.ChatApi
import app.prefs.AppSettings
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.Person

class PersonSyncer(
    private val webServiceRepository: AppApi,
    private val chatRepository: ChatApi, // updateChatName + connectChat
    private val preferenceWrapper: AppSettings
) : SingleSupplier {
    override fun invoke(): Single<Boolean> {
        return webServiceRepository.fetchCities()
            .map { savePersonToPreferences(it) }
            .flatMap { updateChatName(it) }
            .flatMap { connectChat(it) }
    }

    private fun savePersonToPreferences(person: Person): Person {
        // Each person field is stored under its own preference, and a null field is stored as an
        // empty string.
        preferenceWrapper.setRegionCode(person.name ?: "")
        preferenceWrapper.setAppKey(person.phone ?: "")
        preferenceWrapper.userId = person.email ?: ""
        preferenceWrapper.setSessionKey(person.cardLoyaltyNumber ?: "")
        return person
    }

    private fun updateChatName(person: Person): Single<Boolean> {
        val currentChatName = preferenceWrapper.deviceName
        // The chat is renamed only when a device name is already stored and differs from the
        // person's name. The stored name itself is not changed here.
        if (currentChatName.isNotEmpty() && currentChatName != person.name) {
            chatRepository.setChatName(person.name ?: "")
        }
        return Single.just(true)
    }

    private fun connectChat(isConnectToApplozic: Boolean): Single<Boolean> {
        // updateChatName always emits true, so connect runs on every successful sync.
        if (isConnectToApplozic) {
            chatRepository.connect()
        }
        return Single.just(true)
    }
}
