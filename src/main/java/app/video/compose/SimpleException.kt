/*
 * Exception that carries a message and never a cause.
 */
package app.video.compose

class SimpleException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String?, flags: Int) : super(message)
}
