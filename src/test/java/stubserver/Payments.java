package stubserver;

import com.google.gson.JsonObject;

/**
 * Test code alone: what a confirmed payment would leave in the stand-in server's state. The billing
 * stand-in never confirms an order, so only a test gets a member past the purchase checks, this way.
 */
public final class Payments {

    private Payments() {
    }

    /** A recharge of jindou gold beans as a confirmed payment leaves it: a paid order, and the beans on the member. */
    public static void paid(StubServer.Running running, String memberId, int jindou) {
        StubServer sv = running.server;
        synchronized (sv) {
            JsonObject m = sv.member(memberId);
            sv.add("recharge_orders", StubServer.o("member_id", memberId, "money", String.valueOf(jindou / 10.0),
                    "jindou", jindou, "channel", "test", "pay_status", 1));
            m.addProperty("doudou", StubServer.n(m, "doudou") + jindou);
        }
    }
}
