/*
 * Holds the labels that LunarCalendar's day picks directly: day 15 reads DAY_NAMES[15], with no
 * offset.
 */
package util;

public final class LunarNames {
    /** Lunar day names indexed by day of month, 1 to 30; index 0 is unused. */
    public static final String[] DAY_NAMES = {"",
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
}
