// Backend stand-in: replaces the app's web backend for the tests and the README run. An HTTPS server on
// 127.0.0.1:443 that serves every host alike by path (the build points the hosts the code names at this
// machine). It keeps its data in memory (Store) and starts empty. Each area's endpoints sit in one file
// (AccountApi, ...) that adds its handlers here; /udata/... serves stored files; other paths answer 404.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** One endpoint: reads the call, changes the store and answers a JSON object (or a web page's HTML text). */
    interface Api {
        Object call(Call c) throws Exception;
    }

    /** A request's fields (query and form body, or the JSON body's keys), its cookie and the cookie to set, if any. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final String cookie;
        String setCookie;
        Call(HttpExchange ex) throws Exception {
            cookie = ex.getRequestHeaders().getFirst("Cookie");
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                JSONObject o = new JSONObject(body);
                for (Iterator<String> i = o.keys(); i.hasNext(); ) {
                    String k = i.next();
                    params.put(k, o.optString(k));
                }
            } else {
                for (String pair : (query == null ? body : body + "&" + query).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                    }
                }
            }
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    private static StubServer running;
    public final Store store = new Store();
    private final Map<String, Api> apis = new HashMap<>();
    private HttpsServer server;

    /** Starts the stand-in once (key store: property stub.keystore) and returns the running one. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer s = new StubServer();
            AccountApi.addTo(s);
            HomeApi.addTo(s);
            PublishApi.addTo(s);
            WalletApi.addTo(s);
            DealsApi.addTo(s);
            ContactsApi.addTo(s);
            ChannelsApi.addTo(s);
            MeApi.addTo(s);
            MessagesApi.addTo(s);
            DetailsApi.addTo(s);
            char[] pwd = "changeit".toCharArray();
            File keys = new File(System.getProperty("stub.keystore", "target/stub-server/keystore.jks"));
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(KeyStore.getInstance(keys, pwd), pwd);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // The address the hosts file (the JVM's jdk.net.hosts.file) points the app's hosts at.
            String hosts = System.getProperty("jdk.net.hosts.file");
            String addr = hosts == null ? "127.0.0.1" : Files.readAllLines(Paths.get(hosts)).get(0).split(" ")[0];
            s.server = HttpsServer.create(new InetSocketAddress(addr, 443), 0);
            s.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.server.createContext("/", s::handle);
            // Requests are served side by side (the handlers take turns on the store), so one slow
            // request doesn't hold up the others past the app's 2.5 s timeout.
            s.server.setExecutor(Executors.newCachedThreadPool());
            s.server.start();
            running = s;
        }
        return running;
    }

    /** Stops the running stand-in; the next start() begins with an empty store. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    void add(String path, Api api) {
        apis.put(path, api);
    }

    /** A JSON object from key, value pairs; numbers are sent as text. */
    static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1] instanceof Number ? kv[i + 1].toString() : kv[i + 1]);
        }
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Api api = apis.get(path);
        byte[] out = null;
        int code = 200;
        try {
            if (api != null) {
                Call c = new Call(ex);
                Object res;
                synchronized (store) {
                    res = api.call(c);
                }
                out = res.toString().getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", (res instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
                if (c.setCookie != null) {
                    ex.getResponseHeaders().set("Set-Cookie", c.setCookie);
                }
            } else if (path.startsWith("/udata/")) {
                synchronized (store) {
                    out = store.files.get(path);
                }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
                // A download asks for byte ranges: "bytes=a-b" is answered 206 with those bytes.
                String range = ex.getRequestHeaders().getFirst("Range");
                if (out != null && range != null && range.matches("bytes=\\d+-\\d+")) {
                    String[] ab = range.substring(6).split("-");
                    int a = Integer.parseInt(ab[0]), b = Math.min(out.length - 1, Integer.parseInt(ab[1]));
                    ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + out.length);
                    out = Arrays.copyOfRange(out, a, b + 1);
                    code = 206;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }
}
