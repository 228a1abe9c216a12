/*
 * Maps each sport the watch reports to an id, a matching legacy value and a display group, and
 * answers questions about raw sport ids through static helpers. Lookups scan values() in
 * declaration order and return null, or GROUP_OTHER for a group, when nothing matches. The isData*
 * predicates choose a workout's detail category. Categories 1 to 5 and 9 use disjoint id sets, and
 * ids such as 119 or 83 belong to none of them. binaryZeroTo14AndGet is a standalone bit-field
 * extractor for numeric or string input.
 */
package com.cyrolor.devices.constants;

/**
 * 运动类型：id 为手表上报的运动 id（新运动图标协议），value 为旧协议的原始类型，两者即 SportConstant 的 SPORT_TYPE_* 编号
 * （手机运动按此保存）；group 为运动分组
 * （0 跑步 1 步行 2 骑行 3 游泳 4 健身 5 户外 6 球类 7 瑜伽 8 冰雪 9 舞蹈 10 水上 11 休闲 12 其他）
 */
public enum SportType {
    /**
     * In every constant id equals value, so both lookups return the same constant for the same
     * number; a constant whose id and value differ would make them diverge.
     */
    SPORT_RUN_OUTDOOR(1, 1, 0),
    SPORT_WALK_OUTDOOR(2, 2, 1),
    SPORT_RIDE_OUTDOOR(6, 6, 2),
    SPORT_RUN_INDOOR(66, 66, 0),
    SPORT_RIDE_INDOOR(7, 7, 2),
    SPORT_POOL_SWIMMING(200, 200, 3),
    SPORT_OPEN_WATER(201, 201, 3),
    SPORT_HIKING_OUTDOOR(13, 13, 5),
    SPORT_CLIMBING(4, 4, 5),
    SPORT_CROSS_COUNTRY(5, 5, 0),
    SPORT_RUN_TREADMILL(3, 3, 0),
    SPORT_INDOOR_WALKING(135, 135, 1),
    SPORT_MARATHON(400, 400, 0),
    SPORT_TRACK_AND_FIELD(119, 119, 0),
    SPORT_WALKING_MACHINE(413, 413, 1),
    SPORT_CLIMB_THE_STAIRS(83, 83, 1),
    SPORT_MOUNTAIN_BIKE(124, 124, 2),
    SPORT_BMX(14, 14, 2),
    SPORT_BALANCE_BIKE(422, 422, 2),
    SPORT_POOL_SWIMMING_L(21, 21, 3),
    SPORT_OPEN_WATER_L(22, 22, 3),
    SPORT_FIN_SWIMMING(74, 74, 3),
    SPORT_SYNCHRONIZED_SWIMMING(76, 76, 3),
    SPORT_STRENGTH_TRAINING(25, 25, 4),
    SPORT_FREE_TRAINING(8, 8, 4),
    SPORT_CORE_TRAINING(23, 23, 4),
    SPORT_MIXED_AEROBICS(24, 24, 4),
    SPORT_ELLIPTICAL_MACHINE(34, 34, 4),
    SPORT_ROWING_MACHINE(121, 121, 4),
    SPORT_STEPPER(31, 31, 4),
    SPORT_CLIMBING_MACHINE(27, 27, 4),
    SPORT_AEROBICS(85, 85, 4),
    SPORT_BACK_TRAINING(98, 98, 4),
    SPORT_BARBELL_TRAINING(89, 89, 4),
    SPORT_DUMBBELL_TRAINING(88, 88, 4),
    SPORT_CROSS_TRAINING_CROSSFIT(84, 84, 4),
    SPORT_FITNESS_INDOOR(30, 30, 4),
    SPORT_FUNCTIONAL_TRAINING(94, 94, 4),
    SPORT_GROUP_GYMNASTICS(418, 418, 4),
    SPORT_GYMNASTICS(33, 33, 4),
    SPORT_HIGH_INTENSITY_INTERVAL_TRAINING(64, 64, 4),
    SPORT_LOWER_LIMB_TRAINING(96, 96, 4),
    SPORT_UPPER_LIMB_TRAINING(95, 95, 4),
    SPORT_WAIST_AND_ABDOMEN_TRAINING(97, 97, 4),
    SPORT_PHYSICAL_TRAINING(86, 86, 4),
    SPORT_PLANK(409, 409, 4),
    SPORT_PULL_UPS(407, 407, 4),
    SPORT_PUSH_UPS(408, 408, 4),
    SPORT_SIT_UPS(93, 93, 4),
    SPORT_JUMPING_JACK(402, 402, 4),
    SPORT_ROPE_SKIPPING(122, 122, 4),
    SPORT_STEP_TRAINING(32, 32, 4),
    SPORT_WEIGHTLIFTING(90, 90, 4),
    SPORT_WALL_BALL(87, 87, 4),
    SPORT_FOAM_SHAFT(410, 410, 4),
    SPORT_HARD_DRAWN(91, 91, 4),
    SPORT_HORIZONTAL_BAR(403, 403, 4),
    SPORT_PARALLEL_BARS(404, 404, 4),
    SPORT_FLOOR_EXERCISE(131, 131, 4),
    SPORT_TRAMPOLINE(425, 425, 4),
    SPORT_BOXING_GYMNASTICS(419, 419, 4),
    SPORT_VO2_MAX(401, 401, 4),
    SPORT_BOXING(56, 56, 4),
    SPORT_KICK_BOXING(125, 125, 4),
    SPORT_MUAY_THAI(60, 60, 4),
    SPORT_KARATE(55, 55, 4),
    SPORT_TAEKWONDO(61, 61, 4),
    SPORT_JUDO(57, 57, 4),
    SPORT_KENDO(54, 54, 4),
    SPORT_FENCING(102, 102, 4),
    SPORT_WRESTLING(58, 58, 4),
    SPORT_MARTIAL_ARTS(62, 62, 4),
    SPORT_FREE_SPARRING(63, 63, 4),
    SPORT_ROCK_CLIMBING(79, 79, 5),
    SPORT_FISHING(36, 36, 5),
    SPORT_HUNTING(15, 15, 5),
    SPORT_PARKOUR(80, 80, 5),
    SPORT_EQUESTRIAN(20, 20, 5),
    SPORT_ARCHERY(65, 65, 5),
    SPORT_SHOOT(424, 424, 5),
    SPORT_PARAGLIDER(82, 82, 5),
    SPORT_BUNGEE_JUMPING(420, 420, 5),
    SPORT_RACING_CAR(120, 120, 5),
    SPORT_ATV(81, 81, 5),
    SPORT_SKATEBOARDING(17, 17, 5),
    SPORT_ROLLER_SKATING(18, 18, 5),
    SPORT_SKATING_OUTDOOR(19, 19, 5),
    SPORT_TRIATHLON(123, 123, 5),
    SPORT_HIGH_JUMP(405, 405, 5),
    SPORT_LONG_JUMP(406, 406, 5),
    SPORT_BASKETBALL(9, 9, 6),
    SPORT_FOOTBALL(10, 10, 6),
    SPORT_HEAT_FOOTBALL(205, 205, 6),
    SPORT_PING_PONG(11, 11, 6),
    SPORT_BADMINTON(12, 12, 6),
    SPORT_BASEBALL(40, 40, 6),
    SPORT_CRICKET(39, 39, 6),
    SPORT_TENNIS(105, 105, 6),
    SPORT_VOLLEYBALL(45, 45, 6),
    SPORT_SOFTBALL(43, 43, 6),
    SPORT_RUGBY(103, 103, 6),
    SPORT_AMERICAN_FOOTBALL(415, 415, 6),
    SPORT_AUSSIE_FOOTBALL(414, 414, 6),
    SPORT_HANDBALL(46, 46, 6),
    SPORT_HOCKEY(104, 104, 6),
    SPORT_GOLF(134, 134, 6),
    SPORT_SQUASH(42, 42, 6),
    SPORT_LACROSSE(416, 416, 6),
    SPORT_PICKLE_BALL(417, 417, 6),
    SPORT_SEPAKTAKRAW(108, 108, 6),
    SPORT_KABADDI(133, 133, 6),
    SPORT_YOGA(35, 35, 7),
    SPORT_PILATES(28, 28, 7),
    SPORT_MEDITATION(412, 412, 7),
    SPORT_TAI_CHI(59, 59, 7),
    SPORT_STRETCHING(26, 26, 7),
    SPORT_FLEXIBILITY_TRAINING(29, 29, 7),
    SPORT_SKIING(126, 126, 8),
    SPORT_SKIS(128, 128, 8),
    SPORT_SNOWBOARDING(426, 426, 8),
    SPORT_ALPINE_SKIING(129, 129, 8),
    SPORT_CROSS_COUNTRY_SKIING(127, 127, 8),
    SPORT_SKI_DOUBLE_BOARD(130, 130, 8),
    SPORT_SLED(113, 113, 8),
    SPORT_SNOWMOBILE(110, 110, 8),
    SPORT_SNOW_SPORTS(109, 109, 8),
    SPORT_BOBSLEIGH(112, 112, 8),
    SPORT_CURLING(37, 37, 8),
    SPORT_ICE_HOCKEY(111, 111, 8),
    SPORT_SKATING_INDOOR(38, 38, 8),
    SPORT_DANCE(52, 52, 9),
    SPORT_BALLET(47, 47, 9),
    SPORT_BALLROOM_DANCING(51, 51, 9),
    SPORT_BELLY_DANCE(48, 48, 9),
    SPORT_JAZZ(100, 100, 9),
    SPORT_LATIN_DANCE(101, 101, 9),
    SPORT_NATIONAL_DANCE(99, 99, 9),
    SPORT_SQUARE_DANCE(49, 49, 9),
    SPORT_STREET_DANCE(50, 50, 9),
    SPORT_ZUMBA(53, 53, 9),
    SPORT_DIVING(75, 75, 10),
    SPORT_KAYAKING(71, 71, 10),
    SPORT_KAYAK_RAFTING(72, 72, 10),
    SPORT_MOTORBOAT(73, 73, 10),
    SPORT_PADDLE_BOARD(67, 67, 10),
    SPORT_PEAK_SURFING(132, 132, 10),
    SPORT_KITE_SURFING(78, 78, 10),
    SPORT_SAILING(16, 16, 10),
    SPORT_SNORKELING(77, 77, 10),
    SPORT_WATER_POLO(68, 68, 10),
    SPORT_WATER_SKIING(70, 70, 10),
    SPORT_WATER_SPORTS(69, 69, 10),
    SPORT_LEISURE(423, 423, 11),
    SPORT_FLY_KITE(117, 117, 11),
    SPORT_FRISBEE(118, 118, 11),
    SPORT_DARTS(114, 114, 11),
    SPORT_BILLIARDS(106, 106, 11),
    SPORT_BOWLING(41, 41, 11),
    SPORT_HULA_HOOP(116, 116, 11),
    SPORT_TUG_OF_WAR(115, 115, 11),
    SPORT_FITNESS_GAME(411, 411, 11),
    SPORT_HANDCAR(421, 421, 11),
    SPORT_BOBBY_JUMP(92, 92, 11),
    SPORT_SHUTTLECOCK(107, 107, 11),
    SPORT_CROQUET(44, 44, 11);

