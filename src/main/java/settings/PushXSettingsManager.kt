package settings

/** The name the app's push_x modules know kn.PushXSettingsManager under. */
typealias PushXSettingsManager = kn.PushXSettingsManager
