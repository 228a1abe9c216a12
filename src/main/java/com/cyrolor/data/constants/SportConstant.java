/*
 * Defines integer codes for sport groups and individual sport types as constants for the data
 * layer. Group codes run from -1 to 12, plus -99. Type codes fill 1 through 135 with each value
 * used once, then 200 to 203, 205, and 400 to 426. All are plain ints, so nothing stops a group
 * code from being passed where a type code is expected; group 1 and type 1 are both the value 1.
 * Interface fields are implicitly public static final, and as compile-time constants their values
 * are copied into each class that reads them, so changing one means rebuilding those classes.
 */
package com.cyrolor.data.constants;

/**
 * Holds only constant fields and no methods; a class can implement it to use the names without the
 * SportConstant prefix, or read them as SportConstant.NAME.
 */
public interface SportConstant {

    // 项目组
    int SPORT_GROUP_ALL = -1;
    /**
     * Group numbering starts at 0 with running, so 0 is a real group and cannot mark an unset
     * group; -1 above is the value named for all groups.
     */
    int SPORT_GROUP_RUNNING = 0;
    int SPORT_GROUP_WALKING = 1;
    int SPORT_GROUP_CYCLING = 2;
    int SPORT_GROUP_SWIMMING = 3;
    int SPORT_GROUP_FITNESS = 4;
    int SPORT_GROUP_OUTDOOR = 5;
    int SPORT_GROUP_BALL = 6;
    int SPORT_GROUP_YOGA = 7;
    /**
     * Dance is 9 and snow is 8 despite their order here, so the groups 0 through 12 form an
     * unbroken range only when read by value, not by declaration order.
     */
    int SPORT_GROUP_DANCE = 9;
    int SPORT_GROUP_SNOW = 8;
    int SPORT_GROUP_AQUATIC = 10;
    int SPORT_GROUP_LEISURE = 11;
    int SPORT_GROUP_OTHER = 12;
    /**
     * Daily activities use -99, outside the 0 to 12 range and distinct from the -1 all-groups
     * value, so a range check of 0 to 12 on a group excludes it.
     */
    int SPORT_GROUP_DAILY_ACTIVITIES = -99;

    /**
     * Starts the 400 block, which continues after the 1 to 135 range further down and ends at 426
     * for snowboarding; values 400 to 426 are each used once.
     */
    int SPORT_TYPE_MALATHION = 400;
    int SPORT_TYPE_VO2_MAX = 401;
    /**
     * 开合跳
     */
    int SPORT_TYPE_JUMPING_JACK = 402;

