/*
 * Process-wide store for the payment choice and the logged-in user's profile, backed by one
 * private SharedPreferences file. init builds the single instance once, and getInstance hands it
 * out, throwing if init was never called. Every setter writes through one shared editor and
 * commits synchronously. saveUserInfo and getUserInfo map a User to and from the individual keys,
 * and clearUserInfo wipes the whole file.
 */
package com.garrorex.jincai.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrorex.jincai.bean.User;

public class PreferenceManager
{
    public final static String PREFERENCE_NAME = "saveInfo";


    /**
     * The singleton, its preferences and its editor are all static and are set together by the
     * private constructor.
     */
    private static PreferenceManager mPreferencemManager;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * 购买选择微信的支付类型(默认是0)
     */
    private static final String TYPE_PAY_WX = "payType";

    private static final String USER_ID = "id";
    private static final String USER_NAME = "user_name";
    private static final String TEL = "tel";
    private static final String LOGIN_TYPE = "login_type";
    private static final String PHOTO_URL = "photo_url";
    private static final String NICK_NAME = "nick_name";
    private static final String GENDER = "gender";
    private static final String IS_VIP = "is_vip";
    private static final String VIP_TIME = "vip_expireTime";
    private static final String USER_TYPE = "user_type";
    private static final String USER_CODE = "user_code";


