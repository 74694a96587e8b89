/*
 * Turns the map into a form body, posts it with a fixed length over HttpURLConnection, and reads
 * the whole reply as UTF-8 text. A non-200 status, a malformed URL and an I/O error all end in the
 * same empty string. Callers therefore cannot tell a failure from a reply whose body is empty;
 * only the log holds the reason.
 */
package com.lanrinex.nanobox.utils;

import com.lanrinex.nanobox.log.NaNoLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NaNoHttpUtils {

    /**
     * 以 application/x-www-form-urlencoded (UTF-8) 提交表单，返回应答内容；任何失败返回 ""。
     * Form-encoded UTF-8 POST; returns the response body, or "" on any failure. Null values are
     * sent empty. Call it off the main thread.
     */
    public static String httpPost(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Puts "&" only between pairs, in the map's iteration order. For example, {a=1,
                // b="x y"} becomes a=1&b=x+y, since URLEncoder turns spaces into "+".
                if (body.length() > 0) {
                    body.append("&");
                }
                String value = entry.getValue() != null ? entry.getValue() : "";
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            // The length comes from the encoded bytes rather than the chars, so Content-Length
            // matches what is written.
            byte[] data = body.toString().getBytes("UTF-8");

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Streams the body without buffering it. Exactly data.length bytes must then be
            // written, or the request fails.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();

            // Only 200 counts as success, so a 201 or 204 also yields "" and is logged as an
            // error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                NaNoLog.e("http post " + url + " answered " + conn.getResponseCode());
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Gathers the body in chunks of up to 4096 bytes until read returns -1 at end of
            // stream.
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            NaNoLog.e("http post " + url + " failed.", e);
            return "";
        } finally {
            // Runs on every path, the early non-200 return included, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
