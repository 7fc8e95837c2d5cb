/*
 * The value ModeRalneNixUseCase.setMode stores; NOT_FOUND stands beside ON and OFF.
 */
package ralnenix

enum class RalneNixMode {
    ON,
    OFF,
    NOT_FOUND
}
