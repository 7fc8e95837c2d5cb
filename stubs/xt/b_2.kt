// Stands for org.json's JSONException under the name the code uses.
package xt

typealias b_2 = org.json.JSONException
