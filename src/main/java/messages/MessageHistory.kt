package messages

import androidx.paging.PagingData
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification

/** The offers history as the offers list pages it. */
typealias MessageHistory = PagingData<OffersNotification>
