// Stand-in for the app's backend: login, the shared endpoints (AppRemote) and the driver's (DriverRemote), plus the views all handlers share.
package standin.server;

import static standin.server.Db.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import standin.server.StandInServer.Req;

class Routes {
    final Db db;
    final String sc;

    Routes(Db db) { this.db = db; sc = s(db.school, "sc_id"); }

    static void register(Db db) {
        new Routes(db).general();
        new StudentRoutes(db).register();
        new StaffRoutes(db).register();
    }

    // ---- who is asking ----
    JsonObject role(Req r, String table, String... keys) {
        long id = 0;
        for (String k : keys) if ((id = r.l(k)) != 0 || (id = r.head(k)) != 0) break;
        final long fid = id, pid = r.person == null ? -1 : l(r.person, "id");
        if (fid == 0 && pid == -1) return null;
        return db.first(table, x -> (fid == 0 || l(x, "id") == fid) && (pid == -1 || l(x, "person_id") == pid));
    }
    JsonObject spy(Req r) { return role(r, "spys", "spy_id", "spy", "spyId", "spy-id"); }
    JsonObject tpy(Req r) { return role(r, "tpys", "tpy-id", "tpy_id", "tpyid", "tpyId"); }
    JsonObject dpy(Req r) { return role(r, "dpys", "dpy_id", "dpy-id"); }
    static final JsonObject NO_ID = status(5, "الحساب غير موجود");

    /** Numbers in all values of a (possibly repeated or indexed: k, k[], k[0]..) parameter; tolerates "[12, 13]". */
    static List<Long> nums(Req r, String k) {
        List<Long> out = new ArrayList<>();
        List<String> vals = new ArrayList<>();
        for (java.util.Map<String, List<String>> m : java.util.Arrays.asList(r.q, r.f))
            for (java.util.Map.Entry<String, List<String>> e : m.entrySet())
                if (e.getKey().equals(k) || e.getKey().startsWith(k + "[")) vals.addAll(e.getValue());
        for (String v : vals) { Matcher m = Pattern.compile("-?\\d+").matcher(v); while (m.find()) out.add(Long.parseLong(m.group())); }
        return out;
    }
    static double num(String s) { try { return s == null ? 0 : Double.parseDouble(s); } catch (NumberFormatException e) { return 0; } }
    static <T> List<T> page(List<T> rows, long lastId, int size, java.util.function.ToLongFunction<T> id) {
        return rows.stream().sorted(Comparator.comparingLong(id).reversed()).filter(x -> lastId <= 0 || id.applyAsLong(x) < lastId).limit(size).collect(Collectors.toList());
    }

