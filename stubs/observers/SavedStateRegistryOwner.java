// Stand-in for an owner of a saved-state registry.
package observers;

public interface SavedStateRegistryOwner {
  SavedStateRegistry getSavedStateRegistry();
}
