package vh

// libphonenumber's PhoneNumberUtil and Phonenumber.PhoneNumber under the names the code uses.

typealias e_2 = com.google.i18n.phonenumbers.PhoneNumberUtil

typealias PhoneNumberUtil = com.google.i18n.phonenumbers.PhoneNumberUtil

typealias j_2 = com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

typealias PhoneNumber = com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
