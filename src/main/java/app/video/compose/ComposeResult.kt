package app.video.compose

/** The outcome of a job; VideoComposerPlugin.sendResult turns it into exactly one reply. */
sealed class ComposeResult

/** A job that succeeded, with the value its reply carries. */
data class SuccessResult(
    val value: Any?,
) : ComposeResult()
