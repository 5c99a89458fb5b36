// Stand-in for the app's backend server: the study garden (mc_teacher_classroom): courses and
// classes, buying, messages, sign-in, homework, corrections, comments, themes and lectures.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.MemberHandlers.orNull;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.n;
import static stubserver.StubServer.newest;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.s;

final class GardenHandlers {

    private GardenHandlers() {
    }

    private static final String CLASSROOM = "mc_teacher_classroom";

    static void register(StubServer sv) {
        sv.on(CLASSROOM, "classroom_list", r -> {
            JsonObject m = r.me();
            String me = r.p("member_id");
            boolean teacher = m != null && (s(m, "user_type").equals("100")
                    || sv.first("classes", c -> s(c, "teacher_id").equals(me)) != null);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : sv.rows("classes")) {
                if (teacher ? s(c, "teacher_id").equals(me) : membership(sv, c, me) != null) mine.add(classRoom(sv, c, me));
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : page(sv.where("classes", c -> !s(c, "if_show").equals("0")), r.page())) {
                all.add(classRoom(sv, c, me));
            }
            return o("is_teacher", teacher ? 1 : 0, "myClassRoom", mine, "allClassRoom", orNull(all));
        });
        sv.on(CLASSROOM, "class_details", r -> {
            JsonObject c = sv.find("classes", r.p("id"));
            if (c == null) return o("classInfo", null);
            List<JsonObject> msgs = new ArrayList<>();
            for (JsonObject x : page(newest(sv.where("class_messages", x -> s(x, "class_id").equals(s(c, "id")))), r.page())) {
                JsonObject a = sv.member(s(x, "member_id"));
                msgs.add(o("photo_url", s(a, "photo_url"), "nickname", s(a, "nickname"),
                        "timelong", StubServer.timelong(x), "content", s(x, "content")));
            }
            return o("classInfo", classRoom(sv, c, r.p("member_id")), "messageList", orNull(msgs));
        });
        sv.on(CLASSROOM, "give_class_message", r -> {
            if (r.me() == null || sv.find("classes", r.p("id")) == null) return fail("留言失败");
            if (r.p("content").isEmpty()) return fail("请输入留言内容");
            sv.add("class_messages", o("class_id", r.p("id"), "member_id", r.p("member_id"), "content", r.p("content")));
            return ok("留言成功");
        });
        sv.on(CLASSROOM, "goBuyCourse", r -> {
            JsonObject c = sv.find("classes", r.p("id"));
            JsonObject m = r.me();
            List<JsonObject> prices = new ArrayList<>();
            for (JsonObject p : sv.where("course_prices", p -> s(p, "class_id").equals(r.p("id")))) {
                prices.add(pick(p, "id", "jindou", "name"));
            }
            return o("courseInfo", c == null ? null : classRoom(sv, c, r.p("member_id")),
                    "jindou", m == null ? 0 : n(m, "doudou"), "dataList", prices);
        });
        sv.on(CLASSROOM, "home_index", r -> {
            JsonObject c = sv.find("classes", r.p("id"));
            if (c == null) return o("classInfo", null, "member_list", new JsonArray());
            String cid = s(c, "id");
            JsonObject info = classRoom(sv, c, r.p("member_id"));
            JsonObject skin = sv.find("skins", s(c, "skin_id"));
            info.addProperty("update_time", s(c, "announcement_time"));
            info.addProperty("skin_title", s(skin, "title"));
            info.addProperty("skin_pic_url", s(skin, "pic_url"));
            info.addProperty("blackboard_url", s(skin, "blackboard_url"));
            info.addProperty("tel", s(sv.member(s(c, "teacher_id")), "tel"));
            info.remove("if_buy");
            info.remove("valid_time");
            Set<String> active = new LinkedHashSet<>();
            for (JsonObject w : newest(sv.where("hw_works", w -> s(w, "class_id").equals(cid)))) active.add(s(w, "member_id"));
            List<JsonObject> dynamic = new ArrayList<>();
            for (String id : active) dynamic.add(memberItem(sv, id));
            return o("news_num", unread(sv, cid, r.p("member_id")).size(), "classInfo", info,
                    "member_list", members(sv, c), "dynamic_list", dynamic.size() >= 3 ? StubServer.el(dynamic) : null,
                    "advertising_list", new JsonArray());
        });
        sv.on(CLASSROOM, "list_class_member", r -> {
            JsonObject c = sv.find("classes", r.p("class_id"));
            List<JsonObject> all = c == null ? new ArrayList<>() : members(sv, c);
            all.removeIf(x -> !s(x, "nickname").contains(r.p("key_word")));
            return o("data_list", orNull(page(all, r.page())));
        });

