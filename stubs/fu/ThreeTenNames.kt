package fu

// ThreeTenBP (org.threeten.bp) types under the names the code uses.

typealias u_2 = org.threeten.bp.ZonedDateTime

typealias l_2 = org.threeten.bp.OffsetDateTime

typealias r_2 = org.threeten.bp.ZoneId

typealias s_2 = org.threeten.bp.ZoneOffset

typealias c_2 = org.threeten.bp.DateTimeUtils
