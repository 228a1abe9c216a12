package com.cyrolor.devices.constants;

/**
 * 运动类型：id 为手表上报的运动 id（新运动图标协议），value 为旧协议的原始类型，group 为运动分组
 * （0 跑步 1 步行 2 骑行 3 游泳 4 健身 5 户外 6 球类 7 瑜伽 8 冰雪 9 舞蹈 10 水上 11 休闲 12 其他）
 */
public enum SportType {
    SPORT_RUN_OUTDOOR(1, 1, 0),
    SPORT_WALK_OUTDOOR(2, 2, 1),
    SPORT_RIDE_OUTDOOR(3, 3, 2),
    SPORT_RUN_INDOOR(4, 4, 0),
    SPORT_RIDE_INDOOR(5, 5, 2),
    SPORT_POOL_SWIMMING(6, 6, 3),
    SPORT_OPEN_WATER(7, 7, 3),
    SPORT_HIKING_OUTDOOR(8, 8, 5),
    SPORT_CLIMBING(9, 9, 5),
    SPORT_CROSS_COUNTRY(10, 10, 0),
    SPORT_RUN_TREADMILL(11, 11, 0),
    SPORT_INDOOR_WALKING(12, 12, 1),
    SPORT_MARATHON(13, 13, 0),
    SPORT_TRACK_AND_FIELD(14, 14, 0),
    SPORT_WALKING_MACHINE(15, 15, 1),
    SPORT_CLIMB_THE_STAIRS(16, 16, 1),
    SPORT_MOUNTAIN_BIKE(17, 17, 2),
    SPORT_BMX(18, 18, 2),
    SPORT_BALANCE_BIKE(19, 19, 2),
    SPORT_POOL_SWIMMING_L(20, 20, 3),
    SPORT_OPEN_WATER_L(21, 21, 3),
    SPORT_FIN_SWIMMING(22, 22, 3),
    SPORT_SYNCHRONIZED_SWIMMING(23, 23, 3),
    SPORT_STRENGTH_TRAINING(24, 24, 4),
    SPORT_FREE_TRAINING(25, 25, 4),
    SPORT_CORE_TRAINING(26, 26, 4),
    SPORT_MIXED_AEROBICS(27, 27, 4),
    SPORT_ELLIPTICAL_MACHINE(28, 28, 4),
    SPORT_ROWING_MACHINE(29, 29, 4),
    SPORT_STEPPER(30, 30, 4),
    SPORT_CLIMBING_MACHINE(31, 31, 4),
    SPORT_AEROBICS(32, 32, 4),
    SPORT_BACK_TRAINING(33, 33, 4),
    SPORT_BARBELL_TRAINING(34, 34, 4),
    SPORT_DUMBBELL_TRAINING(35, 35, 4),
    SPORT_CROSS_TRAINING_CROSSFIT(36, 36, 4),
    SPORT_FITNESS_INDOOR(37, 37, 4),
    SPORT_FUNCTIONAL_TRAINING(38, 38, 4),
    SPORT_GROUP_GYMNASTICS(39, 39, 4),
    SPORT_GYMNASTICS(40, 40, 4),
    SPORT_HIGH_INTENSITY_INTERVAL_TRAINING(41, 41, 4),
    SPORT_LOWER_LIMB_TRAINING(42, 42, 4),
    SPORT_UPPER_LIMB_TRAINING(43, 43, 4),
    SPORT_WAIST_AND_ABDOMEN_TRAINING(44, 44, 4),
    SPORT_PHYSICAL_TRAINING(45, 45, 4),
    SPORT_PLANK(46, 46, 4),
    SPORT_PULL_UPS(47, 47, 4),
    SPORT_PUSH_UPS(48, 48, 4),
    SPORT_SIT_UPS(49, 49, 4),
    SPORT_JUMPING_JACK(50, 50, 4),
    SPORT_ROPE_SKIPPING(51, 51, 4),
    SPORT_STEP_TRAINING(52, 52, 4),
    SPORT_WEIGHTLIFTING(53, 53, 4),
    SPORT_WALL_BALL(54, 54, 4),
    SPORT_FOAM_SHAFT(55, 55, 4),
    SPORT_HARD_DRAWN(56, 56, 4),
    SPORT_HORIZONTAL_BAR(57, 57, 4),
    SPORT_PARALLEL_BARS(58, 58, 4),
    SPORT_FLOOR_EXERCISE(59, 59, 4),
    SPORT_TRAMPOLINE(60, 60, 4),
    SPORT_BOXING_GYMNASTICS(61, 61, 4),
    SPORT_VO2_MAX(62, 62, 4),
    SPORT_BOXING(63, 63, 4),
    SPORT_KICK_BOXING(64, 64, 4),
    SPORT_MUAY_THAI(65, 65, 4),
    SPORT_KARATE(66, 66, 4),
    SPORT_TAEKWONDO(67, 67, 4),
    SPORT_JUDO(68, 68, 4),
    SPORT_KENDO(69, 69, 4),
    SPORT_FENCING(70, 70, 4),
    SPORT_WRESTLING(71, 71, 4),
    SPORT_MARTIAL_ARTS(72, 72, 4),
    SPORT_FREE_SPARRING(73, 73, 4),
    SPORT_ROCK_CLIMBING(74, 74, 5),
    SPORT_FISHING(75, 75, 5),
    SPORT_HUNTING(76, 76, 5),
    SPORT_PARKOUR(77, 77, 5),
    SPORT_EQUESTRIAN(78, 78, 5),
    SPORT_ARCHERY(79, 79, 5),
    SPORT_SHOOT(80, 80, 5),
    SPORT_PARAGLIDER(81, 81, 5),
    SPORT_BUNGEE_JUMPING(82, 82, 5),
    SPORT_RACING_CAR(83, 83, 5),
    SPORT_ATV(84, 84, 5),
    SPORT_SKATEBOARDING(85, 85, 5),
    SPORT_ROLLER_SKATING(86, 86, 5),
    SPORT_SKATING_OUTDOOR(87, 87, 5),
    SPORT_TRIATHLON(88, 88, 5),
    SPORT_HIGH_JUMP(89, 89, 5),
    SPORT_LONG_JUMP(90, 90, 5),
    SPORT_BASKETBALL(91, 91, 6),
    SPORT_FOOTBALL(92, 92, 6),
    SPORT_HEAT_FOOTBALL(93, 93, 6),
    SPORT_PING_PONG(94, 94, 6),
    SPORT_BADMINTON(95, 95, 6),
    SPORT_BASEBALL(96, 96, 6),
    SPORT_CRICKET(97, 97, 6),
    SPORT_TENNIS(98, 98, 6),
    SPORT_VOLLEYBALL(99, 99, 6),
    SPORT_SOFTBALL(100, 100, 6),
    SPORT_RUGBY(101, 101, 6),
    SPORT_AMERICAN_FOOTBALL(102, 102, 6),
    SPORT_AUSSIE_FOOTBALL(103, 103, 6),
    SPORT_HANDBALL(104, 104, 6),
    SPORT_HOCKEY(105, 105, 6),
    SPORT_GOLF(106, 106, 6),
    SPORT_SQUASH(107, 107, 6),
    SPORT_LACROSSE(108, 108, 6),
    SPORT_PICKLE_BALL(109, 109, 6),
    SPORT_SEPAKTAKRAW(110, 110, 6),
    SPORT_KABADDI(111, 111, 6),
    SPORT_YOGA(112, 112, 7),
    SPORT_PILATES(113, 113, 7),
    SPORT_MEDITATION(114, 114, 7),
    SPORT_TAI_CHI(115, 115, 7),
    SPORT_STRETCHING(116, 116, 7),
    SPORT_FLEXIBILITY_TRAINING(117, 117, 7),
    SPORT_SKIING(118, 118, 8),
    SPORT_SKIS(119, 119, 8),
    SPORT_SNOWBOARDING(120, 120, 8),
    SPORT_ALPINE_SKIING(121, 121, 8),
    SPORT_CROSS_COUNTRY_SKIING(122, 122, 8),
    SPORT_SKI_DOUBLE_BOARD(123, 123, 8),
    SPORT_SLED(124, 124, 8),
    SPORT_SNOWMOBILE(125, 125, 8),
    SPORT_SNOW_SPORTS(126, 126, 8),
    SPORT_BOBSLEIGH(127, 127, 8),
    SPORT_CURLING(128, 128, 8),
    SPORT_ICE_HOCKEY(129, 129, 8),
    SPORT_SKATING_INDOOR(130, 130, 8),
    SPORT_DANCE(131, 131, 9),
    SPORT_BALLET(132, 132, 9),
    SPORT_BALLROOM_DANCING(133, 133, 9),
    SPORT_BELLY_DANCE(134, 134, 9),
    SPORT_JAZZ(135, 135, 9),
    SPORT_LATIN_DANCE(136, 136, 9),
    SPORT_NATIONAL_DANCE(137, 137, 9),
    SPORT_SQUARE_DANCE(138, 138, 9),
    SPORT_STREET_DANCE(139, 139, 9),
    SPORT_ZUMBA(140, 140, 9),
    SPORT_DIVING(141, 141, 10),
    SPORT_KAYAKING(142, 142, 10),
    SPORT_KAYAK_RAFTING(143, 143, 10),
    SPORT_MOTORBOAT(144, 144, 10),
    SPORT_PADDLE_BOARD(145, 145, 10),
    SPORT_PEAK_SURFING(146, 146, 10),
    SPORT_KITE_SURFING(147, 147, 10),
    SPORT_SAILING(148, 148, 10),
    SPORT_SNORKELING(149, 149, 10),
    SPORT_WATER_POLO(150, 150, 10),
    SPORT_WATER_SKIING(151, 151, 10),
    SPORT_WATER_SPORTS(152, 152, 10),
    SPORT_LEISURE(153, 153, 11),
    SPORT_FLY_KITE(154, 154, 11),
    SPORT_FRISBEE(155, 155, 11),
    SPORT_DARTS(156, 156, 11),
    SPORT_BILLIARDS(157, 157, 11),
    SPORT_BOWLING(158, 158, 11),
    SPORT_HULA_HOOP(159, 159, 11),
    SPORT_TUG_OF_WAR(160, 160, 11),
    SPORT_FITNESS_GAME(161, 161, 11),
    SPORT_HANDCAR(162, 162, 11),
    SPORT_BOBBY_JUMP(163, 163, 11),
    SPORT_SHUTTLECOCK(164, 164, 11),
    SPORT_CROQUET(165, 165, 11);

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