    // ---- shared views ----
    JsonObject file(JsonObject f) {
        if (f == null) return null;
        JsonObject o = copy(f);
        String url = "https://" + StandInServer.HOSTS[1] + "/files/" + l(f, "id") + "/" + enc(s(f, "name"));
        o.addProperty("sc_id", sc); o.addProperty("original_url", url); o.addProperty("preview_url", url);
        return o;
    }
    JsonObject file(long id) { return id == 0 ? null : file(db.get("files", id)); }
    JsonArray files(JsonObject rec) { JsonArray a = new JsonArray(); for (long id : ids(rec, "files")) { JsonObject f = file(id); if (f != null) a.add(f); } return a; }
    JsonObject person(JsonObject p) {
        JsonObject img = file(l(p, "image"));
        return obj("id", l(p, "id"), "sc_id", sc, "name", s(p, "name"), "code", s(p, "code"), "type", l(p, "type"), "gender", l(p, "gender"),
                "birth_date", s(p, "birth_date"), "address", s(p, "address"), "phone", s(p, "phone"), "lat", d(p, "lat"), "lng", d(p, "lng"),
                "image", img, "image_url", img);
    }
    JsonObject personOf(JsonObject roleRow) { return db.get("persons", l(roleRow, "person_id")); }
    String nameOf(JsonObject roleRow) { return s(personOf(roleRow), "name"); }
    JsonObject year(long id) { JsonObject y = db.get("years", id); return y == null ? null : obj("id", id, "year", s(y, "year")); }
    JsonObject sender(JsonObject tpyRow) {
        JsonObject p = tpyRow == null ? null : personOf(tpyRow);
        return obj("id", tpyRow == null ? 0 : l(tpyRow, "id"), "sc_id", sc, "full_name", p == null ? s(db.school, "school_name") : s(p, "name"),
                "person_id", p == null ? 0 : l(p, "id"), "app_state", 1, "migrated", 0, "year_id", l(db.school, "year_id"));
    }
    /** Course ids taught to a class. */
    Set<Long> classCourses(long classId) {
        Set<Long> c = new LinkedHashSet<>();
        for (JsonObject t : db.where("teaching", x -> l(x, "class_id") == classId)) c.add(l(t, "course_id"));
        return c;
    }
    /** A record aimed at classes and/or students (class_ids, student_ids) reaches this spy. */
    static boolean reaches(JsonObject rec, JsonObject spy) {
        List<Long> st = ids(rec, "student_ids");
        return st.isEmpty() ? ids(rec, "class_ids").contains(l(spy, "class_id")) || ids(rec, "class_ids").isEmpty() && !rec.has("class_ids") : st.contains(l(spy, "id"));
    }
    List<JsonObject> spysOfClass(long classId) { return db.where("spys", x -> l(x, "class_id") == classId); }
    JsonObject menuItem(JsonObject m) { return obj("id", l(m, "id"), "sc_id", sc, "name", s(m, "name"), "status", m.has("status") ? l(m, "status") : 1, "message", s(m, "message"), "place", l(m, "place"), "order", l(m, "order"), "icon", 0, "for", l(m, "for"), "badge", 0); }
    JsonObject stClass(long classId) {
        JsonObject c = db.get("classes", classId), st = db.get("stages", l(c, "stage_id")), sup = db.get("tpys", l(c, "supervisor_tpy_id"));
        return obj("id", classId, "sc_id", sc, "title", s(c, "title"), "year_id", l(db.school, "year_id"),
                "supervisor", sup == null ? null : obj("id", l(sup, "id"), "sc_id", sc, "full_name", nameOf(sup)),
                "stage", st == null ? null : obj("id", l(st, "id"), "sc_id", sc, "title", s(st, "title"), "postfix", s(st, "postfix"), "name_en", s(st, "name_en"), "name", s(st, "title")));
    }

