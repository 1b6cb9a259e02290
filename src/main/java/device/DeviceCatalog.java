/*
 * Turns a fixed table of pipe-delimited device rows into an unmodifiable list of DeviceInfo
 * records, and supplies the string helpers used to compare manufacturers against those records.
 * The list is built once, when the class initializes, because the DEVICES field calls
 * buildDevices. That method validates every field of every row and throws on the first bad one, so
 * a single malformed row stops the whole catalog from loading. matchesManufacturer runs the
 * record's manufacturer through normalize, but the caller must normalize the candidate first. It
 * then widens the comparison through the brandGroups table. Every member is static, and because
 * the class is abstract it cannot itself be instantiated.
 */
package device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Immutable catalog of known devices.
 * Each row is "manufacturer|name|diagonal|resolution|resolution|ppi|aliases" and must satisfy:
 * resolution values in (0, 5000]; diagonal in (0, 13.5]; PPI in [0, 700]; at least one non-empty alias.
 */
public abstract class DeviceCatalog {
    // Model-name suffixes
    public static final String[] VARIANT_SUFFIXES =
            new String[]{"pro", "ultra", "plus", "max", "lite", "mini", "se"};

    // Manufacturers treated as related when matching
    public static final String[][] brandGroups = new String[][]{
            {"xiaomi", "redmi", "poco"},
            {"oppo", "vivo", "oneplus", "realme", "iqoo"},
            {"huawei", "honor"},
    };

    /**
     * Initialized once during class initialization by running buildDevices. An
     * IllegalArgumentException thrown there surfaces as an ExceptionInInitializerError on the
     * first use of the class, and later uses fail with NoClassDefFoundError, so a bad row makes
     * the whole class unusable rather than just leaving a shorter list. The three fields above it
     * are initialized first because they are declared earlier, although buildDevices reads none of
     * them.
     */
    public static final List<DeviceInfo> DEVICES = buildDevices();

