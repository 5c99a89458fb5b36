// Stand-in for the app's backend server: follow-read sounds and their recordings, texts and text
// works, self-recordings and articles, background music, the ink-colour event, galleries,
// study-abroad items, auctions and homework audio.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.MemberHandlers.orNull;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.n;
import static stubserver.StubServer.newest;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.s;
import static stubserver.StubServer.today;

final class ContentHandlers {

    private ContentHandlers() {
    }

    private static final String[] SOUND_KEYS = {"id", "s_id", "sound_title", "img_url", "img_url2", "sound_url",
            "music_url", "video_url", "update_time", "browse_volume", "article", "html5_article", "author", "in_time",
            "is_only", "category", "share", "share_img", "share_title", "share_new_title", "share_new_cons",
            "subject_title", "sound_id", "count", "upv", "photo_url", "introduction", "nickname", "user_id",
            "user_type", "sound_duration", "ming_id", "read_explain"};

    static void register(StubServer sv) {
        // ---------------------------------------------------------------- kaiyan_sound (follow-read catalogue)
        sv.on("kaiyan_sound", "get_belong_ming", r -> o("dataList", orNull(sounds(page(
                sv.where("sounds", x -> s(x, "ming_id").equals(r.p("ming_id")) && n(x, "s_id") == 0), r.page())))));
        sv.on("kaiyan_sound", "get_belong_sound", r -> o("dataList", orNull(sounds(
                sv.where("sounds", x -> s(x, "s_id").equals(r.p("s_id")) && !r.p("s_id").isEmpty())))));
        sv.on("kaiyan_sound", "get_sound", r -> {
            JsonObject x = sv.find("sounds", r.p("id"));
            JsonObject m = sv.member(r.p("user_id"));
            return o("dataInfo", x == null ? "" : pick(x, SOUND_KEYS), "memberInfo", o("is_vip", sv.isVip(m) ? 1 : 0),
                    "is_wish", 0);
        });
        sv.on("kaiyan_sound", "browse", r -> {
            JsonObject x = sv.find("sounds", r.p("id"));
            if (x == null) return fail("音档不存在");
            x.addProperty("browse_volume", String.valueOf(n(x, "browse_volume") + 1));
            return ok("");
        });
        sv.on("kaiyan_sound", "sound_children_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sv.where("sound_children", c -> s(c, "sound_id").equals(r.p("id")))) {
                out.add(pick(c, "id", "sound_duration", "content", "sound_children_url"));
            }
            return o("dataList", orNull(out));
        });
        sv.on("kaiyan_sound", "poet_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(sv.rows("poets"), r.page())) {
                JsonObject item = pick(p, "id", "name", "image_url");
                item.addProperty("works_num", String.valueOf(sv.count("sounds", x -> s(x, "poet_id").equals(s(p, "id")))));
                out.add(item);
            }
            return o("dataList", orNull(out));
        });
        sv.on("kaiyan_sound", "poet_works", r -> o("dataList", orNull(sounds(page(
                sv.where("sounds", x -> s(x, "poet_id").equals(r.p("id"))), r.page())))));

        // ---------------------------------------------------------------- kaiyan_member_sound / member sound screens
        sv.on("kaiyan_member_sound", "add_sound", r -> {
            JsonObject m = r.me();
            JsonObject x = sv.find("sounds", r.p("sound_id"));
            String url = r.files.get("sound_url");
            if (m == null || x == null || url == null) return o("status", "0", "info", "上传失败");
            JsonObject ms = sv.add("member_sounds", o("user_id", s(m, "id"), "sound_id", s(x, "id"), "sound_url", url,
                    "sound_duration", String.valueOf(r.i("sound_duration", 0)), "music_type", r.p("music_type"),
                    "browse_volume", "0", "praise_num", "0"));
            ms.addProperty("update_time", s(ms, "in_time"));
            JsonObject info = pick(ms, "id", "user_id", "sound_url", "sound_id", "in_time", "update_time", "music_type",
                    "sound_duration");
            info.addProperty("share_img", s(x, "img_url"));
            info.addProperty("share", s(x, "share"));
            return o("status", "1", "info", "上传成功", "soundInfo", info);
        });
        sv.on("kaiyan_member_sound", "member_sound_del", r -> sv.remove("member_sounds",
                x -> s(x, "id").equals(r.p("id")) && s(x, "user_id").equals(r.p("user_id"))) ? ok("删除成功") : fail("删除失败"));
        sv.on("kaiyan_member", "sound_detail", r -> {
            JsonObject ms = sv.find("member_sounds", r.p("id"));
            if (ms == null) return o("is_wish", 0, "dataInfo", "");
            ms.addProperty("browse_volume", String.valueOf(n(ms, "browse_volume") + 1));
            JsonObject x = sv.find("sounds", s(ms, "sound_id"));
            JsonObject a = sv.member(s(ms, "user_id"));
            JsonObject info = pick(ms, "id", "sound_id", "user_id", "in_time", "update_time", "music_type", "sound_url",
                    "browse_volume", "sound_duration");
            info.addProperty("img_url", s(x, "img_url"));
            info.addProperty("sound_title", s(x, "sound_title"));
            info.addProperty("article", s(x, "article"));
            info.addProperty("share_cons", s(x, "share_new_cons"));
            info.addProperty("share_img", s(x, "img_url"));
            info.addProperty("share_title", s(x, "sound_title"));
            info.addProperty("share", s(ms, "sound_url"));
            info.addProperty("nickname", s(a, "nickname"));
            info.addProperty("photo_url", s(a, "photo_url"));
            return o("is_wish", 0, "dataInfo", info);
        });
        sv.on("kaiyan_member", "member_sound_by_subject", r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject ms : newest(sv.where("member_sounds", x -> s(x, "user_id").equals(r.p("user_id"))))) {
                JsonObject x = sv.find("sounds", s(ms, "sound_id"));
                JsonObject item = pick(ms, "id", "in_time", "sound_url", "praise_num", "browse_volume");
                item.addProperty("sound_title", s(x, "sound_title"));
                item.addProperty("share", s(ms, "sound_url"));
                item.addProperty("share_img", s(x, "img_url"));
                item.addProperty("share_title", s(x, "sound_title"));
                groups.computeIfAbsent(s(x, "subject_title"), k -> new ArrayList<>()).add(item);
            }
            List<JsonObject> out = new ArrayList<>();
            groups.forEach((title, data) -> out.add(o("title", title, "data", data)));
            return o("dataList", out);
        });
        sv.on("kaiyan_member", "member_select_sound", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ms : newest(sv.where("member_sounds", x -> s(x, "user_id").equals(r.p("user_id"))))) {
                JsonObject x = sv.find("sounds", s(ms, "sound_id"));
                if (n(x, "category") != 1) continue;
                JsonObject item = pick(ms, "id", "user_id", "sound_url", "sound_id", "update_time", "music_type",
                        "sound_duration", "browse_volume", "praise_num", "in_time");
                item.addProperty("sound_title", s(x, "sound_title"));
                item.addProperty("img_url", s(x, "img_url"));
                item.addProperty("category", s(x, "category"));
                item.addProperty("ming_id", s(x, "ming_id"));
                out.add(item);
            }
            return o("dataList", orNull(out));
        });

        // ---------------------------------------------------------------- kaiyan_courseware (texts and text works)
        sv.on("kaiyan_courseware", "get_category", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sv.where("courseware_cates", c -> s(c, "category").equals(r.p("category")))) {
                out.add(pick(c, "id", "name"));
            }
            return o("cateList", out);
        });
        sv.on("kaiyan_courseware", "courseware_index", r -> o("dataList", orNull(
                sv.where("courseware", c -> s(c, "category_id").equals(r.p("cate_id"))))));
        sv.on("kaiyan_courseware", "courseware_details", r -> {
            JsonObject c = sv.find("courseware", r.p("id"));
            return o("dataInfo", c == null ? "" : c);
        });
        sv.on("kaiyan_courseware", "courseware_works_details", r -> {
            JsonObject w = sv.find("tb_works", r.p("id"));
            if (w == null) return o("works_info", null, "comments_num", 0, "comments_list", null);
            if (r.page() == 1) w.addProperty("browse_volume", String.valueOf(n(w, "browse_volume") + 1));
            JsonObject info = pick(w, "id", "user_id", "sound_url", "courseware_id", "in_time", "sound_duration",
                    "browse_volume");
            info.addProperty("update_time", s(w, "in_time"));
            info.addProperty("praise_num", String.valueOf(tbPraises(sv, w)));
            info.addProperty("is_show", "1");
            info.addProperty("title", s(sv.find("courseware", s(w, "courseware_id")), "title"));
            List<JsonObject> all = newest(sv.where("tb_comments", c -> s(c, "c_id").equals(s(w, "id"))));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : page(all, r.page())) {
                JsonObject a = sv.member(s(c, "member_id"));
                JsonObject item = pick(c, "id", "c_id", "member_id", "content", "in_time");
                item.addProperty("photo_url", s(a, "photo_url"));
                item.addProperty("nickname", s(a, "nickname"));
                comments.add(item);
            }
            return o("works_info", info, "share_info", share(sv, s(info, "title"), s(w, "sound_url")),
                    "comments_num", all.size(), "comments_list", orNull(comments));
        });
        sv.on("kaiyan_courseware", "add_comment", r -> {
            if (r.me() == null || sv.find("tb_works", r.p("id")) == null) return fail("评论失败");
            if (r.p("content").isEmpty()) return fail("请输入评论内容");
            sv.add("tb_comments", o("c_id", r.p("id"), "member_id", r.p("member_id"), "content", r.p("content")));
            return ok("评论成功");
        });
        sv.on("kaiyan_courseware", "member_uploaded_works", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : newest(sv.where("tb_works", w -> s(w, "user_id").equals(r.p("member_id"))))) {
                JsonObject item = pick(w, "id", "user_id", "sound_url", "courseware_id", "in_time", "sound_duration",
                        "browse_volume");
                item.addProperty("title", s(sv.find("courseware", s(w, "courseware_id")), "title"));
                item.addProperty("update_time", s(w, "in_time"));
                item.addProperty("praise_num", String.valueOf(tbPraises(sv, w)));
                item.addProperty("reward_num", String.valueOf(n(w, "reward_num")));
                mergeShare(item, share(sv, s(item, "title"), s(w, "sound_url")));
                out.add(item);
            }
            return o("dataList", orNull(out));
        });
        sv.on("kaiyan_courseware", "del_works", r -> sv.remove("tb_works",
                w -> s(w, "id").equals(r.p("id")) && s(w, "user_id").equals(r.p("member_id"))) ? ok("删除成功") : fail("删除失败"));
        sv.on("kaiyan_courseware", "find_works_by_nickname", r -> {
            String kw = r.p("nickname");
            List<JsonObject> out = new ArrayList<>();
            if (r.i("search_type", 2) == 2) {
                for (JsonObject c : page(sv.where("courseware", c -> !kw.isEmpty()
                        && (s(c, "title").contains(kw) || s(c, "content").contains(kw))), r.page())) {
                    JsonObject item = pick(c, "id", "title", "content");
                    item.addProperty("name", s(sv.find("courseware_cates", s(c, "category_id")), "name"));
                    out.add(item);
                }
            } else {
                for (JsonObject m : page(sv.where("members", m -> !kw.isEmpty() && s(m, "nickname").contains(kw)
                        && sv.count("tb_works", w -> s(w, "user_id").equals(s(m, "id"))) > 0), r.page())) {
                    out.add(o("total_num", String.valueOf(sv.count("tb_works", w -> s(w, "user_id").equals(s(m, "id")))),
                            "nickname", s(m, "nickname"), "photo_url", s(m, "photo_url"), "author_id", s(m, "id")));
                }
            }
            return o("dataList", out);
        });
        sv.on("kaiyan_courseware", "find_author_all_works", r -> {
            JsonObject a = sv.member(r.p("author_id"));
            List<JsonObject> works = newest(sv.where("tb_works", w -> s(w, "user_id").equals(r.p("author_id"))));
            List<JsonObject> ranking = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject w : works) {
                int rank = rank(sv, w);
                if (rank <= 3) ranking.add(authorWork(sv, w, r.p("member_id"), rank));
            }
            for (JsonObject w : page(works, r.page())) {
                all.add(authorWork(sv, w, r.p("member_id"), rank(sv, w)));
            }
            return o("authorInfo", o("is_vip", sv.isVip(a) ? 1 : 0, "works_num", works.size()),
                    "ranking_list", ranking, "dataList", all);
        });
        sv.on("kaiyan_courseware", "give_praise", r -> {
            if (r.me() == null || sv.find("tb_works", r.p("id")) == null) return fail("点赞失败");
            if (sv.first("tb_praise", p -> s(p, "work_id").equals(r.p("id")) && s(p, "member_id").equals(r.p("member_id"))) != null) {
                return fail("已点赞");
            }
            sv.add("tb_praise", o("work_id", r.p("id"), "member_id", r.p("member_id")));
            return ok("点赞成功");
        });
        sv.on("kaiyan_courseware", "list_member_works", r -> {
            List<JsonObject> works = ranked(sv, r.p("id"));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> pageRows = page(works, r.page());
            for (JsonObject w : pageRows) {
                JsonObject a = sv.member(s(w, "user_id"));
                String id = s(w, "id");
                JsonObject item = pick(w, "id", "user_id", "sound_url", "courseware_id", "in_time", "sound_duration",
                        "browse_volume");
                item.addProperty("update_time", s(w, "in_time"));
                item.addProperty("praise_num", tbPraises(sv, w));
                item.addProperty("nickname", s(a, "nickname"));
                item.addProperty("photo_url", s(a, "photo_url"));
                item.addProperty("is_praise", sv.first("tb_praise", p -> s(p, "work_id").equals(id)
                        && s(p, "member_id").equals(r.p("member_id"))) != null ? 1 : 0);
                item.addProperty("comments_num", sv.count("tb_comments", c -> s(c, "c_id").equals(id)));
                item.addProperty("reward_num", n(w, "reward_num"));
                item.addProperty("is_vip", sv.isVip(a) ? 1 : 0);
                item.addProperty("ranking_top", works.indexOf(w) + 1);
                mergeShare(item, share(sv, s(sv.find("courseware", s(w, "courseware_id")), "title"), s(w, "sound_url")));
                out.add(item);
            }
            return o("dataList", orNull(out));
        });
        sv.on("kaiyan_courseware", "get_background_category", r -> o("dataList", orNull(sv.rows("bg_cates"))));
        sv.on("kaiyan_courseware", "get_background_list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject b : sv.where("bg_music", b -> s(b, "cate_id").equals(r.p("id")))) {
                all.add(pick(b, "id", "title", "music_url"));
            }
            return o("total_num", all.size(), "dataList", orNull(page(all, r.page())));
        });
        sv.on("kaiyan_courseware", "uploading_works", r -> uploadTextWork(sv, r, 0));
        sv.on("kaiyan_competition", "uploading_comp_works", r -> uploadTextWork(sv, r, 1));

        // ---------------------------------------------------------------- kaiyan_interRead (articles, self-recordings)
        sv.on("kaiyan_interRead", "add_article", r -> {
            if (r.me() == null) return fail("请先登录");
            if (r.p("title").isEmpty() || r.p("content").isEmpty()) return fail("请输入标题和内容");
            JsonObject a = sv.add("articles", o("member_id", r.p("member_id"), "title", r.p("title"),
                    "content", r.p("content"), "recommended", 0));
            return o("status", 1, "info", "上传成功", "id", s(a, "id"));
        });
        sv.on("kaiyan_interRead", "edit_article", r -> {
            JsonObject a = sv.find("articles", r.p("id"));
            if (a == null || !s(a, "member_id").equals(r.p("member_id")) || r.me() == null) return fail("修改失败");
            if (r.p("title").isEmpty() || r.p("content").isEmpty()) return fail("请输入标题和内容");
            a.addProperty("title", r.p("title"));
            a.addProperty("content", r.p("content"));
            return ok("修改成功");
        });
        sv.on("kaiyan_interRead", "my_article", r -> o("dataList", orNull(articles(page(newest(
                sv.where("articles", a -> s(a, "member_id").equals(r.p("member_id")) && !r.p("member_id").isEmpty())), r.page())))));
        sv.on("kaiyan_interRead", "del_article", r -> sv.remove("articles",
                a -> s(a, "id").equals(r.p("id")) && s(a, "member_id").equals(r.p("member_id"))) ? ok("删除成功") : fail("删除失败"));
        sv.on("kaiyan_interRead", "recommended_article", r -> o("dataList", orNull(articles(page(
                sv.where("articles", a -> n(a, "recommended") == 1), r.page())))));
        sv.on("kaiyan_interRead", "recommended_article_details", r -> {
            JsonObject a = sv.find("articles", r.p("id"));
            return o("dataInfo", a == null ? "" : pick(a, "id", "title", "content", "in_time"));
        });
        sv.on("kaiyan_interRead", "upload_interRead", r -> {
            JsonObject a = sv.find("articles", r.p("article_id"));
            String url = r.files.get("sound_url");
            if (r.me() == null || a == null || url == null) return fail("上传失败");
            sv.add("zl_works", o("member_id", r.p("member_id"), "article_id", s(a, "id"), "title", s(a, "title"),
                    "content", s(a, "content"), "sound_url", url, "sound_duration", String.valueOf(r.i("sound_duration", 0)),
                    "browse_volume", 0));
            return ok("上传成功");
        });
        sv.on("kaiyan_interRead", "my_interRead", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(newest(sv.where("zl_works", w -> s(w, "member_id").equals(r.p("member_id")))), r.page())) {
                JsonObject item = pick(w, "id", "member_id", "article_id", "title", "sound_url", "content", "in_time",
                        "sound_duration");
                item.addProperty("browse_volume", String.valueOf(n(w, "browse_volume")));
                item.addProperty("praise_num", String.valueOf(sv.count("zl_praise", p -> s(p, "work_id").equals(s(w, "id")))));
                mergeShare(item, share(sv, s(w, "title"), s(w, "sound_url")));
                out.add(item);
            }
            return o("datalist", orNull(out));
        });
        sv.on("kaiyan_interRead", "del_interRead", r -> sv.remove("zl_works",
                w -> s(w, "id").equals(r.p("id")) && s(w, "member_id").equals(r.p("member_id"))) ? ok("删除成功") : fail("删除失败"));

        // ---------------------------------------------------------------- learning_field
        sv.on("learning_field", "uploading_homework", r -> {
            String url = r.files.get("audio_url");
            if (r.me() == null || url == null || r.p("id").isEmpty()) return o("status", 0, "info", "上传失败", "tid", "");
            JsonObject h = sv.add("field_homework", o("task_id", r.p("id"), "member_id", r.p("member_id"), "audio_url", url));
            return o("status", 1, "info", "上传成功", "tid", s(h, "id"));
        });

        // ---------------------------------------------------------------- mc_drawing (ink-colour event) and rewards
        sv.on("mc_drawing", "activity_list", r -> o("dataList", orNull(sv.rows("events"))));
        sv.on("mc_drawing", "activity_intro", r -> pick(sv.seed.getAsJsonObject("ink_intro"), "is_open", "html5_url"));
        sv.on("mc_drawing", "search_works", r -> {
            String kw = r.p("key_words");
            JsonObject w = kw.isEmpty() ? null : sv.first("ink_works", x -> s(x, "number").equals(kw) || s(x, "name").contains(kw));
            return w == null ? fail("抱歉-未查询到数据") : o("status", 1, "dataInfo", pick(w, "name", "id"));
        });
        sv.on("mc_drawing", "ranking_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(inkRanked(sv, r.p("cate_id")), r.page())) {
                JsonObject item = pick(w, "id", "name", "number", "head_photo", "praise_num");
                item.addProperty("top_num", inkRank(sv, w));
                out.add(item);
            }
            return o("dataList", orNull(out));
        });
        sv.on("mc_drawing", "works_details", r -> {
            JsonObject w = sv.find("ink_works", r.p("id"));
            if (w == null) return o("dataInfo", null);
            JsonObject m = r.me();
            String day = today();
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject g : sv.rows("ink_gifts")) {
                JsonObject item = pick(g, "img_url", "jindou", "ios_price", "productId");
                item.addProperty("if_reward", sv.first("ink_rewards", x -> s(x, "work_id").equals(s(w, "id"))
                        && s(x, "member_id").equals(r.p("member_id")) && s(x, "day").equals(day)
                        && s(x, "gift_id").equals(s(g, "id"))) != null ? 1 : 0);
                gifts.add(item);
            }
            JsonObject intro = sv.seed.getAsJsonObject("ink_intro");
            return o("shareInfo", share(sv, s(w, "name"), s(w, "picture_url")), "dataInfo", inkInfo(sv, w, r.p("member_id")),
                    "friend_share_img", s(w, "picture_url"), "rewardList", orNull(gifts),
                    "member_jindou", m == null ? 0 : n(m, "doudou"), "reward_explain", s(intro, "reward_explain"),
                    "action_state", n(intro, "action_state"));
        });
        sv.on("mc_drawing", "give_works_praise", r -> {
            JsonObject w = sv.find("ink_works", r.p("id"));
            if (r.me() == null || w == null) return fail("投票失败");
            if (n(sv.seed.getAsJsonObject("ink_intro"), "action_state") == 0) return fail("活动已结束");
            String day = today();
            if (sv.first("ink_votes", v -> s(v, "work_id").equals(r.p("id")) && s(v, "member_id").equals(r.p("member_id"))
                    && s(v, "day").equals(day)) != null) {
                return fail("今天已经投过票了");
            }
            sv.add("ink_votes", o("work_id", r.p("id"), "member_id", r.p("member_id"), "day", day));
            w.addProperty("praise_num", String.valueOf(n(w, "praise_num") + 1));
            return ok("投票成功");
        });
        sv.on("mc_drawing", "going_works_reward", r -> {
            JsonObject w = sv.find("ink_works", r.p("id"));
            JsonObject m = r.me();
            return o("dataInfo", w == null ? null : inkInfo(sv, w, r.p("member_id")),
                    "price_list", sv.seed.get("reward_prices").deepCopy(), "member_doudou", m == null ? 0 : n(m, "doudou"));
        });
        sv.on("kaiyan_doudou_exchange", "give_reward", r -> {
            JsonObject m = r.me();
            int jindou = r.i("jindou", 0);
            if (m == null) return fail("请先登录");
            if (jindou <= 0) return fail("请选择打赏金额");
            if (r.p("reward_type").equals("10")) {
                JsonObject w = sv.find("ink_works", r.p("id"));
                if (w == null) return fail("作品不存在");
                JsonObject gift = sv.first("ink_gifts", g -> n(g, "jindou") == jindou);
                String day = today();
                if (gift != null && sv.first("ink_rewards", x -> s(x, "work_id").equals(s(w, "id"))
                        && s(x, "member_id").equals(s(m, "id")) && s(x, "day").equals(day)
                        && s(x, "gift_id").equals(s(gift, "id"))) != null) {
                    return fail("今天已经送过该礼物了");
                }
                if (!sv.spend(m, jindou, "打赏作品", s(w, "name"))) return fail("金豆不足，请先充值");
                sv.add("ink_rewards", o("work_id", s(w, "id"), "member_id", s(m, "id"), "day", day, "jindou", jindou,
                        "gift_id", gift == null ? "" : s(gift, "id")));
                w.addProperty("jindou_num", n(w, "jindou_num") + jindou);
                w.addProperty("gift_num", String.valueOf(n(w, "gift_num") + 1));
                w.addProperty("praise_num", String.valueOf(n(w, "praise_num") + (gift == null ? 0 : n(gift, "ios_price"))));
                return ok("打赏成功");
            }
            JsonObject w = sv.find("tb_works", r.p("id"));
            if (w == null) return fail("作品不存在");
            if (!sv.spend(m, jindou, "打赏作品", s(sv.find("courseware", s(w, "courseware_id")), "title"))) {
                return fail("金豆不足，请先充值");
            }
            JsonObject author = sv.member(s(w, "user_id"));
            if (author != null) sv.earn(author, jindou, m, "作品打赏");
            w.addProperty("reward_num", n(w, "reward_num") + 1);
            return ok("打赏成功");
        });

        // ---------------------------------------------------------------- mc_picture_storage (gallery)
        sv.on("mc_picture_storage", "list_picture", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(newest(sv.where("gallery", p -> s(p, "member_id").equals(r.p("member_id")))), r.page())) {
                out.add(pick(p, "id", "pic_url", "member_id"));
            }
            return o("shareInfo", share(sv, "我的画廊", ""), "dataList", orNull(out));
        });
        sv.on("mc_picture_storage", "uploading_picture", r -> {
            String url = r.files.get("pic_url");
            if (r.me() == null || url == null) return fail("上传失败");
            sv.add("gallery", o("member_id", r.p("member_id"), "pic_url", url));
            return ok("上传成功");
        });
        sv.on("mc_picture_storage", "remove_pic", r -> sv.remove("gallery",
                p -> s(p, "id").equals(r.p("id")) && s(p, "member_id").equals(r.p("member_id"))) ? ok("删除成功") : fail("删除失败"));

        // ---------------------------------------------------------------- mc_art_student / mc_auction
        sv.on("mc_art_student", "abroad_list", r -> o("dataList", orNull(page(sv.rows("abroad"), r.page()))));
        sv.on("mc_art_student", "add_contact", r -> {
            if (r.p("name").isEmpty() || r.p("tel").isEmpty()) return fail("请填写姓名和电话");
            sv.add("contacts", o("member_id", r.p("member_id"), "name", r.p("name"), "tel", r.p("tel"),
                    "school_name", r.p("school_name")));
            return ok("报名成功");
        });
        sv.on("mc_auction", "painting_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(sv.rows("auction"), r.page())) {
                out.add(pick(a, "id", "works_name", "author", "works_image", "view_num"));
            }
            return o("dataList", orNull(out));
        });
        sv.on("mc_auction", "painting_details", r -> {
            JsonObject a = sv.find("auction", r.p("id"));
            if (a == null) return o("dataInfo", "");
            a.addProperty("view_num", String.valueOf(n(a, "view_num") + 1));
            return o("dataInfo", pick(a, "id", "works_name", "author", "works_image", "view_num", "intro", "size"));
        });
    }

    private static List<JsonObject> sounds(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) out.add(pick(x, SOUND_KEYS));
        return out;
    }

    private static List<JsonObject> articles(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) out.add(pick(a, "id", "title", "content", "in_time"));
        return out;
    }

    static JsonObject share(StubServer sv, String title, String url) {
        JsonObject share = sv.seed.getAsJsonObject("share").deepCopy();
        if (!title.isEmpty()) share.addProperty("share_title", title);
        if (!url.isEmpty()) share.addProperty("share_url", url);
        return share;
    }

    private static void mergeShare(JsonObject item, JsonObject share) {
        for (String k : new String[]{"share_title", "share_cons", "share_url", "share_img"}) item.add(k, share.get(k));
    }

    private static JsonObject uploadTextWork(StubServer sv, StubServer.Req r, int comp) {
        String url = r.files.get("sound_url");
        if (r.me() == null || sv.find("courseware", r.p("courseware_id")) == null || url == null) {
            return fail("上传失败");
        }
        sv.add("tb_works", o("user_id", r.me().get("id").getAsString(), "courseware_id", r.p("courseware_id"),
                "sound_url", url, "sound_duration", String.valueOf(r.i("sound_duration", 0)), "browse_volume", "0",
                "reward_num", 0, "comp", comp));
        return ok("上传成功");
    }

    private static int tbPraises(StubServer sv, JsonObject w) {
        return sv.count("tb_praise", p -> s(p, "work_id").equals(s(w, "id")));
    }

    /** A text's works, most praised first (earlier upload first on a tie). */
    private static List<JsonObject> ranked(StubServer sv, String coursewareId) {
        List<JsonObject> works = sv.where("tb_works", w -> s(w, "courseware_id").equals(coursewareId));
        works.sort(Comparator.comparingInt((JsonObject w) -> -tbPraises(sv, w)).thenComparingLong(w -> StubServer.num(w, "id")));
        return works;
    }

    private static int rank(StubServer sv, JsonObject w) {
        return ranked(sv, s(w, "courseware_id")).indexOf(w) + 1;
    }

    private static JsonObject authorWork(StubServer sv, JsonObject w, String viewer, int rank) {
        JsonObject c = sv.find("courseware", s(w, "courseware_id"));
        String id = s(w, "id");
        return o("id", id, "title", s(c, "title"), "name", s(sv.find("courseware_cates", s(c, "category_id")), "name"),
                "sound_duration", s(w, "sound_duration"), "praise_num", String.valueOf(tbPraises(sv, w)),
                "reward_num", String.valueOf(n(w, "reward_num")),
                "is_praise", sv.first("tb_praise", p -> s(p, "work_id").equals(id) && s(p, "member_id").equals(viewer)) != null ? 1 : 0,
                "star_num", rank <= 3 ? rank : 0, "sound_url", s(w, "sound_url"));
    }

    private static List<JsonObject> inkRanked(StubServer sv, String cateId) {
        List<JsonObject> works = sv.where("ink_works", w -> s(w, "category_id").equals(cateId));
        works.sort(Comparator.comparingInt((JsonObject w) -> -n(w, "praise_num")).thenComparingLong(w -> StubServer.num(w, "id")));
        return works;
    }

    private static int inkRank(StubServer sv, JsonObject w) {
        return inkRanked(sv, s(w, "category_id")).indexOf(w) + 1;
    }

    private static JsonObject inkInfo(StubServer sv, JsonObject w, String viewer) {
        JsonObject info = pick(w, "id", "name", "number", "head_photo", "picture_url", "praise_num", "category_id",
                "area", "guide_teacher");
        String day = today();
        info.addProperty("if_praise", sv.first("ink_votes", v -> s(v, "work_id").equals(s(w, "id"))
                && s(v, "member_id").equals(viewer) && s(v, "day").equals(day)) != null ? 1 : 0);
        info.addProperty("jindou_num", n(w, "jindou_num"));
        info.addProperty("top_num", String.valueOf(inkRank(sv, w)));
        info.addProperty("category_name", s(sv.find("ink_cates", s(w, "category_id")), "name"));
        info.addProperty("gift_num", String.valueOf(n(w, "gift_num")));
        return info;
    }
}
