package json

import org.json.JSONObject

/** Android's org.json.JSONObject under the name the code uses. */
open class JsonBuilder : JSONObject {
    constructor() : super()

    constructor(map: Map<*, *>) : super(map)

    constructor(json: String) : super(json)

    companion object
}
