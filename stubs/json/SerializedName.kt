package json

// Gson's @SerializedName under the names the code uses; as aliases Gson reads them as its own.

typealias SerializedName = com.google.gson.annotations.SerializedName

typealias JsonName = com.google.gson.annotations.SerializedName
