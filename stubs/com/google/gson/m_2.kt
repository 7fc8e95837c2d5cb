package com.google.gson

/** Gson's JsonObject under the name the code uses. */
typealias m_2 = JsonObject
