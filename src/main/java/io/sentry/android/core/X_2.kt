/*
 * Routes many unrelated callback interfaces through one class: each override casts b to the type
 * its branch needs and, where it has more than one branch, uses a to choose between them. The
 * branches cover player listener and metrics updates, subtitle cue encoding, caption parsing, view
 * class matching, scope callbacks and the setup of a breadcrumb queue. Both fields are set once in
 * a constructor and never change, so any other state lives in the object held by b. A value of a
 * paired with the wrong kind of b only fails, with a cast exception, when the callback runs.
 */
package io.sentry.android.core

import android.view.View

import analytics.EventTimestamp
import analytics.MetricsCollector

import captions.CaptionGroup

import cea.CaptionParsing

import collect.ImmutableItems

import androidx.media3.common.C

import com.google.common.collect.ImmutableList

import common.ByteReader
import common.ItemConsumer
import common.TimedBytesConsumer

import encoding.CueEncoding

import engine.PlayerEngine
import engine.UpdateListener

import event.ListenerEvent

import exo.DecoderStats
import exo.PlayerComponents

import hooks.ScopeHook

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.e2_2
import io.sentry.j1_2
import io.sentry.o1_2
import io.sentry.v2_2

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import media.LoadData

import player.MediaInfo
import player.PlaybackParams
import player.PlayerAttributes
import player.PlayerError
import player.PlayerListener
import player.PlayerUpdate

import serialization.QueueConverter

import source.LoadEventDetails
import source.TransactionCallback

import subtitles.EncodedSample
import subtitles.SubtitleReader
import subtitles.TimedCues

import ts.CaptionTrackReader

import ui.HostFragment

import view.ViewMatcher

import wiring.EngineRef

/**
 * Shared callback implementation; [a] selects which behaviour runs and [b] holds the captured value.
 */
class X_2 : o1_2, io.sentry.util.c_2, e2_2, j1_2, ItemConsumer, UpdateListener, TimedBytesConsumer, ListenerEvent, ViewMatcher {
    /**
     * Read by accept, onEvent, d, f and invoke; dispatchTask, matchesViewClass and e ignore it.
     * Values not matched by a branch fall into that method's else branch.
     */
    @JvmField
    val a: Int

    /**
     * Nullable, but every cast below is to a non-null type, so a null b makes any callback throw.
     */
    @JvmField
    val b: Any?

    constructor(kind: Int, unused: Any?, target: Any?) {
        this.a = kind
        this.b = target
    }

    /**
     * Stores the same two fields as the first constructor, with the arguments in the opposite
     * order.
     */
    constructor(target: Any?, kind: Int) {
        this.a = kind
        this.b = target
    }

    /**
     * Fixes a at 23, which no branch matches, so invoke takes its else branch and copies this
     * listener's dataType into the collector's ioErrorType.
     */
    constructor(node: EventTimestamp, checker: LoadEventDetails, listener: LoadData, exception: IOException, canceled: Boolean) {
        this.a = 23
        this.b = listener
    }

    override fun dispatchTask(runnable: PlayerUpdate?) {
        // b must be an EngineRef whose engine is a PlayerEngine; the wrapped runnable runs on that
        // engine's executor, not on the caller's thread.
        val engine = (this.b as EngineRef).engine as PlayerEngine
        val task = io.sentry.android.ndk.b_2(26, engine, runnable)
        engine.executor.execute(task)
    }

    override fun accept(obj: Any?) {
        // Cast before the when, so every kind requires a TimedCues argument.
        val cues = obj as TimedCues
        when (this.a) {
            9 -> {
                val reader = this.b as SubtitleReader
                // The cues are encoded with their duration, keyed by their start time, and always
                // added to samples, whether or not they are written below.
                val item = EncodedSample(cues.startTimeUs, CueEncoding.encode(cues.durationUs, cues.cues))
                reader.samples.add(item)
                val limit = reader.seekTimeUs
                // With seekTimeUs unset the sample is written at once; with seekTimeUs 5,000,000
                // and endTimeUs 4,000,000 it is only kept; an endTimeUs equal to the limit is
                // written.
                if (limit == C.TIME_UNSET || cues.endTimeUs >= limit) {
                    reader.writeSample(item)
                }
            }
            else -> (this.b as ImmutableList.Builder<TimedCues>).add(cues)
        }
    }

