// Stand-in for RevenueCat's result callback.
package com.revenuecat.purchases.interfaces;

public interface Callback {
  void onReceived(Object result);
}