    // ---- login ----
    JsonObject loginResponse(JsonObject p, String token) {
        long type = l(p, "type"), pid = l(p, "id");
        JsonObject res = ok("token", token, "person", person(p), "version_status", db.school.get("version_status"));
        JsonObject sch = obj("id", 1, "sc_id", sc, "app_status", 1, "school_name", s(db.school, "school_name"), "domain", s(db.school, "_domain") != null ? s(db.school, "_domain") : "https://" + StandInServer.HOSTS[1] + "/schools/" + sc,
                "fees_currency", s(db.school, "fees_currency"), "logo", s(db.school, "logo"), "wisdom_m_date", null,
                "ratings", db.school.get("ratings"), "mark_strings", db.school.get("mark_strings"));
        res.add("school", sch);
        if (type == 1) res.add("spys", arr(db.where("spys", x -> l(x, "person_id") == pid).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc,
                "year_id", l(x, "year_id"), "class", stClass(l(x, "class_id")), "note", s(x, "note"), "app_state", 1, "year", year(l(x, "year_id")),
                "fee", l(x, "fee"), "can_edit_free_phone_number", true)).collect(Collectors.toList())));
        if (type == 2) res.add("tpys", arr(db.where("tpys", x -> l(x, "person_id") == pid).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc,
                "year_id", l(x, "year_id"), "image", null, "app_state", 1, "message", null, "year", year(l(x, "year_id")))).collect(Collectors.toList())));
        if (type == 3) res.add("dpys", arr(db.where("dpys", x -> l(x, "person_id") == pid).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc,
                "year_id", l(x, "year_id"), "image", null, "car_name", s(x, "car_name"), "car_color", s(x, "car_color"), "car_number", s(x, "car_number"),
                "trip_start_time", s(x, "trip_start_time"), "trip_end_time", s(x, "trip_end_time"), "start_notification", 1, "near_notification", 1,
                "arrive_notification", 1, "state", 1, "app_state", 1, "text", null, "state_date", null, "year", year(l(x, "year_id")), "device_id", s(x, "device_id"))).collect(Collectors.toList())));
        res.add("menu", arr(db.where("menus", m -> l(m, "for") == type || l(m, "for") == -1).stream().map(this::menuItem).collect(Collectors.toList())));
        long state = l(p, "state") == 0 ? 1 : l(p, "state");
        res.getAsJsonObject("status").addProperty("person_state", state);
        if (state != 1) res.getAsJsonObject("status").addProperty("message", "الحساب معطل");
        return res;
    }

    void general() {
        db.route("AUTH", r -> {
            if (!sc.equalsIgnoreCase(String.valueOf(r.p("sc_id")))) { JsonObject o = status(5, "رمز المدرسة غير صحيح"); o.add("version_status", db.school.get("version_status")); return o; }
            String domain = (r.host == null || r.host.equals(StandInServer.HOSTS[0]) ? "https://" + StandInServer.HOSTS[1] : "http://" + r.host + ":" + StandInServer.httpPort()) + "/schools/" + sc;
            db.school.addProperty("_domain", domain);
            return ok("domain", domain, "version_status", db.school.get("version_status"));
        });
        db.route("POST login", r -> {
            String code = String.valueOf(r.p("code")).trim();
            JsonObject p = db.first("persons", x -> code.equalsIgnoreCase(s(x, "code")));
            if (p == null) { JsonObject o = status(6, "الرمز غير صحيح"); o.add("version_status", db.school.get("version_status")); return o; }
            String token = token();
            db.put("_tokens", obj("token", token, "person_id", l(p, "id")));
            return loginResponse(p, token);
        });
        db.route("GET me", r -> r.person == null ? status(6, "المستخدم غير مصرح له") : loginResponse(r.person, r.token));
        db.route("POST tokens/add", r -> {
            db.put("push_tokens", obj("person_id", l(r.person, "id"), "token", r.p("token"), "hms_token", r.p("hms_token"), "persons", nums(r, "persons"), "session", r.token));
            return ok();
        });
        db.route("POST tokens/remove", r -> {
            String t = r.h.getOrDefault("token", r.token);
            for (JsonObject x : db.where("_tokens", o -> s(o, "token").equals(t) || s(o, "token").equals(r.token))) db.delete("_tokens", x, null);
            // the device's push tokens registered under that login go with it
            for (JsonObject x : db.where("push_tokens", o -> t != null && t.equals(s(o, "session")))) db.delete("push_tokens", x, null);
            return ok();
        });
        // messages
        db.route("GET messages/contacts", r -> items(contacts(r.person, r.l("year_id"))));
        db.route("GET messages/get", r -> {
            long me = l(r.person, "id"), other = r.l("dest_id"), last = r.l("last_id");
            List<JsonObject> rows = page(db.where("messages", m -> pair(m, me, other)), last, 20, m -> l(m, "id"));
            return ok("items", rows.stream().map(m -> message(m, me)).collect(Collectors.toList()), "contact", contact(me, db.get("persons", other)));
        });
        db.route("POST messages/send", r -> {
            long me = l(r.person, "id");
            JsonObject m = db.put("messages", obj("source_id", me, "dest_id", r.l("dest_id"), "year_id", r.l("year_id"), "text", r.p("text"),
                    "created_at", db.now(), "seen", false, "parent_id", 0));
            List<JsonObject> subs = new ArrayList<>();
            for (Db.Upload u : r.files) {
                JsonObject f = db.save(u, "m", l(m, "id"));
                if (u.field.equals("file")) m.addProperty("attachment", l(f, "id"));
                else subs.add(db.put("messages", obj("source_id", me, "dest_id", r.l("dest_id"), "year_id", r.l("year_id"), "text", "",
                        "created_at", db.now(), "seen", false, "parent_id", l(m, "id"), "attachment", l(f, "id"))));
            }
            m.addProperty("has_sub", !subs.isEmpty());
            JsonObject v = message(m, me);
            v.add("sub_messages", arr(subs.stream().map(x -> message(x, me)).collect(Collectors.toList())));
            return ok("item", v, "progress", 100, "done", true);
        });
        db.route("POST messages/seen", r -> {
            long me = l(r.person, "id"), other = r.l("dest_id");
            for (JsonObject m : db.where("messages", m -> l(m, "source_id") == other && l(m, "dest_id") == me && !b(m, "seen"))) {
                m.addProperty("seen", true); m.addProperty("seen_at", db.now()); db.touch(m);
            }
            return ok();
        });
        // location
        db.route("POST location/update", r -> {
            r.person.addProperty("lat", num(r.p("latitude"))); r.person.addProperty("lng", num(r.p("longitude")));
            db.touch(r.person);
            return ok();
        });
        db.route("GET location/bus_location", r -> {
            JsonObject spy = spy(r);
            JsonObject dpy = spy == null ? dpy(r) : db.first("dpys", x -> ids(x, "spy_ids").contains(l(spy, "id")));
            if (dpy == null) return status(2, "لا توجد حافلة");
            // a bus with a tracking device is where the device last reported (devices table), else where the driver's phone last posted
            String dev = s(dpy, "device_id");
            JsonObject p = dev == null ? personOf(dpy) : db.first("devices", x -> dev.equals(s(x, "device_id")));
            if (p == null) return status(2, "لا يوجد موقع للحافلة");
            return item(obj("lat", d(p, "lat"), "lng", d(p, "lng")));
        });
        // news
        db.route("POST news/view", r -> {
            JsonObject a = db.get("articles", r.l("id"));
            if (a == null) return status(5, "غير موجود");
            a.addProperty("views", l(a, "views") + 1);
            return ok();
        });
        db.route("GET news", r -> {
            if (r.has("id")) { JsonObject a = db.get("articles", r.l("id")); return a == null ? status(5, "غير موجود") : item(article(a)); }
            long cat = r.l("category_id");
            return items(page(db.where("articles", a -> cat == 0 || ids(a, "category_ids").contains(cat)), r.l("last_id"), 10, a -> l(a, "id"))
                    .stream().map(this::article).collect(Collectors.toList()));
        });
        db.route("GET books/cats", r -> items(page(db.t("library_cats"), r.l("last_id"), 20, c -> l(c, "id")).stream()
                .map(c -> obj("id", l(c, "id"), "sc_id", sc, "title", s(c, "title"))).collect(Collectors.toList())));
        db.route("GET books", r -> items(page(db.where("books", x -> r.l("category_id") == 0 || l(x, "category_id") == r.l("category_id")), r.l("last_id"), 20, x -> l(x, "id"))
                .stream().map(x -> obj("id", l(x, "id"), "sc_id", sc, "title", s(x, "title"), "image", s(x, "image"), "description", s(x, "description"), "files", files(x)))
                .collect(Collectors.toList())));
        // video library
        db.route("GET video_library/courses", r -> {
            JsonObject spy = spy(r);
            long stage = r.l("stage");
            return items(db.where("video_subjects", v -> l(v, "stage") == stage).stream().map(v -> l(v, "course_id")).distinct().map(cid -> {
                List<JsonObject> subs = db.where("video_subjects", v -> l(v, "stage") == stage && l(v, "course_id") == cid);
                int videos = subs.stream().mapToInt(v -> list(v, "videos").size()).sum();
                return obj("id", cid, "sc_id", sc, "course_name", s(db.get("courses", cid), "title"), "spy_id", l(spy, "id"), "subjects_count", subs.size(),
                        "videos_count", videos, "subjects_done_percent", 0, "videos_done_percent", 0);
            }).collect(Collectors.toList()));
        });
        db.route("GET video_library/videos", r -> items(db.where("video_subjects", v -> l(v, "stage") == r.l("stage") && l(v, "course_id") == r.l("course_id")).stream()
                .map(v -> {
                    JsonArray vids = new JsonArray();
                    for (JsonElement e : list(v, "videos")) { JsonObject x = copy(e.getAsJsonObject()); x.addProperty("video_library_category_id", l(v, "id")); vids.add(x); }
                    return obj("id", l(v, "id"), "active", 1, "course_id", l(v, "course_id"), "name", s(v, "name"), "order", l(v, "order"), "stage", l(v, "stage"),
                            "stage_title", s(db.get("stages", l(v, "stage")), "title"), "is_deleted", false, "stVideos", vids, "videos_count", vids.size());
                }).collect(Collectors.toList())));
        db.route("GET wisdom", r -> {
            long since = millis(r.p("m_date"));
            JsonObject res = items(db.where("wisdom", w -> newer(w, since)).stream().map(w -> { String d = s(w, "date");
                return obj("id", l(w, "id"), "sc_id", sc, "content", s(w, "content"), "date", d, "year", Integer.parseInt(d.substring(0, 4)),
                        "month", Integer.parseInt(d.substring(5, 7)), "day", Integer.parseInt(d.substring(8, 10))); }).collect(Collectors.toList()));
            res.addProperty("m_date", db.now());
            return res;
        });
        db.route("GET support_number", r -> ok("number", s(db.school, "support_number")));
        // driver
        db.route("GET driver/info", r -> {
            JsonObject dpy = dpy(r);
            if (dpy == null) return NO_ID;
            JsonObject trip = openTrip(dpy);
            List<JsonObject> persons = new ArrayList<>();
            int i = 0;
            for (long spyId : ids(dpy, "spy_ids")) {
                JsonObject spy = db.get("spys", spyId), p = personOf(spy);
                long near = 0, arrived = 0;
                if (trip != null) for (JsonObject a : db.where("trip_actions", a -> l(a, "trip_id") == l(trip, "id") && l(a, "person_id") == l(p, "id"))) {
                    if (l(a, "type") == 3) near++; if (l(a, "type") == 4) arrived++;
                }
                persons.add(obj("id", l(p, "id"), "full_name", s(p, "name"), "type", 1, "image", null, "active_near_button", trip != null && near == 0 && arrived == 0,
                        "active_arrive_button", trip != null && arrived == 0, "latitude", d(p, "lat"), "longitude", d(p, "lng"), "order", ++i));
            }
            return item(obj("state", trip != null ? 0 : 1, "persons", persons));
        });
        db.route("POST driver/action", r -> {
            JsonObject dpy = dpy(r);
            if (dpy == null) return NO_ID;
            int type = (int) r.l("type");
            JsonObject trip = openTrip(dpy);
            if (type == 1 && trip == null) trip = db.put("trips", obj("dpy_id", l(dpy, "id"), "start_date", db.now(), "open", true));
            if (trip == null) return status(2, "لا توجد رحلة مفتوحة");
            if (type == 2) { trip.addProperty("open", false); trip.addProperty("end_date", db.now()); }
            JsonObject dp = personOf(dpy);
            if (num(r.p("latitude")) != 0) { dp.addProperty("lat", num(r.p("latitude"))); dp.addProperty("lng", num(r.p("longitude"))); }
            db.put("trip_actions", obj("trip_id", l(trip, "id"), "type", type, "person_id", r.l("person_id"), "order", r.l("order"),
                    "latitude", r.p("latitude"), "longitude", r.p("longitude"), "date", db.now()));
            return ok();
        });
    }

    JsonObject openTrip(JsonObject dpy) { return db.first("trips", t -> l(t, "dpy_id") == l(dpy, "id") && b(t, "open")); }

    JsonObject article(JsonObject a) {
        JsonObject o = copy(a);
        o.remove("category_ids"); o.remove("files");
        o.addProperty("sc_id", sc);
        o.add("image", file(l(a, "image")));
        o.add("images", files(a));
        o.add("categories", arr(ids(a, "category_ids").stream().map(c -> obj("id", c, "sc_id", sc, "title", s(db.get("article_cats", c), "title"))).collect(Collectors.toList())));
        o.addProperty("downloaded", false); o.addProperty("seen", false);
        return o;
    }

    // ---- messaging ----
    static boolean pair(JsonObject m, long a, long b) { return l(m, "source_id") == a && l(m, "dest_id") == b || l(m, "source_id") == b && l(m, "dest_id") == a; }
    JsonObject message(JsonObject m, long me) {
        JsonObject src = db.get("persons", l(m, "source_id"));
        return obj("id", l(m, "id"), "sc_id", sc, "source_id", l(m, "source_id"), "dest_id", l(m, "dest_id"), "name", s(src, "name"), "year_id", l(m, "year_id"),
                "seen", b(m, "seen"), "text", s(m, "text"), "attachment", file(l(m, "attachment")), "is_deleted", false, "parent_id", l(m, "parent_id"),
                "has_sub", b(m, "has_sub"), "owner_person_id", me, "created_at", s(m, "created_at"), "updated_at", s(m, "created_at"), "seen_at", s(m, "seen_at"), "state", 0);
    }
    /** People this person may message: a student's teachers, a teacher's students. */
    List<JsonObject> contactPersons(JsonObject p) {
        Set<Long> ids = new LinkedHashSet<>();
        if (l(p, "type") == 1) for (JsonObject spy : db.where("spys", x -> l(x, "person_id") == l(p, "id"))) {
            for (JsonObject t : db.where("teaching", x -> l(x, "class_id") == l(spy, "class_id"))) ids.add(l(personOf(db.get("tpys", l(t, "tpy_id"))), "id"));
            JsonObject sup = db.get("tpys", l(db.get("classes", l(spy, "class_id")), "supervisor_tpy_id"));
            if (sup != null) ids.add(l(sup, "person_id"));
        }
        if (l(p, "type") == 2) for (JsonObject tpy : db.where("tpys", x -> l(x, "person_id") == l(p, "id")))
            for (JsonObject t : db.where("teaching", x -> l(x, "tpy_id") == l(tpy, "id"))) for (JsonObject spy : spysOfClass(l(t, "class_id"))) ids.add(l(spy, "person_id"));
        return ids.stream().map(id -> db.get("persons", id)).filter(x -> x != null).collect(Collectors.toList());
    }
    List<JsonObject> contacts(JsonObject p, long yearId) { return contactPersons(p).stream().map(o -> contact(l(p, "id"), o)).collect(Collectors.toList()); }
    JsonObject contact(long me, JsonObject other) {
        if (other == null) return null;
        long oid = l(other, "id");
        List<JsonObject> ms = db.where("messages", m -> pair(m, me, oid) && l(m, "parent_id") == 0);
        JsonObject last = ms.stream().max(Comparator.comparingLong(m -> l(m, "id"))).orElse(null);
        JsonObject spy = db.first("spys", x -> l(x, "person_id") == oid);
        return obj("id", oid, "sc_id", sc, "person_id", oid, "alias_name", s(other, "name"), "image", null, "owner_person_id", me,
                "unread_no", ms.stream().filter(m -> l(m, "dest_id") == me && !b(m, "seen")).count(), "has_messaged", ms.isEmpty() ? 0 : 1,
                "can_message", true, "year_id", l(db.school, "year_id"), "class_name", spy == null ? null : s(db.get("classes", l(spy, "class_id")), "title"),
                "type", l(other, "type"), "last_message", last == null ? null : message(last, me));
    }

    static Predicate<JsonObject> since(long ms) { return o -> newer(o, ms); }
    List<JsonObject> deletedSince(long ms, String... types) {
        List<String> ts = java.util.Arrays.asList(types);
        return db.where("_deleted", d -> newer(d, ms) && ts.contains(s(d, "model_type"))).stream().map(d -> obj("model_id", l(d, "model_id"), "model_type", s(d, "model_type"))).collect(Collectors.toList());
    }
}
