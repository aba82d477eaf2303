package security.provider;

import java.security.GeneralSecurityException;

/**
 * Produces an object using one of the available security providers.
 */
public interface ProviderSource {

	/**
	 * Fails with GeneralSecurityException when no provider can create the object.
	 */
	Object createProvider() throws GeneralSecurityException;

}
