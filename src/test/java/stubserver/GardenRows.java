package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Test access to the stand-in server's tables: reads what the app's requests left there, and registers students. */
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
}