        // ---------------------------------------------------------------- sign-in
        sv.on(CLASSROOM, "sign_in", r -> {
            JsonObject c = sv.find("classes", r.p("id"));
            if (r.me() == null || c == null || !isMember(sv, c, r.p("member_id"))) return fail("请先加入班级");
            Calendar cal = Calendar.getInstance();
            int y = cal.get(Calendar.YEAR), mo = cal.get(Calendar.MONTH) + 1, d = cal.get(Calendar.DAY_OF_MONTH);
            if (sv.first("signs", x -> s(x, "class_id").equals(r.p("id")) && s(x, "member_id").equals(r.p("member_id"))
                    && n(x, "year") == y && n(x, "month") == mo && n(x, "day") == d) != null) {
                return fail("今天已经签到了");
            }
            sv.add("signs", o("class_id", r.p("id"), "member_id", r.p("member_id"), "year", y, "month", mo, "day", d));
            return ok("签到成功");
        });
        sv.on(CLASSROOM, "ones_sign_logs", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : sv.where("signs", x -> s(x, "class_id").equals(r.p("id")) && s(x, "member_id").equals(r.p("ones_id"))
                    && n(x, "year") == r.i("year", 0) && n(x, "month") == r.i("month", 0))) {
                out.add(o("year", n(x, "year"), "month", n(x, "month"), "day", n(x, "day")));
            }
            return o("sign_list", out);
        });
        sv.on(CLASSROOM, "sign_logs", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> signed = new ArrayList<>();
            for (JsonObject x : sv.where("signs", x -> s(x, "class_id").equals(r.p("id")) && n(x, "year") == r.i("year", 0)
                    && n(x, "month") == r.i("month", 0) && n(x, "day") == r.i("day", 0))) {
                JsonObject item = memberItem(sv, s(x, "member_id"));
                item.addProperty("in_time", s(x, "in_time"));
                out.add(item);
                signed.add(s(x, "member_id"));
            }
            JsonObject c = sv.find("classes", r.p("id"));
            List<JsonObject> notSigned = c == null ? new ArrayList<>() : members(sv, c);
            notSigned.removeIf(x -> signed.contains(s(x, "id")));
            return o("data_list", orNull(out), "no_sign_list", orNull(notSigned));
        });

        // ---------------------------------------------------------------- homework
        sv.on(CLASSROOM, "publish_exercises", r -> {
            if (sv.find("classes", r.p("id")) == null) return fail("班级不存在");
            if (r.p("title").isEmpty()) return fail("请输入作业标题");
            JsonObject h = sv.add("homework", o("class_id", r.p("id"), "member_id", r.p("member_id"), "title", r.p("title"),
                    "describe", r.p("describe"), "finish_time", r.p("finish_time"), "example_pic", new JsonArray()));
            return o("status", 1, "info", "发布成功", "id", s(h, "id"));
        });
        sv.on(CLASSROOM, "remove_exercises", r -> {
            JsonObject h = sv.find("homework", r.p("id"));
            if (h == null || !(s(h, "member_id").equals(r.p("member_id")) || isTeacher(sv, s(h, "class_id"), r.p("member_id")))) {
                return fail("删除失败");
            }
            sv.remove("homework", x -> x == h);
            return ok("删除成功");
        });
        sv.on(CLASSROOM, "list_publish_exercises", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : page(newest(sv.where("homework", h -> s(h, "class_id").equals(r.p("id")))), r.page())) {
                out.add(pick(h, "id", "title", "describe", "in_time", "finish_time"));
            }
            return o("data_list", orNull(out));
        });
        sv.on(CLASSROOM, "today_homeWork_details", r -> {
            JsonObject h;
            if (r.p("id").isEmpty() || r.p("id").equals("0")) {
                h = null;
                for (JsonObject x : newest(sv.where("homework", x -> s(x, "class_id").equals(r.p("class_id"))))) {
                    if (notPast(s(x, "finish_time"))) {
                        h = x;
                        break;
                    }
                }
            } else {
                h = sv.find("homework", r.p("id"));
            }
            if (h == null) return o("homeworkInfo", "");
            String hid = s(h, "id");
            JsonObject info = pick(h, "id", "class_id", "title", "describe", "in_time", "finish_time", "example_pic");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject w : sv.where("hw_works", w -> s(w, "homework_id").equals(hid) && s(w, "member_id").equals(r.p("member_id")))) {
                mine.add(studentWork(sv, w));
            }
            info.add("works_list", StubServer.el(mine));
            info.addProperty("is_submit", mine.isEmpty() ? 0 : 1);
            return o("homeworkInfo", info);
        });
        sv.on(CLASSROOM, "uploading_homework_pic", r -> {
            JsonObject h = sv.find("homework", r.p("id"));
            JsonObject pic = sv.find("gallery", r.p("pic_id"));
            if (r.me() == null || h == null || pic == null || !s(pic, "member_id").equals(r.p("member_id"))) return fail("提交失败");
            sv.add("hw_works", o("homework_id", s(h, "id"), "class_id", s(h, "class_id"), "member_id", r.p("member_id"),
                    "works_url", s(pic, "pic_url"), "pic_id", s(pic, "id"), "if_correct", 0, "correct_content", "",
                    "correct_time", "", "expound", "", "teacher_id", ""));
            return ok("提交成功");
        });
        sv.on(CLASSROOM, "uploading_example_pic", r -> {
            JsonObject h = sv.find("homework", r.p("id"));
            JsonObject pic = sv.find("gallery", r.p("pic_id"));
            if (h == null || pic == null || !s(pic, "member_id").equals(r.p("member_id"))) return fail("上传失败");
            h.getAsJsonArray("example_pic").add(s(pic, "pic_url"));
            return ok("上传成功");
        });
        sv.on(CLASSROOM, "works_of_homework", r -> works(sv, r, w -> s(w, "homework_id").equals(r.p("id"))));
        sv.on(CLASSROOM, "my_homework", r -> works(sv, r, w -> s(w, "class_id").equals(r.p("class_id")) && s(w, "member_id").equals(r.p("member_id"))));
        sv.on(CLASSROOM, "ones_homework", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(newest(sv.where("hw_works", w -> s(w, "class_id").equals(r.p("class_id"))
                    && s(w, "member_id").equals(r.p("ones_id")))), r.page())) {
                out.add(pick(w, "id", "works_url", "expound", "in_time"));
            }
            return o("data_list", orNull(out));
        });
        sv.on(CLASSROOM, "correct_works", r -> {
            JsonObject w = sv.find("hw_works", r.p("id"));
            if (w == null || !isTeacher(sv, s(w, "class_id"), r.p("member_id"))) return fail("点评失败");
            if (r.p("correct_content").isEmpty()) return fail("请输入点评内容");
            w.addProperty("if_correct", 1);
            w.addProperty("correct_content", r.p("correct_content"));
            w.addProperty("correct_time", String.valueOf(now()));
            w.addProperty("teacher_id", r.p("member_id"));
            message(sv, w, s(w, "member_id"), r.p("member_id"), r.p("correct_content"));
            return ok("点评成功");
        });
        sv.on(CLASSROOM, "add_homework_expound", r -> {
            JsonObject w = sv.find("hw_works", r.p("id"));
            if (w == null || !isTeacher(sv, s(w, "class_id"), r.p("member_id"))) return fail("标注失败");
            w.addProperty("expound", r.p("expound"));
            return ok("标注成功");
        });

        // ---------------------------------------------------------------- homework comments and messages
        sv.on(CLASSROOM, "get_homework_comment", r -> {
            JsonObject w = sv.find("hw_works", r.p("id"));
            if (r.me() == null || w == null) return fail("评论失败");
            if (r.p("content").isEmpty()) return fail("请输入评论内容");
            sv.add("hw_comments", o("work_id", s(w, "id"), "member_id", r.p("member_id"), "at_id", r.p("at_id"),
                    "content", r.p("content")));
            message(sv, w, s(w, "member_id"), r.p("member_id"), r.p("content"));
            if (!r.p("at_id").equals(s(w, "member_id"))) message(sv, w, r.p("at_id"), r.p("member_id"), r.p("content"));
            return ok("评论成功");
        });
        sv.on(CLASSROOM, "get_noReading_comments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(newest(unread(sv, r.p("class_id"), r.p("member_id"))), r.page())) {
                JsonObject w = sv.find("hw_works", s(x, "work_id"));
                JsonObject from = sv.member(s(x, "from_id"));
                out.add(o("class_id", s(x, "class_id"), "member_id", s(x, "from_id"), "com_content", s(x, "content"),
                        "in_time", s(x, "in_time"), "homework_id", s(x, "work_id"),
                        "title", s(sv.find("homework", s(w, "homework_id")), "title"), "works_url", s(w, "works_url"),
                        "nickname", s(from, "nickname"), "photo_url", s(from, "photo_url"), "user_type", s(from, "user_type"),
                        "timelong", StubServer.timelong(x)));
            }
            return o("data_list", orNull(out));
        });
        sv.on(CLASSROOM, "clear_comments_info", r -> {
            for (JsonObject x : unread(sv, r.p("class_id"), r.p("member_id"))) x.addProperty("read", 1);
            return ok("已清空");
        });
        sv.on(CLASSROOM, "view_comments_details", r -> {
            JsonObject w = sv.find("hw_works", r.p("id"));
            if (w == null) return o("dataInfo", null);
            for (JsonObject x : sv.where("garden_msgs", x -> s(x, "work_id").equals(s(w, "id")) && s(x, "to_id").equals(r.p("member_id")))) {
                x.addProperty("read", 1);
            }
            JsonObject a = sv.member(s(w, "member_id"));
            JsonObject c = sv.find("classes", s(w, "class_id"));
            JsonObject info = o("id", s(w, "id"), "class_id", s(w, "class_id"),
                    "title", s(sv.find("homework", s(w, "homework_id")), "title"), "works_url", s(w, "works_url"),
                    "member_id", s(w, "member_id"), "in_time", s(w, "in_time"), "user_name", s(a, "user_name"),
                    "nickname", s(a, "nickname"), "photo_url", s(a, "photo_url"), "class_name", s(c, "class_name"),
                    "expound", s(w, "expound"), "timelong", StubServer.timelong(w));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject x : sv.where("hw_comments", x -> s(x, "work_id").equals(s(w, "id")))) {
                comments.add(o("member_id", s(x, "member_id"), "nickname", s(sv.member(s(x, "member_id")), "nickname"),
                        "at_nickname", s(sv.member(s(x, "at_id")), "nickname"), "content", s(x, "content")));
            }
            return o("dataInfo", info, "comments_list", orNull(comments));
        });

        // ---------------------------------------------------------------- class settings
        sv.on(CLASSROOM, "upgrading_announcement", r -> {
            JsonObject c = sv.find("classes", r.p("class_id"));
            if (c == null || !s(c, "teacher_id").equals(r.p("member_id"))) return fail("只有老师可以修改公告");
            c.addProperty("announcement", r.p("announcement"));
            c.addProperty("announcement_time", String.valueOf(now()));
            return ok("公告已更新");
        });
        sv.on(CLASSROOM, "list_theme_skin", r -> {
            JsonObject c = sv.find("classes", r.p("class_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : page(sv.rows("skins"), r.page())) {
                JsonObject item = pick(k, "id", "title", "pic_url", "blackboard_url", "small_pic_url");
                item.addProperty("is_use", s(k, "id").equals(s(c, "skin_id")) ? 1 : 0);
                out.add(item);
            }
            return o("data_list", orNull(out));
        });
        sv.on(CLASSROOM, "change_theme_skin", r -> {
            JsonObject c = sv.find("classes", r.p("class_id"));
            if (c == null || !s(c, "teacher_id").equals(r.p("member_id")) || sv.find("skins", r.p("id")) == null) {
                return fail("更换失败");
            }
            c.addProperty("skin_id", r.p("id"));
            return ok("更换成功");
        });

        // ---------------------------------------------------------------- lectures
        sv.on(CLASSROOM, "add_lecture", r -> {
            if (!isTeacher(sv, r.p("class_id"), r.p("member_id"))) return o("status", 0, "info", "只有老师可以上传讲义", "lecture_id", r.p("lecture_id"));
            JsonObject l = sv.find("lectures", r.p("lecture_id"));
            if (l == null) {
                l = sv.add("lectures", o("class_id", r.p("class_id"), "member_id", r.p("member_id"), "status", 0));
            }
            String lid = s(l, "id");
            int category = r.i("category", 0);
            List<String> values = new ArrayList<>();
            if (category == 1) {
                for (int i = 0; i < 9; i++) if (r.files.containsKey("pic_url[" + i + "]")) values.add(r.files.get("pic_url[" + i + "]"));
                if (r.files.containsKey("pic_url")) values.add(r.files.get("pic_url"));
            } else if (category == 2 && r.files.containsKey("audio_url")) {
                values.add(r.files.get("audio_url"));
            } else if (category == 3 && r.files.containsKey("video_url")) {
                values.add(r.files.get("video_url"));
            } else if (category == 4 && !r.p("content").isEmpty()) {
                values.add(r.p("content"));
            }
            if (values.isEmpty()) return o("status", 0, "info", "上传失败", "lecture_id", lid);
            for (String v : values) {
                sv.add("lecture_files", o("lecture_id", lid, "category", category, category == 4 ? "content" : "url", v));
            }
            return o("status", 1, "info", "上传成功", "lecture_id", lid);
        });
        sv.on(CLASSROOM, "publish_lecture", r -> {
            JsonObject l = sv.find("lectures", r.p("lecture_id"));
            if (l == null || !s(l, "member_id").equals(r.p("member_id"))) return fail("发布失败");
            if (sv.count("lecture_files", f -> s(f, "lecture_id").equals(s(l, "id"))) == 0) return fail("讲义没有内容");
            l.addProperty("status", 1);
            l.addProperty("in_time", String.valueOf(now()));
            return ok("发布成功");
        });
        sv.on(CLASSROOM, "cancel_lecture", r -> {
            JsonObject l = sv.find("lectures", r.p("lecture_id"));
            if (l == null || !s(l, "member_id").equals(r.p("member_id"))) return fail("取消失败");
            sv.remove("lecture_files", f -> s(f, "lecture_id").equals(s(l, "id")));
            sv.remove("lectures", x -> x == l);
            return ok("已取消");
        });
        sv.on(CLASSROOM, "del_lecture_file", r -> {
            JsonObject f = sv.find("lecture_files", r.p("id"));
            JsonObject l = f == null ? null : sv.find("lectures", s(f, "lecture_id"));
            if (l == null || !s(l, "member_id").equals(r.p("member_id"))) return fail("删除失败");
            sv.remove("lecture_files", x -> x == f);
            return ok("删除成功");
        });
        sv.on(CLASSROOM, "list_lecture", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : page(newest(sv.where("lectures", l -> s(l, "class_id").equals(r.p("class_id")) && n(l, "status") == 1)), r.page())) {
                out.add(lecture(sv, l, ""));
            }
            return o("data_list", orNull(out));
        });
        sv.on(CLASSROOM, "lecture_details", r -> {
            JsonObject l = sv.find("lectures", r.p("lecture_id"));
            return o("dataInfo", l == null ? null : lecture(sv, l, r.p("member_id")));
        });
        sv.on(CLASSROOM, "give_lecture_praise", r -> {
            JsonObject l = sv.find("lectures", r.p("lecture_id"));
            if (r.me() == null || l == null) return fail("点赞失败");
            if (sv.first("lecture_praise", p -> s(p, "lecture_id").equals(s(l, "id")) && s(p, "member_id").equals(r.p("member_id"))) != null) {
                return fail("已点赞");
            }
            sv.add("lecture_praise", o("lecture_id", s(l, "id"), "member_id", r.p("member_id")));
            return ok("点赞成功");
        });
    }

    private static JsonObject membership(StubServer sv, JsonObject c, String memberId) {
        return sv.first("class_members", x -> s(x, "class_id").equals(s(c, "id")) && s(x, "member_id").equals(memberId)
                && num(x, "valid_time") > now());
    }

    private static boolean isMember(StubServer sv, JsonObject c, String memberId) {
        return s(c, "teacher_id").equals(memberId) || membership(sv, c, memberId) != null;
    }

    private static boolean isTeacher(StubServer sv, String classId, String memberId) {
        JsonObject c = sv.find("classes", classId);
        return c != null && !memberId.isEmpty() && s(c, "teacher_id").equals(memberId);
    }

    /** ClassRoom as a member sees it (if_buy: may enter the class; valid_time: until when). */
    private static JsonObject classRoom(StubServer sv, JsonObject c, String memberId) {
        JsonObject t = sv.member(s(c, "teacher_id"));
        JsonObject out = pick(c, "id", "title", "teacher_id", "banner_pic", "teacher_intro", "sort_order", "class_name",
                "announcement", "announcement_time", "class_intro", "skin_id", "in_time", "if_show");
        out.addProperty("teacher_name", s(t, "nickname"));
        out.addProperty("teacher_photo", s(t, "photo_url"));
        JsonObject ms = membership(sv, c, memberId);
        out.addProperty("if_buy", isMember(sv, c, memberId) ? 1 : 0);
        out.addProperty("valid_time", ms == null ? "" : s(ms, "valid_time"));
        return out;
    }

    private static JsonObject memberItem(StubServer sv, String id) {
        JsonObject m = sv.member(id);
        return o("id", id, "member_id", id, "photo_url", s(m, "photo_url"), "nickname", s(m, "nickname"),
                "user_type", s(m, "user_type"));
    }

    /** The teacher, then every member whose course time has not run out. */
    private static List<JsonObject> members(StubServer sv, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        out.add(memberItem(sv, s(c, "teacher_id")));
        for (JsonObject x : sv.where("class_members", x -> s(x, "class_id").equals(s(c, "id")) && num(x, "valid_time") > now())) {
            out.add(memberItem(sv, s(x, "member_id")));
        }
        return out;
    }

    private static JsonObject studentWork(StubServer sv, JsonObject w) {
        JsonObject a = sv.member(s(w, "member_id"));
        JsonObject out = pick(w, "id", "works_url", "if_correct", "correct_content", "correct_time", "in_time", "expound");
        out.addProperty("if_correct", n(w, "if_correct"));
        out.addProperty("photo_url", s(a, "photo_url"));
        out.addProperty("nickname", s(a, "nickname"));
        out.addProperty("teacher_name", s(sv.member(s(w, "teacher_id")), "nickname"));
        return out;
    }

    private static JsonObject works(StubServer sv, StubServer.Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : page(newest(sv.where("hw_works", p)), r.page())) out.add(studentWork(sv, w));
        return o("data_list", orNull(out));
    }

    private static void message(StubServer sv, JsonObject work, String to, String from, String content) {
        if (to.isEmpty() || to.equals(from)) return;
        sv.add("garden_msgs", o("class_id", s(work, "class_id"), "to_id", to, "from_id", from, "work_id", s(work, "id"),
                "content", content, "read", 0));
    }

    private static List<JsonObject> unread(StubServer sv, String classId, String memberId) {
        return sv.where("garden_msgs", x -> s(x, "class_id").equals(classId) && s(x, "to_id").equals(memberId) && n(x, "read") == 0);
    }

    /** True when a "y-M-d" finish date is today or later (or cannot be read). */
    private static boolean notPast(String finish) {
        try {
            return new SimpleDateFormat("y-M-d").parse(finish).getTime() / 1000 + 86400 > now();
        } catch (ParseException e) {
            return true;
        }
    }

    private static JsonObject lecture(StubServer sv, JsonObject l, String viewer) {
        JsonObject t = sv.member(s(l, "member_id"));
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject f : sv.where("lecture_files", f -> s(f, "lecture_id").equals(s(l, "id")))) {
            files.add(pick(f, "id", "category", "url", "content"));
        }
        return o("id", s(l, "id"), "class_id", s(l, "class_id"), "member_id", s(l, "member_id"),
                "nickname", s(t, "nickname"), "photo_url", s(t, "photo_url"), "in_time", s(l, "in_time"),
                "praise_num", sv.count("lecture_praise", p -> s(p, "lecture_id").equals(s(l, "id"))),
                "if_praise", sv.first("lecture_praise", p -> s(p, "lecture_id").equals(s(l, "id")) && s(p, "member_id").equals(viewer)) != null ? 1 : 0,
                "file_list", files);
    }
}
