// Stand-in for the app's backend server: accounts, sign-in, balances, VIP, payments, withdrawals,
// the friend circle, the update check and the help pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.n;
import static stubserver.StubServer.newest;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.s;

final class MemberHandlers {

    private MemberHandlers() {
    }

    static void register(StubServer sv) {
        // ---------------------------------------------------------------- kaiyan_member
        sv.on("kaiyan_member", "register_mob_code", r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (byTel(sv, mobile) != null) return fail("该手机号已注册");
            sv.smsCode(mobile);
            return ok("验证码已发送");
        });
        sv.on("kaiyan_member", "register", r -> {
            String mobile = r.p("mobile");
            if (byTel(sv, mobile) != null) return fail("该手机号已注册");
            if (!sv.checkCode(mobile, r.p("code"))) return fail("验证码错误");
            if (r.p("password").isEmpty()) return fail("请输入密码");
            sv.smsCodes.remove(mobile);
            JsonObject m = sv.newMember(mobile, r.p("password"));
            JsonObject out = ok("注册成功");
            out.add("memberInfo", sv.userInfo(m));
            return out;
        });
        sv.on("kaiyan_member", "login", r -> {
            JsonObject m = byTel(sv, r.p("mobile"));
            if (m == null || s(m, "password").isEmpty() || !s(m, "password").equals(r.p("password"))) {
                return fail("账号或密码错误");
            }
            JsonObject out = ok("登录成功");
            out.add("memberInfo", sv.userInfo(m));
            return out;
        });
        sv.on("kaiyan_member", "third_login_new", r -> {
            JsonObject bind = thirdBinding(sv, r.p("login_type"), r.p("user_name"));
            if (r.p("user_name").isEmpty()) return fail("登录失败");
            if (bind == null) return o("status", 2, "info", "请绑定手机号");
            JsonObject out = ok("登录成功");
            out.add("memberInfo", sv.userInfo(sv.member(s(bind, "member_id"))));
            return out;
        });
        sv.on("kaiyan_member", "get_code", r -> {
            String mobile = r.p("mobile");
            if (byTel(sv, mobile) == null) return fail("该手机号未注册");
            sv.smsCode(mobile);
            return ok("验证码已发送");
        });
        sv.on("kaiyan_member", "mobCode_edit_password", r -> {
            JsonObject m = byTel(sv, r.p("mobile"));
            if (m == null) return fail("该手机号未注册");
            if (!sv.checkCode(r.p("mobile"), r.p("code"))) return fail("验证码错误");
            String pwd = r.p("password");
            String again = r.params.containsKey("new_password") ? r.p("new_password") : pwd;
            if (pwd.isEmpty() || !pwd.equals(again)) return fail("两次密码不一致");
            sv.smsCodes.remove(r.p("mobile"));
            m.addProperty("password", pwd);
            return ok("密码修改成功");
        });
        sv.on("kaiyan_member", "set_new_password", r -> {
            JsonObject m = r.me();
            String pwd = r.p("password");
            if (m == null || pwd.isEmpty() || !pwd.equals(r.p("new_password"))) {
                return o("status", "0", "info", "修改失败");
            }
            m.addProperty("password", pwd);
            return o("status", "1", "info", "修改成功");
        });
        sv.on("kaiyan_member", "center", r -> {
            JsonObject m = sv.member(r.p("user_id"));
            return o("doudou", m == null ? 0 : n(m, "doudou"), "memberInfo", sv.userInfo(m),
                    "share_info", sv.seed.getAsJsonObject("share").deepCopy());
        });
        sv.on("kaiyan_member", "upload_photo", r -> {
            JsonObject m = r.me();
            String url = r.files.get("photo_url");
            if (m == null || url == null) return fail("上传失败");
            m.addProperty("photo_url", url);
            return o("status", 1, "info", "上传成功", "data", url);
        });
        sv.on("kaiyan_member", "edit_info", r -> {
            JsonObject m = r.me();
            if (m == null) return fail("修改失败");
            if (!r.p("nickname").isEmpty()) m.addProperty("nickname", r.p("nickname"));
            if (!r.p("gender").isEmpty()) m.addProperty("gender", r.p("gender"));
            return ok("修改成功");
        });
        sv.on("kaiyan_member", "createQRcode", r -> {
            JsonObject m = r.me();
            if (m == null) return fail("生成失败");
            m.addProperty("qr_code", sv.image("222222", "qr" + s(m, "id")));
            return ok("生成成功");
        });

