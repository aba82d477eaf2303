// Stand-in for Flutter's decoded method call: a method name and its arguments (a Map for keyed ones).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  /** The argument under key, or null when absent or when there are no arguments. */
  @SuppressWarnings("unchecked")
  public <T> T argument(String key) {
    if (arguments == null) return null;
    if (!(arguments instanceof Map)) throw new ClassCastException();
    return (T) ((Map<?, ?>) arguments).get(key);
  }
}
