// Stand-in for the app's backend: the student/parent endpoints (StudentRemote), answered from the school's data.
package standin.server;

import static standin.server.Db.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import standin.server.StandInServer.Req;

class StudentRoutes extends Routes {
    StudentRoutes(Db db) { super(db); }

    interface SpyHandler { JsonElement handle(Req r, JsonObject spy) throws Exception; }
    void on(String key, SpyHandler h) { db.route(key, r -> { JsonObject spy = spy(r); return spy == null ? NO_ID : h.handle(r, spy); }); }

    void register() {
        on("GET student/info", this::info);
        on("POST student/notifications/view", (r, spy) -> {
            for (JsonObject n : db.where("notifications", n -> reaches(n, spy) && (!r.has("id") || l(n, "id") == r.l("id")))) view(n, spy, "seen_at", db.now());
            return ok();
        });
        on("POST student/notifications/delivered", (r, spy) -> { JsonObject n = db.get("notifications", r.l("id")); if (n != null) view(n, spy, "delivered_at", dt(r.p("delivered_at")) != null ? dt(r.p("delivered_at")) : db.now()); return ok(); });
        on("GET student/notifications", (r, spy) -> items(db.where("notifications", n -> reaches(n, spy) && newer(n, millis(r.p("m_date")))).stream().map(n -> notification(n, spy)).collect(Collectors.toList())));
        // opening a notification in full is the student's view of it (the app posts "view" only for trimmed ones without files)
        on("GET student/notifications/get", (r, spy) -> { JsonObject n = db.get("notifications", r.l("id")); if (n == null || !reaches(n, spy)) return status(5, "غير موجود"); view(n, spy, "seen_at", db.now()); return item(notification(n, spy)); });
        // quizzes
        on("GET student/quizzes", (r, spy) -> {
            String q = r.p("search");
            List<JsonObject> rows = db.where("quizzes", x -> reaches(x, spy) && (r.l("course_id") == 0 || l(x, "course_id") == r.l("course_id")) && (q == null || String.valueOf(s(x, "title")).contains(q)));
            rows.sort((a, b) -> Long.compare(l(b, "id"), l(a, "id")));
            int page = (int) Math.max(1, r.l("page"));
            return items(rows.stream().skip((page - 1) * 20L).limit(20).map(x -> quiz(x, spy, false)).collect(Collectors.toList()));
        });
        on("GET student/quizzes/get", (r, spy) -> {
            JsonObject x = db.get("quizzes", r.l("id"));
            if (x == null || !reaches(x, spy)) return status(5, "غير موجود");
            String pw = s(x, "password");
            if (pw != null && !pw.isEmpty() && !pw.equals(r.p("password")) && db.first("quiz_entries", e -> l(e, "quiz_id") == l(x, "id") && l(e, "spy_id") == l(spy, "id")) == null) {
                JsonObject o = ok(); o.getAsJsonObject("status").addProperty("status", "wrong password"); return o;
            }
            if (db.first("quiz_entries", e -> l(e, "quiz_id") == l(x, "id") && l(e, "spy_id") == l(spy, "id")) == null) db.put("quiz_entries", obj("quiz_id", l(x, "id"), "spy_id", l(spy, "id"), "date", db.now()));
            return item(quiz(x, spy, true));
        });
        on("GET student/quizzes/active", (r, spy) -> items(db.where("quizzes", x -> reaches(x, spy) && started(x) && !finished(x)).stream().map(x -> quiz(x, spy, false)).collect(Collectors.toList())));
        on("POST student/quizzes/answer", (r, spy) -> {
            long qid = r.l("question_id");
            JsonObject quiz = db.first("quizzes", x -> question(x, qid) != null);
            if (quiz == null || !reaches(quiz, spy)) return status(5, "غير موجود");
            if (finished(quiz) || !started(quiz)) return status(4, "الاختبار غير متاح");
            JsonObject q = question(quiz, qid);
            JsonObject a = db.first("quiz_answers", x -> l(x, "question_id") == qid && l(x, "spy_id") == l(spy, "id"));
            if (a == null) a = obj("spy_id", l(spy, "id"), "quiz_id", l(quiz, "id"), "question_id", qid);
            List<Long> choices = nums(r, "ids");
            a.add("choice_ids", arr(choices));
            if (r.has("answer")) a.addProperty("answer", r.p("answer"));
            List<Long> files = new ArrayList<>(ids(a, "files"));
            files.removeAll(nums(r, "deletedFiles"));
            for (Db.Upload u : r.files) files.add(l(db.save(u, "qn", qid), "id"));
            a.add("files", arr(files));
            List<Long> correct = correctChoices(q);
            boolean right = s(q, "type").endsWith("_CHOICE") ? !choices.isEmpty() && correct.containsAll(choices) && choices.containsAll(correct)
                    : q.has("correct_answer") && String.valueOf(s(q, "correct_answer")).trim().equalsIgnoreCase(String.valueOf(r.p("answer")).trim());
            a.addProperty("is_correct", right);
            a.addProperty("degree", right ? d(q, "weight") : 0);
            a.addProperty("date", db.now());
            return item(answerView(db.put("quiz_answers", a)));
        });
        // homeworks
        on("GET student/homeworks/get", (r, spy) -> {
            JsonObject h = db.get("homeworks", r.l("id"));
            if (h == null || !reaches(h, spy)) return status(5, "غير موجود");
            if (db.first("hw_views", v -> l(v, "hw_id") == l(h, "id") && l(v, "spy_id") == l(spy, "id")) == null)
                db.put("hw_views", obj("hw_id", l(h, "id"), "spy_id", l(spy, "id"), "seen_at", db.now()));
            return item(homework(h, spy));
        });
        on("GET student/homeworks", (r, spy) -> items(homeworks(spy, h -> l(h, "course_id") == r.l("course_id"))));
        on("GET student/homeworks/active", (r, spy) -> {
            JsonObject o = items(homeworks(spy, h -> b(h, "is_active") && !expired(h)));
            o.add("courses", arr(classCourses(l(spy, "class_id")).stream().map(c -> course(c, spy)).collect(Collectors.toList())));
            return o;
        });
        on("POST student/homeworks/answer", (r, spy) -> {
            long hwId = r.l("hw_id") != 0 ? r.l("hw_id") : r.l("hwId");
            JsonObject h = db.get("homeworks", hwId);
            if (h == null || !reaches(h, spy)) return status(5, "غير موجود");
            if (expired(h) && b(h, "auto_lock") || !b(h, "is_active")) return status(4, "الواجب مغلق");
            JsonObject a = db.first("hw_answers", x -> l(x, "hw_id") == hwId && l(x, "spy_id") == l(spy, "id"));
            if (a == null) a = obj("hw_id", hwId, "spy_id", l(spy, "id"), "rating", 0, "is_done", false);
            a.addProperty("answer", r.p("answer"));
            a.addProperty("date", db.now());
            List<Long> files = new ArrayList<>(ids(a, "files"));
            files.removeAll(nums(r, "deletedFiles"));
            for (Db.Upload u : r.files) files.add(l(db.save(u, "hr", hwId), "id"));
            a.add("files", arr(files));
            return item(hwAnswer(db.put("hw_answers", a)));
        });
        // lectures
        on("GET student/lectures/get", (r, spy) -> {
            JsonObject x = db.get("lectures", r.l("id"));
            return x == null || !reaches(x, spy) || !b(x, "visible") ? status(5, "غير موجود") : item(lecture(x, spy, true));
        });
        on("GET student/lectures", (r, spy) -> {
            String q = r.p("search");
            List<JsonObject> rows = db.where("lectures", x -> reaches(x, spy) && b(x, "visible") && (r.l("course_id") == 0 || l(x, "course_id") == r.l("course_id"))
                    && (q == null || String.valueOf(s(x, "title")).contains(q)));
            return items(page(rows, r.l("last_id"), (int) (r.l("count") > 0 ? r.l("count") : 20), x -> l(x, "id")).stream().map(x -> lecture(x, spy, false)).collect(Collectors.toList()));
        });
        on("POST student/lectures/answer", this::lectureAnswer);
        on("POST student/lectures/view", (r, spy) -> {
            JsonObject p = db.get("pages", r.l("page_id"));
            if (p == null) return status(5, "غير موجود");
            if (db.first("page_views", v -> l(v, "page_id") == l(p, "id") && l(v, "spy_id") == l(spy, "id")) == null)
                db.put("page_views", obj("page_id", l(p, "id"), "lecture_id", l(p, "lecture_id"), "spy_id", l(spy, "id"), "date", db.now()));
            return ok();
        });
        on("POST student/updateInfo", (r, spy) -> {
            JsonObject p = personOf(spy);
            p.addProperty("address", r.p("address")); p.addProperty("phone", r.p("phone_number")); p.addProperty("gender", r.l("gender"));
            if (r.has("birth_date")) p.addProperty("birth_date", r.p("birth_date"));
            db.touch(p);
            return ok();
        });
        on("POST student/updateImage", (r, spy) -> {
            if (r.files.isEmpty()) return status(111, "لا توجد صورة");
            JsonObject p = personOf(spy), f = db.save(r.files.get(0), "s", l(spy, "id"));
            p.addProperty("image", l(f, "id"));
            db.touch(p);
            return item(file(f));
        });
        on("GET student/ratings", (r, spy) -> item(obj("ratings", ratings(spy, 0), "behaviors", behaviors(spy, 0))));
        on("GET student/learning", (r, spy) -> {
            long stage = l(db.get("classes", l(spy, "class_id")), "stage_id"), course = r.l("courseId");
            return items(db.where("interactive", x -> l(x, "stage_id") == stage && (course == 0 || l(x, "course_id") == course)).stream().map(Db::copy).collect(Collectors.toList()));
        });
    }

