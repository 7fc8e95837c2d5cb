/* org.json.JSONException under the name the push SDK's code knows it by. */
package xt

typealias b_2 = org.json.JSONException
