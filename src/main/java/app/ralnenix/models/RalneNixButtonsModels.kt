package app.ralnenix.models

import app.resources.StringIds2
import app.resources.StringIds

/**
 * Defaults show buttons and info; find and cancel each start from RalneNixButtonModel defaults.
 */
data class RalneNixButtonsModels(
    val isVisible: Boolean = true,
    val isInfoVisible: Boolean = true,
    val isRalneNixActive: Boolean = true,
    val infoIdActive: Int = StringIds.cancel_your_trip_for_free_within_minutes,
    val infoIdNotFound: Int = StringIds2.car_not_found,

    val find: RalneNixButtonModel = RalneNixButtonModel(),
    val cancel: RalneNixButtonModel = RalneNixButtonModel()
)
