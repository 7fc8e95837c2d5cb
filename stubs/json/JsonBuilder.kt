package json

/** Android's org.json.JSONObject under the name the code uses. */
typealias JsonBuilder = org.json.JSONObject
