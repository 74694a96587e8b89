/*
 * Part of the stand-in servers (stubs/server, compiled with the tests and the example): small
 * HTTP helpers shared by the platform stand-in and the NaNo stand-in. Plain JDK only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class HttpUtil {

    private HttpUtil() {
    }

    static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * 表单解码。Decodes an application/x-www-form-urlencoded string (UTF-8); later keys win.
     */
    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(urlDecode(key), urlDecode(value));
        }
        return form;
    }

    /**
     * Form fields of a request: the query string, then the body.
     */
    static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        form.putAll(parseForm(readBody(exchange)));
        return form;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 小写十六进制 MD5（UTF-8）。Lowercase hex MD5 of the UTF-8 bytes.
     */
    static String md5Hex(String s) {
        StringBuilder builder = new StringBuilder();
        for (byte b : md5(s.getBytes(StandardCharsets.UTF_8))) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Handler threads that do not keep the JVM alive.
     */
    static ExecutorService daemonPool(final String name) {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /** What a stand-in does with each request. */
    interface Router {
        void route(HttpExchange exchange) throws Exception;
    }

    /**
     * Serves every path through the router on daemon threads and starts the server; a failure
     * answers 500.
     */
    static ExecutorService serve(HttpServer server, final String who, final Router router) {
        ExecutorService executor = daemonPool(who);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    router.route(exchange);
                } catch (Exception e) {
                    log(who, exchange.getRequestURI().getPath() + " failed: " + e);
                    send(exchange, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return executor;
    }

    static void log(String who, String message) {
        System.out.println("[" + who + "] " + message);
    }
}
