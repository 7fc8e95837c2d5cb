package util

import java.util.UUID

/**
 * A fresh unique tag, given once to each address entry (GoogleAddress.getTag).
 */
fun generateTag(): String = UUID.randomUUID().toString()
