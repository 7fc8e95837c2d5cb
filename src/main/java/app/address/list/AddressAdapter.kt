package app.address.list

import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

/**
 * The suggestion list of the address search sheet: each new result list replaces the rows shown.
 */
class AddressAdapter : GroupieAdapter() {
    fun setItems(items: List<Group>) = update(items)
}
