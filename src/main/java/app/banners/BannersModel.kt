/*
 * Holds one banner's image and url strings, plus a private id.
 */
package app.banners

/**
 * Generated equals and hashCode still compare the private id.
 */
data class BannersModel (
    private val id : Int,
    val image:String,
    val url:String,
    )
