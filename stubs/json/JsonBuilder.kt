/* org.json.JSONObject under the name the code knows it by. */
package json

typealias JsonBuilder = org.json.JSONObject
