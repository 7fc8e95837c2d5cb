package resources

/** The drawable ids under the name the FCM service imports; the same class as DrawableIds. */
typealias Drawables = app.resources.DrawableIds