    // ---- info: everything of this spy changed since m_date (active homework in full: the app marks the rest inactive) ----
    JsonElement info(Req r, JsonObject spy) {
        long since = millis(r.p("m_date")), sid = l(spy, "id"), cls = l(spy, "class_id"), pid = l(spy, "person_id");
        List<String> inc = r.all("include[]");
        JsonObject i = new JsonObject();
        i.add("courses", arr(classCourses(cls).stream().map(c -> course(c, spy)).collect(Collectors.toList())));
        i.add("exams", arr(db.where("exams", e -> ids(e, "class_ids").contains(cls) && newer(e, since)).stream().map(e -> exam(e, spy)).collect(Collectors.toList())));
        i.add("marks", arr(db.where("marks", m -> l(m, "spy_id") == sid && newer(m, since)).stream().map(m -> mark(m, spy)).collect(Collectors.toList())));
        i.add("attendances", arr(db.where("attendance", a -> l(a, "spy_id") == sid && newer(a, since)).stream().map(a -> obj("id", l(a, "id"), "sc_id", sc,
                "details", s(a, "details"), "spy_id", sid, "date", s(a, "date"), "created_at", s(a, "created_at"), "updated_at", s(a, "created_at"),
                "type", l(a, "type"), "lessons", l(a, "lessons"), "is_deleted", false)).collect(Collectors.toList())));
        i.add("articles", arr(db.where("articles", since(since)).stream().map(this::article).collect(Collectors.toList())));
        i.add("contacts", arr(contacts(personOf(spy), l(spy, "year_id"))));
        i.add("messages", arr(db.where("messages", m -> (l(m, "source_id") == pid || l(m, "dest_id") == pid) && newer(m, since)).stream().map(m -> message(m, pid)).collect(Collectors.toList())));
        i.add("topics", arr(db.where("topics", t -> l(t, "class_id") == 0 || l(t, "class_id") == cls).stream().map(t -> obj("id", l(t, "id"), "sc_id", sc, "name", s(t, "name"),
                "topic", s(t, "topic"), "person_id", pid, "year_id", l(spy, "year_id"))).collect(Collectors.toList())));
        i.add("notifications", arr(db.where("notifications", n -> reaches(n, spy) && newer(n, since)).stream().map(n -> notification(n, spy)).collect(Collectors.toList())));
        i.add("timetable", arr(db.where("timetable", t -> l(t, "class_id") == cls).stream().map(t -> obj("id", l(t, "id"), "sc_id", sc, "day", l(t, "day"), "order", l(t, "order"),
                "course", course(l(t, "course_id"), spy), "spy_id", sid)).collect(Collectors.toList())));
        i.add("monthly_timetable", arr(db.where("monthly", m -> l(m, "class_id") == cls).stream().map(m -> obj("id", l(m, "id"), "sc_id", sc, "title", s(m, "title"),
                "date", s(m, "date"), "spy_id", sid, "class_id", cls, "state", 0, "type", s(m, "type"))).collect(Collectors.toList())));
        i.add("calendar", arr(db.where("calendar", since(since)).stream().map(c -> obj("id", l(c, "id"), "sc_id", sc, "occasion", s(c, "occasion"), "date", s(c, "date"))).collect(Collectors.toList())));
        i.add("behaviors", behaviors(spy, since));
        i.add("ratings", ratings(spy, since));
        i.add("library_documents", new JsonArray());
        i.add("quizzes", arr(db.where("quizzes", q -> reaches(q, spy) && newer(q, since)).stream().map(q -> quiz(q, spy, false)).collect(Collectors.toList())));
        i.add("homeworks", arr(homeworks(spy, h -> b(h, "is_active") || newer(h, since) || db.first("hw_answers", a -> l(a, "hw_id") == l(h, "id") && l(a, "spy_id") == sid && newer(a, since)) != null)));
        i.add("lectures", arr(db.where("lectures", x -> reaches(x, spy) && b(x, "visible") && newer(x, since)).stream().map(x -> lecture(x, spy, false)).collect(Collectors.toList())));
        i.add("installments", arr(db.where("installments", x -> l(x, "spy_id") == sid).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc, "date", s(x, "date"), "amount", l(x, "amount"), "spy_id", sid)).collect(Collectors.toList())));
        i.add("deleted", arr(deletedSince(since, "an", "mark", "s_b", "s_r", "q", "l", "h", "n", "ca", "m_t", "t_t")));
        JsonObject dpy = db.first("dpys", x -> ids(x, "spy_ids").contains(sid));
        if (dpy != null) {
            JsonObject dp = personOf(dpy), trip = openTrip(dpy);
            i.add("driver", obj("id", sid, "sc_id", sc, "name", s(dp, "name"), "phone", s(dp, "phone"), "image", file(l(dp, "image")), "image_url", file(l(dp, "image")),
                    "car_name", s(dpy, "car_name"), "car_color", s(dpy, "car_color"), "car_number", s(dpy, "car_number"), "spy_id", sid, "places", s(dpy, "places")));
            if (trip != null) i.add("trip", obj("id", l(trip, "id"), "sc_id", sc, "spy_id", sid, "startDate", s(trip, "start_date")));
        }
        List<JsonObject> hws = homeworks(spy, h -> true);
        long answered = db.where("hw_answers", a -> l(a, "spy_id") == sid).size();
        List<JsonObject> marks = db.where("marks", m -> l(m, "spy_id") == sid);
        List<JsonObject> rates = db.where("ratings", x -> l(x, "spy_id") == sid);
        i.add("statistics", obj("homework_count", (double) hws.size(), "homework_responses_count", (double) answered,
                "absences", db.where("attendance", a -> l(a, "spy_id") == sid && l(a, "type") == 1).size(),
                "avg_degree", marks.stream().mapToDouble(m -> d(m, "mark_value")).average().orElse(0), "avg_rating", rates.stream().mapToDouble(x -> d(x, "value")).average().orElse(0)));
        i.add("student_settings", db.school.get("student_settings"));
        i.add("attendances_alerts", obj("first", null, "second", null, "final", null));
        i.addProperty("m_date", db.now());
        if (!inc.isEmpty()) for (String k : new ArrayList<>(i.keySet())) if (!inc.contains(k) && !k.equals("m_date")) i.remove(k);
        return ok("item", i, "accepted", true);
    }

    // ---- views ----
    JsonObject course(long id, JsonObject spy) { JsonObject c = db.get("courses", id); return obj("id", id, "sc_id", sc, "title", s(c, "title"), "order", l(c, "order"), "spy_id", l(spy, "id")); }
    JsonObject exam(JsonObject e, JsonObject spy) {
        JsonObject t = db.get("exam_types", l(e, "type")), m = db.get("months", l(e, "month_id"));
        return obj("id", l(e, "id"), "sc_id", sc, "name", s(e, "name"), "mark_type", l(e, "mark_type"), "description", s(e, "description"), "course_id", l(e, "course_id"),
                "type", t == null ? null : obj("id", l(t, "id"), "sc_id", sc, "title", s(t, "title"), "type", l(t, "type")), "sub_type", l(e, "sub_type"),
                "year_id", l(db.school, "year_id"), "course", course(l(e, "course_id"), spy), "max_degree", l(e, "max_degree"), "pass_degree", l(e, "pass_degree"),
                "created_at", s(e, "created_at"), "updated_at", s(e, "created_at"), "month_data", m == null ? null : obj("id", l(m, "id"), "title", s(m, "title")));
    }
    JsonObject mark(JsonObject m, JsonObject spy) {
        return obj("id", l(m, "id"), "sc_id", sc, "mark", s(m, "mark"), "mark_value", d(m, "mark_value"), "exam_id", l(m, "exam_id"), "note", s(m, "note"), "seen", false,
                "spy_id", l(spy, "id"), "created_at", s(m, "created_at"), "updated_at", s(m, "created_at"), "exam", exam(db.get("exams", l(m, "exam_id")), spy));
    }
    JsonArray ratings(JsonObject spy, long since) {
        return arr(db.where("ratings", x -> l(x, "spy_id") == l(spy, "id") && newer(x, since)).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc, "value", l(x, "value"),
                "type", l(x, "type"), "note", s(x, "note"), "course_id", l(x, "course_id"), "course", l(x, "course_id") == 0 ? null : course(l(x, "course_id"), spy),
                "is_seen", false, "spy_id", l(spy, "id"), "created_at", s(x, "created_at"), "rating", ratingText(l(x, "value")))).collect(Collectors.toList()));
    }
    JsonArray behaviors(JsonObject spy, long since) {
        return arr(db.where("behaviors", x -> l(x, "spy_id") == l(spy, "id") && newer(x, since)).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc, "spy_id", l(spy, "id"),
                "created_at", s(x, "created_at"), "behavior", s(x, "behavior"), "seen", false)).collect(Collectors.toList()));
    }
    String ratingText(long value) { for (JsonElement e : list(db.school, "ratings")) if (l(e.getAsJsonObject(), "id") == value) return s(e.getAsJsonObject(), "rating"); return null; }
    void view(JsonObject n, JsonObject spy, String key, String at) {
        JsonObject v = db.first("notification_views", x -> l(x, "notification_id") == l(n, "id") && l(x, "spy_id") == l(spy, "id"));
        if (v == null) v = obj("notification_id", l(n, "id"), "spy_id", l(spy, "id"), "person_id", l(spy, "person_id"));
        if (!v.has(key)) v.addProperty(key, at);
        db.put("notification_views", v);
    }
    JsonObject notification(JsonObject n, JsonObject spy) {
        JsonObject v = db.first("notification_views", x -> l(x, "notification_id") == l(n, "id") && l(x, "spy_id") == l(spy, "id"));
        JsonObject rec = obj("id", l(spy, "id"), "sc_id", sc, "name", nameOf(spy), "topic", null, "type", "student", "notification_id", l(n, "id"), "full_title", nameOf(spy), "spy_id", l(spy, "id"), "tpy_id", 0);
        return obj("id", l(n, "id"), "sc_id", sc, "type", l(n, "type"), "title", s(n, "title"), "message", s(n, "message"), "tpy_id", l(n, "tpy_id"), "year_id", l(db.school, "year_id"),
                "spy_id", l(spy, "id"), "sender", sender(db.get("tpys", l(n, "tpy_id"))), "recipient", rec, "recipients", Arrays.asList(rec), "seen", v != null && v.has("seen_at"),
                "header_string", null, "trimmed", false, "is_deleted", false, "created_at", s(n, "created_at"), "updated_at", s(n, "created_at"), "files", files(n));
    }
    static boolean started(JsonObject q) { return millis(s(q, "start_date")) <= System.currentTimeMillis(); }
    static boolean finished(JsonObject q) { String e = s(q, "end_date"); return e != null && millis(e) < System.currentTimeMillis(); }
    static boolean expired(JsonObject h) { String e = s(h, "lock_date"); return e != null && millis(e) < System.currentTimeMillis(); }
    static JsonObject question(JsonObject quiz, long qid) { for (JsonElement e : list(quiz, "questions")) if (l(e.getAsJsonObject(), "id") == qid) return e.getAsJsonObject(); return null; }
    static List<Long> correctChoices(JsonObject q) {
        List<Long> c = new ArrayList<>();
        for (JsonElement e : list(q, "answers")) if (b(e.getAsJsonObject(), "correct")) c.add(l(e.getAsJsonObject(), "id"));
        return c;
    }
    JsonObject answerView(JsonObject a) {
        return obj("id", l(a, "id"), "sc_id", sc, "answer", s(a, "answer"), "question_id", l(a, "question_id"), "is_correct", b(a, "is_correct"), "my_answer", true,
                "spy_id", l(a, "spy_id"), "quiz_id", l(a, "quiz_id"), "files", files(a));
    }
    JsonObject quiz(JsonObject q, JsonObject spy, boolean withQuestions) {
        boolean done = finished(q);
        List<JsonObject> answers = db.where("quiz_answers", a -> l(a, "quiz_id") == l(q, "id") && l(a, "spy_id") == l(spy, "id"));
        double max = 0; for (JsonElement e : list(q, "questions")) max += d(e.getAsJsonObject(), "weight");
        JsonObject o = obj("id", l(q, "id"), "sc_id", sc, "quiz_time", l(q, "quiz_time"), "title", s(q, "title"), "description", s(q, "description"), "course_id", l(q, "course_id"),
                "degree", done ? answers.stream().mapToDouble(a -> d(a, "degree")).sum() : null, "is_exit_during_quiz", false, "max_degree", max, "seen", false,
                "started", started(q), "finished", done, "is_deleted", false, "spy_id", l(spy, "id"), "course", course(l(q, "course_id"), spy),
                "restrict_app_exit", b(q, "restrict_app_exit"), "locked_by_password", s(q, "password") != null && !s(q, "password").isEmpty(),
                "start_date", s(q, "start_date"), "end_date", s(q, "end_date"));
        if (!withQuestions) return o;
        JsonArray qs = new JsonArray();
        for (JsonElement e : list(q, "questions")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject a = answers.stream().filter(y -> l(y, "question_id") == l(x, "id")).findFirst().orElse(null);
            List<Long> mine = ids(a, "choice_ids");
            JsonArray ch = new JsonArray();
            for (JsonElement c : list(x, "answers")) {
                JsonObject cc = c.getAsJsonObject();
                boolean correct = done && b(cc, "correct");
                ch.add(obj("id", l(cc, "id"), "sc_id", sc, "answer", s(cc, "answer"), "question_id", l(x, "id"), "quiz_id", l(q, "id"), "correct", correct, "is_correct", correct,
                        "my_answer", mine.contains(l(cc, "id")), "spy_id", l(spy, "id")));
            }
            qs.add(obj("id", l(x, "id"), "sc_id", sc, "question", s(x, "question"), "type", s(x, "type"), "answers", ch, "my_answer", a == null ? null : answerView(a),
                    "correct_answer", done && x.has("correct_answer") ? obj("id", l(x, "id"), "answer", s(x, "correct_answer"), "question_id", l(x, "id"), "is_correct", true) : null,
                    "quiz_id", l(q, "id"), "degree", done && a != null ? d(a, "degree") : null, "answered", a != null, "spy_id", l(spy, "id"), "weight", d(x, "weight"), "files", files(x)));
        }
        o.add("questions", qs);
        return o;
    }
    List<JsonObject> homeworks(JsonObject spy, java.util.function.Predicate<JsonObject> p) {
        return db.where("homeworks", h -> reaches(h, spy) && p.test(h)).stream().sorted((a, b) -> Long.compare(l(b, "id"), l(a, "id"))).map(h -> homework(h, spy)).collect(Collectors.toList());
    }
    JsonObject homework(JsonObject h, JsonObject spy) {
        JsonObject a = db.first("hw_answers", x -> l(x, "hw_id") == l(h, "id") && l(x, "spy_id") == l(spy, "id"));
        return obj("id", l(h, "id"), "sc_id", sc, "spy_id", l(spy, "id"), "tpy_id", l(h, "tpy_id"), "course_id", l(h, "course_id"), "course", course(l(h, "course_id"), spy),
                "answer", a == null ? null : hwAnswer(a), "date", s(h, "date"), "lock_date", s(h, "lock_date"), "is_active", b(h, "is_active"), "is_expired", expired(h),
                "auto_lock", b(h, "auto_lock"), "title", s(h, "title"), "content", s(h, "content"), "files", files(h), "is_deleted", false);
    }
    JsonObject hwAnswer(JsonObject a) {
        return obj("id", l(a, "id"), "sc_id", sc, "hw_id", l(a, "hw_id"), "spy_id", l(a, "spy_id"), "date", s(a, "date"), "answer", s(a, "answer"), "files", files(a),
                "rating", l(a, "rating"), "is_done", b(a, "is_done"), "teacher_comment", s(a, "teacher_comment"), "comment_date", s(a, "comment_date"));
    }
    JsonObject lecture(JsonObject x, JsonObject spy, boolean withPages) {
        long sid = l(spy, "id");
        JsonObject img = file(l(x, "image"));
        JsonObject o = obj("id", l(x, "id"), "sc_id", sc, "title", s(x, "title"), "content", s(x, "content"), "end_date", s(x, "end_date"), "created_at", s(x, "created_at"),
                "published_at", s(x, "published_at"), "image", img, "image_url", img, "type", s(x, "type"), "start_date", s(x, "start_date"), "is_started", false, "is_finished", false,
                "class_id", l(spy, "class_id"), "course_id", l(x, "course_id"), "spy_id", sid, "seen", db.first("page_views", v -> l(v, "lecture_id") == l(x, "id") && l(v, "spy_id") == sid) != null);
        if (!withPages) return o;
        o.add("pages", arr(db.where("pages", p -> l(p, "lecture_id") == l(x, "id")).stream().sorted((a, b) -> Long.compare(l(a, "index"), l(b, "index"))).map(p -> {
            JsonObject ans = db.first("lecture_answers", a -> l(a, "page_id") == l(p, "id") && l(a, "spy_id") == sid);
            List<Long> chosen = ids(ans, "choice_ids");
            JsonArray choices = new JsonArray(), values = new JsonArray(), slides = new JsonArray();
            for (JsonElement c : list(p, "choices")) { JsonObject cc = c.getAsJsonObject();
                choices.add(obj("id", l(cc, "id"), "sc_id", sc, "title", s(cc, "title"), "page_id", l(p, "id"), "lecture_id", l(x, "id"), "is_correct", ans != null && b(cc, "is_correct"), "spy_id", sid, "selected", chosen.contains(l(cc, "id")))); }
            for (JsonElement c : list(p, "values")) { JsonObject cc = c.getAsJsonObject();
                values.add(obj("id", l(cc, "id"), "sc_id", sc, "content", s(cc, "content"), "uuid", s(cc, "uuid"), "correct_uuid", ans == null ? null : s(cc, "uuid"), "page_id", l(p, "id"), "lecture_id", l(x, "id"), "spy_id", sid)); }
            for (JsonElement c : list(p, "slide_items")) { JsonObject cc = copy(c.getAsJsonObject()); cc.addProperty("spy_id", sid); cc.addProperty("page_id", l(p, "id")); cc.addProperty("lecture_id", l(x, "id")); cc.add("file", file(l(c.getAsJsonObject(), "file"))); slides.add(cc); }
            return obj("id", l(p, "id"), "sc_id", sc, "lecture_id", l(x, "id"), "type", s(p, "type"), "sub_type", s(p, "sub_type"), "index", l(p, "index"), "spy_id", sid,
                    "title", s(p, "title"), "show_results", b(p, "show_results"), "content", s(p, "content"), "cat", l(p, "cat"), "files", files(p), "file", file(l(p, "file")),
                    "image", file(l(p, "image")), "items", new JsonArray(), "choices", choices, "values", values, "slide_items", slides, "link", s(p, "link"),
                    "my_answer", ans == null || !ans.has("answer") ? null : obj("id", l(ans, "id"), "sc_id", sc, "answer", s(ans, "answer"), "page_id", l(p, "id"), "lecture_id", l(x, "id"), "is_correct", b(ans, "is_correct"), "spy_id", sid),
                    "viewed", db.first("page_views", v -> l(v, "page_id") == l(p, "id") && l(v, "spy_id") == sid) != null);
        }).collect(Collectors.toList())));
        return o;
    }

    JsonElement lectureAnswer(Req r, JsonObject spy) {
        JsonObject p = db.get("pages", r.l("page_id"));
        JsonObject lec = p == null ? null : db.get("lectures", l(p, "lecture_id"));
        if (lec == null || !reaches(lec, spy)) return status(5, "غير موجود");
        JsonObject a = db.first("lecture_answers", x -> l(x, "page_id") == l(p, "id") && l(x, "spy_id") == l(spy, "id"));
        boolean again = a != null;
        List<Long> correct = new ArrayList<>();
        for (JsonElement c : list(p, "choices")) if (b(c.getAsJsonObject(), "is_correct")) correct.add(l(c.getAsJsonObject(), "id"));
        if (!again) {
            List<Long> chosen = r.has("choice_id") ? Arrays.asList(r.l("choice_id")) : nums(r, "choice_ids");
            a = obj("page_id", l(p, "id"), "lecture_id", l(lec, "id"), "spy_id", l(spy, "id"), "choice_ids", chosen, "date", db.now());
            if (r.has("answer")) a.addProperty("answer", r.p("answer"));
            a.addProperty("is_correct", r.has("answer") ? p.has("correct_answer") && String.valueOf(r.p("answer")).trim().equals(s(p, "correct_answer")) : correct.containsAll(chosen) && chosen.containsAll(correct));
            db.put("lecture_answers", a);
        }
        List<Long> chosen = ids(a, "choice_ids");
        JsonObject res;
        if (r.has("choice_id")) res = ok("correct_choice", correct.isEmpty() ? 0 : correct.get(0), "answer_choice", chosen.isEmpty() ? 0 : chosen.get(0));
        else if (r.has("choice_ids[]")) res = item(obj("correct_choice_ids", correct, "answer_choice_ids", chosen));
        else if ("BLANKS".equals(s(p, "type"))) res = items(lecture(lec, spy, true).getAsJsonArray("pages").asList().stream()
                .filter(x -> l(x.getAsJsonObject(), "id") == l(p, "id")).flatMap(x -> x.getAsJsonObject().getAsJsonArray("values").asList().stream()).collect(Collectors.toList()));
        else res = item(obj("id", l(a, "id"), "sc_id", sc, "answer", s(a, "answer"), "page_id", l(p, "id"), "lecture_id", l(lec, "id"), "is_correct", b(a, "is_correct"), "spy_id", l(spy, "id")));
        if (again) res.add("status", status(4, "تمت الإجابة مسبقاً").get("status"));
        return res;
    }
}
