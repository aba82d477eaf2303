package app.video.compose

/** One running composition: the file it writes and the callback that settles it. */
class ComposeJob(
    val outputPath: String,
    val onComplete: (ComposeResult) -> Unit,
)
