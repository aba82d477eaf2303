package security.provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Creates an object backed by the given security provider.
 */
public interface ProviderOperation {

	/**
	 * Throws when the provider lacks the algorithm or padding, so the caller can try another
	 * provider.
	 */
	Object createInstance(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;

}