    // 有氧运动项目
    /**
     * 跑步-室外跑
     */
    int SPORT_TYPE_RUN_OUTDOOR = 1;
    /**
     * 步行-室外走
     */
    int SPORT_TYPE_WALK_OUTDOOR = 2;
    /**
     * 跑步 - 室内跑
     */
    int SPORT_TYPE_RUN_TREADMILL = 3;
    /**
     * 爬山
     */
    int SPORT_TYPE_CLIMB = 4;
    /**
     * 越野跑
     */
    int SPORT_TYPE_CROSS_COUNTRY = 5;
    /**
     * 骑行-室外骑
     */
    int SPORT_TYPE_RIDE_OUTDOOR = 6;
    /**
     * 骑行-室内骑
     */
    int SPORT_TYPE_RIDE_INDOOR = 7;
    /**
     * 健身操
     */
    int SPORT_TYPE_AEROBICS = 85;
    /**
     * 跳绳-室内跳绳
     */
    int SPORT_TYPE_ROPE_SKIPPING_L = 122;
    /**
     * 跳绳
     */
    @Deprecated
    int SPORT_TYPE_ROPE_SKIPPING = 203;
    /**
     * 器械训练
     */
    int SPORT_TYPE_FREE_TRAINING = 8;
    /**
     * 篮球
     */
    int SPORT_TYPE_BASKETBALL = 9;
    /**
     * 足球
     */
    int SPORT_TYPE_FOOTBALL = 10;
    /**
     * 乒乓球
     */
    int SPORT_TYPE_PING_PONG = 11;
    /**
     * 羽毛球
     */
    int SPORT_TYPE_BADMINTON = 12;
    /**
     * 健步走
     */
    int SPORT_TYPE_HIKING_OUTDOOR = 13;
    /**
     * BMX
     */
    int SPORT_TYPE_BMX = 14;
    /**
     * 徒步
     */
    int SPORT_TYPE_HUNTING = 15;
    /**
     * 帆船
     */
    int SPORT_TYPE_SAILING = 16;
    /**
     * 滑板
     */
    int SPORT_TYPE_SKATEBOARDING = 17;
    /**
     * 轮滑
     */
    int SPORT_TYPE_ROLLERSKATING = 18;
    /**
     * 室外滑冰
     */
    int SPORT_TYPE_SKATING_OUTDOOR = 19;
    /**
     * 马术
     */
    int SPORT_TYPE_EQUESTRIAN = 20;
    /**
     * 游泳-室内游
     */
    int SPORT_TYPE_POOL_SWIMMING_L = 21;
    /**
     * 游泳-开放水域
     */
    int SPORT_TYPE_OPEN_WATER_L = 22;
    // 有氧运动-其他项目
    int SPORT_TYPE_CORE_TRAINING = 23;
    int SPORT_TYPE_MIXED_AEROBICS = 24;
    int SPORT_TYPE_STRENGTH_TRAINING = 25;
    int SPORT_TYPE_STRETCHING = 26;
    int SPORT_TYPE_CLIMBING_MACHINE = 27;
    int SPORT_TYPE_PILATES = 28;
    int SPORT_TYPE_FLEXIBILITY_TRAINING = 29;
    int SPORT_TYPE_FITNESS_INDOOR = 30;
    int SPORT_TYPE_STEPPER = 31;
    int SPORT_TYPE_STEP_TRAINING = 32;
    int SPORT_TYPE_GYMNASTICS = 33;
    /**
     * 椭圆机
     */
    int SPORT_TYPE_ELLIPTICAL_MACHINES = 34;
    /**
     * 瑜伽
     */
    int SPORT_TYPE_YOGA = 35;
    /**
     * 钓鱼
     */
    int SPORT_TYPE_FISHING = 36;
    /**
     * 冰壶
     */
    int SPORT_TYPE_CURLING = 37;
    /**
     * 滑冰-室内
     */
    int SPORT_TYPE_SKATING_INDOOR = 38;
    /**
     * 板球
     */
    int SPORT_TYPE_CRICKET = 39;
    /**
     * 棒球
     */
    int SPORT_TYPE_BASEBALL = 40;
    /**
     * 保龄球
     */
    int SPORT_TYPE_BOWLING = 41;
    /**
     * 壁球
     */
    int SPORT_TYPE_SQUASH = 42;
    /**
     * 垒球
     */
    int SPORT_TYPE_SOFTBALL = 43;
    /**
     * 槌球
     */
    int SPORT_TYPE_CROQUET = 44;
    /**
     * 排球
     */
    int SPORT_TYPE_VOLLEYBALL = 45;
    /**
     * 手球
     */
    int SPORT_TYPE_HANDBALL = 46;
    // 音乐舞蹈
    /**
     * 芭蕾舞
     */
    int SPORT_TYPE_BALLET = 47;
    /**
     * 肚皮舞
     */
    int SPORT_TYPE_BELLY_DANCE = 48;
    /**
     * 广场舞
     */
    int SPORT_TYPE_SQUARE_DANCE = 49;
    /**
     * 街舞
     */
    int SPORT_TYPE_STREET_DANCE = 50;
    /**
     * 交际舞
     */
    int SPORT_TYPE_BALLROOM_DANCING = 51;
    /**
     * 舞蹈
     */
    int SPORT_TYPE_DANCE = 52;
    /**
     * 尊巴
     */
    int SPORT_TYPE_ZUMBA = 53;

    // 体育格斗
    /**
     * 剑道
     */
    int SPORT_TYPE_KENDO = 54;
    /**
     * 空手道
     */
    int SPORT_TYPE_KARATE = 55;
    /**
     * 拳击
     */
    int SPORT_TYPE_BOXING = 56;
    /**
     * 柔道
     */
    int SPORT_TYPE_JUDO = 57;
    /**
     * 摔跤
     */
    int SPORT_TYPE_WRESTLING = 58;
    /**
     * 太极拳
     */
    int SPORT_TYPE_TAICHI = 59;
    /**
     * 泰拳
     */
    int SPORT_TYPE_MUAY_THAI = 60;
    /**
     * 跆拳道
     */
    int SPORT_TYPE_TAEKWONDO = 61;
    /**
     * 格斗类综合项目
     */
    int SPORT_TYPE_MARTIAL_ARTS = 62;
    /**
     * 自由搏击
     */
    int SPORT_TYPE_FREE_SPARRING = 63;
    /**
     * 高强度间歇训练
     */
    int SPORT_TYPE_HIGH_INTENSITY_INTERVAL_TRAINING = 64;

