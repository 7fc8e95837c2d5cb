package xt

import org.json.JSONObject

/** org.json.JSONObject under the name the code uses: O() is put, m() has, l() getString, s() keys. */
class c_2 : JSONObject {
    constructor() : super()
    constructor(json: String) : super(json)

    fun O(name: String, value: Any?): JSONObject = put(name, value)

    fun m(name: String): Boolean = has(name)

    fun l(name: String): String = getString(name)

    fun s(): Iterator<String> = keys()
}
