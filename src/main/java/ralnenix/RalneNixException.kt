/*
 * Wraps a RepeatResult so that an Rx error can end the repeat chain with that result.
 */
package ralnenix

class RalneNixException(val model: RepeatResult): Exception()
