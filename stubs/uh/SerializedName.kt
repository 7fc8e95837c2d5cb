package uh

// Gson's @SerializedName under the names the code uses; as aliases Gson reads them as its own.

typealias c_2 = com.google.gson.annotations.SerializedName

typealias SerializedName = com.google.gson.annotations.SerializedName