    public static SportType getSportTypeById(int id) {
        for (SportType type : values()) {
            if (type.id == id) return type;
        }
        return null;
    }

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
        return sportType == null ? GROUP_OTHER : sportType.group;
    }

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
        return isOutdoorWithDistance(type);
    }

    public static boolean isOutdoorWithStep(int type) {
        return in(type, SPORT_RUN_OUTDOOR, SPORT_WALK_OUTDOOR, SPORT_HIKING_OUTDOOR, SPORT_CLIMBING, SPORT_CROSS_COUNTRY, SPORT_MARATHON);
    }

    public static boolean isIndoorWithStep(int type) {
        return in(type, SPORT_RUN_INDOOR, SPORT_RUN_TREADMILL, SPORT_INDOOR_WALKING, SPORT_WALKING_MACHINE);
    }

    public static boolean isOutdoorWithDistance(int type) {
        return isOutdoorWithStep(type) || in(type, SPORT_RIDE_OUTDOOR, SPORT_MOUNTAIN_BIKE, SPORT_BMX);
    }

    public static boolean isOpenWaterSwimming(int type) {
        return in(type, SPORT_OPEN_WATER, SPORT_OPEN_WATER_L);
    }

    public static boolean isSwimmingInPool(int type) {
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
        return isOutdoorSoccer(type);
    }

    /**
     * 取数值二进制的第 start 位到第 end 位（从低位 0 数起，不含 end）组成的数；
     * value 可为任意数字或数字字符串，null 或非法时为 0
     */
    public static long binaryZeroTo14AndGet(Object value, int start, int end) {
        if (value == null || start < 0 || end <= start) return 0;
        long v;
        try {
            v = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        int width = Math.min(end - start, 63);
        return (v >>> start) & ((1L << width) - 1);
    }
}