    /**
     * No constant uses group 12, so this value only comes back from getSportGroupByType for an id
     * that has no constant, e.g. 999.
     */
    public static final int GROUP_OTHER = 12;

    private final int id;
    private final int value;
    private final int group;

    SportType(int id, int value, int group) {
        this.id = id;
        this.value = value;
        this.group = group;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public int getGroup() {
        return group;
    }

    /**
     * Returns the first constant whose id matches, so ids must stay unique; values() builds a
     * fresh array on each call, and a null result means the id is unknown and must be checked
     * before use.
     */
    public static SportType getSportTypeById(int id) {
        for (SportType type : values()) {
            if (type.id == id) return type;
        }
        return null;
    }

    /**
     * Same scan over value; because each value equals its id, 205 gives SPORT_HEAT_FOOTBALL from
     * either lookup.
     */
    public static SportType getSportTypeByValue(int value) {
        for (SportType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }

    /**
     * 运动 id 所属的分组；未知 id 为其他
     */
    public static int getSportGroupByType(int type) {
        SportType sportType = getSportTypeById(type);
        // Example: 6 finds SPORT_RIDE_OUTDOOR and returns 2, while 999 finds nothing and returns
        // 12.
        return sportType == null ? GROUP_OTHER : sportType.group;
    }

    /**
     * Matches on id only, never on value, so callers must pass the raw sport id.
     */
    private static boolean in(int type, SportType... types) {
        for (SportType t : types) {
            if (t.id == type) return true;
        }
        return false;
    }

    /**
     * 带轨迹的运动
     */
    public static boolean isGPSSport(int type) {
        // Same set as isOutdoorWithDistance: the six outdoor step sports plus outdoor, mountain
        // and BMX riding. Outdoor soccer (205) is not included, even though isOutdoorSoccer marks
        // it as the heat-map sport.
        return isOutdoorWithDistance(type);
    }

    public static boolean isOutdoorWithStep(int type) {
        // CROSS_COUNTRY and CLIMBING sit in groups 0 and 5, so this set cuts across the display
        // groups rather than following them.
        return in(type, SPORT_RUN_OUTDOOR, SPORT_WALK_OUTDOOR, SPORT_HIKING_OUTDOOR, SPORT_CLIMBING, SPORT_CROSS_COUNTRY, SPORT_MARATHON);
    }

    public static boolean isIndoorWithStep(int type) {
        // SPORT_RIDE_INDOOR is not here, although it is indoor; it falls under isData4 instead.
        return in(type, SPORT_RUN_INDOOR, SPORT_RUN_TREADMILL, SPORT_INDOOR_WALKING, SPORT_WALKING_MACHINE);
    }

    public static boolean isOutdoorWithDistance(int type) {
        // A superset of isOutdoorWithStep; the three riding ids added here are exactly the isData3
        // set.
        return isOutdoorWithStep(type) || in(type, SPORT_RIDE_OUTDOOR, SPORT_MOUNTAIN_BIKE, SPORT_BMX);
    }

    public static boolean isOpenWaterSwimming(int type) {
        return in(type, SPORT_OPEN_WATER, SPORT_OPEN_WATER_L);
    }

    public static boolean isSwimmingInPool(int type) {
        // Together with isOpenWaterSwimming it covers ids 200, 201, 21 and 22, which isData5
        // combines.
        return in(type, SPORT_POOL_SWIMMING, SPORT_POOL_SWIMMING_L);
    }

    /**
     * 室外足球（热力图）
     */
    public static boolean isOutdoorSoccer(int type) {
        return in(type, SPORT_HEAT_FOOTBALL);
    }

    /**
     * 详情数据类别 1：室外带步数（距离、配速、步数、心率，数据在 exerciseOutdoor）
     */
    public static boolean isData1(int type) {
        // Identical to isOutdoorWithStep, so editing that list moves sports into or out of
        // category 1 and the GPS set together.
        return isOutdoorWithStep(type);
    }

    /**
     * 类别 2：室内带步数（距离、配速、步数、心率，数据在 exerciseIndoor）
     */
    public static boolean isData2(int type) {
        return isIndoorWithStep(type);
    }

    /**
     * 类别 3：室外骑行（距离、速度、心率，数据在 exerciseOutdoor）
     */
    public static boolean isData3(int type) {
        return in(type, SPORT_RIDE_OUTDOOR, SPORT_MOUNTAIN_BIKE, SPORT_BMX);
    }

    /**
     * 类别 4：室内器械（心率，数据在 exerciseIndoor）
     */
    public static boolean isData4(int type) {
        // Indoor ids not listed, e.g. SPORT_STRENGTH_TRAINING (25), fall in no category, and every
        // isData* returns false for them.
        return in(type, SPORT_RIDE_INDOOR, SPORT_ELLIPTICAL_MACHINE, SPORT_ROWING_MACHINE, SPORT_STEPPER, SPORT_CLIMBING_MACHINE);
    }

    /**
     * 类别 5：游泳（数据在 exerciseSwimming）
     */
    public static boolean isData5(int type) {
        return isSwimmingInPool(type) || isOpenWaterSwimming(type);
    }

    /**
     * 类别 9：室外足球，与类别 1 相同但显示热力图
     */
    public static boolean isData9(int type) {
        // 205 is not in isData1, so a soccer workout is recognised only through this check.
        return isOutdoorSoccer(type);
    }

    /**
     * 取数值二进制的第 start 位到第 end 位（从低位 0 数起，不含 end）组成的数；
     * value 可为任意数字或数字字符串，null 或非法时为 0
     */
    public static long binaryZeroTo14AndGet(Object value, int start, int end) {
        // A null value, a negative start, or an empty or reversed range returns 0 without reading
        // the value.
        if (value == null || start < 0 || end <= start) return 0;
        long v;
        try {
            // A Number is truncated by longValue, so 9.8 becomes 9; anything else is parsed from
            // its trimmed text, and a non-integer string such as "1.5" throws and yields 0.
            v = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        // Capped at 63 because Java masks a long shift count to six bits: 1L << 64 equals 1, which
        // would make the mask 0.
        int width = Math.min(end - start, 63);
        // The unsigned shift drops the low start bits and fills the top with zeros, then the mask
        // keeps width bits. Example: value 182 (10110110), start 2, end 5 gives 182 >>> 2 = 45
        // (101101), and 45 & 7 = 5.
        return (v >>> start) & ((1L << width) - 1);
    }
}
