package app.video.compose

/** Thrown for a frame-export failure, carrying an error code for the caller. */
class ExportException(val errorCode: String?, message: String) : Exception(message)
