/*
 * Keeps its ComponentHost owner and takes no action on any source or event callback it receives.
 */
package observers

import androidx.lifecycle.l_2
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2
import host.ComponentHost

class OwnerEventObserver(@JvmField val owner: ComponentHost) :
    q_2 {
    override fun a(source: s_2, event: l_2) {
    }
}
