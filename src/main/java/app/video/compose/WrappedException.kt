/*
 * Exception that carries a message and an optional cause.
 */
package app.video.compose

class WrappedException(message: String, cause: Exception?) : Exception(message, cause)
