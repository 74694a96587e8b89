/*
 * Sends a request with HttpURLConnection and passes the outcome as a Response.Result to the
 * request's Response. The constructor installs HTTPS defaults. sendRequest checks connectivity,
 * writes the parameters as a form-encoded body and reads the whole reply. It maps the outcome to a
 * code: -1 no network, 2 timeout, 4 bad HTTP status, 5 other protocol or I/O failure, otherwise
 * the reply's "ret", or 6 if that cannot be read. prepareRequest and finishRequest do nothing.
 */
package com.galvolin.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlConnectionClient extends NetworkClient {
	protected UrlConnectionClient() {
		// Both setters change the defaults for every HttpsURLConnection opened later in the
		// process, not only for this client.
		HttpsURLConnection.setDefaultHostnameVerifier(new LoggingHostnameVerifier());
		HttpsURLConnection.setDefaultSSLSocketFactory(SslSocketFactories.getSocketFactory());
	}

	/**
	 * Reports false when the connectivity service or the active network info is missing, and
	 * sendRequest then answers with code -1 without opening a connection.
	 */
	public boolean isNetworkAvailable() {
		Context context = GalvolinController.getInstance().getContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info == null)
				return false;
			return info.isAvailable();
		}
	}

	@Override
	protected void prepareRequest(BaseRequest request) {
	}

	@Override
	protected void sendRequest(BaseRequest request) {
		Response.Result result = null;
		if (isNetworkAvailable() == false) {
			result = new Response.Result(-1, null);
		} else {
			Debug.i("NetworkClientURLConnectionImpl",
					"---------------Send Http Request---------------");
			Debug.i("NetworkClientURLConnectionImpl", "RequestURL : "
					+ request.getRequestAddress());
			HttpURLConnection urlConnection = null;
			// SocketTimeoutException and ProtocolException are both IOExceptions, so their catch
			// blocks must stay ahead of the IOException one; a timeout gives code 2, and the other
			// two give 5.
			try{
				StringBuilder builder = new StringBuilder();
				for (Map.Entry<String, String> entry : request.getParamMap().entrySet()) {
					// Each value is URL-encoded as UTF-8 and the pairs are joined with "&", then
					// the trailing "&" is dropped; after GalvolinRequest.onPreExecute this is a
					// single pair a=<payload>.
					builder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(),"UTF-8")).append("&");
				}
				if (builder.length() > 0)
					builder.deleteCharAt(builder.length() - 1);
				URL url = new URL(request.getRequestAddress());
				urlConnection = (HttpURLConnection) url
						.openConnection();
				// Both limits are 10 s; the read timeout applies to each read, not to the whole
				// body.
				urlConnection.setReadTimeout(10000);
				urlConnection.setConnectTimeout(10000);
				urlConnection.setRequestMethod(request.getRequestMethod());
				urlConnection.setDoOutput(true);
				urlConnection.getOutputStream().write(builder.toString().getBytes());
				// A request cancelled during the write or while waiting for the reply returns
				// here, so its Response is never called.
				if (request.canceled)
					return;
				InputStream in = urlConnection.getInputStream();
				if (request.canceled)
					return;
				int code = urlConnection.getResponseCode();
				StringBuilder responseBuilder = new StringBuilder();
				// A 1 MB buffer is allocated for each request. The whole body is collected first and
				// then decoded as UTF-8, so a multibyte character split across reads stays whole.
				ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[1048576];
				int bytes;
				bytes = in.read(buffer);
				while (bytes != -1) {
					responseBytes.write(buffer, 0, bytes);
					bytes = in.read(buffer);
				}
				responseBuilder.append(new String(responseBytes.toByteArray(), "UTF-8"));
				Debug
						.i("NetworkClientURLConnectionImpl",
								"---------------Response---------------");
				Debug.i("NetworkClientURLConnectionImpl", "Code : " + code);
				Debug.i("NetworkClientURLConnectionImpl", "Json : "
						+ responseBuilder.toString());
				// Only 200 and 302 lead to parsing; any other status that reaches this point
				// becomes code 4 with no data.
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_MOVED_TEMP) {
					result = new Response.Result(4, null);
				} else {
					// ret starts at 6, so a body that is not JSON, or JSON without an integer
					// "ret", is reported as 6 with the raw body wrapped under "data". A reply
					// without a "data" object leaves data null.
					int ret = 6;
					JSONObject data = null;
					try {
						JSONObject obj = new JSONObject(responseBuilder.toString());
						ret = obj.getInt("ret");
						data = obj.optJSONObject("data");
					} catch (JSONException e1) {
						// not a JSON reply: pass the raw body on under "data"
						data = new JSONObject();
						try{
						data.put("data", responseBuilder.toString());
						}catch(JSONException e2){
							Debug.i("NetworkClientURLConnectionImpl",
							"_connect throw JsonException");
					Debug.w(e2);
					data = null;
						}
					}
					result = new Response.Result(ret, data);
				}
			} catch (ProtocolException e1) {
				Debug.i("NetworkClientURLConnectionImpl",
						"_connect throw ProtocolException");
				Debug.w(e1);
				result = new Response.Result(5, null);
			} catch (SocketTimeoutException e1) {
				Debug.i("NetworkClientURLConnectionImpl",
						"_connect throw SocketTimeoutException");
				result = new Response.Result(2, null);
			} catch (IOException e1) {
				Debug.i("NetworkClientURLConnectionImpl",
						"_connect throw IOException");
				Debug.w(e1);
				result = new Response.Result(5, null);
			} finally {
				// The connection and its streams are closed after every request, cancelled or failed.
				if (urlConnection != null)
					urlConnection.disconnect();
			}
		}
		// If nothing above set a result, it stays null here.
		if (request.getResponse() != null && !request.canceled)
			request.getResponse().onResponse(result);
	}

	@Override
	protected void finishRequest(BaseRequest request) {
	}
}
