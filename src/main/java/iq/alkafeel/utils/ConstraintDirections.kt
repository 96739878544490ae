/*
 * Enumerates twelve edge pairings, each naming one side followed by the side it is paired with.
 */
package iq.alkafeel.utils

enum class ConstraintDirections {
    RightToRightOF,
    RightToLeftOF,
    LeftToLeftOF,
    LeftToRightOF,
    StartToStartOF,
    StartToEndOF,
    EndToEndOF,
    EndToStartOF,
    TopToTopOF,
    TopToBottomOF,
    BottomToBottomOF,
    BottomToTopOF
}