    /**
     * 射箭
     */
    int SPORT_TYPE_ARCHERY = 65;
    // 跑步机
    int SPORT_TYPE_RUN_INDOOR = 66;
    // 水上运动
    int SPORT_TYPE_PADDLE_BOARD = 67;
    int SPORT_TYPE_WATER_POLO = 68;
    int SPORT_TYPE_WATER_SPORTS = 69;
    int SPORT_TYPE_WATER_SKIING = 70;
    int SPORT_TYPE_KAYAKING = 71;
    int SPORT_TYPE_KAYAK_RAFTING = 72;
    int SPORT_TYPE_MOTORBOAT = 73;
    @Deprecated
    int SPORT_TYPE_OPEN_WATER = 201;
    /**
     * Numbering resumes at 74 after the deprecated 201 entry, so these values continue directly
     * from 73 above.
     */
    int SPORT_TYPE_FIN_SWIMMING = 74;
    int SPORT_TYPE_DIVING = 75;
    int SPORT_TYPE_SYNCHRONIZED_SWIMMING = 76;
    int SPORT_TYPE_SNORKELING = 77;
    int SPORT_TYPE_KITE_SURFING = 78;
    // 户外运动
    int SPORT_TYPE_ROCK_CLIMBING = 79;
    int SPORT_TYPE_PARKOUR = 80;
    int SPORT_TYPE_ATV = 81;
    int SPORT_TYPE_PARAGLIDER = 82;
    int SPORT_TYPE_CLIMB_THE_STAIRS = 83;
    /**
     * 84 is followed by 86 in declaration order because 85 is SPORT_TYPE_AEROBICS, declared near
     * the top beside the running and cycling codes.
     */
    int SPORT_TYPE_CROSS_TRAINING = 84;
    // 器械训练
    int SPORT_TYPE_PHYSICAL_TRAINING = 86;
    int SPORT_TYPE_WALL_BALL = 87;
    int SPORT_TYPE_DUMBBELL_TRAINING = 88;
    int SPORT_TYPE_BARBELL_TRAINING = 89;
    int SPORT_TYPE_WEIGHTLIFTING = 90;
    int SPORT_TYPE_HARD_DRAWN = 91;
    int SPORT_TYPE_BOBBY_JUMP = 92;
    int SPORT_TYPE_SIT_UPS = 93;
    int SPORT_TYPE_FUNCTIONAL_TRAINING = 94;
    int SPORT_TYPE_UPPER_LIMB_TRAINING = 95;
    int SPORT_TYPE_LOWER_LIMB_TRAINING = 96;
    int SPORT_TYPE_WAIST_AND_ABDOMEN_TRAINING = 97;
    int SPORT_TYPE_BACK_TRAINING = 98;
    // 舞蹈专区
    int SPORT_TYPE_NATIONAL_DANCE = 99;
    int SPORT_TYPE_JAZZ = 100;
    int SPORT_TYPE_LATIN_DANCE = 101;
    // 体育格斗
    int SPORT_TYPE_FENCING = 102;
    /**
     * 橄榄球
     */
    int SPORT_TYPE_RUGBY = 103;
    // 其他
    int SPORT_TYPE_HOCKEY = 104;
    int SPORT_TYPE_TENNIS = 105;
    int SPORT_TYPE_BILLIARDS = 106;
    int SPORT_TYPE_SHUTTLECOCK = 107;
    int SPORT_TYPE_SEPAKTAKRAW = 108;
    int SPORT_TYPE_SNOW_SPORTS = 109;
    int SPORT_TYPE_SNOWMOBILE = 110;
    int SPORT_TYPE_ICE_HOCKEY = 111;
    int SPORT_TYPE_BOBSLEIGH = 112;
    int SPORT_TYPE_SLED = 113;
    int SPORT_TYPE_DARTS = 114;
    int SPORT_TYPE_TUG_OF_WAR = 115;
    int SPORT_TYPE_HULA_HOOP = 116;
    int SPORT_TYPE_FLY_KITE = 117;
    int SPORT_TYPE_FRISBEE = 118;
    // 综合运动
    int SPORT_TYPE_TRACK_AND_FIELD = 119;
    int SPORT_TYPE_RACING_CAR = 120;
    int SPORT_TYPE_ROWING_MACHINE_L = 121;
    /**
     * The deprecated codes 200, 201, 202 and 203 each sit beside a non-deprecated _L name: 21 for
     * pool swimming, 22 for open water, 121 for the rowing machine and 122 for rope skipping. The
     * two values in each pair never compare equal, so a check against one value misses records
     * that carry the other, and code that must accept both has to test both.
     */
    @Deprecated
    int SPORT_TYPE_ROWING_MACHINE = 202;
    @Deprecated
    int SPORT_TYPE_POOL_SWIMMING = 200;
    /**
     * Unlike the other _L names, SPORT_TYPE_TRIATHLON_L has no deprecated partner in this
     * interface.
     */
    int SPORT_TYPE_TRIATHLON_L = 123;
    int SPORT_TYPE_MOUNTAIN_BIKE = 124;
    // 竞技搏击
    int SPORT_TYPE_KICKBOXING = 125;
    int SPORT_TYPE_SKIING = 126;
    int SPORT_TYPE_CROSS_COUNTRY_SKIING = 127;
    int SPORT_TYPE_SKIS = 128;
    int SPORT_TYPE_ALPINE_SKIING = 129;
    int SPORT_TYPE_SKI_DOUBLE_BOARD = 130;
    // 体育器材运动
    int SPORT_TYPE_FLOOR_EXERCISE = 131;
    // 趣味水上运动
    int SPORT_TYPE_PEAK_SURFING = 132;
    // 大球类运动
    int SPORT_TYPE_KABADDI = 133;
    int SPORT_TYPE_GOLF = 134;
    /**
     * 135 is the highest value in the unbroken run that starts at 1; the next type code, 205,
     * leaves a gap, and no constant here uses 204.
     */
    int SPORT_TYPE_INDOOR_WALKING = 135;
    int SPORT_TYPE_HEAT_FOOTBALL = 205;
    /**
     * 单杠
     */
    int SPORT_TYPE_HORIZONTAL_BAR = 403;
    /**
     * 高低杠
     */
    int SPORT_TYPE_PARALLEL_BARS = 404;
    /**
     * 跳高
     */
    int SPORT_TYPE_HIGH_JUMP = 405;
    /**
     * 跳远
     */
    int SPORT_TYPE_LONG_JUMP = 406;
    /**
     * 引体向上
     */
    int SPORT_TYPE_PULL_UPS = 407;
    /**
     * 俯卧撑
     */
    int SPORT_TYPE_PUSH_UPS = 408;
    /**
     * 平板支撑
     */
    int SPORT_TYPE_PLANK = 409;
    /**
     * 泡沫棒
     */
    int SPORT_TYPE_FOAM_SHAFT = 410;
    /**
     * 健身游戏
     */
    int SPORT_TYPE_FITNESS_GAME = 411;
    /**
     * 冥想
     */
    int SPORT_TYPE_MEDITATION = 412;
    /**
     * 走步机
     */
    int SPORT_TYPE_WALKING_MACHINE = 413;
    /**
     * 澳式足球
     */
    int SPORT_TYPE_AUSSIE_FOOTBALL = 414;
    /**
     * 美式足球
     */
    int SPORT_TYPE_AMERICAN_FOOTBALL = 415;
    /**
     * 曲棍球
     */
    int SPORT_TYPE_LACROSSE = 416;
    /**
     * 匹克球
     */
    int SPORT_TYPE_PICKLE_BALL = 417;
    /**
     * 团体体操
     */
    int SPORT_TYPE_GROUP_GYMNASTICS = 418;
    /**
     * 拳击健身操
     */
    int SPORT_TYPE_BOXING_GYMNASTICS = 419;
    /**
     * 蹦极跳
     */
    int SPORT_TYPE_BUNGEE_JUMPING = 420;
    /**
     * 手摇车
     */
    int SPORT_TYPE_HANDCAR = 421;
    /**
     * 平衡车
     */
    int SPORT_TYPE_BALANCE_BIKE = 422;
    /**
     * 休闲
     */
    int SPORT_TYPE_LEISURE = 423;
    /**
     * 射击
     */
    int SPORT_TYPE_SHOOT = 424;
    /**
     * 蹦床
     */
    int SPORT_TYPE_TRAMPOLINE = 425;
    /**
     * 单板滑雪
     */
    int SPORT_TYPE_SNOWBOARDING = 426;

}
