package reels

/** The page of one story (ReelsFragment2) under the name its host ReelsFragment uses. */
typealias ReelFragment = ReelsFragment2