    /**
     * Opens the file in MODE_PRIVATE and creates the one editor that every setter reuses; it is
     * reached only through init.
     */
    private PreferenceManager(Context cxt)
    {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public static synchronized void init(Context cxt)
    {
        // Later calls are ignored, so the Context from the first call is the one kept.
        if (mPreferencemManager == null)
        {
            mPreferencemManager = new PreferenceManager(cxt);
        }
    }

    /**
     * 获取单例
     */
    public static synchronized PreferenceManager getInstance()
    {
        if (mPreferencemManager == null)
        {
            // Callers such as BaseActivity.isLoggedInDialog rely on MyApplication.onCreate having
            // called init first.
            throw new RuntimeException("please init first!");
        }

        return mPreferencemManager;
    }



    /**
     * 保存设置 购买选择微信的支付类型
     *
     * @param payWx
     */
    public void setTypePayWx(int payWx) {
        editor.putInt(TYPE_PAY_WX, payWx);
        // commit() writes to disk synchronously on the calling thread, as in every setter below.
        editor.commit();
    }

    /**
     * 读取 购买选择微信的支付类型
     *
     */
    public int getTypePayWx() {
        // Returns 0 when no payment type has been saved.
        return mSharedPreferences.getInt(TYPE_PAY_WX, 0);
    }




    /**
     * 保存设置 userCode
     *
     */
    public void setUserCode(String usercode) {
        // Passing null as a String value removes the key, so the getter then returns its
        // empty-string default.
        editor.putString(USER_CODE, usercode);
        editor.commit();
    }

    /**
     * 读取 userCode
     *
     */
    public String getUserCode() {
        return mSharedPreferences.getString(USER_CODE, "");
    }

    /**
     * 保存设置 USER_TYPE
     *
     */
    public void setUserType(String userType) {
        editor.putString(USER_TYPE, userType);
        editor.commit();
    }

    /**
     * 读取 USER_TYPE
     *
     */
    public String getUserType() {
        return mSharedPreferences.getString(USER_TYPE, "");
    }


    /**
     * 保存设置 VIP_TIME
     *
     */
    public void setVipTime(String vipTime) {
        editor.putString(VIP_TIME, vipTime);
        editor.commit();
    }


    /**
     * 读取 VIP_TIME
     *
     */
    public String getVipTime() {
        return mSharedPreferences.getString(VIP_TIME, "");
    }

    /**
     * 保存设置 IS_VIP是不是会员
     *
     */
    public void setIsVip(int IsVip) {
        // Stored as a string, e.g. 1 becomes "1", and parsed back by getIsVip.
        editor.putString(IS_VIP, String.valueOf(IsVip));
        editor.commit();
    }


    /**
     * 读取 是不是会员
     *
     */
    public int getIsVip() {
        // A missing key yields "0" and so 0; Integer.valueOf throws NumberFormatException if the
        // stored text is not a decimal integer.
        return Integer.valueOf(mSharedPreferences.getString(IS_VIP, "0"));
    }


    /**
     * 保存设置 用户ID
     *
     */
    public void setUserId(String userId) {
        editor.putString(USER_ID, userId);
        editor.commit();
    }


    /**
     * 读取 用户ID
     *
     */
    public String getUserId() {
        return mSharedPreferences.getString(USER_ID, "");
    }



    /**
     * 保存设置 用户的姓名
     *
     */
    public void setUserName(String userName) {
        editor.putString(USER_NAME, userName);
        editor.commit();
    }


    /**
     * 读取 用户的姓名
     *
     */
    public String getUserName() {
        return mSharedPreferences.getString(USER_NAME, "");
    }


    /**
     * 保存设置 用户的电话号
     *
     */
    public void setTel(String tel) {
        editor.putString(TEL, tel);
        editor.commit();
    }

    /**
     * 读取 用户的电话号
     *
     */
    public String getTEL() {
        return mSharedPreferences.getString(TEL, "");
    }

    /**
     * 保存设置 性别
     */
    public void setGender(String gender) {
        editor.putString(GENDER, gender);
        editor.commit();
    }

    /**
     * 读取 性别
     *
     */
    public String getGender() {
        return mSharedPreferences.getString(GENDER, "");
    }


    /**
     * 保存设置 登录的方式
     *
     */
    public void setLoginType(String loginType) {
        editor.putString(LOGIN_TYPE, loginType);
        editor.commit();
    }


    /**
     * 读取 登录的方式
     *
     */
    public String getLoginType() {
        return mSharedPreferences.getString(LOGIN_TYPE, "");
    }

    /**
     * 保存设置 头像url
     */
    public void setPhoptoUrl(String photoUrl) {
        editor.putString(PHOTO_URL, photoUrl);
        editor.commit();
    }

    /**
     * 读取 头像url
     *
     */
    public String getPhoptoUrl() {
        return mSharedPreferences.getString(PHOTO_URL, "");
    }


    /**
     * 保存设置 昵称
     */
    public void setNickName(String nickName) {
        editor.putString(NICK_NAME, nickName);
        editor.commit();
    }



    /**
     * 读取 昵称
     *
     */
    public String getNickName() {
        return mSharedPreferences.getString(NICK_NAME, "");

    }

    /**
     * Each setter commits on its own, so this issues eleven separate synchronous writes; a null
     * user throws NullPointerException at user.getId().
     */
    public void saveUserInfo(User user){
        setUserId(user.getId());
        setUserName(user.getUser_name());
        setTel(user.getTel());
        setLoginType(user.getLogin_type());
        setPhoptoUrl(user.getPhoto_url());
        setGender(user.getGender());
        setNickName(user.getNickname());
        setIsVip(user.getIs_vip());
        setVipTime(user.getVip_time());
        setUserCode(user.getUser_code());
        setUserType(user.getUser_type());
    }

    /**
     * Keys never written come back as "" for strings and 0 for the VIP flag, so an empty user id
     * means no saved login.
     */
    public User getUserInfo(){
        User user=new User();
        user.setId(getUserId());
        user.setUser_name(getUserName());
        user.setTel(getTEL());
        user.setLogin_type(getLoginType());
        user.setPhoto_url(getPhoptoUrl());
        user.setGender(getGender());
        user.setNickname(getNickName());
        user.setIs_vip(getIsVip());
        user.setVip_time(getVipTime());
        user.setUser_code(getUserCode());
        user.setUser_type(getUserType());
        return user;
    }

    public void removeUserInfo(String name){
        // name is a raw preference key, e.g. "id" to drop only the user id.
        editor.remove(name);
        editor.commit();
    }

    public void clearUserInfo(){
        // Removes every key in the file, including the saved payment type, not just the user
        // fields.
        editor.clear();
        editor.commit();
    }

}
