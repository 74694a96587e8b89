package com.galvolin.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain form POST used by the tasks (no payload encoding): fields are sent as
 * application/x-www-form-urlencoded, the body is read as UTF-8.
 */
class FormPost {
	/**
	 * Returns the body of a 200 reply, or null for any other HTTP status.
	 */
	static String post(String address, Map<String, String> fields) throws IOException {
		// Keys go in unencoded and only values are URL-encoded, so keys must already be form-safe.
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : fields.entrySet()) {
			if (builder.length() > 0)
				builder.append("&");
			// a missing value is sent empty
			String value = entry.getValue() == null ? "" : entry.getValue();
			builder.append(entry.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection urlConnection = (HttpURLConnection) new URL(address).openConnection();
		try {
			// Both timeouts are 10 s. A timeout surfaces as SocketTimeoutException, which callers
			// report with their own code.
			urlConnection.setReadTimeout(10000);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
			OutputStream out = urlConnection.getOutputStream();
			out.write(builder.toString().getBytes("UTF-8"));
			out.close();
			// Bodies of other statuses are not read; getInputStream throws for error statuses.
			if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = urlConnection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int bytes;
			while ((bytes = in.read(buffer)) != -1) {
				body.write(buffer, 0, bytes);
			}
			in.close();
			return new String(body.toByteArray(), "UTF-8");
		} finally {
			// Runs on every path, including the non-200 return and exceptions.
			urlConnection.disconnect();
		}
	}
}
