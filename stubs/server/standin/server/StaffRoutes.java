// Stand-in for the app's backend: the teacher endpoints (StaffRemote, under teacher/), answered from the school's data.
package standin.server;

import static standin.server.Db.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import standin.server.StandInServer.Req;

class StaffRoutes extends StudentRoutes {
    StaffRoutes(Db db) { super(db); }

    interface TpyHandler { JsonElement handle(Req r, JsonObject tpy) throws Exception; }
    void te(String keys, TpyHandler h) {
        StringBuilder k = new StringBuilder();
        for (String x : keys.split("\\|")) k.append(k.length() > 0 ? "|" : "").append(x.replaceFirst(" ", " teacher/").replaceAll("/$", ""));
        db.route(k.toString(), r -> { JsonObject tpy = tpy(r); return tpy == null ? NO_ID : h.handle(r, tpy); });
    }

    @Override
    void register() {
        te("GET info", this::teInfo);
        te("POST update_image", (r, t) -> {
            if (r.files.isEmpty()) return status(111, "لا توجد صورة");
            JsonObject f = db.save(r.files.get(0), "t", l(t, "id"));
            personOf(t).addProperty("image", l(f, "id")); db.touch(personOf(t));
            return item(file(f));
        });
        te("POST update_info", (r, t) -> {
            JsonObject p = personOf(t);
            p.addProperty("birth_date", r.p("birth_date")); p.addProperty("phone", r.p("phone_number")); p.addProperty("address", r.p("address"));
            if (r.has("gender")) p.addProperty("gender", r.l("gender"));
            db.touch(p);
            return ok();
        });
        // classes, courses, students
        te("GET courses", (r, t) -> items(teachCourses(t).stream().map(c -> teCourse(c, t)).collect(Collectors.toList())));
        te("GET classes", (r, t) -> items(teachClasses(t).stream().map(c -> teClass(c, t, "true".equals(r.p("with_students")), 0)).collect(Collectors.toList())));
        te("GET attendance_classes", (r, t) -> items(ids(t, "attendance_class_ids").stream().map(c -> teClass(c, t, "true".equals(r.p("with_students")), 1)).collect(Collectors.toList())));
        te("GET students|GET students/ratings", (r, t) -> {
            long from = period(r.p("rating_period"));
            return items(spysOfClass(r.l("class_id")).stream().map(s -> student(s, t, r.l("course_id"), true, from)).collect(Collectors.toList()));
        });
        te("GET students/{}/ratings", (r, t) -> {
            JsonObject spy = db.get("spys", r.ids.get(0));
            if (spy == null) return status(5, "غير موجود");
            long c = r.l("course_id");
            JsonObject o = item(student(spy, t, c, false, 0));
            o.add("ratings", arr(db.where("ratings", x -> l(x, "spy_id") == l(spy, "id") && l(x, "type") != 3).stream().map(x -> rating(x, t)).collect(Collectors.toList())));
            o.add("course_ratings", arr(db.where("ratings", x -> l(x, "spy_id") == l(spy, "id") && l(x, "type") == 3 && (c == 0 || l(x, "course_id") == c)).stream().map(x -> rating(x, t)).collect(Collectors.toList())));
            o.add("behaviors", behaviors(spy, 0));
            return o;
        });
        te("POST students/{}/ratings", (r, t) -> {
            JsonObject spy = db.get("spys", r.ids.get(0));
            if (spy == null) return status(5, "غير موجود");
            JsonObject x = r.l("id") == 0 ? null : db.get("ratings", r.l("id"));
            if (x == null) x = obj("spy_id", l(spy, "id"), "tpy_id", l(t, "id"), "course_id", r.l("course_id"), "type", r.l("course_id") == 0 ? 2 : 3, "created_at", db.now());
            x.addProperty("value", r.l("rating")); x.addProperty("note", r.p("note"));
            db.put("ratings", x);
            return ok();
        });
        te("POST students/ratings", (r, t) -> {
            JsonObject body = r.json == null ? new JsonObject() : r.json.getAsJsonObject();
            for (JsonElement e : list(body, "rating")) db.put("ratings", obj("spy_id", l(e.getAsJsonObject(), "spy_id"), "tpy_id", l(t, "id"), "course_id", r.l("course_id"),
                    "type", 3, "value", l(e.getAsJsonObject(), "rating"), "created_at", db.now()));
            for (JsonElement e : list(body, "behavior")) {
                long v = l(e.getAsJsonObject(), "behavior");
                db.put("ratings", obj("spy_id", l(e.getAsJsonObject(), "spy_id"), "tpy_id", l(t, "id"), "course_id", 0, "type", 1, "value", v, "created_at", db.now()));
                db.put("behaviors", obj("spy_id", l(e.getAsJsonObject(), "spy_id"), "behavior", ratingText(v), "created_at", db.now()));
            }
            return ok();
        });
        te("GET notification|GET students/{}/notificationViews", (r, t) -> {
            JsonObject spy = db.get("spys", r.ids.isEmpty() ? r.l("student_id") : r.ids.get(0));
            if (spy == null) return status(5, "غير موجود");
            List<JsonObject> ns = db.where("notifications", n -> reaches(n, spy));
            ns.sort((a, b) -> Long.compare(l(b, "id"), l(a, "id")));
            List<JsonObject> views = ns.stream().map(n -> db.first("notification_views", v -> l(v, "notification_id") == l(n, "id") && l(v, "spy_id") == l(spy, "id"))).collect(Collectors.toList());
            JsonObject o = items(ns.stream().limit(r.l("limit") > 0 ? r.l("limit") : Long.MAX_VALUE).map(n -> {
                JsonObject v = views.get(ns.indexOf(n));
                return obj("id", l(n, "id"), "topic_id", 0, "recipients", new JsonArray(), "title", s(n, "title"), "message", s(n, "message"), "year_id", l(db.school, "year_id"),
                        "delivered_at", s(v, "delivered_at"), "seen_at", s(v, "seen_at"), "sender", sender(db.get("tpys", l(n, "tpy_id"))), "type", l(n, "type"),
                        "date", s(n, "created_at"), "created_at", s(n, "created_at"), "updated_at", s(n, "created_at"));
            }).collect(Collectors.toList()));
            o.add("counts", obj("total", ns.size(), "delivered", views.stream().filter(v -> v != null && v.has("delivered_at")).count(), "seen", views.stream().filter(v -> v != null && v.has("seen_at")).count()));
            return o;
        });
        te("GET students/{}/homeworks", (r, t) -> {
            JsonObject spy = db.get("spys", r.ids.get(0));
            if (spy == null) return status(5, "غير موجود");
            List<JsonObject> hs = db.where("homeworks", h -> reaches(h, spy) && l(h, "tpy_id") == l(t, "id"));
            List<JsonObject> rows = new ArrayList<>();
            int[] counts = new int[6];
            for (JsonObject h : hs) {
                JsonObject a = db.first("hw_answers", x -> l(x, "hw_id") == l(h, "id") && l(x, "spy_id") == l(spy, "id"));
                if (a != null) counts[(int) Math.min(5, Math.max(0, l(a, "rating")))]++;
                JsonArray fs = new JsonArray();
                for (JsonElement f : files(h)) { JsonObject fo = f.getAsJsonObject(); fs.add(obj("id", l(fo, "id"), "date", 0, "extension", s(fo, "extension"), "fileTitle", s(fo, "name"), "fileUrl", s(fo, "original_url"), "size", l(fo, "size"))); }
                rows.add(obj("id", l(h, "id"), "is_answered", a != null, "auto_lock", b(h, "auto_lock"), "class_id", l(spy, "class_id"), "content", s(h, "content"), "course", teCourse(l(h, "course_id"), t),
                        "course_id", l(h, "course_id"), "date", s(h, "date"), "files", fs, "created_at", s(h, "date"), "is_done", a != null && b(a, "is_done"), "is_active", b(h, "is_active"),
                        "is_expired", expired(h), "is_locked", expired(h) && b(h, "auto_lock"), "lock_date", s(h, "lock_date"), "rating", a == null ? null : l(a, "rating"),
                        "student_name", nameOf(spy), "title", s(h, "title"), "answer_id", a == null ? 0 : l(a, "id"), "answer_rating", a == null ? 0 : l(a, "rating"), "answer_date", s(a, "date")));
            }
            JsonObject o = items(rows.stream().limit(r.l("limit") > 0 ? r.l("limit") : Long.MAX_VALUE).collect(Collectors.toList()));
            List<JsonObject> rc = new ArrayList<>();
            for (int i = 1; i <= 5; i++) rc.add(obj("rating", i, "count", counts[i]));
            o.add("counts", obj("total", hs.size(), "answered", db.where("hw_answers", x -> l(x, "spy_id") == l(spy, "id") && hs.stream().anyMatch(h -> l(h, "id") == l(x, "hw_id"))).size(), "ratings", rc));
            return o;
        });
        te("GET students/{}/homeworks/{}", (r, t) -> {
            JsonObject a = db.first("hw_answers", x -> l(x, "spy_id") == r.ids.get(0) && l(x, "hw_id") == r.ids.get(1));
            return a == null ? status(5, "لا توجد إجابة") : item(obj("answer", teAnswer(a, t), "date", s(a, "date")));
        });
        // homeworks
        te("GET homeworks", (r, t) -> items(db.where("homeworks", h -> l(h, "tpy_id") == l(t, "id") && l(h, "course_id") == r.l("course_id") && ids(h, "class_ids").contains(r.l("class_id")))
                .stream().sorted((a, b) -> Long.compare(l(b, "id"), l(a, "id"))).map(h -> teHomework(h, t)).collect(Collectors.toList())));
        te("GET homeworks/{}", (r, t) -> { JsonObject h = mine("homeworks", r.ids.get(0), t); return h == null ? status(5, "غير موجود") : item(teHomework(h, t)); });
        te("GET homeworks/views", (r, t) -> items(db.where("hw_views", v -> l(v, "hw_id") == r.l("id")).stream().map(v -> {
            JsonObject p = personOf(db.get("spys", l(v, "spy_id")));
            return obj("id", l(v, "spy_id"), "sc_id", sc, "name", s(p, "name"), "image", file(l(p, "image")), "seen_at", s(v, "seen_at"));
        }).collect(Collectors.toList())));
        te("GET homeworks/answers", (r, t) -> items(db.where("hw_answers", a -> l(a, "hw_id") == r.l("id") && (r.l("class_id") == 0 || l(db.get("spys", l(a, "spy_id")), "class_id") == r.l("class_id")))
                .stream().map(a -> teAnswer(a, t)).collect(Collectors.toList())));
        te("POST homeworks/comment", (r, t) -> {
            JsonObject a = db.get("hw_answers", r.l("answer_id"));
            if (a == null) return status(5, "غير موجود");
            String now = db.now();
            a.addProperty("teacher_comment", r.p("comment")); a.addProperty("rating", r.l("rating")); a.addProperty("is_done", r.l("is_done") == 1); a.addProperty("comment_date", now);
            db.put("hw_answers", a);
            return ok("date", now, "item", teAnswer(a, t));
        });
        te("POST homeworks", (r, t) -> {
            JsonObject h = r.l("id") == 0 ? obj("tpy_id", l(t, "id"), "date", db.now()) : mine("homeworks", r.l("id"), t);
            if (h == null) return status(5, "غير موجود");
            h.addProperty("course_id", r.l("course_id")); h.addProperty("title", r.p("title")); h.addProperty("content", r.p("content"));
            h.addProperty("is_active", r.l("is_active") == 1 || "true".equals(r.p("is_active")));
            h.addProperty("lock_date", dt(r.p("lock_date"))); h.addProperty("auto_lock", r.l("auto_lock") == 1 || "true".equals(r.p("auto_lock")));
            h.add("class_ids", arr(nums(r, "class_ids"))); h.add("student_ids", arr(nums(r, "student_ids")));
            db.put("homeworks", h);
            attach(h, r, "h", nums(r, "deleted_files"));
            return item(teHomework(db.put("homeworks", h), t));
        });
        te("DELETE homeworks", (r, t) -> gone("homeworks", r.l("id"), t, "h"));
        // quizzes
        te("GET quizzes", (r, t) -> {
            if (r.has("id")) { JsonObject q = mine("quizzes", r.l("id"), t); return q == null ? status(5, "غير موجود") : item(teQuiz(q, t)); }
            String s = r.p("search");
            List<JsonObject> rows = db.where("quizzes", q -> l(q, "tpy_id") == l(t, "id") && (r.l("course_id") == 0 || l(q, "course_id") == r.l("course_id"))
                    && (r.l("class_id") == 0 || ids(q, "class_ids").contains(r.l("class_id"))) && (s == null || s.isEmpty() || String.valueOf(s(q, "title")).contains(s)));
            rows.sort((a, b) -> Long.compare(l(b, "id"), l(a, "id")));
            long count = r.l("count") > 0 ? r.l("count") : 20, pg = Math.max(1, r.l("page"));
            return items(rows.stream().skip((pg - 1) * count).limit(count).map(q -> teQuiz(q, t)).collect(Collectors.toList()));
        });
        te("POST quizzes", this::saveQuiz);
        te("POST quizzes/extend", (r, t) -> { JsonObject q = mine("quizzes", r.l("quiz_id"), t); if (q == null) return status(5, "غير موجود"); q.addProperty("end_date", dt(r.p("end_date"))); db.put("quizzes", q); return ok(); });
        te("DELETE quizzes", (r, t) -> gone("quizzes", r.l("quiz_id"), t, "q"));
        te("POST quizzes/degree", (r, t) -> {
            long qid = r.l("question_id"), sid = r.l("student_id");
            JsonObject a = db.first("quiz_answers", x -> l(x, "question_id") == qid && l(x, "spy_id") == sid);
            if (a == null) return status(5, "لا توجد إجابة");
            a.addProperty("degree", Double.parseDouble(r.p("degree")));
            db.put("quiz_answers", a);
            return ok("total_degree", db.where("quiz_answers", x -> l(x, "quiz_id") == l(a, "quiz_id") && l(x, "spy_id") == sid).stream().mapToDouble(x -> d(x, "degree")).sum());
        });
        te("GET quizzes/bank_questions", (r, t) -> items(db.where("bank_questions", q -> l(q, "stage_id") == r.l("question_bank_stage_id") && l(q, "course_id") == r.l("question_bank_course_id"))
                .stream().map(q -> teQuestion(q, 0, t)).collect(Collectors.toList())));
        te("GET quizzes/results", (r, t) -> {
            JsonObject q = mine("quizzes", r.l("quiz_id"), t);
            if (q == null) return status(5, "غير موجود");
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject spy : db.where("spys", s -> reaches(q, s))) {
                List<JsonObject> as = db.where("quiz_answers", a -> l(a, "quiz_id") == l(q, "id") && l(a, "spy_id") == l(spy, "id"));
                students.add(obj("id", l(spy, "id"), "sc_id", sc, "classId", l(spy, "class_id"), "degree", as.stream().mapToDouble(a -> d(a, "degree")).sum(), "quiz_id", l(q, "id"),
                        "name", nameOf(spy), "answers", as.stream().map(a -> obj("id", l(a, "id"), "sc_id", sc, "answer", s(a, "answer") != null ? s(a, "answer") : String.valueOf(ids(a, "choice_ids")),
                                "question_id", l(a, "question_id"), "is_correct", b(a, "is_correct"), "answer_id", ids(a, "choice_ids").isEmpty() ? 0 : ids(a, "choice_ids").get(0),
                                "degree", d(a, "degree"), "spy_id", l(spy, "id"), "name", nameOf(spy), "quiz_id", l(q, "id"), "files", files(a))).collect(Collectors.toList())));
            }
            JsonObject quiz = teQuiz(q, t);
            return item(obj("questions", quiz.get("questions"), "quiz", quiz, "students", students));
        });
        // notifications
        te("POST notification/send", (r, t) -> {
            Set<Long> classes = new LinkedHashSet<>(nums(r, "class_ids"));
            for (long tid : nums(r, "topic_ids")) { JsonObject tp = db.get("topics", tid); if (tp != null) { if (l(tp, "class_id") == 0) teachClasses(t).forEach(classes::add); else classes.add(l(tp, "class_id")); } }
            JsonObject n = db.put("notifications", obj("tpy_id", l(t, "id"), "type", r.l("type") == 0 ? 2 : r.l("type"), "title", r.p("title"), "message", r.p("message"),
                    "class_ids", new ArrayList<>(classes), "student_ids", nums(r, "student_ids"), "topic_ids", nums(r, "topic_ids"), "created_at", db.now()));
            attach(n, r, "n", new ArrayList<>());
            return item(sent(n));
        });
        te("GET notification/reports", (r, t) -> items(db.where("notifications", n -> l(n, "tpy_id") == l(t, "id")).stream().map(this::sent).collect(Collectors.toList())));
        te("GET notification/views", (r, t) -> {
            JsonObject n = db.get("notifications", r.l("id"));
            if (n == null) return status(5, "غير موجود");
            return items(db.where("spys", s -> reaches(n, s)).stream().map(s -> {
                JsonObject v = db.first("notification_views", x -> l(x, "notification_id") == l(n, "id") && l(x, "spy_id") == l(s, "id")), p = personOf(s);
                return obj("id", l(s, "id"), "sc_id", sc, "name", s(p, "name"), "type", 1, "seen_at", s(v, "seen_at"), "delivered_at", s(v, "delivered_at"), "image", file(l(p, "image")));
            }).collect(Collectors.toList()));
        });
        te("GET notification/get", (r, t) -> {
            JsonObject n = db.get("notifications", r.l("id"));
            if (n == null || l(n, "tpy_id") != l(t, "id") && !ids(n, "tpy_ids").contains(l(t, "id"))) return status(5, "غير موجود");
            return item(l(n, "tpy_id") == l(t, "id") ? sent(n) : incoming(n, t));
        });
        te("POST notification/view", (r, t) -> {
            for (JsonObject n : db.where("notifications", n -> ids(n, "tpy_ids").contains(l(t, "id")) && (!r.has("id") || l(n, "id") == r.l("id"))))
                if (db.first("notification_views", v -> l(v, "notification_id") == l(n, "id") && l(v, "tpy_id") == l(t, "id")) == null)
                    db.put("notification_views", obj("notification_id", l(n, "id"), "tpy_id", l(t, "id"), "seen_at", db.now()));
            return ok();
        });
        // exams and marks
        te("GET exams/types", (r, t) -> item(obj("mark_months", db.t("months").stream().map(Db::copy).collect(Collectors.toList()), "mark_types", db.t("exam_types").stream().map(Db::copy).collect(Collectors.toList()))));
        te("GET exams", (r, t) -> items(db.where("exams", e -> ids(e, "class_ids").contains(r.l("class_id")) && l(e, "course_id") == r.l("course_id")).stream().map(this::teExam).collect(Collectors.toList())));
        te("POST exams|POST exams/{}", (r, t) -> {
            JsonObject e = r.ids.isEmpty() ? obj("tpy_id", l(t, "id"), "created_at", db.now()) : db.get("exams", r.ids.get(0));
            if (e == null) return status(5, "غير موجود");
            e.add("class_ids", arr(nums(r, "class_ids"))); e.addProperty("course_id", r.l("course_id")); e.addProperty("type", r.l("type"));
            e.addProperty("sub_type", r.has("sub_type") ? r.l("sub_type") : r.l("child_type")); e.addProperty("mark_type", r.l("mark_type")); e.addProperty("month_id", r.l("month"));
            e.addProperty("max_degree", r.l("max_mark")); e.addProperty("pass_degree", r.l("pass_mark")); e.addProperty("date", r.p("date")); e.addProperty("name", r.p("name"));
            e.addProperty("description", "null".equals(r.p("description")) ? null : r.p("description"));
            db.put("exams", e);
            return ok();
        });
        te("GET exams/students", (r, t) -> {
            JsonObject e = db.get("exams", r.l("exam_id"));
            if (e == null) return status(5, "غير موجود");
            return items(spysOfClass(r.l("class_id")).stream().map(s -> {
                JsonObject m = db.first("marks", x -> l(x, "exam_id") == l(e, "id") && l(x, "spy_id") == l(s, "id"));
                return obj("id", l(s, "id"), "sc_id", sc, "spy_id", l(s, "id"), "full_name", nameOf(s), "mark", m == null ? null : obj("id", l(m, "id"), "name", s(e, "name"),
                        "mark_type", l(e, "mark_type"), "max_degree", d(e, "max_degree"), "mark_value", d(m, "mark_value"), "mark", s(m, "mark"), "pass_degree", d(e, "pass_degree"),
                        "note", s(m, "note"), "spy_id", l(s, "id"), "exam_id", l(e, "id"), "seen", false, "created_at", s(m, "created_at"), "updated_at", s(m, "created_at"), "exam", teExam(e)));
            }).collect(Collectors.toList()));
        });
        te("POST exams/marks", (r, t) -> {
            JsonObject body = r.json.getAsJsonObject();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement x : list(body, "marks")) {
                JsonObject m = x.getAsJsonObject();
                long exam = l(m, "exam_id") != 0 ? l(m, "exam_id") : l(body, "exam_id"), spy = l(m, "spy_id");
                JsonObject row = db.first("marks", y -> l(y, "exam_id") == exam && l(y, "spy_id") == spy);
                if (row == null) row = obj("exam_id", exam, "spy_id", spy, "created_at", db.now());
                row.addProperty("mark", s(m, "mark")); row.addProperty("mark_value", d(m, "markValue")); row.addProperty("note", s(m, "note"));
                db.put("marks", row);
                out.add(ok());
            }
            return items(out);
        });
        // lectures
        te("GET lectures", (r, t) -> {
            String s = r.p("search");
            List<JsonObject> rows = db.where("lectures", x -> l(x, "tpy_id") == l(t, "id") && (r.l("course_id") == 0 || l(x, "course_id") == r.l("course_id"))
                    && (r.l("class_id") == 0 || ids(x, "class_ids").contains(r.l("class_id"))) && (s == null || s.isEmpty() || String.valueOf(s(x, "title")).contains(s)));
            return items(page(rows, r.l("last_id"), (int) (r.l("count") > 0 ? r.l("count") : 20), x -> l(x, "id")).stream().map(x -> teLecture(x, t, false)).collect(Collectors.toList()));
        });
        te("GET lectures/{}", (r, t) -> { JsonObject x = mine("lectures", r.ids.get(0), t); return x == null ? status(5, "غير موجود") : item(teLecture(x, t, true)); });
        te("GET lectures/reports", (r, t) -> { JsonObject x = mine("lectures", r.l("lecture_id"), t); return x == null ? status(5, "غير موجود") : item(teLecture(x, t, true)); });
        te("POST lectures", (r, t) -> {
            JsonObject x = r.l("id") == 0 ? obj("tpy_id", l(t, "id"), "created_at", db.now(), "published_at", db.now(), "visible", true) : mine("lectures", r.l("id"), t);
            if (x == null) return status(5, "غير موجود");
            x.addProperty("title", r.p("title")); x.addProperty("type", r.p("type") == null ? "PAGES" : r.p("type")); x.addProperty("course_id", r.l("course_id"));
            x.addProperty("end_date", dt(r.p("end_date")));
            x.add("class_ids", arr(nums(r, "class_ids"))); x.add("student_ids", arr(nums(r, "student_ids")));
            if (r.l("delete_image") == 1) x.remove("image");
            db.put("lectures", x);
            for (Db.Upload u : r.files) x.addProperty("image", l(db.save(u, "l", l(x, "id")), "id"));
            return item(teLecture(db.put("lectures", x), t, true));
        });
        te("DELETE lectures", (r, t) -> gone("lectures", r.l("id"), t, "l"));
        te("POST lectures/visibility", (r, t) -> {
            JsonObject x = mine("lectures", r.l("id"), t);
            if (x == null) return status(5, "غير موجود");
            x.addProperty("visible", r.l("visible") == 1); x.addProperty("end_date", dt(r.p("end_date")));
            db.put("lectures", x);
            return ok();
        });
        te("POST lectures/pages", this::savePage);
        te("DELETE lectures/pages", (r, t) -> {
            JsonObject p = db.get("pages", r.l("id"));
            if (p == null || mine("lectures", l(p, "lecture_id"), t) == null) return status(5, "غير موجود");
            db.delete("pages", p, null); db.touch(db.get("lectures", l(p, "lecture_id")));
            return ok();
        });
        te("POST lectures/pages/reorder", (r, t) -> {
            List<Long> order = nums(r, "pages");
            for (JsonObject p : db.where("pages", p -> l(p, "lecture_id") == r.l("lecture_id") && order.contains(l(p, "id")))) { p.addProperty("index", order.indexOf(l(p, "id"))); db.touch(p); }
            return ok();
        });
        te("POST lectures/start_meet", (r, t) -> {
            JsonObject x = mine("lectures", r.l("id"), t);
            if (x == null) return status(5, "غير موجود");
            x.addProperty("start_date", db.now()); x.addProperty("is_started", true);
            db.put("lectures", x);
            String url = "https://" + StandInServer.HOSTS[1] + "/meet/" + l(x, "id");
            return item(obj("id", l(x, "id"), "start_date", s(x, "start_date"), "is_started", true, "is_finished", false, "start_url", url, "join_name", nameOf(t),
                    "join_url", url, "zoom_id", String.valueOf(l(x, "id")), "zak", "", "jwt", "", "password", ""));
        });
        te("POST lectures/get_record", (r, t) -> {
            JsonObject x = mine("lectures", r.l("id"), t);
            if (x == null || !b(x, "is_started")) return status(2, "لا يوجد تسجيل");
            return item(obj("recording_start", s(x, "start_date"), "recording_end", false, "file_extension", false, "file_size", 0, "play_url", "", "download_url", ""));
        });
        // attendance
        te("GET attendance", (r, t) -> items(db.where("attendance", a -> l(a, "spy_id") == r.l("spy_id")).stream().map(this::teAttendance).collect(Collectors.toList())));
        te("GET attendance/class", (r, t) -> {
            String date = r.p("date") == null ? today() : r.p("date");
            return items(spysOfClass(r.l("class_id")).stream().map(s -> {
                JsonObject a = db.first("attendance", x -> l(x, "spy_id") == l(s, "id") && date.equals(s(x, "date")));
                return obj("student", student(s, t, 0, false, 0), "attendance", a == null ? null : teAttendance(a));
            }).collect(Collectors.toList()));
        });
        te("POST attendance", (r, t) -> item(teAttendance(addAttendance(t, r.l("id"), r.l("spy_id"), r.l("type"), r.p("details"), r.p("date"), r.l("lessons")))));
        te("POST attendance/bulk", (r, t) -> {
            List<Long> ok = new ArrayList<>(), fail = new ArrayList<>();
            JsonObject reasons = new JsonObject();
            JsonArray all = list(r.json == null ? null : r.json.getAsJsonObject(), "attendances");
            for (int i = 0; i < all.size(); i++) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (db.get("spys", l(a, "spy_id")) == null) { fail.add((long) i); reasons.addProperty(String.valueOf(i), "الطالب غير موجود"); continue; }
                addAttendance(t, 0, l(a, "spy_id"), l(a, "type"), s(a, "details"), s(a, "date"), l(a, "lessons"));
                ok.add((long) i);
            }
            return ok("success", ok, "fail", fail, "fail_reasons", reasons);
        });
        te("DELETE attendance", (r, t) -> gone("attendance", r.l("id"), t, "an"));
    }

    JsonObject mine(String table, long id, JsonObject tpy) { JsonObject x = db.get(table, id); return x != null && l(x, "tpy_id") == l(tpy, "id") ? x : null; }
    JsonObject gone(String table, long id, JsonObject tpy, String type) {
        JsonObject x = mine(table, id, tpy);
        if (x == null) return status(5, "غير موجود");
        db.delete(table, x, type);
        return ok();
    }
    /** Adds uploaded files to a record's "files" (dropping the deleted ids); a part named like a question's files_name goes to that question. */
    void attach(JsonObject rec, Req r, String modelType, List<Long> deleted) {
        List<Long> fs = new ArrayList<>(ids(rec, "files"));
        fs.removeAll(deleted);
        for (Db.Upload u : r.files) fs.add(l(db.save(u, modelType, l(rec, "id")), "id"));
        rec.add("files", arr(fs));
    }
    long period(String p) {
        long day = 86400000L, now = System.currentTimeMillis();
        return "LastWeek".equals(p) ? now - 7 * day : "Last2Weeks".equals(p) ? now - 14 * day : "LastMonth".equals(p) ? now - 30 * day : 0;
    }
    List<Long> teachClasses(JsonObject t) { return db.where("teaching", x -> l(x, "tpy_id") == l(t, "id")).stream().map(x -> l(x, "class_id")).distinct().collect(Collectors.toList()); }
    List<Long> teachCourses(JsonObject t) { return db.where("teaching", x -> l(x, "tpy_id") == l(t, "id")).stream().map(x -> l(x, "course_id")).distinct().collect(Collectors.toList()); }

    JsonObject addAttendance(JsonObject t, long id, long spy, long type, String details, String date, long lessons) {
        JsonObject a = id == 0 ? null : db.get("attendance", id);
        if (a == null) a = obj("created_at", db.now());
        String d = date == null || date.isEmpty() ? today() : date.length() > 10 ? date.substring(0, 10) : date;
        a.addProperty("spy_id", spy); a.addProperty("tpy_id", l(t, "id")); a.addProperty("type", type); a.addProperty("details", details);
        a.addProperty("date", d); a.addProperty("lessons", lessons); a.addProperty("stuff_name", nameOf(t));
        return db.put("attendance", a);
    }

    // ---- teacher info ----
    JsonElement teInfo(Req r, JsonObject t) {
        long since = millis(r.p("m_date")), tid = l(t, "id"), pid = l(t, "person_id");
        List<Long> classes = teachClasses(t);
        JsonObject i = new JsonObject();
        i.addProperty("m_date", db.now());
        JsonObject set = db.school.getAsJsonObject("teacher_settings").deepCopy();
        set.addProperty("id", tid); set.addProperty("sc_id", sc); set.addProperty("tpy_id", tid);
        i.add("teacher_settings", set);
        JsonObject dpy = db.first("dpys", x -> ids(x, "tpy_ids").contains(tid)), dp = personOf(dpy);
        i.add("driver", dpy == null ? null : obj("id", l(dpy, "id"), "sc_id", sc, "tpy_id", tid, "full_name", s(dp, "name"), "phone", s(dp, "phone"), "image", file(l(dp, "image")),
                "car_name", s(dpy, "car_name"), "car_color", s(dpy, "car_color"), "car_number", s(dpy, "car_number"), "places", s(dpy, "places")));
        i.add("deleted", arr(deletedSince(since, "n", "t_t", "m_t")));
        i.add("contacts", arr(contacts(personOf(t), l(t, "year_id"))));
        i.add("my_topics", arr(db.where("topics", x -> l(x, "class_id") == 0 || classes.contains(l(x, "class_id"))).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc, "name", s(x, "name"),
                "topic", s(x, "topic"), "person_id", pid, "year_id", l(t, "year_id"))).collect(Collectors.toList())));
        i.add("messages", arr(db.where("messages", m -> (l(m, "source_id") == pid || l(m, "dest_id") == pid) && newer(m, since)).stream().map(m -> message(m, pid)).collect(Collectors.toList())));
        i.add("timetable", arr(db.where("timetable", x -> l(x, "tpy_id") == tid).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc, "day", l(x, "day"), "order", l(x, "order"),
                "tpy_id", tid, "class", teClass(l(x, "class_id"), t, false, 0), "course", teCourse(l(x, "course_id"), t))).collect(Collectors.toList())));
        i.add("monthly_timetable", arr(db.where("monthly", x -> classes.contains(l(x, "class_id")) && teachCourses(t).contains(l(x, "course_id"))).stream().map(x -> obj("id", l(x, "id"),
                "sc_id", sc, "course_name", s(db.get("courses", l(x, "course_id")), "title"), "title", s(x, "title"), "type", s(x, "type"), "tpy_id", tid, "date", s(x, "date"),
                "class_id", l(x, "class_id"), "state", 0)).collect(Collectors.toList())));
        i.add("teaching_classes_courses", arr(db.where("teaching", x -> l(x, "tpy_id") == tid).stream().map(x -> obj("class", teClass(l(x, "class_id"), t, false, 0),
                "course", teCourse(l(x, "course_id"), t))).collect(Collectors.toList())));
        i.add("teaching_courses", arr(teachCourses(t).stream().map(c -> teCourse(c, t)).collect(Collectors.toList())));
        i.add("supervised_classes", arr(db.where("classes", c -> l(c, "supervisor_tpy_id") == tid).stream().map(c -> teClass(l(c, "id"), t, true, 2)).collect(Collectors.toList())));
        i.add("outcome_notifications", arr(db.where("notifications", n -> l(n, "tpy_id") == tid && newer(n, since)).stream().map(this::sent).collect(Collectors.toList())));
        i.add("income_notifications", arr(db.where("notifications", n -> ids(n, "tpy_ids").contains(tid) && newer(n, since)).stream().map(n -> incoming(n, t)).collect(Collectors.toList())));
        i.add("notification_topics", arr(db.where("topics", x -> l(x, "class_id") == 0 || classes.contains(l(x, "class_id"))).stream().map(x -> obj("id", l(x, "id"), "sc_id", sc,
                "tpy_id", tid, "name", s(x, "name"), "topic", s(x, "topic"), "alias_name", s(x, "alias_name"), "type", l(x, "type"),
                "receivers_count", l(x, "class_id") == 0 ? classes.stream().mapToInt(c -> spysOfClass(c).size()).sum() : spysOfClass(l(x, "class_id")).size())).collect(Collectors.toList())));
        return item(i);
    }

    // ---- views ----
    JsonObject teStage(long id, JsonObject t) { JsonObject s = db.get("stages", id); return s == null ? null : obj("id", id, "sc_id", sc, "tpy_id", l(t, "id"), "name", s(s, "title"), "name_en", s(s, "name_en"), "postfix", s(s, "postfix")); }
    JsonObject teClass(long id, JsonObject t, boolean withStudents, int type) {
        JsonObject c = db.get("classes", id);
        JsonObject o = obj("id", id, "sc_id", sc, "title", s(c, "title"), "class_title", s(c, "title"), "tpy_id", l(t, "id"), "stage_id", l(c, "stage_id"),
                "stage", teStage(l(c, "stage_id"), t), "type", type, "attendance_permission_type", ids(t, "attendance_class_ids").contains(id) ? 4 : 0); // 4: takes, edits and deletes the class's attendance
        if (withStudents) o.add("students", arr(spysOfClass(id).stream().map(s -> student(s, t, 0, false, 0)).collect(Collectors.toList())));
        return o;
    }
    JsonObject teCourse(long id, JsonObject t) {
        return obj("id", id, "sc_id", sc, "tpy_id", l(t, "id"), "title", s(db.get("courses", id), "title"), "classes", db.where("teaching", x -> l(x, "tpy_id") == l(t, "id") && l(x, "course_id") == id)
                .stream().map(x -> teClass(l(x, "class_id"), t, false, 0)).collect(Collectors.toList()));
    }
    JsonObject rating(JsonObject x, JsonObject t) {
        return obj("id", l(x, "id"), "sc_id", sc, "course_id", l(x, "course_id"), "spy_id", l(x, "spy_id"), "note", s(x, "note"), "value", l(x, "value"), "type", l(x, "type"),
                "created_at", s(x, "created_at"), "is_seen", true, "rating", ratingText(l(x, "value")), "course", l(x, "course_id") == 0 ? null : teCourse(l(x, "course_id"), t));
    }
    JsonObject student(JsonObject spy, JsonObject t, long course, boolean withRatings, long from) {
        JsonObject p = personOf(spy);
        JsonObject o = obj("id", l(spy, "id"), "sc_id", sc, "person_id", l(p, "id"), "name", s(p, "name"), "gender", l(p, "gender"), "class_id", l(spy, "class_id"),
                "type", 0, "image", file(l(p, "image")), "tpyId", l(t, "id"));
        if (!withRatings) return o;
        List<JsonObject> rs = db.where("ratings", x -> l(x, "spy_id") == l(spy, "id") && (course == 0 || l(x, "course_id") == course || l(x, "type") != 3) && millis(s(x, "created_at")) >= from);
        rs.sort((a, b) -> Long.compare(l(b, "id"), l(a, "id")));
        o.add("ratings", arr(rs.stream().map(x -> rating(x, t)).collect(Collectors.toList())));
        rs.stream().filter(x -> l(x, "type") == 3).findFirst().ifPresent(x -> o.add("course_rating", rating(x, t)));
        rs.stream().filter(x -> l(x, "type") != 3).findFirst().ifPresent(x -> o.add("rating", rating(x, t)));
        JsonArray bs = behaviors(spy, 0);
        o.add("behaviors", bs);
        if (bs.size() > 0) o.add("behavior", bs.get(bs.size() - 1));
        return o;
    }
    JsonObject teHomework(JsonObject h, JsonObject t) {
        return obj("id", l(h, "id"), "sc_id", sc, "tpy_id", l(t, "id"), "course_id", l(h, "course_id"), "date", s(h, "date"), "lock_date", s(h, "lock_date"), "title", s(h, "title"),
                "content", s(h, "content"), "files", files(h), "is_active", b(h, "is_active"), "is_locked", expired(h) && b(h, "auto_lock"), "is_expired", expired(h), "auto_lock", b(h, "auto_lock"),
                "classes", ids(h, "class_ids").stream().map(c -> teClass(c, t, false, 0)).collect(Collectors.toList()),
                "students", ids(h, "student_ids").stream().map(s -> db.get("spys", s)).filter(s -> s != null).map(s -> student(s, t, 0, false, 0)).collect(Collectors.toList()),
                "answer", null, "course", teCourse(l(h, "course_id"), t));
    }
    JsonObject teAnswer(JsonObject a, JsonObject t) {
        JsonObject spy = db.get("spys", l(a, "spy_id"));
        return obj("id", l(a, "id"), "sc_id", sc, "spy_id", l(a, "spy_id"), "homework_id", l(a, "hw_id"), "tpy_id", l(t, "id"), "student_name", nameOf(spy), "date", s(a, "date"),
                "answer", s(a, "answer"), "rating", l(a, "rating"), "is_done", b(a, "is_done"), "teacher_comment", s(a, "teacher_comment"), "comment_date", s(a, "comment_date"),
                "files", files(a), "class", teClass(l(spy, "class_id"), t, false, 0));
    }
    JsonObject teExam(JsonObject e) {
        return obj("id", l(e, "id"), "sc_id", sc, "name", s(e, "name"), "course_id", l(e, "course_id"), "sub_type", l(e, "sub_type"), "max_degree", l(e, "max_degree"),
                "pass_degree", l(e, "pass_degree"), "type", copy(db.get("exam_types", l(e, "type"))), "month_id", l(e, "month_id"), "mark_type", l(e, "mark_type"),
                "description", s(e, "description"), "is_deleted", false, "date", s(e, "date"), "m_date", iso(l(e, "_t")), "updated_at", iso(l(e, "_t")),
                "created_at", s(e, "created_at"), "year_id", l(db.school, "year_id"));
    }
    JsonObject teAttendance(JsonObject a) {
        return obj("id", l(a, "id"), "sc_id", sc, "online_id", l(a, "id"), "date", s(a, "date"), "type", l(a, "type"), "details", s(a, "details"), "tpy_id", l(a, "tpy_id"),
                "stuff_name", s(a, "stuff_name"), "spy_id", l(a, "spy_id"), "is_admin", 0, "local_created_at", s(a, "created_at"), "created_at", s(a, "created_at"),
                "updated_at", s(a, "created_at"), "is_deleted", false, "lessons", l(a, "lessons"), "waiting", false);
    }
    JsonObject sent(JsonObject n) {
        List<JsonObject> to = db.where("spys", s -> reaches(n, s));
        long seen = db.where("notification_views", v -> l(v, "notification_id") == l(n, "id") && v.has("seen_at") && l(v, "spy_id") != 0).size();
        JsonArray fs = files(n);
        return obj("id", l(n, "id"), "sc_id", sc, "title", s(n, "title"), "message", s(n, "message"), "image_count", fs.size(), "seen_by_count", seen, "total_receivers_count", to.size(),
                "recipients", recipients(n), "files", fs, "sender", sender(db.get("tpys", l(n, "tpy_id"))), "created_at", s(n, "created_at"), "updated_at", s(n, "created_at"),
                "type", l(n, "type"), "sender_tpy", l(n, "tpy_id"), "year_id", l(db.school, "year_id"), "is_deleted", false);
    }
    JsonObject incoming(JsonObject n, JsonObject t) {
        JsonArray fs = files(n);
        return obj("id", l(n, "id"), "sc_id", sc, "topic_id", 0, "message", s(n, "message"), "title", s(n, "title"), "created_at", s(n, "created_at"), "updated_at", s(n, "created_at"),
                "header_string", null, "year_id", l(db.school, "year_id"), "image_count", fs.size(), "date", s(n, "created_at"), "tpy_id", l(t, "id"), "is_deleted", false, "files", fs,
                "recipients", recipients(n), "sender", sender(db.get("tpys", l(n, "tpy_id"))), "type", l(n, "type"),
                "seen", db.first("notification_views", v -> l(v, "notification_id") == l(n, "id") && l(v, "tpy_id") == l(t, "id")) != null, "trimmed", false);
    }
    JsonArray recipients(JsonObject n) {
        List<JsonObject> out = new ArrayList<>();
        for (long c : ids(n, "class_ids")) out.add(obj("id", c, "sc_id", sc, "name", s(db.get("classes", c), "title"), "topic", null, "type", "class", "notification_id", l(n, "id"), "full_title", s(db.get("classes", c), "title"), "spy_id", 0, "tpy_id", 0));
        for (long s : ids(n, "student_ids")) out.add(obj("id", s, "sc_id", sc, "name", nameOf(db.get("spys", s)), "topic", null, "type", "student", "notification_id", l(n, "id"), "full_title", nameOf(db.get("spys", s)), "spy_id", s, "tpy_id", 0));
        for (long s : ids(n, "tpy_ids")) out.add(obj("id", s, "sc_id", sc, "name", nameOf(db.get("tpys", s)), "topic", null, "type", null, "notification_id", l(n, "id"), "full_title", nameOf(db.get("tpys", s)), "spy_id", 0, "tpy_id", s));
        return arr(out);
    }

    // ---- quizzes ----
    JsonObject teQuestion(JsonObject q, long quizId, JsonObject t) {
        JsonObject o = copy(q);
        o.addProperty("sc_id", sc); o.addProperty("quiz_id", quizId); o.addProperty("tpy_id", l(t, "id"));
        o.add("files", files(q));
        JsonArray as = new JsonArray();
        for (JsonElement e : list(q, "answers")) { JsonObject c = copy(e.getAsJsonObject()); c.addProperty("sc_id", sc); c.addProperty("question_id", l(q, "id")); c.addProperty("quiz_id", quizId); c.addProperty("tpy_id", l(t, "id")); as.add(c); }
        o.add("answers", as);
        if (!o.has("te_bank") && q.has("bank")) o.add("te_bank", q.get("bank"));
        return o;
    }
    JsonObject teQuiz(JsonObject q, JsonObject t) {
        JsonArray qs = new JsonArray();
        int[] n = new int[6];
        List<String> types = Arrays.asList("SINGLE_CHOICE", "MULTI_CHOICE", "TEXT", "NUMBER", "FILE", "BLANK");
        double max = 0;
        for (JsonElement e : list(q, "questions")) { qs.add(teQuestion(e.getAsJsonObject(), l(q, "id"), t)); int k = types.indexOf(s(e.getAsJsonObject(), "type")); if (k >= 0) n[k]++; max += d(e.getAsJsonObject(), "weight"); }
        return obj("id", l(q, "id"), "sc_id", sc, "title", s(q, "title"), "description", s(q, "description"), "created_at", s(q, "created_at"), "start_date", s(q, "start_date"),
                "end_date", s(q, "end_date"), "quiz_time", l(q, "quiz_time"), "max_degree", max, "course_id", l(q, "course_id"), "tpy_id", l(t, "id"), "finished", finished(q),
                "started", started(q), "restrict_app_exit", b(q, "restrict_app_exit"), "random_delivery", b(q, "random_delivery"), "single_choice_count", n[0], "multi_choice_count", n[1],
                "text_type_count", n[2], "number_type_count", n[3], "file_type_count", n[4], "blank_type_count", n[5],
                "classes", ids(q, "class_ids").stream().map(c -> teClass(c, t, false, 0)).collect(Collectors.toList()),
                "students", ids(q, "student_ids").stream().map(s -> db.get("spys", s)).filter(s -> s != null).map(s -> student(s, t, 0, false, 0)).collect(Collectors.toList()),
                "password", s(q, "password"), "questions", qs);
    }
    JsonElement saveQuiz(Req r, JsonObject t) {
        JsonObject in = JsonParser.parseString(r.p("quiz")).getAsJsonObject();
        JsonObject q = l(in, "id") == 0 ? obj("tpy_id", l(t, "id"), "created_at", db.now()) : mine("quizzes", l(in, "id"), t);
        if (q == null) return status(5, "غير موجود");
        for (String k : new String[]{"title", "description", "start_date", "end_date", "quiz_time", "password", "restrict_app_exit", "random_delivery"}) if (in.has(k)) q.add(k, in.get(k));
        for (String k : new String[]{"start_date", "end_date"}) q.addProperty(k, dt(s(in, k)));
        q.addProperty("course_id", r.has("course_id") ? r.l("course_id") : l(in, "course_id"));
        List<Long> cls = nums(r, "class_ids"); cls.addAll(nums(r, "classIds")); if (cls.isEmpty()) cls = ids(in, "classes");
        List<Long> sts = nums(r, "student_ids"); if (sts.isEmpty()) sts = ids(in, "students");
        q.add("class_ids", arr(cls)); q.add("student_ids", arr(sts));
        List<Long> deleted = nums(r, "deleted_files");
        JsonArray qs = new JsonArray();
        for (JsonElement e : list(in, "questions")) {
            JsonObject x = e.getAsJsonObject(), y = obj("id", l(x, "id") != 0 ? l(x, "id") : db.seq());
            for (String k : new String[]{"question", "type", "weight", "wcc", "auto_degree", "strict_mode", "files_name", "te_bank"}) if (x.has(k)) y.add(k, x.get(k));
            JsonArray as = new JsonArray();
            for (JsonElement c : list(x, "answers")) { JsonObject cc = c.getAsJsonObject(); as.add(obj("id", l(cc, "id") != 0 ? l(cc, "id") : db.seq(), "answer", s(cc, "answer"), "correct", b(cc, "correct") || b(cc, "is_correct"))); }
            y.add("answers", as);
            List<Long> fs = new ArrayList<>();
            for (JsonElement f : list(x, "files")) if (f.isJsonObject() && l(f.getAsJsonObject(), "id") > 0 && !deleted.contains(l(f.getAsJsonObject(), "id"))) fs.add(l(f.getAsJsonObject(), "id"));
            for (Db.Upload u : r.files) if (s(x, "files_name") != null && u.field.replace("[]", "").equals(s(x, "files_name"))) fs.add(l(db.save(u, "qq", l(y, "id")), "id"));
            y.add("files", arr(fs));
            qs.add(y);
        }
        q.add("questions", qs);
        return item(teQuiz(db.put("quizzes", q), t));
    }

    // ---- lectures ----
    JsonObject teLecture(JsonObject x, JsonObject t, boolean withPages) {
        List<JsonObject> to = db.where("spys", s -> reaches(x, s));
        JsonObject o = obj("id", l(x, "id"), "sc_id", sc, "type", s(x, "type"), "title", s(x, "title"), "visible", b(x, "visible"),
                "students", ids(x, "student_ids").stream().map(s -> db.get("spys", s)).filter(s -> s != null).map(s -> student(s, t, 0, false, 0)).collect(Collectors.toList()),
                "classes", ids(x, "class_ids").stream().map(c -> teClass(c, t, false, 0)).collect(Collectors.toList()), "course_id", l(x, "course_id"), "tpy_id", l(t, "id"),
                "image", file(l(x, "image")), "published_at", s(x, "published_at"), "created_at", s(x, "created_at"), "end_date", s(x, "end_date"),
                "start_date", s(x, "start_date"), "is_started", b(x, "is_started"), "is_finished", b(x, "is_finished"),
                "report", report(to, db.where("page_views", v -> l(v, "lecture_id") == l(x, "id")), to));
        if (withPages) o.add("pages", arr(db.where("pages", p -> l(p, "lecture_id") == l(x, "id")).stream().sorted((a, b) -> Long.compare(l(a, "index"), l(b, "index")))
                .map(p -> tePage(p, t, to)).collect(Collectors.toList())));
        return o;
    }
    JsonObject report(List<JsonObject> to, List<JsonObject> views, List<JsonObject> spys) {
        Set<Long> opened = views.stream().map(v -> l(v, "spy_id")).collect(Collectors.toSet());
        java.util.function.Function<JsonObject, JsonObject> st = s -> obj("id", l(s, "id"), "sc_id", sc, "name", nameOf(s), "class_id", l(s, "class_id"), "class_name", s(db.get("classes", l(s, "class_id")), "title"));
        return obj("id", 0, "sc_id", sc, "all", to.stream().map(st).collect(Collectors.toList()), "opened", to.stream().filter(s -> opened.contains(l(s, "id"))).map(st).collect(Collectors.toList()),
                "finished", new ArrayList<>(), "views", views.size(), "students", spys.stream().map(s -> {
                    JsonObject o = st.apply(s); o.add("question_answers", new JsonArray()); o.add("blank_answers", new JsonArray()); return o; }).collect(Collectors.toList()));
    }
    JsonObject tePage(JsonObject p, JsonObject t, List<JsonObject> to) {
        JsonObject o = copy(p);
        long tid = l(t, "id");
        o.addProperty("sc_id", sc); o.addProperty("tpy_id", tid);
        for (String k : new String[]{"file", "image"}) if (p.has(k)) o.add(k, file(l(p, k)));
        o.add("files", files(p));
        if (p.has("link")) o.addProperty("video_link", s(p, "link"));
        JsonArray items = new JsonArray();
        for (JsonElement e : list(p, "slide_items")) { JsonObject c = copy(e.getAsJsonObject()); c.add("file", file(l(e.getAsJsonObject(), "file"))); c.addProperty("page_id", l(p, "id")); c.addProperty("lecture_id", l(p, "lecture_id")); c.addProperty("tpy_id", tid); items.add(c); }
        o.add("slide_items", items);
        List<JsonObject> answers = db.where("lecture_answers", a -> l(a, "page_id") == l(p, "id"));
        JsonObject rep = report(to, db.where("page_views", v -> l(v, "page_id") == l(p, "id")), to.stream().filter(s -> answers.stream().anyMatch(a -> l(a, "spy_id") == l(s, "id"))).collect(Collectors.toList()));
        for (JsonElement e : rep.getAsJsonArray("students")) {
            JsonObject st = e.getAsJsonObject(), a = answers.stream().filter(x -> l(x, "spy_id") == l(st, "id")).findFirst().get();
            for (long c : ids(a, "choice_ids")) { JsonObject ch = null; for (JsonElement y : list(p, "choices")) if (l(y.getAsJsonObject(), "id") == c) ch = y.getAsJsonObject();
                st.getAsJsonArray("question_answers").add(obj("id", c, "sc_id", sc, "is_correct", b(ch, "is_correct"), "lecture_id", l(p, "lecture_id"), "title", s(ch, "title"), "page_id", l(p, "id"), "tpy_id", tid, "choice_id", c, "date", s(a, "date"))); }
            for (JsonElement y : list(p, "values")) st.getAsJsonArray("blank_answers").add(obj("id", l(y.getAsJsonObject(), "id"), "content", s(y.getAsJsonObject(), "content"), "uuid", s(y.getAsJsonObject(), "uuid"), "correct_uuid", s(y.getAsJsonObject(), "uuid")));
        }
        o.add("report", rep);
        return o;
    }
    JsonElement savePage(Req r, JsonObject t) {
        JsonObject lec = mine("lectures", r.l("lecture_id"), t);
        if (lec == null) return status(5, "غير موجود");
        JsonObject in = r.p("slide") != null ? JsonParser.parseString(r.p("slide")).getAsJsonObject() : r.p("question") != null ? JsonParser.parseString(r.p("question")).getAsJsonObject() : new JsonObject();
        JsonObject p = r.l("id") == 0 ? null : db.get("pages", r.l("id"));
        if (p == null) p = obj("created_at", db.now());
        p.addProperty("lecture_id", l(lec, "id")); p.addProperty("type", r.p("type")); p.addProperty("index", r.l("index")); p.addProperty("cat", r.l("cat"));
        for (String k : new String[]{"title", "sub_type", "show_results"}) if (in.has(k)) p.add(k, in.get(k));
        if (r.has("title")) p.addProperty("title", r.p("title"));
        if (r.has("link")) p.addProperty("link", r.p("link"));
        if (r.has("content")) {
            JsonArray values = new JsonArray();
            StringBuffer sb = new StringBuffer();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<blank>(.*?)</blank>", java.util.regex.Pattern.DOTALL).matcher(r.p("content"));
            while (m.find()) { String u = UUID.randomUUID().toString(); values.add(obj("id", db.seq(), "content", m.group(1), "uuid", u)); m.appendReplacement(sb, "<blank uuid=\"" + u + "\"></blank>"); }
            m.appendTail(sb);
            p.addProperty("content", sb.toString()); p.add("values", values); p.addProperty("correct_answer", r.p("content"));
        }
        JsonArray choices = new JsonArray();
        for (String k : new String[]{"choices", "answers", "items"}) for (JsonElement e : list(in, k)) { JsonObject c = e.getAsJsonObject();
            choices.add(obj("id", l(c, "id") != 0 ? l(c, "id") : db.seq(), "title", s(c, "title") != null ? s(c, "title") : s(c, "answer"), "is_correct", b(c, "is_correct") || b(c, "correct"))); }
        if (choices.size() > 0) p.add("choices", choices);
        db.put("pages", p);
        List<Long> deleted = nums(r, "deletedFiles");
        JsonArray slides = new JsonArray();
        for (JsonElement e : list(in, "slide_items")) {
            JsonObject x = e.getAsJsonObject(), y = obj("id", l(x, "id") != 0 ? l(x, "id") : db.seq());
            for (String k : new String[]{"text", "type", "youtube_link", "image_scale", "file_name"}) if (x.has(k)) y.add(k, x.get(k));
            JsonObject f = x.has("file") && x.get("file").isJsonObject() ? x.getAsJsonObject("file") : null;
            if (f != null && l(f, "id") > 0 && !deleted.contains(l(f, "id"))) y.addProperty("file", l(f, "id"));
            for (Db.Upload u : r.files) if (u.field.equals(s(x, "file_name")) || f != null && u.field.equals(s(f, "name"))) y.addProperty("file", l(db.save(u, "l_s", l(p, "id")), "id"));
            slides.add(y);
        }
        if (slides.size() > 0) p.add("slide_items", slides);
        for (Db.Upload u : r.files) {
            if (u.field.equals("image")) p.addProperty("image", l(db.save(u, "l_q", l(p, "id")), "id"));
            else if (u.field.equals("file") || slides.size() == 0) p.addProperty("file", l(db.save(u, "l_f", l(p, "id")), "id"));
        }
        db.put("pages", p); db.touch(lec);
        return item(tePage(p, t, db.where("spys", s -> reaches(lec, s))));
    }
}
