package serialization

// Gson's @SerializedName under the names the code uses; as aliases Gson reads them as its own.

typealias JsonName = com.google.gson.annotations.SerializedName

typealias JsonKey = com.google.gson.annotations.SerializedName
