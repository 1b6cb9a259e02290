/*
 * Reads month, day and leap flag once, in the constructor. getMonthName only looks them up.
 */
package util;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Chinese lunar date of a day, from the platform's Chinese calendar (new moons and solar terms
 * reckoned in China time).
 */
public final class LunarCalendar {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    /** Lunar month, 1 to 12. */
    public final int month;
    /** Lunar day of month, 1 to 30. */
    public final int day;
    public final boolean leapMonth;

    public LunarCalendar(Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        // ICU months start at 0, so the +1 lets MONTH_NAMES be indexed with month - 1.
        month = calendar.get(ChineseCalendar.MONTH) + 1;
        day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        // ICU reports 1 for a leap month, and getMonthName then puts a prefix before the usual
        // name.
        leapMonth = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    public String getMonthName() {
        return (leapMonth ? "闰" : "") + MONTH_NAMES[month - 1];
    }
}
