// Stand-in for the app's backend (the real one can't be had): serves every endpoint of the app's Retrofit interfaces from seed.json and what is posted, on loopback.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import okhttp3.MultipartReader;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Okio;

/** Entry point: {@link #start()} runs the server in-process on daemon threads; {@link #db()} is the state for tests. */
public final class StandInServer {
    public static final String[] HOSTS = {"auth.portal.example", "app.campus.example", "portal.example"};
    private static HttpServer tls, plain;
    private static Db db;

    private StandInServer() {}

    /** Starts TLS on port 443 and plain HTTP (property standin.http.port, 0 = any) at the login host's loopback address; idempotent. */
    public static synchronized Db start() throws Exception {
        if (db != null) return db;
        Db d = new Db();
        HeldCertificate cert = new HeldCertificate.Builder().commonName(HOSTS[0]).addSubjectAlternativeName(HOSTS[0])
                .addSubjectAlternativeName(HOSTS[1]).addSubjectAlternativeName(HOSTS[2]).addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1")
                .duration(30, TimeUnit.DAYS).build();
        writeTrustStore(cert);
        HandshakeCertificates hc = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        // the address the hosts file gives the login host: a loopback address (127.0.0.x)
        java.net.InetAddress ip = java.net.InetAddress.getByName(HOSTS[0]);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(hc.sslContext()));
        HttpServer p = HttpServer.create(new InetSocketAddress(ip, Integer.getInteger("standin.http.port", 0)), 50);
        db = d;
        for (HttpServer h : new HttpServer[]{s, p}) {
            h.createContext("/", StandInServer::handle);
            h.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; }));
            Thread t = new Thread(h::start); // the dispatcher thread inherits daemon from its creator
            t.setDaemon(true); t.start(); t.join();
        }
        tls = s; plain = p;
        return d;
    }

    public static synchronized void stop() {
        if (tls != null) { tls.stop(0); plain.stop(0); }
        tls = plain = null; db = null;
    }

    public static Db db() { return db; }

    public static int httpPort() { return plain.getAddress().getPort(); }

    /** Runs until killed: for trying the server by hand (curl --resolve). */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: https://" + HOSTS[0] + " and http://127.0.0.1:" + httpPort());
        Thread.currentThread().join();
    }

    /** Puts the certificate into the trust store the JVM's javax.net.ssl.trustStore names (a temp file when unset). */
    private static void writeTrustStore(HeldCertificate cert) throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null) {
            path = java.io.File.createTempFile("standin-trust", ".p12").getPath();
            System.setProperty("javax.net.ssl.trustStore", path);
        }
        String pw = System.getProperty("javax.net.ssl.trustStorePassword");
        if (pw == null) System.setProperty("javax.net.ssl.trustStorePassword", pw = "changeit");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("standin", cert.certificate());
        try (OutputStream o = new FileOutputStream(path)) { ks.store(o, pw.toCharArray()); }
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req r = parse(ex);
            Object res = db.dispatch(r);
            if (res instanceof Db.Blob) { out = ((Db.Blob) res).bytes; type = ((Db.Blob) res).type; }
            else if (res == null) { code = 404; out = Db.status(11, "not found").toString().getBytes(StandardCharsets.UTF_8); }
            else out = Db.strip((JsonElement) res).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Db.status(11, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD"); // a HEAD answers the length a GET would send, without the body
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        ex.sendResponseHeaders(code, head || out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { if (!head) o.write(out); }
    }

    /** One request: path below the school's api/mobile/ (or "/" for the login host), parameters, uploads and caller. */
    public static final class Req {
        public String method, path, host, sc, token;
        public final Map<String, List<String>> q = new LinkedHashMap<>(), f = new LinkedHashMap<>();
        public final List<Db.Upload> files = new ArrayList<>();
        public final List<Long> ids = new ArrayList<>();
        public final Map<String, String> h = new LinkedHashMap<>();
        public JsonElement json;
        public JsonObject person;

        public String p(String k) { String v = one(q, k); return v != null ? v : one(f, k); }
        public long l(String k) { String v = p(k); try { return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }
        public List<String> all(String k) { List<String> v = f.get(k); return v != null ? v : q.containsKey(k) ? q.get(k) : new ArrayList<String>(); }
        public boolean has(String k) { return q.containsKey(k) || f.containsKey(k); }
        public long head(String k) { try { return Long.parseLong(h.getOrDefault(k, "0")); } catch (NumberFormatException e) { return 0; } }
        private static String one(Map<String, List<String>> m, String k) { List<String> v = m.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        ex.getRequestHeaders().forEach((k, v) -> r.h.put(k.toLowerCase(), v.get(0)));
        String auth = r.h.getOrDefault("authorization", "");
        r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        form(ex.getRequestURI().getRawQuery(), r.q);
        String path = ex.getRequestURI().getPath().trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/schools/([^/]+)/api/mobile/?(.*)$").matcher(path);
        if (m.matches()) { r.sc = m.group(1); path = m.group(2); }
        StringBuilder norm = new StringBuilder();
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) continue;
            if (seg.matches("\\d+")) { r.ids.add(Long.parseLong(seg)); seg = "{}"; }
            norm.append(norm.length() > 0 ? "/" : "").append(seg);
        }
        r.path = norm.toString();
        byte[] body = read(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.f);
        else if (ct.startsWith("multipart/")) {
            MultipartReader mr = new MultipartReader(Okio.buffer(Okio.source(new ByteArrayInputStream(body))), ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            for (MultipartReader.Part part; (part = mr.nextPart()) != null; ) {
                String cd = String.valueOf(part.headers().get("Content-Disposition"));
                String name = cd.replaceAll(".*[; ]name=\"([^\"]*)\".*", "$1");
                byte[] data = part.body().readByteArray();
                if (cd.contains("filename=")) {
                    String ptype = part.headers().get("Content-Type");
                    r.files.add(new Db.Upload(name, cd.replaceAll(".*filename=\"([^\"]*)\".*", "$1"), ptype == null ? "application/octet-stream" : ptype, data));
                } else r.f.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
        } else if (body.length > 0 && ct.contains("json")) r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return r;
    }

    private static void form(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
