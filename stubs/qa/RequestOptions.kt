package qa

/** Glide's com.bumptech.glide.request.RequestOptions under the name the code uses. */
open class RequestOptions : com.bumptech.glide.request.RequestOptions()
