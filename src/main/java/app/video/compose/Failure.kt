/*
 * Carries an error code and message as the failing outcome of a composition.
 */
package app.video.compose

data class Failure(
    val code: String,
    val message: String,
) : ComposeResult()
