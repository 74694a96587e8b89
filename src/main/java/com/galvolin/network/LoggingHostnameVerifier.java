package com.galvolin.network;

import com.galvolin.utils.Debug;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Logs each hostname, then defers to the verifier that was the default before this one was
 * installed.
 */
public class LoggingHostnameVerifier implements HostnameVerifier {
	// captured when the class is first loaded, before it is installed as the default
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection
			.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		Debug.i("RestUtilImpl", "Approving certificate for " + hostname);
		// Checking is left to the captured default, so this class only adds logging.
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
