package com.garrorex.jincai.constant;

import android.text.TextUtils;

/**
 * Every member is static, so callers never need an instance; the only outside dependency is
 * TextUtils, which getSoundDetailUrl uses.
 */
public class AppUrl {
    /**
     * 服务器地址
     */
    public static final String SERVER_ADDR = "http://server.example";
    public static final String SERVER_ADDR1 = SERVER_ADDR+"/appJincai/";
    /**
     * 登录
     */
    public static final String LOGIN_URL = SERVER_ADDR1 + "kaiyan_member.php?action=login";

    /**
     * 第三方登录
     */
    public static final String THIRD_LOGIN_URL = SERVER_ADDR1 + "kaiyan_member.php?action=third_login_new";

    /**
     * 绑定手机号登录
     */
    public static final String BIND_LOGIN_URL = SERVER_ADDR1 + "kaiyan_binding.php?action=go_binding_mobile";

    /**
     * 注册
     */
    public static final String REGISTER_URL = SERVER_ADDR1 + "kaiyan_member.php?action=register";
    /**
     * 忘记密码
     */
    public static final String FORGET_PWD_URL = SERVER_ADDR1 + "kaiyan_member.php?action=mobCode_edit_password";
    /**
     * 设置新密码
     */
    public static final String MODIFY_NEWPWD_URL = SERVER_ADDR1 + "kaiyan_member.php?action=set_new_password";
    /**
     * 上传头像
     */
    public static final String UPLOAD_URL = SERVER_ADDR1 + "kaiyan_member.php?action=upload_photo";
    /**
     * 修改会员信息
     */
    public static final String EDIT_INFO_URL = SERVER_ADDR1 + "kaiyan_member.php?action=edit_info";
    /**
     * 版本更新
     */
    public static final String UPDATE_URL = SERVER_ADDR1 + "update.php?action=voiceMirror";
    /**
     * 国画课程详情接口
     */
    public static final String getClassRoomDetailUrl(String id, String user_id, int page_num) {
        // The query order differs from the argument order: getClassRoomDetailUrl("5", "9", 1)
        // yields ".../mc_teacher_classroom.php?action=class_details&member_id=9&id=5&page_num=1",
        // so the first argument lands under id and the second under member_id. page_num is an int
        // printed in decimal, so 0 or a negative value goes through unchanged.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=class_details&member_id=" + user_id + "&id=" + id + "&page_num=" + page_num;
    }

    /**
     * 购买课程
     */
    public static final String BUY_TEACHER_COURSE_URL = SERVER_ADDR1 + "kaiyan_doudou_exchange.php?action=buyTeacherCourse";

    /**
     * 进入购买课程
     */
    public static final String getBuyCourseUrl(String member_id, String course_id) {
        // Java string concatenation turns a null argument into the text "null", so a null
        // member_id sends "member_id=null" rather than leaving the parameter out; the same holds
        // for every builder here except getSoundDetailUrl.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=goBuyCourse&member_id=" + member_id + "&id=" + course_id;
    }

    /**
     * 首页
     */
    public static final String getHomeIndexUrl(String member_id, String course_id) {
        // Uses the same script and the same member_id then id pair as getBuyCourseUrl and differs
        // only in the action value.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=home_index&member_id=" + member_id + "&id=" + course_id;
    }

    /**
     * 打卡日志详情
     */
    public static final String getSignLogsUrl(String member_id, String course_id, String year, String month, String day) {
        // All five values are strings, so the method applies no date format of its own; year,
        // month and day are copied exactly as supplied, so "2" gives "month=2" and "02" gives
        // "month=02".
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=sign_logs&member_id=" + member_id + "&id=" + course_id + "&year=" + year + "&month=" + month + "&day=" + day;
    }

    /**
     * 个人打卡日志
     */
    public static final String getOnesSignLogsUrl(String ones_id, String course_id, String year, String month) {
        // The first key is ones_id rather than member_id, and there is no day parameter, unlike
        // getSignLogsUrl above.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=ones_sign_logs&ones_id=" + ones_id + "&id=" + course_id + "&year=" + year + "&month=" + month;
    }

