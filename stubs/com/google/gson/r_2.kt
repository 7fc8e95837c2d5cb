package com.google.gson

/** Gson's JsonSyntaxException (thrown by fromJson on malformed JSON) under the name the code uses. */
typealias r_2 = JsonSyntaxException
