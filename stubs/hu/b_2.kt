package hu

/** ThreeTenBP's org.threeten.bp.format.DateTimeFormatter under the name the code uses. */
typealias b_2 = org.threeten.bp.format.DateTimeFormatter
