package com.garrorex.jincai.widget.dataPicker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历数据：保存需要画背景装饰的日期（如已打卡的日子），供 DatePicker 查询。
 */
public class DPCManager {

    private static DPCManager sInstance;

    private final Set<String> mDecorBG = new HashSet<>();

    private DPCManager() {
    }

    public static synchronized DPCManager getInstance() {
        if (sInstance == null) {
            sInstance = new DPCManager();
        }
        return sInstance;
    }

    /**
     * Dates are "year-month-day" with a one-based month, e.g. "2019-3-5"; leading zeros are allowed.
     * The new list replaces the previous one.
     */
    public void setDecorBG(List<String> dates) {
        mDecorBG.clear();
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            String[] parts = date.trim().split("-");
            if (parts.length != 3) {
                continue;
            }
            try {
                mDecorBG.add(key(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())));
            } catch (NumberFormatException ignored) {
                // not a date: nothing to decorate
            }
        }
    }

    boolean isDecorBG(int year, int month, int day) {
        return mDecorBG.contains(key(year, month, day));
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }
}
