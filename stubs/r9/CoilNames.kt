package r9

// Coil's ImageRequest and CachePolicy under the names the code uses.

typealias ImageRequest = coil.request.ImageRequest

typealias CachePolicy = coil.request.CachePolicy
