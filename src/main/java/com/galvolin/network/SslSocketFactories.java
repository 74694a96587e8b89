package com.galvolin.network;

import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for the platform's HTTPS connections: the default TLS context, which trusts the
 * system's certificate authorities only.
 */
class SslSocketFactories {
	/**
	 * Returns the JVM-wide default factory, not a new or customised one.
	 */
	static SSLSocketFactory getSocketFactory() {
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}
}