    /**
     * Parses and validates the literal rows in order and returns them as DeviceInfo records in
     * that same order. It either yields one record per row or throws IllegalArgumentException
     * naming the offending row. No partially built list ever escapes.
     */
    private static List<DeviceInfo> buildDevices() {
        // Each entry must split into exactly seven '|'-separated fields: manufacturer, display
        // name, diagonal, first resolution, second resolution, PPI, then comma-separated aliases.
        // The first resolution value goes into w and the second into h. The rows list the larger
        // figure first, but no check enforces that. The POCO rows carry "redmi" in their
        // manufacturer field, so they match through that value and its brand group. The // lines
        // inside the array are ordinary Java comments and produce no entries.
        String[] rows = {
                // --- Samsung (Galaxy S / S-Series) ---
                "samsung|Galaxy S8|5.8|2960|1440|570|SM-G950F",
                "samsung|Galaxy S8+|6.2|2960|1440|529|SM-G955F",
                "samsung|Galaxy S9|5.8|2960|1440|570|SM-G960F",
                "samsung|Galaxy S9+|6.2|2960|1440|529|SM-G965F",
                "samsung|Galaxy Note8|6.3|2960|1440|521|SM-N950F",
                "samsung|Galaxy S10e|5.8|2280|1080|435|SM-G970F",
                "samsung|Galaxy S10|6.1|3040|1440|550|SM-G973F",
                "samsung|Galaxy S10+|6.4|3040|1440|522|SM-G975F",
                "samsung|Galaxy Note10|6.3|2280|1080|400|SM-N970F",
                "samsung|Galaxy Note10+|6.8|3040|1440|498|SM-N975F",
                "samsung|Galaxy S20|6.2|3200|1440|563|SM-G981B",
                "samsung|Galaxy S20+|6.7|3200|1440|524|SM-G986B",
                "samsung|Galaxy S20 Ultra|6.9|3200|1440|506|SM-G988B",
                "samsung|Galaxy S20 FE|6.5|2400|1080|407|SM-G780F,SM-G781B",
                "samsung|Galaxy Note20 Ultra|6.9|3088|1440|496|SM-N986B,SM-N985F",
                "samsung|Galaxy S21|6.2|2400|1080|421|SM-G991B,SM-G9910,SM-G991U,SM-G991N",
                "samsung|Galaxy S21 FE|6.4|2340|1080|403|SM-G990B",
                "samsung|Galaxy S21+|6.7|2400|1080|394|SM-G996B",
                "samsung|Galaxy S21 Ultra|6.8|3200|1440|515|SM-G998B,SM-G9980,SM-G998U",
                "samsung|Galaxy S22|6.1|2340|1080|425|SM-S901B,SM-S9010,SM-S901U,SM-S901N",
                "samsung|Galaxy S22+|6.6|2340|1080|393|SM-S906B",
                "samsung|Galaxy S22 Ultra|6.8|3080|1440|500|SM-S908B",
                "samsung|Galaxy S23|6.1|2340|1080|425|SM-S911B,SM-S9110,SM-S911U,SM-S911N",
                "samsung|Galaxy S23+|6.6|2340|1080|393|SM-S916B,SM-S9160,SM-S916U",
                "samsung|Galaxy S23 Ultra|6.8|3088|1440|500|SM-S918B,SM-S9180,SM-S918U",
                "samsung|Galaxy S23 FE|6.4|2340|1080|403|SM-S711B",
                "samsung|Galaxy S24|6.2|2340|1080|416|SM-S921B,SM-S9210,SM-S921U,SM-S921N",
                "samsung|Galaxy S24+|6.7|3120|1440|513|SM-S926B,SM-S9260,SM-S926U",
                "samsung|Galaxy S24 Ultra|6.8|3120|1440|505|SM-S928B,SM-S9280,SM-S928U",
                "samsung|Galaxy S24 FE|6.7|2688|1224|0|SM-S721B",
                "samsung|Galaxy S25|6.2|2340|1080|416|SM-S931B,SM-S9310,SM-S931U,SM-S931N",
                "samsung|Galaxy S25+|6.7|3120|1440|513|SM-S936B,SM-S9360,SM-S936U",
                "samsung|Galaxy S25 Ultra|6.9|3120|1440|498|SM-S938B,SM-S9380,SM-S938U",
                // --- Samsung (Z-Series) ---
                "samsung|Galaxy Z Flip3|6.7|2640|1080|426|SM-F711B",
                "samsung|Galaxy Z Flip4|6.7|2640|1080|426|SM-F721B",
                "samsung|Galaxy Z Flip5|6.7|2640|1080|426|SM-F731B",
                "samsung|Galaxy Z Flip6|6.7|2640|1080|426|SM-F741B",
                "samsung|Galaxy Z Fold2|7.6|2208|1768|373|SM-F916B",
                "samsung|Galaxy Z Fold3|7.6|2208|1768|373|SM-F926B",
                "samsung|Galaxy Z Fold4|7.6|2176|1812|373|SM-F936B",
                "samsung|Galaxy Z Fold5|7.6|2176|1812|373|SM-F946B",
                // --- Samsung (A-Series) ---
                "samsung|Galaxy A50|6.4|2340|1080|403|SM-A505F",
                "samsung|Galaxy A51|6.5|2400|1080|405|SM-A515F",
                "samsung|Galaxy A52|6.5|2400|1080|405|SM-A525F",
                "samsung|Galaxy A53|6.5|2400|1080|405|SM-A536B",
                "samsung|Galaxy A54|6.4|2340|1080|403|SM-A546B",
                "samsung|Galaxy A55|6.6|2340|1080|390|SM-A556B",
                "samsung|Galaxy A56|6.7|2340|1080|385|SM-A566B",
                "samsung|Galaxy A13|6.6|2408|1080|400|SM-A135F",
                "samsung|Galaxy A14|6.6|2408|1080|400|SM-A146B",
                "samsung|Galaxy A15|6.5|2340|1080|396|SM-A155F",
                "samsung|Galaxy A24|6.5|2340|1080|396|SM-A245F",
                "samsung|Galaxy A34|6.6|2340|1080|390|SM-A346B",
                "samsung|Galaxy A35|6.6|2340|1080|390|SM-A356B",
                "samsung|Galaxy A71|6.7|2400|1080|393|SM-A715F",
                "samsung|Galaxy A72|6.7|2400|1080|393|SM-A725F",
                "samsung|Galaxy A73|6.7|2400|1080|393|SM-A736B",
                // --- Samsung (Tablets) ---
                "samsung|Galaxy Tab A7|10.4|2000|1200|224|SM-T500,SM-T505",
                "samsung|Galaxy Tab A8|10.5|1920|1200|216|SM-X200,SM-X205",
                "samsung|Galaxy Tab S6|10.5|2560|1600|287|SM-T860,SM-T865",
                "samsung|Galaxy Tab S7|11.0|2560|1600|274|SM-T870,SM-T875",
                "samsung|Galaxy Tab S7+|12.4|2800|1752|266|SM-T970,SM-T975B",
                "samsung|Galaxy Tab S8|11.0|2560|1600|274|SM-X700,SM-X706B",
                "samsung|Galaxy Tab S9|11.0|2560|1600|274|SM-X710,SM-X716B",

                // --- Google (Pixel) ---
                "google|Pixel 3|5.5|2160|1080|439|Pixel 3",
                "google|Pixel 3 XL|6.3|2960|1440|522|Pixel 3 XL",
                "google|Pixel 3a|5.6|2160|1080|0|Pixel 3a",
                "google|Pixel 3a XL|6.0|2160|1080|402|Pixel 3a XL",
                "google|Pixel 4|5.7|2280|1080|444|Pixel 4",
                "google|Pixel 4 XL|6.3|3040|1440|537|Pixel 4 XL",
                "google|Pixel 4a|5.81|2340|1080|443|Pixel 4a",
                "google|Pixel 5|6.0|2340|1080|432|Pixel 5",
                "google|Pixel 5a|6.34|2400|1080|415|Pixel 5a",
                "google|Pixel 6|6.4|2400|1080|411|Pixel 6",
                "google|Pixel 6a|6.1|2400|1080|431|Pixel 6a",
                "google|Pixel 6 Pro|6.7|3120|1440|512|Pixel 6 Pro",
                "google|Pixel 7|6.3|2400|1080|416|Pixel 7",
                "google|Pixel 7a|6.1|2400|1080|431|Pixel 7a",
                "google|Pixel 7 Pro|6.7|3120|1440|512|Pixel 7 Pro",
                "google|Pixel 8|6.2|2400|1080|428|Pixel 8",
                "google|Pixel 8a|6.1|2400|1080|430|Pixel 8a",
                "google|Pixel 8 Pro|6.7|2992|1344|489|Pixel 8 Pro",
                "google|Pixel 9|6.3|2424|1080|422|Pixel 9",
                "google|Pixel 9a|6.3|2424|1080|0|Pixel 9a",
                "google|Pixel 9 Pro|6.3|2856|1280|495|Pixel 9 Pro",
                "google|Pixel 9 Pro XL|6.8|2992|1344|486|Pixel 9 Pro XL",
                // --- Google (Foldables & Tablets) ---
                "google|Pixel Fold|7.6|2208|1840|378|Pixel Fold",
                "google|Pixel Tablet|10.95|2560|1600|0|Pixel Tablet",

                // --- Xiaomi (Mi-Series) ---
                "xiaomi|Mi 8|6.21|2248|1080|402|MI 8",
                "xiaomi|Mi 9|6.39|2340|1080|403|MI 9",
                "xiaomi|Mi 10|6.67|2340|1080|386|Mi 10",
                "xiaomi|Mi 10 Pro|6.67|2340|1080|386|Mi 10 Pro",
                "xiaomi|Mi 10S|6.67|2340|1080|386|Mi 10S",
                "xiaomi|Mi 11|6.81|3200|1440|515|Mi 11",
                "xiaomi|Mi 11 Pro|6.81|3200|1440|515|Mi 11 Pro",
                "xiaomi|Mi 11 Ultra|6.81|3200|1440|515|Mi 11 Ultra",
                // --- Xiaomi (Series & Ultra) ---
                "xiaomi|Xiaomi 12|6.28|2400|1080|419|2201123C,2201123G",
                "xiaomi|Xiaomi 12X|6.28|2400|1080|419|2112123AC",
                "xiaomi|Xiaomi 12 Pro|6.73|3200|1440|522|2201122G",
                "xiaomi|Xiaomi 12S|6.73|3200|1440|522|2206122SC",
                "xiaomi|Xiaomi 12S Ultra|6.73|3200|1440|522|2203121C",
                "xiaomi|Xiaomi 13|6.36|2400|1080|413|2211133C,2211133G",
                "xiaomi|Xiaomi 13 Pro|6.73|3200|1440|522|2210132C",
                "xiaomi|Xiaomi 13 Ultra|6.73|3200|1440|522|2304FPN6DC",
                "xiaomi|Xiaomi 14|6.36|2670|1200|460|23127PN0CC,23127PN0CG",
                "xiaomi|Xiaomi 14 Pro|6.73|3200|1440|522|23116PN5BC",
                "xiaomi|Xiaomi 14 Ultra|6.73|3200|1440|522|240110C2C",
                "xiaomi|Xiaomi 15|6.36|2670|1200|460|24129PN74C,24129PN74G",
                "xiaomi|Xiaomi 15 Pro|6.73|3200|1440|522|24101PNB7C",
                "xiaomi|Xiaomi 15 Ultra|6.73|3200|1440|522|Xiaomi 15 Ultra",
                // --- Xiaomi (Civi Series) ---
                "xiaomi|Xiaomi Civi|6.55|2400|1080|402|2109119BC",
                "xiaomi|Xiaomi Civi 2|6.55|2400|1080|402|2209119BC",
                "xiaomi|Xiaomi Civi 3|6.55|2400|1080|402|Xiaomi Civi 3",
                "xiaomi|Xiaomi Civi 4 Pro|6.55|2750|1236|460|Xiaomi Civi 4 Pro",
                // --- Xiaomi (Tablets) ---
                "xiaomi|Xiaomi Pad 5|11.0|2560|1600|274|21051182C",
                "xiaomi|Xiaomi Pad 6|11.0|2880|1800|309|23018RPCCG",
                "xiaomi|Xiaomi Pad 6 Pro|11.0|2880|1800|309|Xiaomi Pad 6 Pro",

                // --- Redmi (Note-Series) ---
                "redmi|Redmi Note 7|6.3|2340|1080|409|Redmi Note 7",
                "redmi|Redmi Note 8|6.3|2340|1080|409|Redmi Note 8",
                "redmi|Redmi Note 8 Pro|6.53|2340|1080|394|Redmi Note 8 Pro",
                "redmi|Redmi Note 9|6.53|2340|1080|394|Redmi Note 9",
                "redmi|Redmi Note 10|6.5|2400|1080|405|Redmi Note 10",
                "redmi|Redmi Note 10 Pro|6.67|2400|1080|395|Redmi Note 10 Pro",
                "redmi|Redmi Note 11|6.6|2400|1080|399|Redmi Note 11",
                "redmi|Redmi Note 11 Pro|6.67|2400|1080|395|Redmi Note 11 Pro",
                "redmi|Redmi Note 12|6.67|2400|1080|395|Redmi Note 12",
                "redmi|Redmi Note 12 Pro|6.67|2400|1080|395|Redmi Note 12 Pro",
                "redmi|Redmi Note 13|6.67|2400|1080|395|Redmi Note 13",
                "redmi|Redmi Note 13 Pro|6.67|2712|1220|0|Redmi Note 13 Pro",
                "redmi|Redmi Note 13 Pro+|6.67|2712|1220|0|Redmi Note 13 Pro+",
                "redmi|Redmi Note 14 Pro|6.67|2712|1220|0|Redmi Note 14 Pro",
                // --- Redmi (K-Series) ---
                "redmi|Redmi K30|6.67|2400|1080|395|Redmi K30",
                "redmi|Redmi K40|6.67|2400|1080|395|Redmi K40",
                "redmi|Redmi K40 Pro|6.67|2400|1080|395|Redmi K40 Pro",
                "redmi|Redmi K40S|6.67|2400|1080|395|Redmi K40S",
                "redmi|Redmi K50|6.67|3200|1440|526|22021211RC,22041210AC",
                "redmi|Redmi K50 Ultra|6.67|2712|1220|0|Redmi K50 Ultra",
                "redmi|Redmi K60|6.67|3200|1440|526|23013RK75C",
                "redmi|Redmi K60 Ultra|6.67|2712|1220|0|Redmi K60 Ultra",
                "redmi|Redmi K70|6.67|3200|1440|526|23113RKC6C",
                "redmi|Redmi K70E|6.67|2712|1220|0|Redmi K70E",
                "redmi|Redmi K70 Pro|6.67|3200|1440|526|Redmi K70 Pro",
                "redmi|Redmi K80|6.67|3200|1440|526|24122RKC7C",
                "redmi|Redmi K80 Pro|6.67|3200|1440|526|Redmi K80 Pro",
                "redmi|Redmi Turbo 3|6.67|2712|1220|0|Redmi Turbo 3",
                // --- Redmi (Other) ---
                "redmi|Redmi 10|6.5|2400|1080|405|Redmi 10",
                "redmi|Redmi 12|6.79|2460|1080|396|Redmi 12",
                "redmi|Redmi 13|6.79|2460|1080|396|Redmi 13",
                // --- POCO ---
                "redmi|POCO F1|6.18|2246|1080|403|POCOPHONE F1",
                "redmi|POCO F3|6.67|2400|1080|395|POCO F3",
                "redmi|POCO F5|6.67|2400|1080|395|POCO F5",
                "redmi|POCO X3 Pro|6.67|2400|1080|395|POCO X3 Pro",
                "redmi|POCO X6 Pro|6.67|2712|1220|0|POCO X6 Pro",

                // --- Huawei (P-Series) ---
                "huawei|Huawei P20|5.8|2244|1080|428|EML-AL00,EML-L29",
                "huawei|Huawei P20 Pro|6.1|2240|1080|408|CLT-AL00,CLT-L29",
                "huawei|Huawei P30|6.1|2340|1080|422|ELE-AL00,ELE-L29",
                "huawei|Huawei P30 Pro|6.47|2340|1080|398|VOG-AL00,VOG-L29",
                "huawei|Huawei P40|6.1|2340|1080|422|ANA-AL00,ANA-L29",
                "huawei|Huawei P40 Pro|6.58|2640|1200|441|ELS-AN00,ELS-N09",
                "huawei|Huawei P50|6.5|2700|1224|458|ABL-AL00",
                "huawei|Huawei P50 Pro|6.6|2700|1228|450|JAD-AL00,JAD-LX9",
                "huawei|Huawei P60 Pro|6.67|2700|1220|444|MNA-AL00,MNA-LX9",
                "huawei|Huawei Pura 70|6.6|2760|1256|460|HBP-AL00,HBP-LX9",
                // --- Huawei (Mate-Series) ---
                "huawei|Huawei Mate 20|6.53|2244|1080|381|HMA-AL00,HMA-L29",
                "huawei|Huawei Mate 20 Pro|6.39|3120|1440|538|LYA-AL00,LYA-L29",
                "huawei|Huawei Mate 20 X|7.2|2244|1080|346|EVR-AL00,EVR-L29",
                "huawei|Huawei Mate 30|6.62|2340|1080|388|TAS-AL00,TAS-L29",
                "huawei|Huawei Mate 30 Pro|6.53|2400|1176|402|LIO-AL00,LIO-L29",
                "huawei|Huawei Mate 40|6.5|2376|1080|402|OCE-AN10",
                "huawei|Huawei Mate 40 Pro|6.76|2772|1344|456|NOH-AN00",
                "huawei|Huawei Mate 50 Pro|6.74|2616|1212|428|CET-AL00",
                "huawei|Huawei Mate 60|6.69|2688|1216|440|ALN-AL00,ALN-LX9",
                "huawei|Huawei Mate 60 Pro|6.82|2720|1260|440|BRA-AL00",
                "huawei|Huawei Mate 70|6.7|2688|1216|440|BNE-AL00,BNE-LX9",
                // --- Huawei (Foldables & Tablets) ---
                "huawei|Huawei Mate X2|8.0|2480|2200|413|TET-AN00,TET-AN10",
                "huawei|Huawei Mate X3|7.85|2416|2240|424|ALT-AL00",
                "huawei|Huawei MatePad 11|10.95|2560|1600|0|MatePad 11",
                // --- Huawei (Nova-Series) ---
                "huawei|Huawei nova 7|6.53|2400|1080|405|JER-AN10",
                "huawei|Huawei nova 8|6.57|2340|1080|392|BRQ-AN00,nova 8",
                "huawei|Huawei nova 9|6.57|2340|1080|392|NAM-AL00,nova 9",
                "huawei|Huawei nova 10|6.67|2400|1080|395|nova 10",

                // --- Honor (Magic-Series) ---
                "honor|HONOR Magic4 Pro|6.81|2848|1312|461|Magic4 Pro",
                "honor|HONOR Magic5 Pro|6.81|2848|1312|461|PGT-AN00",
                "honor|HONOR Magic6|6.78|2800|1264|453|BVL-AN00",
                "honor|HONOR Magic6 Pro|6.8|2800|1280|453|BVL-AN16",
                "honor|HONOR Magic7 Pro|6.8|2800|1280|453|HUN-AN00",
                // --- Honor (Series) ---
                "honor|HONOR 70|6.78|2400|1080|388|HONOR 70",
                "honor|HONOR 90|6.7|2652|1200|0|HONOR 90",
                "honor|HONOR 100|6.7|2652|1200|0|HONOR 100",
                "honor|HONOR 100 Pro|6.78|2700|1224|437|MAA-AN00",
                // --- Honor (Other) ---
                "honor|HONOR X40|6.67|2400|1080|395|HONOR X40",
                "honor|HONOR X50|6.78|2652|1200|0|HONOR X50",
                "honor|HONOR Magic V2|7.9|2344|2156|0|Magic V2",

                // --- OPPO (Find X-Series) ---
                "oppo|OPPO Find X2 Pro|6.7|3168|1440|513|Find X2 Pro",
                "oppo|OPPO Find X3 Pro|6.7|3216|1440|525|Find X3 Pro",
                "oppo|OPPO Find X5 Pro|6.7|3216|1440|525|PFEM10,CPH2305",
                "oppo|OPPO Find X6|6.74|2772|1240|0|Find X6",
                "oppo|OPPO Find X6 Pro|6.82|3168|1440|510|PGEM10,PGFM10",
                "oppo|OPPO Find X7 Ultra|6.82|3168|1440|510|PHY110",
                "oppo|OPPO Find X8|6.59|2760|1256|460|PKC110,CPH2651",
                "oppo|OPPO Find X8 Pro|6.78|2760|1256|0|Find X8 Pro",
                // --- OPPO (Reno-Series) ---
                "oppo|OPPO Reno4|6.4|2400|1080|411|Reno4",
                "oppo|OPPO Reno5|6.43|2400|1080|409|Reno5",
                "oppo|OPPO Reno6|6.43|2400|1080|409|Reno6",
                "oppo|OPPO Reno7|6.43|2400|1080|409|Reno7",
                "oppo|OPPO Reno8|6.43|2400|1080|409|Reno8",
                "oppo|OPPO Reno9|6.7|2412|1080|394|Reno9",
                "oppo|OPPO Reno10|6.7|2412|1080|394|PHW110",
                "oppo|OPPO Reno10 Pro|6.74|2772|1240|450|Reno10 Pro",
                "oppo|OPPO Reno11|6.7|2412|1080|394|PHJ110",
                "oppo|OPPO Reno11 Pro|6.74|2772|1240|450|Reno11 Pro",
                "oppo|OPPO Reno12|6.7|2412|1080|394|PHU110",
                // --- OPPO (A-Series & Other) ---
                "oppo|OPPO A57|6.56|1612|720|269|A57",
                "oppo|OPPO A77|6.56|1612|720|269|A77",
                "oppo|OPPO A78|6.56|1612|720|269|A78",
                "oppo|OPPO A98|6.72|2400|1080|391|A98",
                "oppo|OPPO A79|6.72|2400|1080|392|A79",
                "oppo|OPPO K10|6.59|2412|1080|401|K10",
                "oppo|OPPO Pad 2|11.61|2800|2000|296|OPD2303",

                // --- OnePlus (OnePlus Numbers) ---
                "oneplus|OnePlus 6|6.28|2280|1080|402|A6000,A6003",
                "oneplus|OnePlus 6T|6.41|2340|1080|402|A6010,A6013",
                "oneplus|OnePlus 7|6.41|2340|1080|402|GM1900,GM1903",
                "oneplus|OnePlus 7 Pro|6.67|3120|1440|516|GM1910,GM1911,GM1913",
                "oneplus|OnePlus 7T|6.55|2400|1080|402|HD1900,HD1901",
                "oneplus|OnePlus 7T Pro|6.67|3120|1440|516|HD1910,HD1911",
                "oneplus|OnePlus 8|6.55|2400|1080|402|IN2010,IN2013",
                "oneplus|OnePlus 8 Pro|6.78|3168|1440|513|IN2020,IN2023",
                "oneplus|OnePlus 8T|6.55|2400|1080|402|KB2000,KB2003",
                "oneplus|OnePlus 9|6.55|2400|1080|402|LE2110,LE2111",
                "oneplus|OnePlus 9 Pro|6.7|3216|1440|525|LE2120,LE2121",
                "oneplus|OnePlus 9R|6.55|2400|1080|402|LE2100",
                "oneplus|OnePlus 10 Pro|6.7|3216|1440|525|NE2210,NE2211",
                "oneplus|OnePlus 10T|6.7|2412|1080|394|OnePlus 10T",
                "oneplus|OnePlus 11|6.7|3216|1440|525|PHB110,CPH2449",
                "oneplus|OnePlus 11R|6.74|2772|1240|451|OnePlus 11R",
                "oneplus|OnePlus 12|6.82|3168|1440|510|PJD110,CPH2573",
                "oneplus|OnePlus 12R|6.78|2780|1264|454|OnePlus 12R",
                "oneplus|OnePlus 13|6.82|3168|1440|510|PJZ110,CPH2653",
                "oneplus|OnePlus 13R|6.83|2800|1272|0|OnePlus 13R",
                // --- OnePlus (Ace & Nord) ---
                "oneplus|OnePlus Ace 2|6.74|2772|1240|450|PHK110",
                "oneplus|OnePlus Ace 2V|6.74|2772|1240|450|Ace 2V",
                "oneplus|OnePlus Ace 3|6.78|2780|1264|454|Ace 3",
                "oneplus|OnePlus Nord|6.44|2400|1080|408|AC2001,AC2003",
                "oneplus|OnePlus Nord 2|6.43|2400|1080|409|OnePlus Nord 2",
                "oneplus|OnePlus Nord 3|6.74|2772|1240|450|OnePlus Nord 3",

                // --- Vivo (X-Series) ---
                "vivo|vivo X60|6.56|2376|1080|398|vivo X60",
                "vivo|vivo X70|6.56|2376|1080|398|vivo X70",
                "vivo|vivo X80|6.78|2400|1080|388|vivo X80",
                "vivo|vivo X80 Pro|6.78|3200|1440|517|vivo X80 Pro",
                "vivo|vivo X90|6.78|2800|1260|453|V2227A,V2218A",
                "vivo|vivo X90 Pro|6.78|2800|1260|453|vivo X90 Pro",
                "vivo|vivo X100|6.78|2800|1260|453|V2309A",
                "vivo|vivo X100 Pro|6.78|2800|1260|453|V2324A",
                "vivo|vivo X200|6.67|2800|1260|460|V2415A",
                "vivo|vivo X200 Pro|6.78|2800|1260|453|V2419A",
                // --- Vivo (S-Series) ---
                "vivo|vivo S15|6.62|2400|1080|398|vivo S15",
                "vivo|vivo S16|6.78|2400|1080|388|vivo S16",
                "vivo|vivo S17|6.78|2400|1080|388|vivo S17",
                "vivo|vivo S18|6.78|2800|1260|453|vivo S18",
                // --- Vivo (iQOO) ---
                "vivo|iQOO 11|6.78|3200|1440|518|iQOO 11",
                "vivo|iQOO 12|6.78|2800|1260|453|iQOO 12",
                "vivo|iQOO 13|6.82|3168|1440|510|iQOO 13",
                "vivo|iQOO Neo5|6.62|2400|1080|398|iQOO Neo5",
                "vivo|iQOO Neo7|6.78|2400|1080|388|iQOO Neo7",
                "vivo|iQOO Neo9|6.78|2800|1260|453|iQOO Neo9",
                "vivo|iQOO Z9|6.78|2800|1260|453|iQOO Z9",

                // --- Realme (GT-Series) ---
                "realme|realme GT|6.43|2400|1080|409|realme GT",
                "realme|realme GT Neo|6.43|2400|1080|409|realme GT Neo",
                "realme|realme GT Neo 3|6.7|2412|1080|394|realme GT Neo 3",
                "realme|realme GT Neo 5|6.74|2772|1240|450|realme GT Neo 5",
                "realme|realme GT5|6.74|2772|1240|450|realme GT5",

                // --- Meizu ---
                "meizu|Meizu 16th|6.0|2160|1080|402|Meizu 16th",
                "meizu|Meizu 16s|6.2|2232|1080|400|Meizu 16s",
                "meizu|Meizu 17|6.6|2340|1080|390|Meizu 17",
                "meizu|Meizu 18|6.2|3200|1440|563|Meizu 18",
                "meizu|Meizu 18s|6.2|3200|1440|563|Meizu 18s",
                "meizu|Meizu 20|6.55|2400|1080|402|M381Q",
                "meizu|Meizu 21|6.55|2340|1080|395|M461Q",
                "meizu|Meizu 21 Pro|6.79|3192|1368|515|M481Q",

                // --- Motorola ---
                "motorola|moto edge 30|6.5|2400|1080|405|moto edge 30",
                "motorola|moto edge 40|6.55|2400|1080|402|moto edge 40",

                // --- Nothing ---
                "nothing|Nothing Phone (1)|6.55|2400|1080|402|A063,Nothing Phone (1)",
                "nothing|Nothing Phone (2)|6.7|2412|1080|394|A065,Nothing Phone (2)",

                // --- Sony (Xperia) ---
                "sony|Xperia 1 II|6.5|3840|1644|643|XQ-AT51,Xperia 1 II",
                "sony|Xperia 5 II|6.1|2520|1080|449|XQ-AT52,Xperia 5 II",

                // --- Asus (Zenfone) ---
                "asus|Zenfone 8|5.9|2400|1080|446|Zenfone 8",
                "asus|Zenfone 9|5.9|2400|1080|445|Zenfone 9",
                "asus|Zenfone 10|5.92|2400|1080|445|Zenfone 10",
        };

        // Sized to the row count, because every row either adds exactly one record or aborts the
        // build.
        List<DeviceInfo> list = new ArrayList<>(rows.length);
        for (String row : rows) {
            // Rejects a null element with a clear message instead of a NullPointerException from
            // trim on the next step.
            if (row == null) throw new IllegalArgumentException("Null row");
            String t = row.trim();
            // Checked after trimming, so a whitespace-only row such as "   " is rejected here as
            // empty too.
            if (t.isEmpty()) throw new IllegalArgumentException("Empty row");
            // The -1 limit keeps trailing empty fields. For example, "a|b|1|2|3|4|" splits into
            // seven parts with an empty last field, which the alias check then rejects. Without
            // the limit it would split into six parts and fail the field-count check instead.
            // Because '|' is a regex metacharacter it is escaped; an unescaped "|" would split
            // between every character.
            String[] parts = t.split("\\|", -1);
            // Exactly seven fields are required. A row missing its alias field, such as
            // "samsung|Galaxy S8|5.8|2960|1440|570", gives six fields and fails here. A '|' inside
            // a name adds a field, so names and aliases can never contain that character.
            if (parts.length != 7)
                throw new IllegalArgumentException("Row must have 7 fields: " + row);

            // Fields are trimmed one by one, so spaces around separators, as in "samsung | Galaxy
            // S8", do not reach the record. Spaces inside a name, such as "Galaxy S20 Ultra", are
            // kept.
            String manufacturer = parts[0].trim();
            String name = parts[1].trim();
            // A field that is blank after trimming counts as missing. The manufacturer and name
            // are stored exactly as written, with their original case, and are not normalized
            // here.
            if (manufacturer.isEmpty() || name.isEmpty())
                throw new IllegalArgumentException("Manufacturer and name required: " + row);

            // Declared outside the try block so they are definitely assigned after it. The catch
            // block always throws, so the compiler accepts their use in the range checks below.
            float diag;
            int w;
            int h;
            float ppi;
            // All four numbers are parsed before any range check, so a row with both a malformed
            // number and an out-of-range value reports the malformed number.
            try {
                diag = Float.parseFloat(parts[2].trim());
                // The resolutions are parsed as int, so a decimal such as "1440.0" is a
                // NumberFormatException here and is reported as a bad number.
                w = Integer.parseInt(parts[3].trim());
                h = Integer.parseInt(parts[4].trim());
                ppi = Float.parseFloat(parts[5].trim());
            } catch (NumberFormatException e) {
                // Rethrows as IllegalArgumentException, matching every other validation failure.
                // It includes the full row and keeps the parse error as the cause, so callers only
                // need to handle one exception type.
                throw new IllegalArgumentException("Bad number in row: " + row, e);
            }

            // The lower bound is exclusive and the upper bound inclusive. A diagonal of 13.5
            // passes and 0 fails. The largest listed value, 12.4 for Galaxy Tab S7+, passes.
            if (diag <= 0f || diag > 13.5f)
                throw new IllegalArgumentException("Diagonal out of range (0, 13.5]: " + row);
            // Both dimensions share the same bound (0, 5000]. The largest listed value, 3840 for
            // Xperia 1 II, passes, and 0 or a negative width fails.
            if (w <= 0 || w > 5000 || h <= 0 || h > 5000)
                throw new IllegalArgumentException("Resolution out of range: " + row);
            // Both ends are inclusive, so the value 0 that several rows carry passes. The highest
            // listed PPI, 643, sits under the 700 cap.
            if (ppi < 0f || ppi > 700f)
                throw new IllegalArgumentException("PPI out of range [0, 700]: " + row);

            // Alias entries are split on commas. "SM-G780F,SM-G781B" gives two aliases, while a
            // single name such as "Pixel 3" gives one. Aliases keep their written case and
            // punctuation; they are not passed through normalize here.
            String[] aliases = parts[6].split(",");
            List<String> aliasList = new ArrayList<>(aliases.length);
            // Empty and whitespace-only entries are dropped, so ", ,X" gives just "X" and a stray
            // comma never creates a blank alias.
            for (String a : aliases) {
                String trimmed = a.trim();
                if (!trimmed.isEmpty()) aliasList.add(trimmed);
            }
            // Fails when nothing is left after filtering, for example an alias field of ",," or an
            // empty one, which the -1 split above preserves.
            if (aliasList.isEmpty())
                throw new IllegalArgumentException("At least one alias required: " + row);

            // Arguments are passed positionally in row order: manufacturer, name, diagonal, first
            // resolution, second resolution, PPI, aliases. The alias list is copied into a fresh
            // String array, so later changes to aliasList would not reach the record.
            list.add(new DeviceInfo(
                    manufacturer, name, diag, w, h, ppi,
                    aliasList.toArray(new String[0])
            ));
        }

        // Wrapped so that add, set or remove on DEVICES throws UnsupportedOperationException. The
        // backing ArrayList is a local variable that nothing else references, so the list's
        // contents cannot change after initialization.
        return Collections.unmodifiableList(list);
    }