    /**
     * 老师发布的作业
     */
    public static final String getOnesSignLogsUrl(String member_id, String course_id, int page_num) {
        // Overloads the method above, and Java picks this version when the third argument is an
        // int: getOnesSignLogsUrl("9", "5", 2) builds the list_publish_exercises query, while four
        // string arguments build ones_sign_logs.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=list_publish_exercises&member_id=" + member_id + "&id=" + course_id + "&page_num=" + page_num;
    }

    /**
     * 今日作业详情
     */
    public static final String getTodayHomeworkUrl(String class_id, String id, String member_id) {
        // Sends three separate ids in argument order: class_id, then id, then member_id.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=today_homeWork_details&class_id=" + class_id + "&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 作业作品列表
     */
    public static final String getWorkofHomeWorkUrl(String homework_id, int page_num) {
        // The homework_id argument is sent under the plain key id, not homework_id.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=works_of_homework&id=" + homework_id + "&page_num=" + page_num;
    }

    /**
     * 我的作业
     */
    public static final String getMyWorksUrl(String class_id, String member_id, int page_num) {
        // class_id and member_id identify the list, and page_num selects which page of it is
        // returned.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=my_homework&class_id=" + class_id + "&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 消息列表
     */
    public static final String getNoReadCommentUrl(String class_id, String member_id, int page_num) {
        // Same class_id, member_id and page_num shape as getMyWorksUrl, differing only in the
        // action get_noReading_comments.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=get_noReading_comments&class_id=" + class_id + "&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 清除消息列表
     */
    public static final String getClearCommentsUrl(String class_id, String member_id) {
        // Uses the class_id and member_id pair of getNoReadCommentUrl without page_num, so the
        // request addresses the whole list rather than one page.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=clear_comments_info&class_id=" + class_id + "&member_id=" + member_id;
    }

    /**
     * 消息详情
     */
    public static final String getCommentDetailsUrl(String id, String member_id) {
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=view_comments_details&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 皮肤列表
     */
    public static final String getThemeListUrl(String class_id, int page_num) {
        // Keyed by class_id alone with no member id, so the URL for a given class and page is the
        // same for every member.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=list_theme_skin&class_id=" + class_id + "&page_num=" + page_num;
    }

    /**
     * 讲义列表
     */
    public static final String getLectureListUrl(String class_id, int page_num) {
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=list_lecture&class_id=" + class_id + "&page_num=" + page_num;
    }

    /**
     * 讲义详情
     */
    public static final String getLectureDetailUrl(String lecture_id, String member_id) {
        // The lecture id goes under the key lecture_id here, where most builders use id.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=lecture_details&lecture_id=" + lecture_id + "&member_id=" + member_id;
    }

    /**
     * 班级成员
     */
    public static final String getClassMembersUrl(String class_id, int page_num, String key_word) {
        // key_word is always appended: getClassMembersUrl("3", 1, "") ends in
        // "&page_num=1&key_word=" with an empty value, and a null keyword becomes "key_word=null".
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=list_class_member&class_id=" + class_id + "&page_num=" + page_num + "&key_word=" + key_word;
    }

    /**
     * 个人作业列表
     */
    public static final String getOneHomeWorksUrl(String class_id, String member_id, String ones_id, int page_num) {
        // Carries two member keys, member_id and ones_id, between class_id and page_num.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=ones_homework&class_id=" + class_id + "&member_id=" + member_id + "&ones_id=" + ones_id + "&page_num=" + page_num;
    }

    /**
     * 首页我的课程
     */
    public static final String getClassRoomListUrl(String member_id, int page_num) {
        // Keyed by member_id alone, with page_num choosing the page of the member's course list.
        return SERVER_ADDR1 + "mc_teacher_classroom.php?action=classroom_list&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 发布课程
     */
    public static final String GARDEN_PUBLISH_LECTURE_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=publish_lecture";

    /**
     * 上传讲义
     */
    public static final String GARDEN_ADD_LECTURE_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=add_lecture";

    /**
     * 删除讲义
     */
    public static final String GARDEN_DEL_LECTURE_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=del_lecture_file";
    /**
     * 取消讲义
     */
    public static final String GARDEN_CANCEL_LECTURE_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=cancel_lecture";

    /**
     * 点赞讲义
     */
    public static final String GARDEN_GIVE_LECTURE_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=give_lecture_praise";

    /**
     * 修改主题
     */
    public static final String CHANGE_THEME_SKIN_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=change_theme_skin";


    /**
     * 微画
     * 作品点赞
     */
    public static final String PRAISE_WORK_URL = SERVER_ADDR1 + "mc_drawing.php?action=give_works_praise";

    /**
     * 活动介绍
     */
    public static final String getActivityIntroUrl() {
        // Takes no arguments and returns an equal string on every call, so it acts like the
        // constants above but is built each time.
        return SERVER_ADDR1 + "mc_drawing.php?action=activity_intro";
    }

    /**
     * 参赛微画列表
     */
    public static final String getActivityListUrl() {
        // The "version=2" pair is part of the literal, so callers cannot choose another version
        // through this method.
        return SERVER_ADDR1 + "mc_drawing.php?action=activity_list&version=2";
    }

    /**
     * 排行榜
     */
    public static final String getActivityRankListUrl(int cate_id, int page_num) {
        // cate_id is an int printed in decimal: getActivityRankListUrl(2, 1) ends in
        // "&cate_id=2&page_num=1".
        return SERVER_ADDR1 + "mc_drawing.php?action=ranking_list&cate_id=" + cate_id + "&page_num=" + page_num;
    }

    /**
     * 作品详情
     */
    public static final String getActivityDetailUrl(String id, String member_id) {
        return SERVER_ADDR1 + "mc_drawing.php?action=works_details&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 搜搜作品
     */
    public static final String getSearchWorkUrl(String key_words, String member_id) {
        // The search text goes under key_words (plural), while getFriendsUrl uses keyword and
        // getClassMembersUrl uses key_word.
        return SERVER_ADDR1 + "mc_drawing.php?action=search_works&key_words=" + key_words + "&member_id=" + member_id;
    }

    /**
     * 进入作品赏金界面详情
     */
    public static final String getWorkRewardUrl(String id, String member_id) {
        // Same id and member_id pair as getActivityDetailUrl on mc_drawing.php, with the action
        // going_works_reward.
        return SERVER_ADDR1 + "mc_drawing.php?action=going_works_reward&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 作品赏金接口
     */
    public static final String REWARD_WORK_URL = SERVER_ADDR1 + "kaiyan_doudou_exchange.php?action=give_reward";

    /**
     * 兑换VIP
     */
    public static final String CHANGING_VIP_URL = SERVER_ADDR1 + "kaiyan_doudou_exchange.php?action=changingVip";

    /**
     * 图片存储列表
     */
    public static final String getGalleryListUrl(String member_id, int page_num) {
        // Paged by page_num for one member_id on mc_picture_storage.php, the same script as the
        // upload and delete constants next to it.
        return SERVER_ADDR1 + "mc_picture_storage.php?action=list_picture&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 上传图片保存
     */
    public static final String UPLOAD_GALLERY_URL = SERVER_ADDR1 + "mc_picture_storage.php?action=uploading_picture";

    /**
     * 删除图片保存
     */
    public static final String DELETE_GALLERY_URL = SERVER_ADDR1 + "mc_picture_storage.php?action=remove_pic";

    /**
     * 留学信息
     */
    public static final String getArtStudyListUrl(int page_num) {
        // Only page_num varies, so every member gets the same URL for a given page.
        return SERVER_ADDR1 + "mc_art_student.php?action=abroad_list&page_num=" + page_num;
    }

    /**
     * 签名报名
     */
    public static final String ART_SIGN_UP = SERVER_ADDR1 + "mc_art_student.php?action=add_contact";

    /**
     * 书画拍卖列表
     */
    public static final String getBookAuctionListUrl(int page_num) {
        // Same single page_num shape as getArtStudyListUrl, on mc_auction.php.
        return SERVER_ADDR1 + "mc_auction.php?action=painting_list&page_num=" + page_num;
    }

    /**
     * 书画拍卖信息
     */
    public static final String getBookAuctionInfoUrl(String id) {
        // Takes one id and no member id, so the URL depends only on which item is requested.
        return SERVER_ADDR1 + "mc_auction.php?action=painting_details&id=" + id;
    }

    /**
     * 我的豆币
     */
    public static final String getGoldBean(String member_id) {
        // Single member_id parameter on mc_income.php; getIncomeList and getCostList below add
        // page_num to the same key.
        return SERVER_ADDR1 + "mc_income.php?action=index&member_id=" + member_id;
    }

    /**
     * 收入记录
     */
    public static final String getIncomeList(String member_id, int page_num) {
        return SERVER_ADDR1 + "mc_income.php?action=list_income&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 消费记录
     */
    public static final String getCostList(String member_id, int page_num) {
        // Mirrors getIncomeList exactly except for the action, list_cost instead of list_income.
        return SERVER_ADDR1 + "mc_income.php?action=list_cost&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 升级公告
     */
    public static final String UPGRADING_ANNOUN_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=upgrading_announcement";
    /**
     * 签到
     */
    public static final String SIGN_KEEP_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=sign_in";

    /**
     * 上传作业图片
     */
    public static final String UPLOAD_HOMEWORK_PIC_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=uploading_homework_pic";

    /**
     * 发布作业
     */
    public static final String RELEASE_TASK_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=publish_exercises";

    /**
     * 删除作业
     */
    public static final String REMOVE_TASK_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=remove_exercises";

    /**
     * 作业点评
     */
    public static final String ADD_CURRECT_WORKS_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=correct_works";

    /**
     * 班级留言
     */
    public static final String GIVE_CLASS_MESSAGE_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=give_class_message";

    /**
     * 发布点评标注
     */
    public static final String ADD_HOMEWORK_EXPOUND_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=add_homework_expound";

    /**
     * 作业图片标注列表
     */
    public static final String HOMEWORK_COMMENT_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=get_homework_comment";

    /**
     * 上传样例图片
     */
    public static final String UPLOAD_EXAMPLE_PIC_URL = SERVER_ADDR1 + "mc_teacher_classroom.php?action=uploading_example_pic";

    /**
     * 朋友圈动态
     */
    public static final String getSoundFriendCircleUrl(String member_id, int page_num) {
        // member_id then page_num, on kaiyan_friend.php with the action friendsCircle.
        return SERVER_ADDR1 + "kaiyan_friend.php?action=friendsCircle&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 他关注的人
     */
    public static final String getFriendCircleFollowUrl(String member_id,String ta_id, int page_num) {
        // Sends two member keys, member_id and ta_id, before page_num; getFriendCircleFansUrl and
        // getMyFriendCircleWorksUrl share this exact shape and differ only in action.
        return SERVER_ADDR1 + "kaiyan_friend.php?action=myAttention&member_id=" + member_id + "&ta_id="+ta_id+"&page_num=" + page_num;
    }
    /**
     * 他的粉丝
     */
    public static final String getFriendCircleFansUrl(String member_id,String ta_id, int page_num) {
        return SERVER_ADDR1 + "kaiyan_friend.php?action=myFans&member_id=" + member_id + "&ta_id="+ta_id+"&page_num=" + page_num;
    }
    /**
     * 他的作品
     */
    public static final String getMyFriendCircleWorksUrl(String member_id,String ta_id, int page_num) {
        return SERVER_ADDR1 + "kaiyan_friend.php?action=myWorks&member_id=" + member_id + "&ta_id="+ta_id+"&page_num=" + page_num;
    }
    /**
     * 关注他
     */
    public static final String FRIEND_CIRCLE_ATTENTION = SERVER_ADDR1 + "kaiyan_friend.php?action=attention_ta";

    /**
     * 取消关注
     */
    public static final String FRIEND_CIRCLE_ATTENTION_CANCLE = SERVER_ADDR1 + "kaiyan_friend.php?action=cancel_attention";
    /**
     * 作品评论
     */
    public static final String FRIEND_CIRCLE_COMMENT = SERVER_ADDR1 +"kaiyan_friend.php?action=add_works_comment";
    /**
     * 作品点赞
     */
    public static String getWorksPraiseUrl(String id, String member_id) {
        // This builder is not declared final, but static methods cannot be overridden, so the
        // modifier makes no difference to callers.
        return SERVER_ADDR1 + "kaiyan_friend.php?action=get_works_praise&id=" + id + "&member_id=" + member_id;
    }
    /**
     * 朋友圈封面修改
     */
    public static final String UPLOAD_FRIEND_CIRCLE_BG = SERVER_ADDR1 + "kaiyan_friend.php?action=upload_cover_picture";

    /**
     * 查找好友
     */
    public static String getFriendsUrl(String member_id, String keyword, int page_num) {
        // Uses the same find_friend action as getRecommendFriendsUrl below; the two queries differ
        // only by the "&keyword=" pair.
        return SERVER_ADDR1 + "kaiyan_friend.php?action=find_friend&member_id=" + member_id + "&keyword=" + keyword + "&page_num=" + page_num;
    }

    /**
     * 推荐好友
     */
    public static String getRecommendFriendsUrl(String member_id, int page_num) {
        // Gives getFriendsUrl's query without the keyword pair: getRecommendFriendsUrl("9", 1)
        // ends in "action=find_friend&member_id=9&page_num=1".
        return SERVER_ADDR1 + "kaiyan_friend.php?action=find_friend&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 01作品：圈子动态：：动态作品：
     */
    public static String getWorksListUrl(int sort, int page) {
        // sort and page are both ints printed in decimal, and the argument named page is sent
        // under the key page_num.
        return SERVER_ADDR1 + "kaiyan_friend.php?action=circleWorks&sort=" + sort + "&page_num=" + page;
    }

    /**
     * 作品详情
     */
    public static String getWorksDetailUrl(String id, String member_id) {
        return SERVER_ADDR1 + "kaiyan_friend.php?action=works_details&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 智能朗读
     */
    public static String getSoundDetailUrl(String id, String user_id) {

        // TextUtils.isEmpty is true for both null and "", so either value takes the else branch
        // and drops the user_id pair instead of sending "user_id=null" or "user_id=".
        if (!TextUtils.isEmpty(user_id)) {
            // Example: getSoundDetailUrl("12", "7") gives
            // ".../kaiyan_sound.php?action=get_sound&id=12&user_id=7&version=2".
            return SERVER_ADDR1 + "kaiyan_sound.php?action=get_sound&id=" + id + "&user_id=" + user_id + "&version=2";
        } else {
            // With no user, getSoundDetailUrl("12", null) gives
            // "...action=get_sound&id=12&version=2"; version=2 is kept on both branches.
            return SERVER_ADDR1 + "kaiyan_sound.php?action=get_sound&id=" + id + "&version=2";
        }
    }

    /**
     * 查看音频
     */
    public static final String BELISTENED_URL = SERVER_ADDR1 + "kaiyan_sound.php?action=browse";

    /**
     * 上传声音
     */
    public static final String UPLOAD_SOUND_URL = SERVER_ADDR1 + "kaiyan_member_sound.php?action=add_sound";

    /**
     * 03 第三脱口秀：已选的名家视频：
     */
    public static String getSerisSoundListUrl(String id) {
        // The id argument is sent under the key s_id.
        return SERVER_ADDR1 + "kaiyan_sound.php?action=get_belong_sound&s_id=" + id;
    }

    /**
     * 我的声音详情
     */
    public static String getMySoundDetaillUrl(String id, String user_id) {
        // Uses user_id as the other kaiyan_member.php builders do, where the mc_ and
        // kaiyan_friend.php builders send member_id.
        return SERVER_ADDR1 + "kaiyan_member.php?action=sound_detail&id=" + id + "&user_id=" + user_id;
    }

    /**
     * 获取验证码
     */
    public static String getMobileCodeUrl(String mobile) {
        // The mobile number travels in the query string itself, as the only parameter after the
        // action.
        return SERVER_ADDR1 + "kaiyan_member.php?action=get_code&mobile=" + mobile;
    }

    /**
     * 注册验证码
     */
    public static final String getRegisterMobCodeUrl(String mobile) {
        // Same single mobile parameter as getMobileCodeUrl, with the action register_mob_code
        // instead of get_code.
        return SERVER_ADDR1 + "kaiyan_member.php?action=register_mob_code&mobile=" + mobile;
    }

    /**
     * 第三方登录绑定手机验证码
     */
    public static final String getThirdMobCodeUrl(String mobile, String login_type, String user_name) {
        // Sends mobile, login_type and user_name in argument order on kaiyan_binding.php, the
        // script that BIND_LOGIN_URL also uses.
        return SERVER_ADDR1 + "kaiyan_binding.php?action=get_binding_mob_code&mobile=" + mobile + "&login_type=" + login_type + "&user_name=" + user_name;
    }

    /**
     * 第一诵读：生成个人二维码
     */
    public static String createQRcodeUrl(String user_id) {
        // Single user_id parameter, like the other kaiyan_member.php builders that follow.
        return SERVER_ADDR1 + "kaiyan_member.php?action=createQRcode&user_id=" + user_id;
    }

    /**
     * 个人信息
     */
    public static String getUserInfoUrl(String user_id) {
        return SERVER_ADDR1 + "kaiyan_member.php?action=center&user_id=" + user_id;
    }

    /**
     * 我的作品
     */
    public static String getMySoundsListUrl(String user_id) {
        return SERVER_ADDR1 + "kaiyan_member.php?action=member_sound_by_subject&user_id=" + user_id;
    }

    /**
     * 我的祝福
     */
    public static String getMyBlessSoundsListUrl(String user_id) {
        return SERVER_ADDR1 + "kaiyan_member.php?action=member_select_sound&user_id=" + user_id;
    }

    /**
     * 02 第二演讲台：03 诵读作品：名家作品：
     */
    public static String getGenDuSoundUrl(String ming_id, int page_num) {
        // The id goes under the key ming_id, followed by page_num.
        return SERVER_ADDR1 + "kaiyan_sound.php?action=get_belong_ming&ming_id=" + ming_id + "&page_num=" + page_num;
    }

    /**
     * 删除会员发布音频
     */
    public static String getMembertSoundDeleteUrl(String user_id, String id) {
        // user_id comes first and id second, matching the argument order.
        return SERVER_ADDR1 + "kaiyan_member_sound.php?action=member_sound_del&user_id=" + user_id + "&id=" + id;
    }

    /**
     * 根据诗人返回诗人下的诗
     */
    public static String getPoetWorksListUrl(int page_num, String id) {
        // page_num is the first argument and comes first in the query too: getPoetWorksListUrl(1,
        // "4") ends in "&page_num=1&id=4".
        return SERVER_ADDR1 + "kaiyan_sound.php?action=poet_works&page_num=" + page_num + "&id=" + id;
    }

    /**
     * 诗人列表
     */
    public static String getPoetListUrl(int page_num) {
        return SERVER_ADDR1 + "kaiyan_sound.php?action=poet_list&page_num=" + page_num;
    }

    /**
     * 子集引流列表
     */
    public static String getSoundChildDetailUrl(String id) {
        // Single id parameter on kaiyan_sound.php with the action sound_children_list.
        return SERVER_ADDR1 + "kaiyan_sound.php?action=sound_children_list&id=" + id;
    }

    /**
     * 支付宝充值
     */
    public static final String PAY_ALI_URL = SERVER_ADDR + "/allPay/appJincai/alipay/recharge_doudou.php";

    /**
     * 微信充值
     */
    public static final String PAY_WX_URL = SERVER_ADDR + "/allPay/appJincai/weixin/recharge_doudou_pay.php";

    /**
     * 进入充值
     */
    public static final String getGotoRecharge(String member_id) {
        // gotoRecharge is reached through SERVER_ADDR1 on kaiyan_vip.php, while the two recharge
        // payment constants are built on SERVER_ADDR without the "/appJincai/" path.
        return SERVER_ADDR1 + "kaiyan_vip.php?action=gotoRecharge&member_id=" + member_id;
    }

    /**
     * 进入购买VIP
     */
    public static final String getGoBuyIntro(String member_id) {
        // Builds the goBuyVip action; the vip_intro action comes from getVipIntro below.
        return SERVER_ADDR1 + "kaiyan_vip.php?action=goBuyVip&member_id=" + member_id;
    }

    /**
     * VIP介绍
     */
    public static final String getVipIntro() {
        // Takes no arguments, so every call returns an equal string.
        return SERVER_ADDR1 + "kaiyan_vip.php?action=vip_intro";
    }

    /**
     * 课件作品评论
     */
    public static final String GYKW_COMMENT_URL = SERVER_ADDR1 + "kaiyan_courseware.php?action=add_comment";

    /**
     * 账单里面提现列表
     */
    public static String getBillwithdrawUrl(String member_id, int page_num) {
        // member_id then page_num on kaiyan_bill.php; getBillCanclewithdrawUrl uses the same
        // script and swaps page_num for the withdrawal id.
        return SERVER_ADDR1 + "kaiyan_bill.php?action=list_withdraw&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 取消提现
     */
    public static String getBillCanclewithdrawUrl(String member_id, String id) {
        return SERVER_ADDR1 + "kaiyan_bill.php?action=cancel_withdraw&member_id=" + member_id + "&id=" + id;
    }

    /**
     * 提现信息
     */
    public static String getWithdrawalsInfo(String member_id) {
        // Goes to kaiyan_withdraw.php, the same script as the account-binding, code-check and
        // withdrawal constants below, not to kaiyan_bill.php.
        return SERVER_ADDR1 + "kaiyan_withdraw.php?action=going_withdraw&member_id=" + member_id;
    }

    /**
     * 绑定支付宝账号
     */
    public static final String BINGING_AILIPAY_ACCOUNT = SERVER_ADDR1 + "kaiyan_withdraw.php?action=binding_aliAccount";

    /**
     * 提现校验验证码
     */
    public static final String WITHDRAWALS_BINDING_CODE = SERVER_ADDR1 + "kaiyan_withdraw.php?action=check_mob_code";

    /**
     * 提现
     */
    public static final String WITHDRAWALS_DOUDOU = SERVER_ADDR1 + "kaiyan_withdraw.php?action=withdraw_deposit";

    /**
     * 背景音乐分类
     */
    public static String getBgMusicUrl() {
        // Takes no arguments; getBgMusicListUrl below adds an id and page_num on the same
        // kaiyan_courseware.php script.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=get_background_category";
    }

    /**
     * 背景音乐列表
     */
    public static String getBgMusicListUrl(String id, int page_num) {
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=get_background_list&id=" + id + "&page_num=" + page_num;
    }

    /**
     * 提现详情
     */
    public static String getWithdrawalsSuccess(String order_id) {
        // Keyed by order_id alone, with no member id.
        return SERVER_ADDR1 + "kaiyan_withdraw.php?action=succeed_details&order_id=" + order_id;
    }

    /**
     *提现是否绑定手机号
     */
    public static String getIsBindTelUrl(String member_id) {
        // The request goes to kaiyan_order.php, not to kaiyan_withdraw.php like the other
        // withdrawal builders.
        return SERVER_ADDR1 + "kaiyan_order.php?action=is_binding_tel&member_id=" + member_id;
    }

    /**
     * 上传文章
     */
    public static final String UPLOAD_ARTICLE_URL = SERVER_ADDR1 + "kaiyan_interRead.php?action=add_article";

    /**
     * 编辑文章
     */
    public static final String EDIT_ARTICLE_URL = SERVER_ADDR1 + "kaiyan_interRead.php?action=edit_article";

    /**
     * 上传互读作品
     */
    public static final String UPLOAD_ZILU_URL = SERVER_ADDR1 + "kaiyan_interRead.php?action=upload_interRead";

    /**
     * 删除文章
     */
    public static final String getDeleteArticleUrl(String id, String member_id) {
        // id then member_id, in argument order; getDeleteZlWorksUrl has the same shape with the
        // del_interRead action.
        return SERVER_ADDR1 + "kaiyan_interRead.php?action=del_article&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 我的文章
     */
    public static final String getMyArticlesUrl(int page_num, String member_id) {
        // page_num comes first in both the arguments and the query.
        return SERVER_ADDR1 + "kaiyan_interRead.php?action=my_article&page_num=" + page_num + "&member_id=" + member_id;
    }

    /**
     * 推荐文章详情
     */
    public static final String getInterReadUrl(String member_id, String id) {
        // The arguments are member_id then id, but the query puts id first: getInterReadUrl("9",
        // "30") ends in "&id=30&member_id=9".
        return SERVER_ADDR1 + "kaiyan_interRead.php?action=recommended_article_details&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 推荐文章列表
     */
    public static final String getTuiJianArticlesUrl(String member_id, int page_num) {
        // The arguments are member_id then page_num, while the query sends page_num first.
        return SERVER_ADDR1 + "kaiyan_interRead.php?action=recommended_article&page_num=" + page_num + "&member_id=" + member_id;
    }

    /**
     * 删除互读作品
     */
    public static final String getDeleteZlWorksUrl(String id, String member_id) {
        return SERVER_ADDR1 + "kaiyan_interRead.php?action=del_interRead&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 我的互读作品
     */
    public static final String getMyZlWorksUrl(int page_num, String member_id) {
        // Same page_num then member_id shape as getMyArticlesUrl, with the my_interRead action.
        return SERVER_ADDR1 + "kaiyan_interRead.php?action=my_interRead&page_num=" + page_num + "&member_id=" + member_id;
    }

    /**
     * 三级分类图文上传列表
     */
    public static String getTextBookListUrl(String cate_id) {
        // cate_id is a String here and is copied as given, unlike the int cate_id of
        // getActivityRankListUrl.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=courseware_index&cate_id=" + cate_id;
    }

    /**
     * 最初一级分类
     */
    public static final String TEXTBOOK_CATEGORY_URL(int type) {
        // Despite its constant-style name this is a method; the int type is sent under the key
        // category, so TEXTBOOK_CATEGORY_URL(1) ends in "action=get_category&category=1".
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=get_category&category=" + type;
    }

    /**
     * 课件详情
     */
    public static String getTextBookDetailUrl(String id, String member_id) {
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=courseware_details&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 广度搜索
     */
    public static String getSearchNickGykwUrl(String nickname, String member_id, int page_num, int search_type) {
        // The query order is nickname, page_num, member_id, search_type, not the argument order:
        // getSearchNickGykwUrl("a", "9", 2, 1) ends in
        // "nickname=a&page_num=2&member_id=9&search_type=1".
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=find_works_by_nickname&nickname=" +
                nickname + "&page_num=" + page_num + "&member_id=" + member_id + "&search_type=" + search_type;
    }

    /**
     * 某一个人的全部作品（包括其他人
     */
    public static String getNickGykwWorksUrl(String author_id, String member_id, int page_num) {
        // author_id and member_id are separate keys, so the request names both the author whose
        // works are listed and the requesting member.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=find_author_all_works&author_id=" +
                author_id + "&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 作品点赞
     */
    public static String getGivePraiseUrl(String id, String member_id) {
        // Separate praise actions exist on several scripts: give_works_praise on mc_drawing.php,
        // get_works_praise on kaiyan_friend.php, give_lecture_praise on mc_teacher_classroom.php
        // and give_praise here on kaiyan_courseware.php.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=give_praise&id=" +
                id + "&member_id=" + member_id;
    }

    /**
     * 课件会员作品列表
     */
    public static String getMemberTextBookListUrl(String id, String member_id, int page_num) {
        // id, member_id and page_num in argument order, with the list_member_works action.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=list_member_works&id=" +
                id + "&member_id=" + member_id + "&page_num=" + page_num;
    }

    /**
     * 根据作品获取所有作品
     */
    public static String getCoursewareDetailUrl(String id, String member_id, int page_num) {
        // The first "&member_id=" sits in its own literal joined with +, and the query sends
        // member_id before id even though id is the first argument.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=courseware_works_details" +
                "&member_id=" + member_id + "&id=" + id + "&page_num=" + page_num;
    }

    /**
     * 我的作品
     */
    public static String getMyTextBookWorksUrl(String member_id) {
        // Single member_id parameter and no page_num, unlike most list builders on this script.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=member_uploaded_works&member_id=" + member_id;
    }

    /**
     * 我的课件删除单篇课件
     */
    public static String getDelGykwUrl(String id, String member_id) {
        // The two literals join into "action=del_works&id=...&member_id=...", with id first as in
        // the arguments.
        return SERVER_ADDR1 + "kaiyan_courseware.php?action=del_works" +
                "&id=" + id + "&member_id=" + member_id;
    }

    /**
     * 课件上下传
     */
    public static final String UPLOAD_TEXTBOOK_URL = SERVER_ADDR1 + "kaiyan_courseware.php?action=uploading_works";
    /**
     * 上传比赛作品
     */
    public static final String UPLOAD_TEXTBOOK_LDZX_URL = SERVER_ADDR1 + "kaiyan_competition.php?action=uploading_comp_works";
    /**
     * 上传作业
     */
    public static final String UPLOAD_HOMEWORK_URL = SERVER_ADDR1 + "learning_field.php?action=uploading_homework";
}
