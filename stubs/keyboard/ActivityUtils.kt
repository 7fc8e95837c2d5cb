package keyboard

/* The keyboard-visibility stand-in (stubs/app/keyboard) under the names this code uses. */

typealias ActivityUtils = app.keyboard.ActivityUtils

typealias KeyboardListener = app.keyboard.KeyboardVisibilityListener

typealias KeyboardWatcher = app.keyboard.ListenerRegistration
