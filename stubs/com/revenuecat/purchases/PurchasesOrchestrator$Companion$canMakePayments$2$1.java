// Stand-in for RevenueCat's canMakePayments answer: no payment can be made, told once to the callback.
package com.revenuecat.purchases;

import T1.b_2;
import T1.j_2;
import com.revenuecat.purchases.interfaces.Callback;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchasesOrchestrator$Companion$canMakePayments$2$1 {
  public static void a(AtomicBoolean answered, j_2 client, Callback callback, b_2 productIds, List<?> features) {
    if (answered.compareAndSet(false, true)) {
      callback.onReceived(false);
    }
  }
}
