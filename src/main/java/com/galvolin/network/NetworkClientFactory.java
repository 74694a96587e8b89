/*
 * Returns a new UrlConnectionClient on each call, and each one installs its HTTPS defaults again.
 */
package com.galvolin.network;

public class NetworkClientFactory {
	public static NetworkClient createClient() {
		return new UrlConnectionClient();
	}
}
