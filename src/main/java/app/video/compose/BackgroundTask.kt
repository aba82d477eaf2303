/*
 * Runs one of five jobs picked by kind, casting its five untyped arguments to whatever that job
 * expects, so a kind paired with the wrong arguments fails with a ClassCastException inside run().
 * Kind 0 pushes an RGBA frame into the session's composer and posts the outcome to the main
 * handler. Kind 1 blocks on a task and passes its result on, and kind 2 forwards its arguments to
 * a payments helper. Kind 3 completes a future from a handler looked up by ID, and every other
 * kind builds a view hierarchy, stores it and releases a latch.
 */
package app.video.compose

import android.content.Context
import android.view.View
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.interfaces.Callback
import io.sentry.ILogger
import io.sentry.R1
import io.flutter.plugin.common.MethodChannel
import io.sentry.android.core.ViewHierarchyEventProcessor
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import I3.g0_2

/**
 * Runnable that performs one of several queued jobs, chosen by kind.
 */
class BackgroundTask(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val kind: Int,
) : Runnable {

    /**
     * Pins kind to 3, so these typed parameters line up with the casts in the kind-3 branch:
     * plugin, firestore, document path, handler ID and future.
     */
    constructor(first: i5.e, second: i5.l_2, third: String, fourth: String, fifth: f5.w_2) : this(first, second, third, fourth, fifth, 3)

    override fun run() {
        when (kind) {
            0 -> {
                // Pushes a frame to the composer and posts the result back
                // through the session's handler.
                val session = first as VideoComposerPlugin
                val streamId = second as String
                // The index may arrive as any Number and is widened with toLong(), so an Int or a
                // Long both work.
                val frameIndex = third as Number
                val rgba = fourth as ByteArray
                // A CompositorException keeps its own code; any other exception becomes "UNKNOWN"
                // with its message, or with its simple class name when the message is null, e.g.
                // "IllegalStateException".
                val result: ComposeResult = try
                {
                    session.composer.submitFrame(streamId, frameIndex.toLong(), rgba)
                    SuccessResult(null)
                } catch (e: CompositorException)
                {
                    Failure(e.code, e.message ?: "frame push failed")
                } catch (e: Exception)
                {
                    Failure("UNKNOWN", e.message ?: e.javaClass.simpleName)
                }

                // The reply is not given here but wrapped in a kind-0 DeliverResultTask and posted
                // to mainHandler, so it runs on that handler's thread whether the push succeeded
                // or failed.
                session.mainHandler.post(DeliverResultTask(session, fifth as MethodChannel.Result, result, 0))
            }
            1 ->
            {
                val holderTask = second as TaskCompletionSource<*>
                val context = third as Context
                val apiKey = fourth as L3.y_2
                val properties = fifth as R3.k_2
                val builder = first as L3.s_2
                try {
                    // Tasks.await blocks until holderTask finishes and may not be called on the
                    // main thread, so this branch has to run on a worker; its result is cast
                    // before being passed to builder.a.
                    builder.a(context, Tasks.await(holderTask.task) as J3.f_2, apiKey, properties)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }

            }
            2 -> {
                val iap = second as T1.j_2
                val listener = third as Callback
                val productIds = fourth as T1.b_2
                // The arguments are forwarded unchanged; first must be an AtomicBoolean and fifth
                // a List, and their use is up to the helper.
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(
                    first as AtomicBoolean,
                    iap,
                    listener,
                    productIds,
                    fifth as List<*>
                )
            }
            3 ->
            {
                val firestore = second as i5.l_2
                val documentPath = third as String
                val handlerId = fourth as String
                val future = fifth as f5.w_2
                val plugin = first as i5.e
                try
                {
                    // The document is resolved before the handler lookup, so a failure here
                    // reaches the catch block rather than the missing-handler message.
                    val document = i5.e.c(firestore).d(documentPath)
                    val handler = plugin.d.get(handlerId) as g0_2?

                    if (handler == null)
                        // An unknown ID fails the future with an exception naming that ID instead
                        // of throwing.
                        future.a(Exception("Transaction.getDocument(): No transaction handler exists for ID: $handlerId"))
                    else
                        future.d(a.a_2.a0(handler.a(document), I3.o_2.NONE))


                } catch (e: Exception) {
                    // Any exception from resolving the document or from handler.a is passed
                    // together with the future to H2.h_2.R.
                    H2.h_2.R(future, e)
                }
            }
            else -> {
                // Every kind other than 0 to 3, including negatives, reaches this branch.
                val ref = first as AtomicReference<io.sentry.protocol.F_2?>
                val view = second as View
                val rootViews = third as List<*>
                val latch = fourth as CountDownLatch
                try {
                    // Capacity one fits the single window added for view below.
                    val windows = ArrayList<io.sentry.protocol.G_2>(1)
                    val hierarchy = io.sentry.protocol.F_2(
                        "android_view_system",
                        windows
                    )
                    val window = ViewHierarchyEventProcessor.d(view)

                    windows.add(window)
                    ViewHierarchyEventProcessor.a(view, window, rootViews)
                    // The hierarchy is stored before the latch is counted down, so a thread
                    // released by the latch sees it in ref.
                    ref.set(hierarchy)

                    // The countdown happens only on success; on a Throwable the error is logged
                    // through fifth at the ERROR level, and a thread waiting on latch is not
                    // released by this path.
                    latch.countDown()
                } catch (e: Throwable) {
                    (fifth as ILogger).D(
                        R1.ERROR,
                        "Failed to process view hierarchy.",
                        e
                    )
                }
            }
        }

    }
}
