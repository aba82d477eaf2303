// Stand-in for the type of components that are recreated from saved state.
package observers;

public interface RecreatableComponent {}
