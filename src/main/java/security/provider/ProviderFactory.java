/*
 * Decides, per construction, which ProviderSource will run a given provider operation, and builds
 * a fixed set of factories when the class loads, exposing the one built from DigestOperation(19)
 * as DEFAULT.
 */
package security.provider;

import support.CipherOperation;
import support.DigestOperation;
import support.KeyOperation;
import support.PrimitiveOperation;

import com.google.android.gms.common.api.internal.G_2;

import cryptoconfig.CryptoFlags;
import fallback.DefaultProviderSource;

public final class ProviderFactory {

	public final static ProviderFactory DEFAULT;

	public final ProviderSource delegate;

	static {
		new ProviderFactory(new CipherOperation(17));
		new ProviderFactory(new CipherOperation(18));
		new ProviderFactory(new PrimitiveOperation(19));
		DEFAULT = new ProviderFactory(new DigestOperation(19));
		new ProviderFactory(new DigestOperation(18));
		new ProviderFactory(new KeyOperation(18));
		new ProviderFactory(new PrimitiveOperation(18));
	}

	public ProviderFactory(ProviderOperation source) {
		// The restricted flag is tested before the vendor, so when it is set it overrides the
		// platform choice and a ValueWriter tries the named providers in turn.
		if (CryptoFlags.restricted.get()) {
			this.delegate = new ValueWriter(source, 0);
		} else {

			// Comparing from the constant side keeps a missing java.vendor property, which is
			// null, on the non-Android branch instead of throwing.
			if ("The Android Project".equals(System.getProperty("java.vendor"))) {
				this.delegate = new G_2(source, 4);
			} else {
				this.delegate = new DefaultProviderSource(source, 3);
			}
		}
	}

}