    override fun onEvent(timeMicros: Long, event: ByteReader?) {
        when (this.a) {
            // Kind 27 consumes messages and any other kind consumes caption data; both write into
            // the reader's outputs.
            27 -> CaptionParsing.consumeMessages(timeMicros, event, (this.b as CaptionTrackReader).outputs)
            else -> CaptionParsing.consumeCaptionData(timeMicros, event, (this.b as CaptionTrackReader).outputs)
        }
    }

    override fun matchesViewClass(view: View?): Boolean {
        // Returns true at the first class the view is an instance of; an empty array or a null
        // view gives false.
        val classes = this.b as Array<Class<*>>
        for (i in classes.indices) {
            if (classes[i].isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun d(scope: io.sentry.V_2) {
        when (this.a) {
            0 -> {
                // Kind 0 only ever sets the flag to true, and only when both the result of H and
                // its a are non-null.
                val session: v2_2? = scope.H()
                if (session != null) {
                    val started: Date? = session.a
                    if (started != null) {
                        (this.b as AtomicBoolean).set(true)
                    }
                }
            }
            1 -> {
                val listener = this.b as io.sentry.android.core.internal.gestures.e
                scope.C(TransactionCallback(26, listener, scope))
            }
            2 -> {
                val fragment = this.b as HostFragment
                // canonicalName is null for anonymous and local classes, so the simple name is
                // used for them.
                val canonicalName = fragment.javaClass.canonicalName
                scope.R(canonicalName ?: fragment.javaClass.simpleName)
            }
            3 -> {
                val strategy = this.b as io.sentry.android.replay.capture.g_2
                // Kinds 3 and the else branch both pass the strategy's h() to r, with different
                // strategy types held in b.
                scope.r(strategy.h())
            }
            else -> {
                val strategy = this.b as io.sentry.android.replay.capture.o_2
                scope.r(strategy.h())
                val screen = scope.B()
                val shortScreen: String? = if (screen != null) {
                    // Keeps the part after the last dot, so "com.example.MainActivity" becomes
                    // "MainActivity"; a name without a dot is kept whole.
                    screen.substringAfterLast('.')
                } else {
                    null
                }
                val delegate = strategy.l
                // getAndSet swaps atomically, so the task runs only when the name changes;
                // reporting the same screen twice does nothing.
                val previous = delegate.a.getAndSet(shortScreen)
                if (previous != shortScreen) {
                    val task = io.sentry.android.replay.capture.b_2(previous, shortScreen, delegate.c, 5)
                    val owner = delegate.b
                    // When this check is true the task is handed to U with the options and label;
                    // otherwise it runs on the calling thread, and any Throwable it throws is
                    // logged at ERROR instead of leaving d.
                    val onMainThread = owner.a.threadChecker.c()
                    val options: SentryOptions = owner.a
                    if (onMainThread) {
                        android.support.v4.media.session.a_2.U(
                            io.sentry.android.replay.capture.d_2.f(owner), options,
                            "CaptureStrategy.runInBackground", Runnable { task.invoke() })
                    } else {
                        try {
                            task.invoke()
                        } catch (e: Throwable) {
                            options.logger.D(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
                        }
                    }
                }
            }
        }
    }

    override fun e(obj: ScopeHook?) {
        // The argument is ignored; each call passes a new ScopeHook(7) to S on the object held in
        // b.
        val hook = ScopeHook(7)
        (this.b as io.sentry.V_2).S(hook)
    }

    override fun f(): Any? {
        when (this.a) {
            // Kind 5 returns the serializer from the options held by b; any other kind builds the
            // breadcrumb queue.
            5 -> return (this.b as io.sentry.cache.c_2).a.serializer
            else -> {
                val observer = this.b as io.sentry.cache.h_2
                val options: SentryOptions = observer.a
                val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")
                val queue: io.sentry.cache.tape.d_2
                // Without a cache dir this returns a b_2, the same type returned when the file
                // cannot be created.
                if (cacheDir == null) {
                    options.logger.n(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
                    queue = io.sentry.cache.tape.b_2()
                } else {
                    val breadcrumbsFile = File(cacheDir, "breadcrumbs.json")
                    val queueFile: io.sentry.cache.tape.g_2 = try {
                        // The queue's capacity is options.maxBreadcrumbs.
                        val n = options.maxBreadcrumbs
                        val raf: RandomAccessFile = io.sentry.cache.tape.g_2.c(breadcrumbsFile)
                        try {
                            io.sentry.cache.tape.g_2(breadcrumbsFile, raf, n)
                        } catch (th: Throwable) {
                            // Closing before rethrowing keeps the file handle from leaking when
                            // the constructor fails.
                            raf.close()
                            throw th
                        }
                    } catch (ignored: IOException) {
                        // the existing file could not be opened; start over with a fresh one
                        try {
                            // Deleting the file and retrying happens once; a second IOException
                            // logs at ERROR and returns a b_2 directly, skipping the c_2 wrapper.
                            // Throwables other than IOException leave f.
                            breadcrumbsFile.delete()
                            val n = options.maxBreadcrumbs
                            val raf: RandomAccessFile = io.sentry.cache.tape.g_2.c(breadcrumbsFile)
                            try {
                                io.sentry.cache.tape.g_2(breadcrumbsFile, raf, n)
                            } catch (th: Throwable) {
                                raf.close()
                                throw th
                            }
                        } catch (e: IOException) {
                            options.logger.D(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e)
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    // The file queue is wrapped in c_2 together with a converter bound to the
                    // observer.
                    val writerFactory = QueueConverter(observer, 5)
                    queue = io.sentry.cache.tape.c_2(queueFile, writerFactory)
                }
                return queue
            }
        }
    }

    override fun invoke(obj: Any?) {
        when (this.a) {
            // Kinds 14 to 19 cast the argument to PlayerListener; 21, 22 and every other kind cast
            // it to MetricsCollector.
            14 -> {
                (obj as PlayerListener).onMediaInfoChanged(this.b as MediaInfo)
            }
            15 -> {
                (obj as PlayerListener).onAttributesChanged(this.b as PlayerAttributes)
            }
            16 -> {
                (obj as PlayerListener).onCaptions(this.b as CaptionGroup)
            }
            // Kind 17 reads the player's mediaInfo each time it is called rather than using a
            // stored snapshot.
            17 -> {
                (obj as PlayerListener).onMediaInfoChanged((this.b as PlayerComponents).player.mediaInfo)
            }
            18 -> {
                (obj as PlayerListener).onPlaybackParamsChanged(this.b as PlaybackParams)
            }
            19 -> {
                (obj as PlayerListener).onItemsChanged(this.b as ImmutableItems)
            }
            21 -> {
                (obj as MetricsCollector).pendingError = this.b as PlayerError
            }
            22 -> {
                val collector = obj as MetricsCollector
                val stats = this.b as DecoderStats
                // The counts accumulate: totals of 2 and 500 plus 3 dropped and 120 rendered
                // become 5 and 620.
                collector.droppedFrames += stats.droppedBufferCount
                collector.playedFrames += stats.renderedBufferCount
            }
            else -> {
                (obj as MetricsCollector).ioErrorType = (this.b as LoadData).dataType
            }
        }
    }
}
