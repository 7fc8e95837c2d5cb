package ru.belrolia.iwayapp.ui.modules.booktransfer.find.address.items

/**
 * One stop row of the address step: the address field item whose text tap picks a new address for
 * the stop and whose end icon removes it.
 */
internal typealias AdditionallyAddressItem = app.address.adapter.AddressEditTextItem