        // ---------------------------------------------------------------- kaiyan_binding
        sv.on("kaiyan_binding", "get_binding_mob_code", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) return fail("请输入正确的手机号");
            sv.smsCode(r.p("mobile"));
            return ok("验证码已发送");
        });
        sv.on("kaiyan_binding", "go_binding_mobile", r -> {
            String mobile = r.p("mobile");
            if (!sv.checkCode(mobile, r.p("code"))) return fail("验证码错误");
            if (r.p("user_name").isEmpty() || r.p("login_type").isEmpty()) return fail("绑定失败");
            sv.smsCodes.remove(mobile);
            JsonObject m = byTel(sv, mobile);
            if (m == null) {
                m = sv.newMember(mobile, "");
                m.addProperty("login_type", r.p("login_type"));
                if (!r.p("nickname").isEmpty()) m.addProperty("nickname", r.p("nickname"));
            }
            sv.remove("third", t -> s(t, "login_type").equals(r.p("login_type")) && s(t, "user_name").equals(r.p("user_name")));
            sv.add("third", o("login_type", r.p("login_type"), "user_name", r.p("user_name"), "member_id", s(m, "id")));
            JsonObject out = ok("绑定成功");
            out.add("memberInfo", sv.userInfo(m));
            return out;
        });

        // ---------------------------------------------------------------- kaiyan_vip
        sv.on("kaiyan_vip", "gotoRecharge", r -> {
            JsonObject m = r.me();
            JsonObject rc = sv.seed.getAsJsonObject("recharge");
            return o("jiindou", m == null ? 0 : n(m, "doudou"), "intro", s(rc, "intro"),
                    "dataList", rc.get("dataList").deepCopy());
        });
        sv.on("kaiyan_vip", "goBuyVip", r -> {
            JsonObject m = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : sv.rows("vip_prices")) {
                list.add(StubServer.pick(p, "info", "datetime", "recharge_type", "jindou", "money"));
            }
            return o("doudou", m == null ? 0 : n(m, "doudou"), "buyList", list);
        });
        sv.on("kaiyan_vip", "vip_intro", r -> sv.seed.getAsJsonObject("vip_intro").deepCopy());

        // ---------------------------------------------------------------- kaiyan_doudou_exchange
        sv.on("kaiyan_doudou_exchange", "changingVip", r -> {
            JsonObject m = r.me();
            if (m == null) return fail("请先登录");
            JsonObject price = sv.first("vip_prices", p -> s(p, "recharge_type").equals(r.p("recharge_type")));
            if (price == null) return fail("套餐不存在");
            if (!sv.spend(m, n(price, "jindou"), "开通VIP", s(price, "info"))) return fail("金豆不足，请先充值");
            long from = Math.max(now(), num(m, "vip_time"));
            m.addProperty("is_vip", 1);
            m.addProperty("vip_time", String.valueOf(from + 86400L * n(price, "days")));
            return ok("开通成功");
        });
        sv.on("kaiyan_doudou_exchange", "buyTeacherCourse", r -> {
            JsonObject m = r.me();
            if (m == null) return fail("请先登录");
            JsonObject price = sv.find("course_prices", r.p("id"));
            if (price == null) return fail("课程不存在");
            JsonObject course = sv.find("classes", s(price, "class_id"));
            if (!sv.spend(m, n(price, "jindou"), "购买课程", s(course, "title") + " " + s(price, "name"))) {
                return fail("金豆不足，请先充值");
            }
            JsonObject teacher = sv.member(s(course, "teacher_id"));
            if (teacher != null) sv.earn(teacher, n(price, "jindou"), m, "课程收入");
            JsonObject cm = sv.first("class_members", c -> s(c, "class_id").equals(s(price, "class_id"))
                    && s(c, "member_id").equals(s(m, "id")));
            if (cm == null) {
                cm = sv.add("class_members", o("class_id", s(price, "class_id"), "member_id", s(m, "id"), "valid_time", "0"));
            }
            long from = Math.max(now(), num(cm, "valid_time"));
            cm.addProperty("valid_time", String.valueOf(from + 86400L * n(price, "days")));
            return ok("购买成功");
        });
        // give_reward lives in ContentHandlers (it rewards works).

        // ---------------------------------------------------------------- allPay (recharge orders; never confirmed)
        sv.on("recharge_doudou", "", r -> {
            JsonObject order = rechargeOrder(sv, r, "alipay");
            if (order == null) return "";
            // The reply is a bare query string with only out_trade_no, total_amount, subject and
            // body. The Alipay app SDK expects a signed order string that also carries the app's
            // id, method and sign. So this reply cannot open a real Alipay payment, and the order
            // stays unpaid.
            return "out_trade_no=" + s(order, "id") + "&total_amount=" + s(order, "money")
                    + "&subject=金豆充值&body=" + s(order, "jindou");
        });
        sv.on("recharge_doudou_pay", "", r -> {
            JsonObject order = rechargeOrder(sv, r, "weixin");
            if (order == null) return fail("下单失败");
            // appid, partnerid and sign are always empty strings here, and prepayid is a local
            // order id rather than one issued by WeChat Pay. The WeChat Pay app SDK needs real,
            // signed values in these fields. So a payment started from this reply cannot complete,
            // and no beans are ever credited.
            return o("appid", "", "partnerid", "", "prepayid", s(order, "id"), "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(sv.random.nextLong()), "timestamp", String.valueOf(now()), "sign", "");
        });

        // ---------------------------------------------------------------- kaiyan_withdraw / kaiyan_bill / mc_income / kaiyan_order
        sv.on("kaiyan_withdraw", "going_withdraw", r -> {
            JsonObject m = r.me();
            return o("doudou", m == null ? 0 : n(m, "doudou"),
                    "accountInfo", o("payee_account", s(m, "payee_account"), "payee_real_name", s(m, "payee_real_name")));
        });
        sv.on("kaiyan_withdraw", "binding_aliAccount", r -> {
            JsonObject m = r.me();
            if (m == null || r.p("payee_account").isEmpty() || r.p("payee_real_name").isEmpty()) return fail("绑定失败");
            m.addProperty("payee_account", r.p("payee_account"));
            m.addProperty("payee_real_name", r.p("payee_real_name"));
            return ok("绑定成功");
        });
        sv.on("kaiyan_withdraw", "check_mob_code", r -> {
            JsonObject m = r.me();
            if (m == null || !s(m, "tel").equals(r.p("mobile")) || !sv.checkCode(r.p("mobile"), r.p("code"))) {
                return fail("验证码错误");
            }
            sv.smsCodes.remove(r.p("mobile"));
            return ok("验证成功");
        });
        sv.on("kaiyan_withdraw", "withdraw_deposit", r -> {
            JsonObject m = r.me();
            int jindou = r.i("jindou", 0);
            if (m == null) return fail("请先登录");
            if (s(m, "payee_account").isEmpty()) return fail("请先绑定支付宝账号");
            if (jindou <= 0) return fail("请输入提现金豆");
            int rate = sv.seed.get("withdraw_rate").getAsInt();
            if (!sv.spend(m, jindou, "提现", s(m, "payee_account"))) return fail("金豆余额不足");
            JsonObject w = sv.add("withdraws", o("member_id", s(m, "id"), "manage_id", "", "two_img", "",
                    "price", String.format("%.2f", jindou / (double) rate), "jindou", jindou, "operation_id", "",
                    "pay_time", "", "pay_status", 1, "out_biz_no", ""));
            List<JsonObject> costs = sv.rows("cost");
            w.addProperty("cost_id", s(costs.get(costs.size() - 1), "id"));
            w.addProperty("out_biz_no", "W" + s(w, "in_time") + s(w, "id"));
            return o("status", 2, "info", "提现申请已提交，等待审核", "order_id", s(w, "id"));
        });
        sv.on("kaiyan_withdraw", "succeed_details", r -> {
            JsonObject w = sv.find("withdraws", r.p("order_id"));
            return o("orderInfo", o("real_price", s(w, "price"), "out_biz_no", s(w, "out_biz_no"),
                    "pay_time", s(w, "pay_time").isEmpty() ? s(w, "in_time") : s(w, "pay_time")),
                    "explain", s(sv.seed, "withdraw_explain"));
        });
        sv.on("kaiyan_bill", "list_withdraw", r -> {
            List<JsonObject> l = newest(sv.where("withdraws", w -> s(w, "member_id").equals(r.p("member_id"))));
            return o("dataList", orNull(page(l, r.page())));
        });
        sv.on("kaiyan_bill", "cancel_withdraw", r -> {
            JsonObject m = r.me();
            JsonObject w = sv.find("withdraws", r.p("id"));
            if (m == null || w == null || !s(w, "member_id").equals(s(m, "id")) || n(w, "pay_status") != 1) {
                return fail("撤销失败");
            }
            w.addProperty("pay_status", 3);
            m.addProperty("doudou", n(m, "doudou") + n(w, "jindou"));
            sv.remove("cost", c -> s(c, "id").equals(s(w, "cost_id")));
            return ok("已撤销");
        });
        sv.on("mc_income", "index", r -> {
            JsonObject m = r.me();
            return o("status", m == null ? 0 : 1, "doudou", m == null ? 0 : n(m, "doudou"),
                    "total_income", sum(sv, "income", r.p("member_id")), "total_cost", sum(sv, "cost", r.p("member_id")));
        });
        sv.on("mc_income", "list_cost", r -> records(sv, "cost", r));
        sv.on("mc_income", "list_income", r -> records(sv, "income", r));
        sv.on("kaiyan_order", "is_binding_tel", r -> {
            JsonObject m = r.me();
            boolean bound = m != null && !s(m, "tel").isEmpty();
            return o("status", bound ? 1 : 0, "info", bound ? "已绑定手机号" : "请先绑定手机号", "tel", s(m, "tel"));
        });

        // ---------------------------------------------------------------- kaiyan_friend
        sv.on("kaiyan_friend", "friendsCircle", r -> {
            JsonObject me = r.me();
            String myId = r.p("member_id");
            List<JsonObject> works = newest(sv.where("zl_works", w -> s(w, "member_id").equals(myId)
                    || sv.follows(myId, s(w, "member_id"))));
            return o("memberInfo", me == null ? new JsonObject() : head(sv, me),
                    "data_list", orNull(circleItems(sv, page(works, r.page()), myId)));
        });
        sv.on("kaiyan_friend", "myWorks", r -> {
            JsonObject ta = sv.member(r.p("ta_id"));
            List<JsonObject> works = newest(sv.where("zl_works", w -> s(w, "member_id").equals(r.p("ta_id"))));
            return o("taInfo", ta == null ? new JsonObject() : head(sv, ta),
                    "if_attention", sv.follows(r.p("member_id"), r.p("ta_id")) ? 1 : 0,
                    "data_list", orNull(circleItems(sv, page(works, r.page()), r.p("member_id"))));
        });
        sv.on("kaiyan_friend", "attention_ta", r -> {
            if (r.me() == null || sv.member(r.p("ta_id")) == null) return fail("关注失败");
            if (r.p("member_id").equals(r.p("ta_id"))) return fail("不能关注自己");
            if (sv.follows(r.p("member_id"), r.p("ta_id"))) return fail("已关注");
            sv.add("follows", o("member_id", r.p("member_id"), "ta_id", r.p("ta_id")));
            return ok("关注成功");
        });
        sv.on("kaiyan_friend", "cancel_attention", r -> {
            boolean removed = sv.remove("follows", f -> s(f, "member_id").equals(r.p("member_id"))
                    && s(f, "ta_id").equals(r.p("ta_id")));
            return removed ? ok("已取消关注") : fail("未关注");
        });
        sv.on("kaiyan_friend", "add_works_comment", r -> {
            if (r.me() == null || sv.find("zl_works", r.p("id")) == null) return fail("评论失败");
            if (r.p("content").isEmpty()) return fail("请输入评论内容");
            sv.add("zl_comments", o("work_id", r.p("id"), "member_id", r.p("member_id"), "content", r.p("content")));
            return ok("评论成功");
        });
        sv.on("kaiyan_friend", "get_works_praise", r -> {
            if (r.me() == null || sv.find("zl_works", r.p("id")) == null) return fail("点赞失败");
            if (sv.first("zl_praise", p -> s(p, "work_id").equals(r.p("id")) && s(p, "member_id").equals(r.p("member_id"))) != null) {
                return fail("已点赞");
            }
            sv.add("zl_praise", o("work_id", r.p("id"), "member_id", r.p("member_id")));
            return ok("点赞成功");
        });
        sv.on("kaiyan_friend", "works_details", r -> {
            JsonObject w = sv.find("zl_works", r.p("id"));
            if (w == null) return o("dataInfo", null);
            w.addProperty("browse_volume", n(w, "browse_volume") + 1);
            JsonObject info = circleItem(sv, w, r.p("member_id"));
            info.addProperty("browse_volume", n(w, "browse_volume"));
            info.addProperty("comments_num", n(info, "comments_num"));
            info.addProperty("fans_num", sv.count("follows", f -> s(f, "ta_id").equals(s(w, "member_id"))));
            info.addProperty("if_attention", sv.follows(r.p("member_id"), s(w, "member_id")) ? 1 : 0);
            JsonObject share = sv.seed.getAsJsonObject("share");
            info.addProperty("share_title", s(w, "title"));
            info.addProperty("share_cons", s(share, "share_cons"));
            info.addProperty("share_url", s(w, "sound_url"));
            info.addProperty("share_img", s(info, "m_photo_url"));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : newest(sv.where("zl_comments", c -> s(c, "work_id").equals(s(w, "id"))))) {
                JsonObject a = sv.member(s(c, "member_id"));
                comments.add(o("photo_url", s(a, "photo_url"), "nickname", s(a, "nickname"),
                        "date_time", StubServer.dateTime(c), "content", s(c, "content")));
            }
            return o("dataInfo", info, "comments_list", orNull(comments));
        });
        sv.on("kaiyan_friend", "upload_cover_picture", r -> {
            JsonObject m = r.me();
            String url = r.files.get("photo_url");
            if (m == null || url == null) return fail("上传失败");
            m.addProperty("cover_picture", url);
            return o("status", 1, "info", "上传成功", "data", url);
        });
        sv.on("kaiyan_friend", "myFans", r -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject f : newest(sv.where("follows", f -> s(f, "ta_id").equals(r.p("ta_id"))))) {
                people.add(sv.member(s(f, "member_id")));
            }
            return o("dataList", orNull(people(sv, page(people, r.page()), r.p("member_id"))));
        });
        sv.on("kaiyan_friend", "myAttention", r -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject f : newest(sv.where("follows", f -> s(f, "member_id").equals(r.p("ta_id"))))) {
                people.add(sv.member(s(f, "ta_id")));
            }
            return o("dataList", orNull(people(sv, page(people, r.page()), r.p("member_id"))));
        });
        sv.on("kaiyan_friend", "find_friend", r -> {
            String me = r.p("member_id");
            String kw = r.p("keyword");
            List<JsonObject> people = sv.where("members", m -> !s(m, "id").equals(me) && (kw.isEmpty()
                    ? !sv.follows(me, s(m, "id")) : s(m, "nickname").contains(kw) || s(m, "tel").equals(kw)));
            return o("dataList", orNull(people(sv, page(people, r.page()), me)));
        });
        sv.on("kaiyan_friend", "circleWorks", r -> {
            List<JsonObject> works = newest(new ArrayList<>(sv.rows("zl_works")));
            if (r.i("sort", 1) == 2) {
                works.sort((a, b) -> praises(sv, b) - praises(sv, a));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(works, r.page())) {
                JsonObject item = circleItem(sv, w, "");
                item.addProperty("total_num", String.valueOf(sv.count("zl_works", x -> s(x, "member_id").equals(s(w, "member_id")))));
                item.addProperty("comments_num", n(item, "comments_num"));
                item.addProperty("browse_volume", n(w, "browse_volume"));
                List<JsonObject> comments = new ArrayList<>();
                for (JsonObject c : sv.where("zl_comments", c -> s(c, "work_id").equals(s(w, "id")))) {
                    JsonObject a = sv.member(s(c, "member_id"));
                    comments.add(o("member_id", s(c, "member_id"), "content", s(c, "content"),
                            "photo_url", s(a, "photo_url"), "nickname", s(a, "nickname")));
                }
                item.add("comments_list", StubServer.el(comments));
                out.add(item);
            }
            return o("dataList", orNull(out));
        });

        // ---------------------------------------------------------------- update / help pages
        sv.on("update", "voiceMirror", r -> sv.seed.getAsJsonObject("update").deepCopy());
        sv.on("app_html", "help", r -> helpPage(sv, "help"));
        sv.on("app_html", "help_rec", r -> helpPage(sv, "help_rec"));
    }

    static JsonElement orNull(List<JsonObject> l) {
        return l.isEmpty() ? com.google.gson.JsonNull.INSTANCE : StubServer.el(l);
    }

    static JsonObject byTel(StubServer sv, String tel) {
        return tel.isEmpty() ? null : sv.first("members", m -> s(m, "tel").equals(tel));
    }

    private static JsonObject thirdBinding(StubServer sv, String type, String uid) {
        return sv.first("third", t -> s(t, "login_type").equals(type) && s(t, "user_name").equals(uid));
    }

    private static String helpPage(StubServer sv, String key) {
        return sv.html(key, sv.seed.getAsJsonObject("pages").get(key).getAsString());
    }

    /**
     * An unpaid recharge order (a preset's beans, or a typed amount at the seed's rate); only a confirmed
     * payment would credit beans, and none is ever confirmed.
     */
    private static JsonObject rechargeOrder(StubServer sv, StubServer.Req r, String channel) {
        JsonObject m = r.me();
        if (m == null || r.p("money").isEmpty()) return null;
        int jindou = 0;
        JsonArray options = sv.seed.getAsJsonObject("recharge").getAsJsonArray("dataList");
        for (JsonElement e : options) {
            if (Double.parseDouble(s(e.getAsJsonObject(), "money")) == Double.parseDouble(r.p("money"))) {
                jindou = n(e.getAsJsonObject(), "jindou");
            }
        }
        if (jindou == 0) jindou = (int) Math.round(Double.parseDouble(r.p("money")) * sv.seed.get("recharge_rate").getAsInt());
        if (jindou <= 0) return null;
        return sv.add("recharge_orders", o("member_id", s(m, "id"), "money", r.p("money"), "jindou", jindou,
                "channel", channel, "pay_status", 0));
    }

    private static long sum(StubServer sv, String table, String memberId) {
        long total = 0;
        for (JsonObject c : sv.where(table, c -> s(c, "member_id").equals(memberId))) total += n(c, "doudou");
        return total;
    }

    private static JsonObject records(StubServer sv, String table, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(newest(sv.where(table, c -> s(c, "member_id").equals(r.p("member_id")))), r.page())) {
            out.add(StubServer.pick(c, "id", "user_name", "nickname", "photo_url", "doudou", "type", "type_tag", "in_time", "remarks"));
        }
        return o("total_price", sum(sv, table, r.p("member_id")), "dataList", orNull(out));
    }

    /** SoundFriendCircleHeadBean of a member. */
    static JsonObject head(StubServer sv, JsonObject m) {
        String id = s(m, "id");
        return o("id", id, "photo_url", s(m, "photo_url"), "nickname", s(m, "nickname"),
                "cover_picture", s(m, "cover_picture").isEmpty() ? sv.image("5b7fa6", "cover") : s(m, "cover_picture"),
                "works_num", sv.count("zl_works", w -> s(w, "member_id").equals(id)),
                "attention_num", sv.count("follows", f -> s(f, "member_id").equals(id)),
                "fans_num", sv.count("follows", f -> s(f, "ta_id").equals(id)),
                "user_type", s(m, "user_type"), "is_vip", sv.isVip(m) ? 1 : 0);
    }

    private static int praises(StubServer sv, JsonObject w) {
        return sv.count("zl_praise", p -> s(p, "work_id").equals(s(w, "id")));
    }

    /** SoundFriendCircleBean of a self-recording as the viewer sees it. */
    static JsonObject circleItem(StubServer sv, JsonObject w, String viewer) {
        JsonObject a = sv.member(s(w, "member_id"));
        String id = s(w, "id");
        return o("id", id, "member_id", s(w, "member_id"), "article_id", s(w, "article_id"), "title", s(w, "title"),
                "sound_url", s(w, "sound_url"), "content", s(w, "content"), "in_time", s(w, "in_time"),
                "update_time", s(w, "in_time"), "sound_duration", s(w, "sound_duration"),
                "comments_num", String.valueOf(sv.count("zl_comments", c -> s(c, "work_id").equals(id))),
                "praise_num", praises(sv, w), "browse_volume", String.valueOf(n(w, "browse_volume")),
                "m_photo_url", s(a, "photo_url"), "m_nickname", s(a, "nickname"),
                "if_praise", sv.first("zl_praise", p -> s(p, "work_id").equals(id) && s(p, "member_id").equals(viewer)) != null ? 1 : 0,
                "date_time", StubServer.dateTime(w), "nickname", s(a, "nickname"));
    }

    private static List<JsonObject> circleItems(StubServer sv, List<JsonObject> works, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) out.add(circleItem(sv, w, viewer));
        return out;
    }

    /** FriendCircleFansBean / FriendCircleFollowBean rows as the viewer sees them. */
    private static List<JsonObject> people(StubServer sv, List<JsonObject> members, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            if (m == null) continue;
            String id = s(m, "id");
            out.add(o("id", id, "photo_url", s(m, "photo_url"), "nickname", s(m, "nickname"),
                    "fans_num", sv.count("follows", f -> s(f, "ta_id").equals(id)),
                    "if_attention", sv.follows(viewer, id) ? 1 : 0));
        }
        return out;
    }
}