    /**
     * Returns whether the normalized candidate matches the device's manufacturer or a manufacturer
     * in the same group: Xiaomi/Redmi/Poco · OPPO/Vivo/OnePlus/Realme/IQOO · Huawei/Honor.
     */
    public static boolean matchesManufacturer(DeviceInfo config, String candidateNorm) {
        // A null or empty candidate matches nothing. It returns before equals or contains, which
        // on a null candidate would throw NullPointerException.
        if (candidateNorm == null || candidateNorm.isEmpty()) {
            return false;
        }
        // Only the record side is normalized here. The candidate is compared as given, so an
        // unnormalized candidate such as "Redmi" fails every check below because of its uppercase
        // letter, while "redmi" succeeds.
        String configMfrNorm = normalize(config.manufacturer);
        // A direct match is either equality or containment of the record's manufacturer. For
        // example, the candidate "samsungelectronics" contains "samsung" and matches a Samsung
        // record. A candidate that is only part of the manufacturer, such as "sams", does not.
        if (candidateNorm.equals(configMfrNorm) || candidateNorm.contains(configMfrNorm)) {
            return true;
        }
        // Falls back to brand groups only when there is no direct match. For a record with
        // manufacturer "redmi", the first group is found, and a candidate of "poco" or
        // "xiaomimobile" then matches. A record from a manufacturer in no group, such as "google",
        // can only match directly and ends at the final return false.
        for (String[] group : brandGroups) {
            for (String g : group) {
                if (configMfrNorm.equals(g)) {
                    for (String g2 : group) {
                        // Uses the same equality-or-containment test as the direct check, but
                        // against every member of the record's group. The record's own name is
                        // included, which repeats the direct test harmlessly.
                        if (candidateNorm.equals(g2) || candidateNorm.contains(g2)) {
                            return true;
                        }
                    }
                    // Stops scanning the group once the record's manufacturer has been found in
                    // it. Each name appears in only one group, so the outer loop finds no second
                    // group to test.
                    break;
                }
            }
        }
        // Reached when neither the direct test nor any member of the record's group appears in the
        // candidate.
        return false;
    }

    /**
     * Produces the form that matchesManufacturer compares. Null or empty input gives "". Otherwise it
     * trims, lowercases and strips hyphens, underscores and spaces only, so dots, "+" and tabs
     * inside the string survive. For example "SM-G950F" becomes "smg950f", and "Galaxy S8+"
     * becomes "galaxys8+".
     */
    public static String normalize(String s) {
        // A whitespace-only input is not caught here, but trimming on the next line reduces it to
        // "" all the same.
        if (s == null || s.isEmpty()) return "";
        // Trimming happens before the replacements, which only matters for leading or trailing
        // characters other than '-', '_' and space. Locale.US keeps lowercasing independent of the
        // default locale; under a Turkish locale "I" would otherwise lowercase to a dotless i. For
        // example, "  HONOR Magic4_Pro " becomes "honormagic4pro".
        return s.trim().toLowerCase(Locale.US)
                .replace("-", "")
                .replace("_", "")
                .replace(" ", "");
    }
}
