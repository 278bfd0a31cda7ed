package elvilia;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * The TLS context for a host, trusting what the platform trusts.
 */
public final class TlsContextFactory {
	public final String host;

	public TlsContextFactory(String host) {
		this.host = host;
	}

	public SSLContext createSslContext() throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null managers select the platform's default key managers, trust managers and random
		// source.
		context.init(null, null, null);
		return context;
	}
}
