package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Test access to the stand-in server's tables: reads what the app's requests left there, and makes
 * the one thing no one can make through the app (buying a course needs beans, handing in needs VIP):
 * a student with a handed-in picture for a homework.
 */
public final class GardenRows {

    private GardenRows() {
    }

    public static List<JsonObject> rows(StubServer.Running running, String table) {
        synchronized (running.server) {
            return running.server.rows(table);
        }
    }

    public static String s(JsonObject row, String key) {
        return StubServer.s(row, key);
    }

    /** A registered student (user_type 1), as the server's register action makes one; returns the id. */
    public static String student(StubServer.Running running, String tel, String password) {
        synchronized (running.server) {
            return StubServer.s(running.server.newMember(tel, password), "id");
        }
    }

    /** A picture in the student's gallery handed in for the homework, as uploading_homework_pic stores it; returns the work id. */
    public static String work(StubServer.Running running, String homeworkId, String memberId) {
        StubServer sv = running.server;
        synchronized (sv) {
            JsonObject h = sv.find("homework", homeworkId);
            JsonObject pic = sv.add("gallery", StubServer.o("member_id", memberId, "pic_url", sv.image("2980b9", "work" + memberId)));
            JsonObject w = sv.add("hw_works", StubServer.o("homework_id", homeworkId, "class_id", StubServer.s(h, "class_id"),
                    "member_id", memberId, "works_url", StubServer.s(pic, "pic_url"), "pic_id", StubServer.s(pic, "id"),
                    "if_correct", 0, "correct_content", "", "correct_time", "", "expound", "", "teacher_id", ""));
            return StubServer.s(w, "id");
        }
    }
}
