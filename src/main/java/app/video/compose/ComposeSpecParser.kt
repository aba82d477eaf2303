package app.video.compose

/**
 * Turns the compose call's argument map into a [CompositionSpec]. Keys are the data classes'
 * field names and `rect` is a map; nullable fields and lists may be absent. Any other missing or
 * mistyped field throws [SimpleException] naming it.
 */
fun parseComposeSpec(map: Map<*, *>): CompositionSpec =
    CompositionSpec(
        width = map.int("width"),
        height = map.int("height"),
        durationMs = map.long("durationMs"),
        toneMapHdrToSdr = map.field("toneMapHdrToSdr"),
        background = map.optional<Map<*, *>>("background")?.let(::parseVideoLayer),
        scenes = map.maps("scenes").mapTo(ArrayList(), ::parseScene),
        foreground = map.maps("foreground").map(::parseStillLayer),
        outputPath = map.field("outputPath"),
    )

private fun parseScene(map: Map<*, *>): Scene =
    Scene(
        startMs = map.long("startMs"),
        endMs = map.long("endMs"),
        windowStartMs = map.long("windowStartMs"),
        windowEndMs = map.long("windowEndMs"),
        transitionOut = map.optional<Map<*, *>>("transitionOut")?.let(::parseTransition),
        layers = map.maps("layers").mapTo(ArrayList(), ::parseLayer),
    )

private fun parseTransition(map: Map<*, *>): Transition {
    val easing = map.field<String>("easing")
    if (easing != "linear" && easing != CompositeFrameProvider.EASE_IN_OUT) {
        throw SimpleException("easing must be linear or ${CompositeFrameProvider.EASE_IN_OUT}, not $easing")
    }
    return Transition(map.long("duration"), map.field("interpolation"), easing)
}

private fun parseLayer(map: Map<*, *>): Layer =
    when (val type = map.field<String>("type")) {
        "image" -> parseStillLayer(map)
        "video" -> parseVideoLayer(map)
        "frames" -> FramesLayer(map.field("streamId"), parseRect(map.field("rect")), map.int("fps"), map.int("frameCount"))
        else -> throw SimpleException("unknown layer type $type")
    }

private fun parseStillLayer(map: Map<*, *>): StillLayer = StillLayer(map.field("pngPath"), parseRect(map.field("rect")))

private fun parseVideoLayer(map: Map<*, *>): VideoLayer =
    VideoLayer(
        videoPath = map.field("videoPath"),
        rect = parseRect(map.field("rect")),
        angleDegrees = map.float("angleDegrees"),
        opacity = map.float("opacity"),
        trimStartMs = map.long("trimStartMs"),
        trimEndMs = map.long("trimEndMs"),
        muted = map.field("muted"),
        loop = map.field("loop"),
        cover = map.field("cover"),
    )

private fun parseRect(map: Map<*, *>): Rect = Rect(map.int("x"), map.int("y"), map.int("width"), map.int("height"))

private inline fun <reified T : Any> Map<*, *>.optional(key: String): T? {
    val value = this[key] ?: return null
    return value as? T ?: throw SimpleException("$key is not a ${T::class.java.simpleName}")
}

private inline fun <reified T : Any> Map<*, *>.field(key: String): T = optional<T>(key) ?: throw SimpleException("missing $key")

// Dart ints arrive as Integer or Long and doubles as Double, so numbers are read as Number.
private fun Map<*, *>.int(key: String): Int = field<Number>(key).toInt()

private fun Map<*, *>.long(key: String): Long = field<Number>(key).toLong()

private fun Map<*, *>.float(key: String): Float = field<Number>(key).toFloat()

private fun Map<*, *>.maps(key: String): List<Map<*, *>> =
    optional<List<*>>(key).orEmpty().map { it as? Map<*, *> ?: throw SimpleException("$key holds a non-map entry") }
