package r9

// Coil's ImageRequest and CachePolicy under the names the code uses.

/** coil.request.ImageRequest; the code only builds requests through its Builder. */
class ImageRequest private constructor() {
    typealias Builder = coil.request.ImageRequest.Builder
}

typealias CachePolicy = coil.request.CachePolicy
