// Stand-in for the crypto library's MAC engine factory: finds a Mac service in a provider.
package support;

public final class PrimitiveOperation extends ServiceOperation {
  public PrimitiveOperation(int kind) {
    super("Mac", kind);
  }
}
