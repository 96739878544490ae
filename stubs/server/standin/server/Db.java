// Stand-in for the app's backend: the school's data (seeded from seed.json), what the app posts, and the JSON shapes the app parses.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** In-memory state. Tables hold JSON records; keys starting with "_" are internal and never sent. */
public class Db {
    public static final class Upload {
        public final String field, name, type; public final byte[] bytes;
        Upload(String field, String name, String type, byte[] bytes) { this.field = field; this.name = name; this.type = type; this.bytes = bytes; }
    }
    static final class Blob { final byte[] bytes; final String type; Blob(byte[] b, String t) { bytes = b; type = t; } }
    interface Handler { JsonElement handle(StandInServer.Req r) throws Exception; }

    public final JsonObject school;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<Long, byte[]> blobs = new LinkedHashMap<>();
    private long clock;

    Db() throws Exception {
        InputStream in = Db.class.getResourceAsStream("/seed.json");
        if (in == null) in = new java.io.FileInputStream(System.getProperty("standin.seed", "stubs/server/seed.json"));
        JsonObject seed;
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) { seed = JsonParser.parseReader(rd).getAsJsonObject(); }
        school = (JsonObject) dates(seed.remove("school"));
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(touch((JsonObject) dates(x)));
            tables.put(e.getKey(), rows);
        }
        Routes.register(this);
    }

    // ---- tables ----
    /** A table's rows (created empty on first use); tests read posted data here, e.g. db.t("messages"). */
    public synchronized List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }
    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) { return t(table).stream().filter(p).collect(Collectors.toList()); }
    public synchronized JsonObject get(String table, long id) { for (JsonObject o : t(table)) if (l(o, "id") == id) return o; return null; }
    public synchronized JsonObject first(String table, Predicate<JsonObject> p) { for (JsonObject o : t(table)) if (p.test(o)) return o; return null; }
    /** Inserts (a new id when id is 0 or missing) or replaces the row with the same id; stamps the change time. */
    public synchronized JsonObject put(String table, JsonObject o) {
        List<JsonObject> rows = t(table);
        if (l(o, "id") == 0) { long max = 0; for (JsonObject x : rows) max = Math.max(max, l(x, "id")); o.addProperty("id", max + 1); }
        JsonObject old = get(table, l(o, "id"));
        if (old != null) rows.set(rows.indexOf(old), o); else rows.add(o);
        return touch(o);
    }
    /** Removes a row and logs it for the "deleted" lists of info syncs (model_type is the app's DeletedModelType shortcut). */
    public synchronized void delete(String table, JsonObject o, String modelType) {
        t(table).remove(o);
        if (modelType != null) t("_deleted").add(touch(obj("model_id", l(o, "id"), "model_type", modelType, "_of", o)));
    }
    /** A fresh id for rows nested inside others (questions, choices, slide items): above every seeded id. */
    synchronized long seq() { return ++seq; }
    private long seq = 100000;
    synchronized JsonObject touch(JsonObject o) { o.addProperty("_t", tick()); return o; }
    synchronized long tick() { return clock = Math.max(clock + 1, System.currentTimeMillis()); }
    static boolean newer(JsonObject o, long since) { return since <= 0 || l(o, "_t") > since; }

    // ---- files ----
    /** Stores an upload and returns its ModelFile record (served back under /files/). */
    public synchronized JsonObject save(Upload u, String modelType, long modelId) {
        JsonObject f = put("files", obj("name", u.name, "file_name", u.name, "mime_type", u.type, "size", u.bytes.length,
                "extension", u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.') + 1) : "", "model_type", modelType, "model_id", modelId,
                "collection", u.field));
        blobs.put(l(f, "id"), u.bytes);
        return f;
    }
    synchronized Blob blob(long id, String name) {
        byte[] b = blobs.get(id);
        JsonObject f = get("files", id);
        if (b == null && f == null && id > 0) return null; // a file removed from the server
        String type = f != null ? s(f, "mime_type") : name.matches("(?i).*\\.(png|jpe?g|gif)$") ? "image/png" : "application/octet-stream";
        if (b == null) b = type.startsWith("image/") ? PNG : ("stand-in file " + name).getBytes(StandardCharsets.UTF_8);
        return new Blob(b, type);
    }
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** The ratings export (the portal's students/ratings/export): every rating the school holds, a line each, in a one-page PDF. */
    Blob ratingsPdf() {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL (Ratings) Tj");
        for (JsonObject x : t("ratings")) text.append(String.format(" T* (student %d  course %d  type %d  rating %d  %s) Tj",
                l(x, "spy_id"), l(x, "course_id"), l(x, "type"), l(x, "value"), s(x, "created_at")));
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { at.add(pdf.length()); pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) pdf.append(String.format("%010d 00000 n \n", a));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Blob(pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    // ---- dispatch ----
    void route(String key, Handler h) { for (String k : key.split("\\|")) routes.put(k, h); }
    synchronized Object dispatch(StandInServer.Req r) throws Exception {
        if (r.path.startsWith("files/")) return r.ids.isEmpty() ? null : blob(r.ids.get(0), r.path.substring(r.path.lastIndexOf('/') + 1));
        if (r.sc == null && r.path.equals("students/ratings/export")) return ratingsPdf();
        if (r.sc == null && r.path.isEmpty() && r.method.equals("GET")) return routes.get("AUTH").handle(r);
        if (r.sc != null && !r.sc.equals(s(school, "sc_id"))) return status(5, "المدرسة غير موجودة");
        // without a bearer (the offline logout's worker) the login is the one its "token" header names
        String login = r.token != null ? r.token : r.h.get("token");
        JsonObject tok = login == null ? null : first("_tokens", o -> s(o, "token").equals(login));
        r.person = tok == null ? null : get("persons", l(tok, "person_id"));
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null) return null;
        if (r.person == null && "true".equals(r.h.getOrDefault("login-required", "").trim())) return status(6, "المستخدم غير مصرح له");
        t("_requests").add(obj("method", r.method, "path", r.path, "person_id", r.person == null ? 0 : l(r.person, "id")));
        return h.handle(r);
    }

    // ---- JSON helpers ----
    static JsonObject obj(Object... kv) { JsonObject o = new JsonObject(); for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1])); return o; }
    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(json(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }
    static JsonArray arr(Collection<?> c) { return (JsonArray) json(c); }
    static long l(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); try { return e == null || e.isJsonNull() ? 0 : e.getAsLong(); } catch (RuntimeException x) { return 0; } }
    static double d(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    static boolean b(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsString().matches("1|true")); }
    static List<Long> ids(JsonObject o, String k) {
        List<Long> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) r.add(x.isJsonObject() ? l(x.getAsJsonObject(), "id") : x.getAsLong());
        return r;
    }
    static JsonArray list(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    /** Deep copy without internal keys. */
    static JsonElement strip(JsonElement e) {
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(strip(x)); return a; }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) if (!x.getKey().startsWith("_")) o.add(x.getKey(), strip(x.getValue()));
        return o;
    }
    static JsonObject copy(JsonObject o) { return o == null ? null : (JsonObject) strip(o); }

    // ---- envelope ----
    static JsonObject status(int code, String message) { return obj("status", obj("status_code", code, "person_state", code == 1 ? 1 : code, "status", code == 1 ? "success" : "error", "message", message)); }
    static JsonObject ok(Object... kv) { JsonObject o = obj(kv); o.add("status", status(1, null).get("status")); return o; }
    static JsonObject item(Object item) { return ok("item", item); }
    static JsonObject items(Collection<?> items) { return ok("items", items); }

    // ---- time ----
    static String iso(long ms) { return OffsetDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME); }
    String now() { return iso(tick()); }
    static String today() { return LocalDate.now().toString(); }
    /** Parses the m_date / date strings the app sends back; 0 when absent or unreadable. */
    static long millis(String s) {
        if (s == null || s.isEmpty() || s.equals("0") || s.equals("null")) return 0;
        try { return ZonedDateTime.parse(s, DateTimeFormatter.ISO_DATE_TIME).toInstant().toEpochMilli(); } catch (RuntimeException e) { /* next */ }
        try { return java.time.LocalDateTime.parse(s.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); } catch (RuntimeException e) { /* next */ }
        try { return LocalDate.parse(s.substring(0, Math.min(10, s.length()))).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); } catch (RuntimeException e) { return 0; }
    }
    private static final Pattern REL = Pattern.compile("@([+-]?\\d+)d(:date)?");
    /** Seed dates are relative to the start: "@-2d" is a date-time two days ago, "@3d:date" a plain date in three days. */
    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) { for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(dates(x.getValue())); return e; }
        if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i))); return e; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                ZonedDateTime t = ZonedDateTime.now().withHour(8).withMinute(0).withSecond(0).withNano(0).plusDays(Long.parseLong(m.group(1)));
                return new JsonPrimitive(m.group(2) != null ? t.toLocalDate().toString() : t.toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            }
        }
        return e;
    }
    /** A date-time the app sent, as the ISO text its Gson reads back (null when unreadable). */
    static String dt(String s) { long ms = millis(s); return ms == 0 ? null : iso(ms); }
    static String token() { return UUID.randomUUID().toString().replace("-", ""); }
    static String enc(String s) { try { return URLEncoder.encode(s, "UTF-8").replace("+", "%20"); } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); } }
}
