/*
 * One callback class whose behaviour and required owner type both depend on kind. Kind 0 reloads
 * the components listed in restored saved state, and kind 1 cancels the owner view's pending input
 * events on ON_STOP. Kind 2 checks an array of h_2, and any other kind merges restored saved state
 * into an I_2 owner. The owner is cast separately in each branch, so an owner that does not match
 * its kind fails with ClassCastException.
 */
package observers

import android.os.Bundle
import androidx.lifecycle.I_2
import androidx.lifecycle.h_2
import androidx.lifecycle.l_2
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2
import ui.ViewHost

class StateObserver(@JvmField val owner: Any, @JvmField val kind: Int) : q_2 {
    override fun a(
        source: s_2,
        event: l_2
    ) {
        // The cast in each branch decides whether the owner fits; a mismatched owner throws
        // ClassCastException at the cast.
        when (kind) {
            0 -> {
                // Only ON_CREATE is accepted here; any other event raises AssertionError.
                if (event != l_2.ON_CREATE) {
                    throw AssertionError("Next event must be ON_CREATE")
                }
                source.e().b(this)
                // Consuming the key removes the saved bundle, so a later read of the same key from
                // this registry returns null.
                val bundle = (owner as SavedStateRegistryOwner).getSavedStateRegistry()
                    .consumeRestoredStateForKey("androidx.savedstate.Restarter")
                // A null bundle means nothing was saved under the key, so no classes are loaded.
                if (bundle != null) {
                    val classes = bundle.getStringArrayList("classes_to_restore")
                        ?: throw IllegalStateException(
                            "Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\""
                        )
                    for (className in classes) {
                        try {
                            // Passing false loads the class without initialising it; asSubclass
                            // throws ClassCastException if the class does not extend
                            // RecreatableComponent.
                            val componentClass = Class.forName(className, false, StateObserver::class.java.classLoader)
                                .asSubclass(RecreatableComponent::class.java)
                            try {
                                val declaredConstructor = componentClass.getDeclaredConstructor()
                                // This lets a private no-argument constructor be called as well.
                                declaredConstructor.setAccessible(true)
                                try {
                                    declaredConstructor.newInstance()
                                    // The created instance can never be used as a RecreatableComponent here.
                                    throw ClassCastException()
                                } catch (e: Exception) {
                                    // Any failure from newInstance, including the
                                    // ClassCastException thrown just above, is wrapped here
                                    // together with the class name.
                                    throw RuntimeException("Failed to instantiate $className", e)
                                }
                            } catch (e: NoSuchMethodException) {
                                throw IllegalStateException(
                                    "Class " + componentClass.simpleName + " must have default constructor in order to be automatically recreated",
                                    e
                                )
                            }
                        } catch (e: ClassNotFoundException) {
                            throw RuntimeException("Class $className wasn't found", e)
                        }
                    }
                }
            }

            1 -> {
                // Only ON_STOP triggers any action, and a null view is skipped by the safe call.
                if (event == l_2.ON_STOP) {
                    val view = (owner as ViewHost).view
                    view?.cancelPendingInputEvents()
                }
            }

            2 -> {
                // The cast is unchecked, so only a non-empty array throws; an empty array returns
                // without doing anything.
                val adapters = owner as Array<h_2>
                if (adapters.isNotEmpty()) throw NullPointerException()
            }
            else -> {
                // Any kind other than 0, 1 and 2 lands here, for example kind 5.
                if (event != l_2.ON_CREATE) {
                    throw IllegalStateException("Next event must be ON_CREATE, it was $event")
                }
                source.e().b(this)
                val provider = owner as I_2
                // The merge runs only while b is false, and b is set to true below, so later calls
                // on the same provider skip the merge.
                if (!provider.b) {
                    val restored = provider.a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
                    // Order matters because previous values are copied first and restored ones
                    // after, so a key present in both keeps its restored value. For example,
                    // previous x=1 and restored x=2 give x=2.
                    val merged = Bundle()
                    val previous = provider.c
                    if (previous != null) {
                        merged.putAll(previous)
                    }
                    if (restored != null) {
                        merged.putAll(restored)
                    }
                    provider.c = merged
                    provider.b = true
                    // Forces the lazy value to be created.
                    provider.d.value

                }

            }
        }
    }
}
