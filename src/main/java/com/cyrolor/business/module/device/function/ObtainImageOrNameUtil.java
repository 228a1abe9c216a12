/*
 * Turns numeric codes and strings from the device layer into text and image resources for the UI.
 * Sport type ids become names and mipmap icons, widget type constants become names and icons,
 * sport group numbers become group names, a fixed set of app package names become labels and
 * drawables, and product strings become a device picture. The two sport tables are static maps
 * built on first use and then shared by every later lookup, while the app-name and app-icon maps
 * are rebuilt on each call and handed to the caller. Sport name lookups check DeviceCache first,
 * because the bound-device state and the icon-protocol flag decide whether an incoming number is a
 * SportType id or a raw value. Unmapped inputs fall back to a generic 'other' string, an empty
 * string or a resource id of 0, depending on the method.
 */
package com.cyrolor.business.module.device.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyrolor.business.R;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.constants.WidgetType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static fields and static methods, so callers use it through the class name and all
 * callers share the two sport maps.
 */
public class ObtainImageOrNameUtil {
    /**
     * Cache from SportType id to R.string id. It is null until getSportNameResMap first runs and
     * is filled there, so any code in this class must read it through that getter; a direct read
     * before the first call sees null.
     */
    private static Map<Integer, Integer> sportNameResMap;
    /**
     * Cache from SportType id to R.mipmap id, with the same lifecycle as sportNameResMap: it is
     * null until getSportIconResMap first runs and must be read only through that getter.
     */
    private static Map<Integer, Integer> sportIconResMap;

    /**
     * Returns the shared id-to-name-resource map, creating and filling it on the first call. Keys
     * come from SportType.getId(), so lookups must pass an id and not a raw device value.
     * HashMap.put replaces on a duplicate key, so if two SportType constants ever returned the
     * same id, the entry written later below would silently win for both.
     */
    private static Map<Integer, Integer> getSportNameResMap() {
        // Allocation and filling are separate checks. The null test only creates the map, and the
        // isEmpty test below fills it, so a map that ended up empty would be refilled on the next
        // call instead of being returned empty.
        if (sportNameResMap == null) {
            sportNameResMap = new HashMap<>();
        }

        if (sportNameResMap.isEmpty()) {
            // Every value here is an R.string id that getSportNameByType passes to
            // Context.getString, so each entry must point at a string resource. A mipmap or other
            // resource type here would fail only at lookup time.
            sportNameResMap.put(SportType.SPORT_CLIMBING.getId(), R.string.other_mountaineering);// 登山-登山
            sportNameResMap.put(SportType.SPORT_MIXED_AEROBICS.getId(), R.string.sport_type_mixed_aerobic_training);
            sportNameResMap.put(SportType.SPORT_RIDE_INDOOR.getId(), R.string.indoor_cycling);
            sportNameResMap.put(SportType.SPORT_PILATES.getId(), R.string.sport_type_pilates);// 普拉提
            sportNameResMap.put(SportType.SPORT_RIDE_OUTDOOR.getId(), R.string.other_indoor_bike);
            sportNameResMap.put(SportType.SPORT_CURLING.getId(), R.string.sport_type_curling);
            sportNameResMap.put(SportType.SPORT_HIKING_OUTDOOR.getId(), R.string.outdoor_hiking);
            sportNameResMap.put(SportType.SPORT_CROSS_COUNTRY.getId(), R.string.trail_run);
            sportNameResMap.put(SportType.SPORT_SKIING.getId(), R.string.sports_other_skiing);// 滑雪
            sportNameResMap.put(SportType.SPORT_RUN_OUTDOOR.getId(), R.string.outdoor_run);
            sportNameResMap.put(SportType.SPORT_RUN_TREADMILL.getId(), R.string.other_indoor_treadmill);
            sportNameResMap.put(SportType.SPORT_WALK_OUTDOOR.getId(), R.string.outdoor_walk);
            sportNameResMap.put(SportType.SPORT_YOGA.getId(), R.string.other_yoga);
            sportNameResMap.put(SportType.SPORT_CRICKET.getId(), R.string.sport_type_cricket);
            sportNameResMap.put(SportType.SPORT_ELLIPTICAL_MACHINE.getId(), R.string.sport_type_run_elliptical);
            sportNameResMap.put(SportType.SPORT_STRENGTH_TRAINING.getId(), R.string.sport_type_bodybuilding);//  健身
            sportNameResMap.put(SportType.SPORT_BASKETBALL.getId(), R.string.sport_type_basketball);//  篮球
            sportNameResMap.put(SportType.SPORT_FOOTBALL.getId(), R.string.sport_type_football);// 足球
            sportNameResMap.put(SportType.SPORT_PING_PONG.getId(), R.string.sport_type_ping_pong);//  乒乓球
            sportNameResMap.put(SportType.SPORT_BADMINTON.getId(), R.string.sport_type_badminton);// 羽毛球
            sportNameResMap.put(SportType.SPORT_CORE_TRAINING.getId(), R.string.sport_type_core_training);//  核心训练
            sportNameResMap.put(SportType.SPORT_BASEBALL.getId(), R.string.sport_type_baseball);//  棒球
            sportNameResMap.put(SportType.SPORT_FREE_TRAINING.getId(), R.string.sport_type_free_training);//  自由训练
            sportNameResMap.put(SportType.SPORT_BMX.getId(), R.string.sports_other_bmx);// BMX
            sportNameResMap.put(SportType.SPORT_HUNTING.getId(), R.string.sports_other_hunting);// 狩猎
            sportNameResMap.put(SportType.SPORT_SAILING.getId(), R.string.sports_other_sailing);// 帆船
            sportNameResMap.put(SportType.SPORT_SKATEBOARDING.getId(), R.string.sports_other_skateboarding);// 滑板
            sportNameResMap.put(SportType.SPORT_ROLLER_SKATING.getId(), R.string.sports_other_roller_skating);// 轮滑
            sportNameResMap.put(SportType.SPORT_SKATING_OUTDOOR.getId(), R.string.sports_other_outdoor_skating);// 室外滑冰
            sportNameResMap.put(SportType.SPORT_EQUESTRIAN.getId(), R.string.sports_other_equestrian);// 骑马
            sportNameResMap.put(SportType.SPORT_STRETCHING.getId(), R.string.sports_other_stretching);// 伸展
            sportNameResMap.put(SportType.SPORT_CLIMBING_MACHINE.getId(), R.string.sports_other_climbing_machine);// 爬坡机
            sportNameResMap.put(SportType.SPORT_FLEXIBILITY_TRAINING.getId(), R.string.sports_other_flexibility_training);// 柔韧性训练
            sportNameResMap.put(SportType.SPORT_FITNESS_INDOOR.getId(), R.string.sports_other_indoor_fitness);// 室内健身
            sportNameResMap.put(SportType.SPORT_STEPPER.getId(), R.string.sports_other_stepper);// 踏步机
            sportNameResMap.put(SportType.SPORT_STEP_TRAINING.getId(), R.string.sports_other_step_training);// 阶梯训练
            sportNameResMap.put(SportType.SPORT_GYMNASTICS.getId(), R.string.sports_other_gymnastics);// 体操
            sportNameResMap.put(SportType.SPORT_FISHING.getId(), R.string.sports_other_fishing);// 钓鱼
            sportNameResMap.put(SportType.SPORT_SKATING_INDOOR.getId(), R.string.sports_other_indoor_skating);// 室内滑冰
            sportNameResMap.put(SportType.SPORT_BOWLING.getId(), R.string.sports_other_bowling);// 保龄球
            sportNameResMap.put(SportType.SPORT_SQUASH.getId(), R.string.sports_other_squash);// 壁球
            sportNameResMap.put(SportType.SPORT_SOFTBALL.getId(), R.string.sports_other_softball);// 垒球
            sportNameResMap.put(SportType.SPORT_CROQUET.getId(), R.string.sports_other_croquet);// 槌球
            sportNameResMap.put(SportType.SPORT_VOLLEYBALL.getId(), R.string.sports_other_volleyball);// 排球
            sportNameResMap.put(SportType.SPORT_HANDBALL.getId(), R.string.sports_other_handball);// 手球
            sportNameResMap.put(SportType.SPORT_BALLET.getId(), R.string.sports_other_ballet);// 芭蕾舞
            sportNameResMap.put(SportType.SPORT_BELLY_DANCE.getId(), R.string.sports_other_belly_dance);// 肚皮舞
            sportNameResMap.put(SportType.SPORT_SQUARE_DANCE.getId(), R.string.sports_other_square_dance);// 广场舞
            sportNameResMap.put(SportType.SPORT_STREET_DANCE.getId(), R.string.sports_other_street_dance);// 街头舞蹈
            sportNameResMap.put(SportType.SPORT_BALLROOM_DANCING.getId(), R.string.sports_other_ballroom_dancing);// 交际舞
            sportNameResMap.put(SportType.SPORT_DANCE.getId(), R.string.sports_other_dance);// 跳舞
            sportNameResMap.put(SportType.SPORT_ZUMBA.getId(), R.string.sports_other_zumba);// 尊巴舞
            sportNameResMap.put(SportType.SPORT_KENDO.getId(), R.string.sports_other_kendo);// 剑道
            sportNameResMap.put(SportType.SPORT_KARATE.getId(), R.string.sports_other_karate);// 空手道

            sportNameResMap.put(SportType.SPORT_BOXING.getId(), R.string.sports_other_boxing);// 拳击
            sportNameResMap.put(SportType.SPORT_JUDO.getId(), R.string.sports_other_judo);// 柔道
            sportNameResMap.put(SportType.SPORT_WRESTLING.getId(), R.string.sports_other_wrestling);// 摔跤
            sportNameResMap.put(SportType.SPORT_TAI_CHI.getId(), R.string.sports_other_tai_chi);// 太极
            sportNameResMap.put(SportType.SPORT_MUAY_THAI.getId(), R.string.sports_other_muay_thai);// 泰拳
            sportNameResMap.put(SportType.SPORT_TAEKWONDO.getId(), R.string.sports_other_taekwondo);// 跆拳道
            sportNameResMap.put(SportType.SPORT_MARTIAL_ARTS.getId(), R.string.sports_other_martial_arts);// 武术
            sportNameResMap.put(SportType.SPORT_FREE_SPARRING.getId(), R.string.sports_other_free_sparring);// 自由搏击
            sportNameResMap.put(SportType.SPORT_HIGH_INTENSITY_INTERVAL_TRAINING.getId(), R.string.sports_other_high_intensity_interval_training);// 高强度间歇训练
            sportNameResMap.put(SportType.SPORT_ARCHERY.getId(), R.string.sports_other_archery);// 射箭
            sportNameResMap.put(SportType.SPORT_RUN_INDOOR.getId(), R.string.sports_other_indoor_running);// 室内跑步
            sportNameResMap.put(SportType.SPORT_PADDLE_BOARD.getId(), R.string.sports_other_paddle_board);// 划水板
            sportNameResMap.put(SportType.SPORT_WATER_POLO.getId(), R.string.sports_other_water_polo);// 水球
            sportNameResMap.put(SportType.SPORT_WATER_SPORTS.getId(), R.string.sports_other_water_sports);// 水上运动
            sportNameResMap.put(SportType.SPORT_WATER_SKIING.getId(), R.string.sports_other_water_skiing);// 水上滑雪
            sportNameResMap.put(SportType.SPORT_KAYAKING.getId(), R.string.sports_other_kayaking);// 皮艇
            sportNameResMap.put(SportType.SPORT_KAYAK_RAFTING.getId(), R.string.sports_other_kayak_rafting);// 皮艇漂流
            sportNameResMap.put(SportType.SPORT_MOTORBOAT.getId(), R.string.sports_other_motorboat);// 摩托艇
            sportNameResMap.put(SportType.SPORT_FIN_SWIMMING.getId(), R.string.sports_other_fin_swimming);// 蹼泳
            sportNameResMap.put(SportType.SPORT_DIVING.getId(), R.string.sports_other_diving);// 跳水
            sportNameResMap.put(SportType.SPORT_SYNCHRONIZED_SWIMMING.getId(), R.string.sports_other_synchronized_swimming);// 同步游泳
            sportNameResMap.put(SportType.SPORT_SNORKELING.getId(), R.string.sports_other_snorkeling);// 浮潜
            sportNameResMap.put(SportType.SPORT_KITE_SURFING.getId(), R.string.sports_other_kite_surfing);// 风筝冲浪
            sportNameResMap.put(SportType.SPORT_ROCK_CLIMBING.getId(), R.string.sports_other_rock_climbing);// 攀岩
            sportNameResMap.put(SportType.SPORT_PARKOUR.getId(), R.string.sports_other_parkour);// 跑酷

            sportNameResMap.put(SportType.SPORT_ATV.getId(), R.string.sports_other_atv);// 沙滩车
            sportNameResMap.put(SportType.SPORT_PARAGLIDER.getId(), R.string.sports_other_paraglider);// 滑翔伞
            sportNameResMap.put(SportType.SPORT_CLIMB_THE_STAIRS.getId(), R.string.sports_other_climb_the_stairs);// 爬楼梯
            sportNameResMap.put(SportType.SPORT_CROSS_TRAINING_CROSSFIT.getId(), R.string.sports_other_cross_training_crossfit);// 交叉训练 CrossFit
            sportNameResMap.put(SportType.SPORT_AEROBICS.getId(), R.string.sports_other_aerobics);// 有氧运动
            sportNameResMap.put(SportType.SPORT_PHYSICAL_TRAINING.getId(), R.string.sports_other_physical_training);// 体能训练
            sportNameResMap.put(SportType.SPORT_WALL_BALL.getId(), R.string.sports_other_wall_ball);// 墙壁球
            sportNameResMap.put(SportType.SPORT_DUMBBELL_TRAINING.getId(), R.string.sports_other_dumbbell_training);// 哑铃训练
            sportNameResMap.put(SportType.SPORT_BARBELL_TRAINING.getId(), R.string.sports_other_barbell_training);// 杠铃训练
            sportNameResMap.put(SportType.SPORT_WEIGHTLIFTING.getId(), R.string.sports_other_weightlifting);// 举重
            // Resource names do not always mirror the constant names: SPORT_HARD_DRAWN uses
            // sports_other_deadlift, and further down SPORT_ICE_HOCKEY uses sports_other_puck and
            // SPORT_BOBSLEIGH uses sports_other_snow_car. To change a sport's label, find the
            // entry by its SportType constant rather than by searching string resource names.
            sportNameResMap.put(SportType.SPORT_HARD_DRAWN.getId(), R.string.sports_other_deadlift);// 硬拉
            sportNameResMap.put(SportType.SPORT_BOBBY_JUMP.getId(), R.string.sports_other_bobby_jump);// 波比跳
            sportNameResMap.put(SportType.SPORT_SIT_UPS.getId(), R.string.sports_other_sit_ups);// 仰卧起坐
            sportNameResMap.put(SportType.SPORT_FUNCTIONAL_TRAINING.getId(), R.string.sports_other_functional_training);// 功能训练
            sportNameResMap.put(SportType.SPORT_UPPER_LIMB_TRAINING.getId(), R.string.sports_other_upper_limb_training);// 上肢训练
            sportNameResMap.put(SportType.SPORT_LOWER_LIMB_TRAINING.getId(), R.string.sports_other_lower_limb_training);// 下肢训练
            sportNameResMap.put(SportType.SPORT_WAIST_AND_ABDOMEN_TRAINING.getId(), R.string.sports_other_waist_and_abdomen_training);// 腰腹训练
            sportNameResMap.put(SportType.SPORT_BACK_TRAINING.getId(), R.string.sports_other_back_training);// 背部训练
            sportNameResMap.put(SportType.SPORT_NATIONAL_DANCE.getId(), R.string.sports_other_national_dance);// 民族舞
            sportNameResMap.put(SportType.SPORT_JAZZ.getId(), R.string.sports_other_jazz);// 爵士
            sportNameResMap.put(SportType.SPORT_LATIN_DANCE.getId(), R.string.sports_other_latin_dance);// 拉丁舞
            sportNameResMap.put(SportType.SPORT_FENCING.getId(), R.string.sports_other_fencing);// 击剑
            sportNameResMap.put(SportType.SPORT_RUGBY.getId(), R.string.sports_other_rugby);// 橄榄球
            sportNameResMap.put(SportType.SPORT_HOCKEY.getId(), R.string.sports_other_hockey);// 曲棍球
            sportNameResMap.put(SportType.SPORT_TENNIS.getId(), R.string.sports_other_tennis);// 网球
            sportNameResMap.put(SportType.SPORT_BILLIARDS.getId(), R.string.sports_other_billiards);// 台球
            sportNameResMap.put(SportType.SPORT_SHUTTLECOCK.getId(), R.string.sports_other_shuttlecock);// 毽子
            sportNameResMap.put(SportType.SPORT_SEPAKTAKRAW.getId(), R.string.sports_other_sepak_takraw);// 藤球运动
            sportNameResMap.put(SportType.SPORT_SNOW_SPORTS.getId(), R.string.sports_other_snow_sports);// 雪上运动
            sportNameResMap.put(SportType.SPORT_SNOWMOBILE.getId(), R.string.sports_other_snowmobile);// 雪地摩托
            sportNameResMap.put(SportType.SPORT_ICE_HOCKEY.getId(), R.string.sports_other_puck);// 冰球
            sportNameResMap.put(SportType.SPORT_BOBSLEIGH.getId(), R.string.sports_other_snow_car);// 雪车
            sportNameResMap.put(SportType.SPORT_SLED.getId(), R.string.sports_other_sled);// 雪橇
            sportNameResMap.put(SportType.SPORT_DARTS.getId(), R.string.sports_other_darts);// 飞镖
            sportNameResMap.put(SportType.SPORT_TUG_OF_WAR.getId(), R.string.sports_other_tug_of_war);// 拔河
            sportNameResMap.put(SportType.SPORT_HULA_HOOP.getId(), R.string.sports_other_hula_hoop);// 呼啦圈
            sportNameResMap.put(SportType.SPORT_FLY_KITE.getId(), R.string.sports_other_fly_a_kite);// 放风筝
            sportNameResMap.put(SportType.SPORT_FRISBEE.getId(), R.string.sports_other_frisbee);// 飞盘
            sportNameResMap.put(SportType.SPORT_TRACK_AND_FIELD.getId(), R.string.sports_other_track_and_field);// 田径
            sportNameResMap.put(SportType.SPORT_RACING_CAR.getId(), R.string.sports_other_racing_car);// 赛车
            sportNameResMap.put(SportType.SPORT_ROWING_MACHINE.getId(), R.string.sports_other_rowing_machine);// 划船机
            sportNameResMap.put(SportType.SPORT_ROPE_SKIPPING.getId(), R.string.sports_other_rope_skipping);// 跳绳
            sportNameResMap.put(SportType.SPORT_TRIATHLON.getId(), R.string.sports_other_triathlon);// 铁人三项
            sportNameResMap.put(SportType.SPORT_MOUNTAIN_BIKE.getId(), R.string.sports_other_mountain_bike);// 山地自行车
            sportNameResMap.put(SportType.SPORT_KICK_BOXING.getId(), R.string.sports_other_kick_boxing);// 踢拳

            sportNameResMap.put(SportType.SPORT_CROSS_COUNTRY_SKIING.getId(), R.string.sports_other_cross_country_skiing);// 越野滑雪
            // SPORT_SKIS has its own entry and string, separate from SPORT_SKIING near the top of
            // the map, so the two ids can show different names.
            sportNameResMap.put(SportType.SPORT_SKIS.getId(), R.string.sports_other_ski);// 滑雪
            sportNameResMap.put(SportType.SPORT_ALPINE_SKIING.getId(), R.string.sports_other_alpine_skiing);// 高山滑雪
            sportNameResMap.put(SportType.SPORT_SKI_DOUBLE_BOARD.getId(), R.string.sports_other_ski_double_board);// 双板滑雪

            sportNameResMap.put(SportType.SPORT_FLOOR_EXERCISE.getId(), R.string.sports_other_floor_exercise);// 地板锻炼
            sportNameResMap.put(SportType.SPORT_PEAK_SURFING.getId(), R.string.sports_other_paddle_surfing);// 峰值冲浪

            sportNameResMap.put(SportType.SPORT_KABADDI.getId(), R.string.sports_other_kabaddi);// 卡巴迪
            sportNameResMap.put(SportType.SPORT_POOL_SWIMMING.getId(), R.string.sports_other_pool_swimming);// 游泳池游泳

            // The _L variants reuse the string of their base type, so SPORT_POOL_SWIMMING and
            // SPORT_POOL_SWIMMING_L show the same name, as do SPORT_OPEN_WATER and
            // SPORT_OPEN_WATER_L.
            sportNameResMap.put(SportType.SPORT_POOL_SWIMMING_L.getId(), R.string.sports_other_pool_swimming);// 游泳池游泳
            sportNameResMap.put(SportType.SPORT_OPEN_WATER.getId(), R.string.sports_other_open_water);// 公开水域
            sportNameResMap.put(SportType.SPORT_OPEN_WATER_L.getId(), R.string.sports_other_open_water);// 公开水域

            sportNameResMap.put(SportType.SPORT_HEAT_FOOTBALL.getId(), R.string.sports_other_heat_football);// 足球

            // Adding a sport takes one line here and one in getSportIconResMap. A sport present in
            // only one of the two maps gets a name with icon 0, or an icon with the 'other' name.
            sportNameResMap.put(SportType.SPORT_MARATHON.getId(), R.string.sport_marathon);// 马拉松
            sportNameResMap.put(SportType.SPORT_VO2_MAX.getId(), R.string.sport_vo2_max);// 最大摄氧量
            sportNameResMap.put(SportType.SPORT_JUMPING_JACK.getId(), R.string.sport_jumping_jack);// 开合跳
            sportNameResMap.put(SportType.SPORT_HORIZONTAL_BAR.getId(), R.string.sport_horizontal_bar);// 单杠
            sportNameResMap.put(SportType.SPORT_PARALLEL_BARS.getId(), R.string.sport_parallel_bars);// 双杠
            sportNameResMap.put(SportType.SPORT_HIGH_JUMP.getId(), R.string.sport_high_jump);// 跳高
            sportNameResMap.put(SportType.SPORT_LONG_JUMP.getId(), R.string.sport_long_jump);// 跳远
            sportNameResMap.put(SportType.SPORT_PULL_UPS.getId(), R.string.sport_pull_ups);// 引体向上
            sportNameResMap.put(SportType.SPORT_PUSH_UPS.getId(), R.string.sport_push_ups);// 俯卧撑
            sportNameResMap.put(SportType.SPORT_PLANK.getId(), R.string.sport_plank);// 平板支撑
            sportNameResMap.put(SportType.SPORT_FOAM_SHAFT.getId(), R.string.sport_foam_shaft);// 泡沫轴
            sportNameResMap.put(SportType.SPORT_FITNESS_GAME.getId(), R.string.sport_fitness_game);// 健身游戏
            sportNameResMap.put(SportType.SPORT_MEDITATION.getId(), R.string.sport_meditation);// 放松冥想
            sportNameResMap.put(SportType.SPORT_WALKING_MACHINE.getId(), R.string.sport_walking_machine);// 走步机
            sportNameResMap.put(SportType.SPORT_AUSSIE_FOOTBALL.getId(), R.string.sport_aussie_football);// 澳式足球
            sportNameResMap.put(SportType.SPORT_AMERICAN_FOOTBALL.getId(), R.string.sport_american_football);// 美式橄榄球
            sportNameResMap.put(SportType.SPORT_LACROSSE.getId(), R.string.sport_lacrosse);// 长曲棍球
            sportNameResMap.put(SportType.SPORT_GOLF.getId(), R.string.sport_golf);// 高尔夫运动
            sportNameResMap.put(SportType.SPORT_INDOOR_WALKING.getId(), R.string.sport_indoor_walking);// 室内步行
            sportNameResMap.put(SportType.SPORT_PICKLE_BALL.getId(), R.string.sport_pickle_ball);// 匹克球运动
            sportNameResMap.put(SportType.SPORT_SNOWBOARDING.getId(), R.string.sport_snowboarding);// 单板滑雪
            sportNameResMap.put(SportType.SPORT_GROUP_GYMNASTICS.getId(), R.string.sport_group_gymnastics);// 团体健美操
            sportNameResMap.put(SportType.SPORT_BOXING_GYMNASTICS.getId(), R.string.sport_boxing_gymnastics);// 拳击健美操
            sportNameResMap.put(SportType.SPORT_BUNGEE_JUMPING.getId(), R.string.sport_bungee_jumping);// 蹦极
            sportNameResMap.put(SportType.SPORT_HANDCAR.getId(), R.string.sport_handcar);// 手摇车
            sportNameResMap.put(SportType.SPORT_BALANCE_BIKE.getId(), R.string.sport_balance_bike);// 平衡车
            sportNameResMap.put(SportType.SPORT_LEISURE.getId(), R.string.sport_leisure);// 休闲运动
            sportNameResMap.put(SportType.SPORT_SHOOT.getId(), R.string.sport_shooting);// 射击
            sportNameResMap.put(SportType.SPORT_TRAMPOLINE.getId(), R.string.sport_trampoline);// 蹦床
        }

        // After the first call this returns the same map instance every time, so a change made to
        // it would be seen by every later name lookup.
        return sportNameResMap;
    }

    /**
     * Icon counterpart of getSportNameResMap, built with the same null-then-isEmpty pattern. The
     * values are R.mipmap ids, which getSportIconResByType returns to callers as plain ints.
     */
    private static Map<Integer, Integer> getSportIconResMap() {
        if (sportIconResMap == null) {
            sportIconResMap = new HashMap<>();
        }

        if (sportIconResMap.isEmpty()) {
            // Keys are the same SportType.getId() values used in the name map, so one id selects
            // both a sport's name and its icon. A sport left out here makes getSportIconResByType
            // return 0 for it.
            sportIconResMap.put(SportType.SPORT_RUN_OUTDOOR.getId(), R.mipmap.ic_sport_outdoor_run_32);// 室外跑步
            sportIconResMap.put(SportType.SPORT_WALK_OUTDOOR.getId(), R.mipmap.ic_sport_outdoor_walk_32);// 室外步行
            sportIconResMap.put(SportType.SPORT_RUN_TREADMILL.getId(), R.mipmap.ic_sport_treadmill_32);// 跑步机
            sportIconResMap.put(SportType.SPORT_CLIMBING.getId(), R.mipmap.ic_sport_mountain_climbing_32);// 登山
            sportIconResMap.put(SportType.SPORT_CROSS_COUNTRY.getId(), R.mipmap.ic_sport_crosscountry_32);// 越野跑步
            sportIconResMap.put(SportType.SPORT_RIDE_OUTDOOR.getId(), R.mipmap.ic_sport_outdoor_cycling_32);// 室外骑行
            sportIconResMap.put(SportType.SPORT_RIDE_INDOOR.getId(), R.mipmap.ic_sport_indoor_cycling_32);// 室内骑行
            sportIconResMap.put(SportType.SPORT_FREE_TRAINING.getId(), R.mipmap.ic_sport_freetraining_32);// 自由训练
            sportIconResMap.put(SportType.SPORT_BASKETBALL.getId(), R.mipmap.ic_sport_basketball_32);// 篮球
            sportIconResMap.put(SportType.SPORT_FOOTBALL.getId(), R.mipmap.ic_sport_soccer_32);// 足球
            sportIconResMap.put(SportType.SPORT_PING_PONG.getId(), R.mipmap.ic_sport_table_tennis_32);// 乒乓球
            sportIconResMap.put(SportType.SPORT_BADMINTON.getId(), R.mipmap.ic_sport_badminton_32);// 羽毛球
            sportIconResMap.put(SportType.SPORT_HIKING_OUTDOOR.getId(), R.mipmap.ic_sport_outdoor_hiking_32);// 室外徒步
            sportIconResMap.put(SportType.SPORT_BMX.getId(), R.mipmap.ic_sport_bmx_32);// BMX
            sportIconResMap.put(SportType.SPORT_HUNTING.getId(), R.mipmap.ic_sport_hunting_32);// 狩猎
            sportIconResMap.put(SportType.SPORT_SAILING.getId(), R.mipmap.ic_sport_sailing_32);// 帆船
            sportIconResMap.put(SportType.SPORT_SKATEBOARDING.getId(), R.mipmap.ic_sport_skateboarding_32);// 滑板
            sportIconResMap.put(SportType.SPORT_ROLLER_SKATING.getId(), R.mipmap.ic_sport_roller_skating_32);// 轮滑
            sportIconResMap.put(SportType.SPORT_SKATING_OUTDOOR.getId(), R.mipmap.ic_sport_outdoor_skating_32);// 户外滑冰
            sportIconResMap.put(SportType.SPORT_EQUESTRIAN.getId(), R.mipmap.ic_sport_horse_riding_32);// 马术
            sportIconResMap.put(SportType.SPORT_CORE_TRAINING.getId(), R.mipmap.ic_sport_coreexercises_32);//  核心训练
            sportIconResMap.put(SportType.SPORT_MIXED_AEROBICS.getId(), R.mipmap.ic_sport_mixed_aerobic_32);// 混合有氧训练
            sportIconResMap.put(SportType.SPORT_STRENGTH_TRAINING.getId(), R.mipmap.ic_sport_power_32);// 力量训练
            sportIconResMap.put(SportType.SPORT_STRETCHING.getId(), R.mipmap.ic_sport_stretching_32);// 伸展
            sportIconResMap.put(SportType.SPORT_CLIMBING_MACHINE.getId(), R.mipmap.ic_sport_upsteps_machine_32);// 爬楼梯机
            sportIconResMap.put(SportType.SPORT_PILATES.getId(), R.mipmap.ic_sport_pilates_32);// 普拉提
            sportIconResMap.put(SportType.SPORT_FLEXIBILITY_TRAINING.getId(), R.mipmap.ic_sport_flexibility_training_32);// 弹性训练
            sportIconResMap.put(SportType.SPORT_FITNESS_INDOOR.getId(), R.mipmap.ic_sport_indoor_fitness_32);// 室内健身
            sportIconResMap.put(SportType.SPORT_STEPPER.getId(), R.mipmap.ic_sport_stepper_32);// 踏步机
            sportIconResMap.put(SportType.SPORT_STEP_TRAINING.getId(), R.mipmap.ic_sport_steptraining_32);// 阶梯训练
            sportIconResMap.put(SportType.SPORT_GYMNASTICS.getId(), R.mipmap.ic_sport_gymnastics_32);// 体操
            sportIconResMap.put(SportType.SPORT_ELLIPTICAL_MACHINE.getId(), R.mipmap.ic_sport_elliptical_32);// 椭圆训练仪
            sportIconResMap.put(SportType.SPORT_YOGA.getId(), R.mipmap.ic_sport_yoga_32);// 瑜伽
            sportIconResMap.put(SportType.SPORT_FISHING.getId(), R.mipmap.ic_sport_fishing_32);// 钓鱼
            sportIconResMap.put(SportType.SPORT_CURLING.getId(), R.mipmap.ic_sport_curling_32);// 冰壶
            sportIconResMap.put(SportType.SPORT_SKATING_INDOOR.getId(), R.mipmap.ic_sport_indoor_skating_32);// 室内滑冰
            sportIconResMap.put(SportType.SPORT_CRICKET.getId(), R.mipmap.ic_sport_cricket_32);// 板球
            sportIconResMap.put(SportType.SPORT_BASEBALL.getId(), R.mipmap.ic_sport_baseball_32);// 棒球
            sportIconResMap.put(SportType.SPORT_BOWLING.getId(), R.mipmap.ic_sport_bowling_32);// 保龄球
            sportIconResMap.put(SportType.SPORT_SQUASH.getId(), R.mipmap.ic_sport_squash_32);// 壁球
            sportIconResMap.put(SportType.SPORT_SOFTBALL.getId(), R.mipmap.ic_sport_softball_32);// 垒球
            sportIconResMap.put(SportType.SPORT_CROQUET.getId(), R.mipmap.ic_sport_gateball_32);// 槌球
            sportIconResMap.put(SportType.SPORT_VOLLEYBALL.getId(), R.mipmap.ic_sport_volleyball_32);// 排球
            sportIconResMap.put(SportType.SPORT_HANDBALL.getId(), R.mipmap.ic_sport_handball_32);// 手球
            sportIconResMap.put(SportType.SPORT_BALLET.getId(), R.mipmap.ic_sport_ballet_32);// 芭蕾
            sportIconResMap.put(SportType.SPORT_BELLY_DANCE.getId(), R.mipmap.ic_sport_belly_dance_32);// 肚皮舞
            sportIconResMap.put(SportType.SPORT_SQUARE_DANCE.getId(), R.mipmap.ic_sport_square_dance_32);// 广场舞
            sportIconResMap.put(SportType.SPORT_STREET_DANCE.getId(), R.mipmap.ic_sport_street_dance_32);// 街舞
            sportIconResMap.put(SportType.SPORT_BALLROOM_DANCING.getId(), R.mipmap.ic_sport_ballroom_dance_32);// 交际舞
            sportIconResMap.put(SportType.SPORT_DANCE.getId(), R.mipmap.ic_sport_dance_32);// 跳舞
            sportIconResMap.put(SportType.SPORT_ZUMBA.getId(), R.mipmap.ic_sport_zumba_32);// 尊巴舞
            sportIconResMap.put(SportType.SPORT_KENDO.getId(), R.mipmap.ic_sport_swordsmanship_32);// 剑道
            sportIconResMap.put(SportType.SPORT_KARATE.getId(), R.mipmap.ic_sport_karate_32);// 空手道
            // SPORT_BOXING and SPORT_MUAY_THAI further down share one icon resource, so the icon
            // alone cannot tell the two apart. The name map gives each of them its own string.
            sportIconResMap.put(SportType.SPORT_BOXING.getId(), R.mipmap.ic_sport_muay_thai_32);// 拳击
            sportIconResMap.put(SportType.SPORT_JUDO.getId(), R.mipmap.ic_sport_judo_32);// 柔道
            sportIconResMap.put(SportType.SPORT_WRESTLING.getId(), R.mipmap.ic_sport_wrestling_32);// 摔跤
            sportIconResMap.put(SportType.SPORT_TAI_CHI.getId(), R.mipmap.ic_sport_taichi_32);// 太极
            sportIconResMap.put(SportType.SPORT_MUAY_THAI.getId(), R.mipmap.ic_sport_muay_thai_32);// 泰拳
            sportIconResMap.put(SportType.SPORT_TAEKWONDO.getId(), R.mipmap.ic_sport_taekwondo_32);// 跆拳道
            sportIconResMap.put(SportType.SPORT_MARTIAL_ARTS.getId(), R.mipmap.ic_sport_martial_arts_32);// 武术
            sportIconResMap.put(SportType.SPORT_FREE_SPARRING.getId(), R.mipmap.ic_sport_free_fighting_32);// 自由搏击
            sportIconResMap.put(SportType.SPORT_HIGH_INTENSITY_INTERVAL_TRAINING.getId(), R.mipmap.ic_sport_hiit_32);// 高强度间歇训练
            sportIconResMap.put(SportType.SPORT_ARCHERY.getId(), R.mipmap.ic_sport_archery_32);// 射箭
            sportIconResMap.put(SportType.SPORT_RUN_INDOOR.getId(), R.mipmap.ic_sport_indoor_run_32);// 室内跑步
            sportIconResMap.put(SportType.SPORT_PADDLE_BOARD.getId(), R.mipmap.ic_sport_paddleboarding_32);// 划桨板
            sportIconResMap.put(SportType.SPORT_WATER_POLO.getId(), R.mipmap.ic_sport_water_polo_32);// 水球
            sportIconResMap.put(SportType.SPORT_WATER_SPORTS.getId(), R.mipmap.ic_sport_water_sports_32);// 水上运动
            sportIconResMap.put(SportType.SPORT_WATER_SKIING.getId(), R.mipmap.ic_sport_water_skiing_32);// 水上滑雪
            sportIconResMap.put(SportType.SPORT_KAYAKING.getId(), R.mipmap.ic_sport_kayaking_32);// 皮划艇
            sportIconResMap.put(SportType.SPORT_KAYAK_RAFTING.getId(), R.mipmap.ic_sport_rafting_32);// 漂流运动
            sportIconResMap.put(SportType.SPORT_MOTORBOAT.getId(), R.mipmap.ic_sport_motorboating_32);// 摩托艇
            sportIconResMap.put(SportType.SPORT_FIN_SWIMMING.getId(), R.mipmap.ic_sport_fin_swimming_32);// 蹼泳
            sportIconResMap.put(SportType.SPORT_DIVING.getId(), R.mipmap.ic_sport_diving_32);// 跳水
            sportIconResMap.put(SportType.SPORT_SYNCHRONIZED_SWIMMING.getId(), R.mipmap.ic_sport_synchronized_swimming_32);// 同步游泳
            sportIconResMap.put(SportType.SPORT_SNORKELING.getId(), R.mipmap.ic_sport_snorkeling_32);// 浮潜
            sportIconResMap.put(SportType.SPORT_KITE_SURFING.getId(), R.mipmap.ic_sport_kiteboarding_32);// 风筝冲浪
            sportIconResMap.put(SportType.SPORT_ROCK_CLIMBING.getId(), R.mipmap.ic_sport_rock_climbing_32);// 攀岩
            sportIconResMap.put(SportType.SPORT_PARKOUR.getId(), R.mipmap.ic_sport_parkour_32);// 跑酷
            sportIconResMap.put(SportType.SPORT_ATV.getId(), R.mipmap.ic_sport_sand_rail_32);// 沙滩车
            sportIconResMap.put(SportType.SPORT_PARAGLIDER.getId(), R.mipmap.ic_sport_paragliding_32);// 滑翔伞
            sportIconResMap.put(SportType.SPORT_CLIMB_THE_STAIRS.getId(), R.mipmap.ic_sport_upsteps_32);// 爬楼梯
            sportIconResMap.put(SportType.SPORT_CROSS_TRAINING_CROSSFIT.getId(), R.mipmap.ic_sport_crossfit_32);// 交叉训练（CrossFit）
            sportIconResMap.put(SportType.SPORT_AEROBICS.getId(), R.mipmap.ic_sport_aerobics_32);// 有氧运动
            sportIconResMap.put(SportType.SPORT_PHYSICAL_TRAINING.getId(), R.mipmap.ic_sport_physical_training_32);// 体能训练
            // SPORT_WALL_BALL reuses the same handball icon that SPORT_HANDBALL maps to above.
            sportIconResMap.put(SportType.SPORT_WALL_BALL.getId(), R.mipmap.ic_sport_handball_32);// 墙壁球
            sportIconResMap.put(SportType.SPORT_DUMBBELL_TRAINING.getId(), R.mipmap.ic_sport_dumbbell_32);// 哑铃训练
            sportIconResMap.put(SportType.SPORT_BARBELL_TRAINING.getId(), R.mipmap.ic_sport_barbell_32);// 杠铃训练
            sportIconResMap.put(SportType.SPORT_WEIGHTLIFTING.getId(), R.mipmap.ic_sport_weightlifting_32);// 举重
            sportIconResMap.put(SportType.SPORT_HARD_DRAWN.getId(), R.mipmap.ic_sport_deadlift_32);// 硬拉
            sportIconResMap.put(SportType.SPORT_BOBBY_JUMP.getId(), R.mipmap.ic_sport_bobbyjump_32);// 波比跳
            sportIconResMap.put(SportType.SPORT_SIT_UPS.getId(), R.mipmap.ic_sport_situp_32);// 仰卧起坐
            sportIconResMap.put(SportType.SPORT_FUNCTIONAL_TRAINING.getId(), R.mipmap.ic_sport_func_training_32);// 功能训练
            sportIconResMap.put(SportType.SPORT_UPPER_LIMB_TRAINING.getId(), R.mipmap.ic_sport_upperbody_32);// 上肢训练
            sportIconResMap.put(SportType.SPORT_LOWER_LIMB_TRAINING.getId(), R.mipmap.ic_sport_lowerbody_32);// 下肢训练
            sportIconResMap.put(SportType.SPORT_WAIST_AND_ABDOMEN_TRAINING.getId(), R.mipmap.ic_sport_abs_back_32);// 腰腹训练
            sportIconResMap.put(SportType.SPORT_BACK_TRAINING.getId(), R.mipmap.ic_sport_back_32);// 背部训练
            sportIconResMap.put(SportType.SPORT_NATIONAL_DANCE.getId(), R.mipmap.ic_sport_folk_dance_32);// 民族舞
            sportIconResMap.put(SportType.SPORT_JAZZ.getId(), R.mipmap.ic_sport_jazz_dance_32);// 爵士
            sportIconResMap.put(SportType.SPORT_LATIN_DANCE.getId(), R.mipmap.ic_sport_latin_dance_32);// 拉丁舞
            sportIconResMap.put(SportType.SPORT_FENCING.getId(), R.mipmap.ic_sport_fencing_32);// 击剑
            sportIconResMap.put(SportType.SPORT_RUGBY.getId(), R.mipmap.ic_sport_rugby_32);// 橄榄球
            sportIconResMap.put(SportType.SPORT_HOCKEY.getId(), R.mipmap.ic_sport_hockey_32);// 曲棍球
            sportIconResMap.put(SportType.SPORT_TENNIS.getId(), R.mipmap.ic_sport_tennis_32);// 网球
            sportIconResMap.put(SportType.SPORT_BILLIARDS.getId(), R.mipmap.ic_sport_billiards_32);// 台球
            sportIconResMap.put(SportType.SPORT_SHUTTLECOCK.getId(), R.mipmap.ic_sport_shuttlecock_32);// 毽球
            sportIconResMap.put(SportType.SPORT_SEPAKTAKRAW.getId(), R.mipmap.ic_sport_sepaktakraw_32);// 踢藤球
            sportIconResMap.put(SportType.SPORT_SNOW_SPORTS.getId(), R.mipmap.ic_sport_snow_sports_32);// 雪上运动
            sportIconResMap.put(SportType.SPORT_SNOWMOBILE.getId(), R.mipmap.ic_sport_snowmobile_32);// 雪地摩托
            sportIconResMap.put(SportType.SPORT_ICE_HOCKEY.getId(), R.mipmap.ic_sport_ice_hockey_32);// 冰球
            sportIconResMap.put(SportType.SPORT_BOBSLEIGH.getId(), R.mipmap.ic_sport_bobsleigh_32);// 雪车
            sportIconResMap.put(SportType.SPORT_SLED.getId(), R.mipmap.ic_sport_sled_32);// 雪橇
            sportIconResMap.put(SportType.SPORT_DARTS.getId(), R.mipmap.ic_sport_dart_32);// 飞镖
            sportIconResMap.put(SportType.SPORT_TUG_OF_WAR.getId(), R.mipmap.ic_sport_tug_of_war_32);// 拔河
            sportIconResMap.put(SportType.SPORT_HULA_HOOP.getId(), R.mipmap.ic_sport_hula_hoop_32);// 呼啦圈
            sportIconResMap.put(SportType.SPORT_FLY_KITE.getId(), R.mipmap.ic_sport_fly_kite_32);// 放风筝
            sportIconResMap.put(SportType.SPORT_FRISBEE.getId(), R.mipmap.ic_sport_frisbee_32);// 飞盘
            sportIconResMap.put(SportType.SPORT_TRACK_AND_FIELD.getId(), R.mipmap.ic_sport_track_and_field_32);// 田径
            sportIconResMap.put(SportType.SPORT_RACING_CAR.getId(), R.mipmap.ic_sport_racing_32);// 赛车
            sportIconResMap.put(SportType.SPORT_ROWING_MACHINE.getId(), R.mipmap.ic_sport_rowing_machine_32);// 划船机
            sportIconResMap.put(SportType.SPORT_ROPE_SKIPPING.getId(), R.mipmap.ic_sport_ropeskipping_32);// 跳绳
            sportIconResMap.put(SportType.SPORT_TRIATHLON.getId(), R.mipmap.ic_sport_triathlon_32);// 铁人三项
            sportIconResMap.put(SportType.SPORT_MOUNTAIN_BIKE.getId(), R.mipmap.ic_sport_mountaincycling_32);// 山地自行车
            sportIconResMap.put(SportType.SPORT_KICK_BOXING.getId(), R.mipmap.ic_sport_kickboxing_32);// 踢拳
            sportIconResMap.put(SportType.SPORT_SKIING.getId(), R.mipmap.ic_sport_skiing_32);// 滑雪
            sportIconResMap.put(SportType.SPORT_CROSS_COUNTRY_SKIING.getId(), R.mipmap.ic_sport_crosscountry_skiing_32);// 越野滑雪
            // SPORT_SKIS and SPORT_SNOWBOARDING further down both resolve to the snowboarding
            // icon, while SPORT_SKIING has its own skiing icon.
            sportIconResMap.put(SportType.SPORT_SKIS.getId(), R.mipmap.ic_sport_snowboarding_32);// 滑雪
            sportIconResMap.put(SportType.SPORT_ALPINE_SKIING.getId(), R.mipmap.ic_sport_alpine_skiing_32);// 高山滑雪
            sportIconResMap.put(SportType.SPORT_SKI_DOUBLE_BOARD.getId(), R.mipmap.ic_sport_double_skiing_32);// 双板滑雪

            sportIconResMap.put(SportType.SPORT_FLOOR_EXERCISE.getId(), R.mipmap.ic_sport_floor_exercise_32);// 地板锻炼
            sportIconResMap.put(SportType.SPORT_PEAK_SURFING.getId(), R.mipmap.ic_sport_surfing_32);// 峰值冲浪

            sportIconResMap.put(SportType.SPORT_KABADDI.getId(), R.mipmap.ic_sport_kabaddi_32);// 卡巴迪
            // The pool and open-water _L variants map to the same icons as their base types,
            // matching how the name map pairs them.
            sportIconResMap.put(SportType.SPORT_POOL_SWIMMING.getId(), R.mipmap.ic_sport_swimming_32);// 游泳池游泳
            sportIconResMap.put(SportType.SPORT_POOL_SWIMMING_L.getId(), R.mipmap.ic_sport_swimming_32);// 游泳池游泳
            sportIconResMap.put(SportType.SPORT_OPEN_WATER.getId(), R.mipmap.ic_sport_outdoor_swimming_32);// 公开水域
            sportIconResMap.put(SportType.SPORT_OPEN_WATER_L.getId(), R.mipmap.ic_sport_outdoor_swimming_32);// 公开水域

            sportIconResMap.put(SportType.SPORT_HEAT_FOOTBALL.getId(), R.mipmap.ic_sport_outdoor_soccer_32);// 足球

            sportIconResMap.put(SportType.SPORT_MARATHON.getId(), R.mipmap.ic_sport_marathon_32); // 马拉松
            sportIconResMap.put(SportType.SPORT_VO2_MAX.getId(), R.mipmap.ic_sport_max_oxygen_32);// 最大摄氧量
            sportIconResMap.put(SportType.SPORT_JUMPING_JACK.getId(), R.mipmap.ic_sport_jumpingjack_32);// 开合跳 icon
            sportIconResMap.put(SportType.SPORT_HORIZONTAL_BAR.getId(), R.mipmap.ic_sport_horizontal_bar_32);// 单杠 icon
            sportIconResMap.put(SportType.SPORT_PARALLEL_BARS.getId(), R.mipmap.ic_sport_parallel_bars_32);// 双杠 icon
            sportIconResMap.put(SportType.SPORT_HIGH_JUMP.getId(), R.mipmap.ic_sport_high_jump_32);// 跳高 icon
            sportIconResMap.put(SportType.SPORT_LONG_JUMP.getId(), R.mipmap.ic_sport_long_jump_32);// 跳远 icon
            sportIconResMap.put(SportType.SPORT_PULL_UPS.getId(), R.mipmap.ic_sport_pull_ups_32);// 引体向上 icon
            sportIconResMap.put(SportType.SPORT_PUSH_UPS.getId(), R.mipmap.ic_sport_push_ups_32);// 俯卧撑 icon
            sportIconResMap.put(SportType.SPORT_PLANK.getId(), R.mipmap.ic_sport_plank_32);// 平板支撑 icon
            sportIconResMap.put(SportType.SPORT_FOAM_SHAFT.getId(), R.mipmap.ic_sport_foam_roller_fascia_relaxation_32);// 泡沫轴 icon
            sportIconResMap.put(SportType.SPORT_FITNESS_GAME.getId(), R.mipmap.ic_sport_fitness_games_32);// 健身游戏 icon
            sportIconResMap.put(SportType.SPORT_MEDITATION.getId(), R.mipmap.ic_sport_relaxation_meditation_32);// 放松冥想 icon
            sportIconResMap.put(SportType.SPORT_WALKING_MACHINE.getId(), R.mipmap.ic_sport_walking_machine_32);// 走步机 icon
            sportIconResMap.put(SportType.SPORT_AUSSIE_FOOTBALL.getId(), R.mipmap.ic_sport_australian_football_32);// 澳式足球 icon
            sportIconResMap.put(SportType.SPORT_AMERICAN_FOOTBALL.getId(), R.mipmap.ic_sport_american_football_32);// 美式橄榄球 icon
            sportIconResMap.put(SportType.SPORT_LACROSSE.getId(), R.mipmap.ic_sport_lacrosse_32);// 长曲棍球 icon
            sportIconResMap.put(SportType.SPORT_GOLF.getId(), R.mipmap.ic_sport_golf_32);// 高尔夫运动 icon
            sportIconResMap.put(SportType.SPORT_INDOOR_WALKING.getId(), R.mipmap.ic_sport_indoor_walk_32);// 室内步行 icon
            sportIconResMap.put(SportType.SPORT_PICKLE_BALL.getId(), R.mipmap.ic_sport_pickleball_32);// 匹克球运动 icon
            sportIconResMap.put(SportType.SPORT_SNOWBOARDING.getId(), R.mipmap.ic_sport_snowboarding_32);// 单板滑雪 icon
            sportIconResMap.put(SportType.SPORT_GROUP_GYMNASTICS.getId(), R.mipmap.ic_sport_group_calisthenics_32);// 团体健美操 icon
            sportIconResMap.put(SportType.SPORT_BOXING_GYMNASTICS.getId(), R.mipmap.ic_sport_boxing_aerobics_32);// 拳击健美操 icon
            sportIconResMap.put(SportType.SPORT_BUNGEE_JUMPING.getId(), R.mipmap.ic_sport_bungee_jumping_32);// 蹦极 icon
            sportIconResMap.put(SportType.SPORT_HANDCAR.getId(), R.mipmap.ic_sport_hand_crank_bike_32);// 手摇车 icon
            sportIconResMap.put(SportType.SPORT_BALANCE_BIKE.getId(), R.mipmap.ic_sport_balance_bike_32);// 平衡车 icon
            sportIconResMap.put(SportType.SPORT_LEISURE.getId(), R.mipmap.ic_sport_leisure_sports_32);// 休闲运动 icon
            // SPORT_SHOOT reuses the archery icon that SPORT_ARCHERY also maps to.
            sportIconResMap.put(SportType.SPORT_SHOOT.getId(), R.mipmap.ic_sport_archery_32);// 射击 icon
            sportIconResMap.put(SportType.SPORT_TRAMPOLINE.getId(), R.mipmap.ic_sport_trampoline_32);// 蹦床 icon
        }
        // Like the name map, this returns the same instance on every call after the first.
        return sportIconResMap;
    }

    /**
     * Resolves a SportType id straight through the name map, without asking SportType or
     * DeviceCache, so the caller must already hold an id rather than a raw device value. For
     * example, SportType.SPORT_YOGA.getId() finds R.string.other_yoga and returns its text. An id
     * missing from the map, including a negative one, falls back to R.string.other instead of
     * returning null or throwing.
     */
    public static String getSportNameByType(Context context, int type) {
        Integer res = getSportNameResMap().get(type);
        if (res == null) {
            res = R.string.other;
        }
        // Context.getString resolves in the context's current locale, so the same id can give
        // different text after a language change.
        return context.getString(res);
    }

    /**
     * Returns the mipmap id for a SportType id, or 0 when the map has no entry. 0 is not a valid
     * Android resource id, so callers must test for it before loading a drawable from the result.
     */
    public static int getSportIconResByType(int type) {
        Integer res = getSportIconResMap().get(type);
        // The null check runs before the Integer would be unboxed, so a missing key yields 0
        // rather than a NullPointerException.
        return res == null ? 0 : res;
    }

    /**
     * 获取项目类型名字
     *
     * @param value 新运动图标协议下为SportType.getId，否则为rawtype
     * @return 项目名称
     */
    public static String getSportTypeNameByValue(Context context, int value) {
        // 绑定设备之后
        if (DeviceCache.getBindDevice() != null) {
            // A bound device takes this branch first, and the value is then treated as a SportType
            // id and resolved directly. This skips both SportType lookups and the protocol flag
            // below, so with a bound device the raw-type case in the javadoc does not apply.
            return getSportNameByType(context, value);
        }
        // With no bound device, the meaning of value depends on
        // DeviceCache.isNewSportIconProtocol(): under the new protocol it is a SportType id,
        // otherwise it is a raw type value that only SportType.getSportTypeByValue can translate.
        SportType sportType;
        if (DeviceCache.isNewSportIconProtocol()) {
            sportType = SportType.getSportTypeById(value);// 新协议下，传入的不是style(rawtype), 而是sportType.getId
        } else {
            sportType = SportType.getSportTypeByValue(value);// 老版本
        }
        // An input that SportType cannot resolve returns the generic 'other' string at once,
        // without consulting the name map.
        if (sportType == null) {
            return context.getString(R.string.other);
        }
        // The lookup always uses the resolved SportType's id, whatever form the input had. On the
        // old-protocol path, a raw value V becomes getSportTypeByValue(V).getId() before it
        // reaches the map. A resolved type with no map entry still degrades to the 'other' string.
        Integer res = getSportNameResMap().get(sportType.getId());
        if (res == null) {
            res = R.string.other;
        }
        return context.getString(res);
    }

    /**
     * 获取项目类型名字
     *
     * @param value sportType.getId
     * @return 项目名称
     */
    public static String getSportTypeNameBySportType(Context context, int value) {
        // 绑定设备之后
        if (DeviceCache.getBindDevice() != null) {
            // Same bound-device shortcut as getSportTypeNameByValue: the value goes to the name
            // map as an id, with no SportType lookup and no protocol check.
            return getSportNameByType(context, value);
        }
        // With no bound device, the id is first turned back into a SportType so that the encoding
        // the next call expects can be chosen below.
        final SportType sportType = SportType.getSportTypeById(value);
        if (sportType != null) {
            // The argument passed on matches what getSportTypeNameByValue expects under the same
            // protocol flag: the id under the new protocol and the raw value under the old one.
            // For example, under the old protocol id X resolves to SportType S, S.getValue() is
            // passed on, getSportTypeByValue turns it into a SportType again, and that type's id
            // selects the name.
            if (DeviceCache.isNewSportIconProtocol()) {
                return getSportTypeNameByValue(context, sportType.getId());// 新版查询方式
            } else {
                return getSportTypeNameByValue(context, sportType.getValue());// 老设备方式查询，传rawtype
            }
        }
        // Ids unknown to SportType end here with the 'other' string and never reach the protocol
        // check.
        return context.getString(R.string.other);
    }

    /**
     * @return 返回对应的组件名称
     */
    public static String getWidgetName(Context context, int type) {
        // Unlike the sport lookups, this has no fallback name. The switch has no default, so an
        // unlisted widget type leaves this empty string as the result, and callers showing it must
        // handle "".
        String name = "";
        // Each case assigns the name and breaks; in the braced cases the break comes after the
        // closing brace, which still ends the case. PRESSURE, WORLD_CLOCK, WOMEN_HEALTH and
        // RESPIRATORY_RATE have a name here but no case in getWidgetIcon_v3_SJ, so they get a name
        // together with an icon id of 0.
        switch (type) {
            case WidgetType.MUSIC_CONTROL: {
                name = context.getString(R.string.music_control);
            }
            break;
            case WidgetType.PHONE: {
                name = context.getString(R.string.devices_info_item_phone);
            }
            break;
            case WidgetType.SPORT: {
                name = context.getString(R.string.sport);
            }
            break;
            case WidgetType.SPORT_RECORD: {
                name = context.getString(R.string.sport_record);
            }
            break;
            case WidgetType.ACTIVITY_RECORD: {
                name = context.getString(R.string.daily_activity);
            }
            break;
            case WidgetType.HEART_RATE: {
                name = context.getString(R.string.title_heart_rate);
            }
            break;
            case WidgetType.BLOOD_OXYGEN: {
                name = context.getString(R.string.blood_oxygen);
            }
            break;
            case WidgetType.PRESSURE: {
                name = context.getString(R.string.pressure);
            }
            break;
            case WidgetType.SLEEP: {
                name = context.getString(R.string.title_sleep);
            }
            break;
            case WidgetType.BREATH_TRAINING: {
                name = context.getString(R.string.breath_training);
            }
            break;
            case WidgetType.ALARM_CLOCK: {
                name = context.getString(R.string.alarm_clock);
            }
            break;
            case WidgetType.TIMER: {
                name = context.getString(R.string.timer);
            }
            break;
            case WidgetType.STOP_WATCH: {
                name = context.getString(R.string.stop_watch);
            }
            break;
            case WidgetType.WORLD_CLOCK: {
                name = context.getString(R.string.world_clock);
            }
            break;
            case WidgetType.WEATHER: {
                name = context.getString(R.string.widget_weather);
            }
            break;
            case WidgetType.REMOTE_CAMERA: {
                name = context.getString(R.string.remote_camera);
            }
            break;
            case WidgetType.FIND_PHONE: {
                name = context.getString(R.string.find_phone);
            }
            break;
            case WidgetType.WOMEN_HEALTH: {
                name = context.getString(R.string.women_health);
            }
            break;
            case WidgetType.FLASHLIGHT: {
                name = context.getString(R.string.flashlight);
            }
            break;
            case WidgetType.RESPIRATORY_RATE: {
                name = context.getString(R.string.respiratory_rate);
            }
            break;
            // SET, MESSAGE and CALCULATOR use the unbraced set-and-break form and behave the same
            // as the braced cases above.
            case WidgetType.SET:     // 设置
                name = context.getString(R.string.set);
                break;
            case WidgetType.MESSAGE:
                name = context.getString(R.string.message);
                break;
            case WidgetType.CALCULATOR:
                name = context.getString(R.string.calculator);
                break;
        }
        return name;
    }

    /**
     * @return 返回对应的组件icon
     */
    public static int getWidgetIcon(int type) {
        DeviceSetActions.getWatchFunctions();
        // The icon id comes from getWidgetIcon_v3_SJ, so a given type always gives the same id,
        // and 0 for types that method does not list.
        return getWidgetIcon_v3_SJ(type);
    }

    private static int getWidgetIcon_v1(int type) {
        return 0;
    }

    private static int getWidgetIcon_v2(int id, boolean sportConfig) {
        return 0;
    }

    private static int getWidgetIcon_v3(int id) {
        return 0;
    }

    /**
     * Maps a WidgetType constant to one fixed mipmap id per listed type. The default branch
     * returns 0, so an unlisted type never throws, and callers can check for 0 before loading an
     * image.
     */
    private static int getWidgetIcon_v3_SJ(int id) {
        int icon;
        switch (id) {
            case WidgetType.MUSIC_CONTROL: // 音乐控制
                icon = R.mipmap.ic_music_contrl_118;
                break;
            case WidgetType.PHONE: // 电话
                icon = R.mipmap.ic_component_tel_32;
                break;
            case WidgetType.SPORT: // 运动
                icon = R.mipmap.ic_component_sport_32;
                break;
            case WidgetType.SPORT_RECORD: // 运动记录
                icon = R.mipmap.ic_component_sportrecord_32;
                break;
            case WidgetType.ACTIVITY_RECORD: // 今日活动
                icon = R.mipmap.ic_component_dailyactivity_32;
                break;
            case WidgetType.HEART_RATE: // 心率
                icon = R.mipmap.ic_component_heartrato_32;
                break;
            case WidgetType.BLOOD_OXYGEN: // 血氧
                icon = R.mipmap.ic_component_spo2_32;
                break;
            case WidgetType.SLEEP: // 睡眠
                icon = R.mipmap.ic_component_sleep_32;
                break;
            case WidgetType.BREATH_TRAINING: // 呼吸训练
                icon = R.mipmap.ic_component_breathe_32;
                break;
            case WidgetType.ALARM_CLOCK: // 闹钟
                icon = R.mipmap.ic_component_alarm_32;
                break;
            case WidgetType.TIMER: // 计时器
                icon = R.mipmap.ic_component_timer_32;
                break;
            case WidgetType.STOP_WATCH: // 秒表
                icon = R.mipmap.ic_component_stopwatch_32;
                break;
            case WidgetType.WEATHER: // 天气
                icon = R.mipmap.ic_component_weather_32;
                break;
            case WidgetType.REMOTE_CAMERA: // 遥控拍照
                icon = R.mipmap.ic_component_camera_32;
                break;
            case WidgetType.FIND_PHONE: // 找手机
                icon = R.mipmap.ic_component_findphone_32;
                break;
            case WidgetType.FLASHLIGHT: // 闪光灯
                icon = R.mipmap.ic_component_falshlight_32;
                break;
            case WidgetType.SET: // 设置
                icon = R.mipmap.ic_component_settings_32;
                break;
            case WidgetType.MESSAGE: // 消息
                icon = R.mipmap.ic_component_notice_38;
                break;
            case WidgetType.CALCULATOR: // 计算器
                icon = R.mipmap.ic_component_calculator_32;
                break;
            default:
                icon = 0;
                break;
        }
        return icon;
    }

    public static int getSportGroupIconByGroup(int group) {
        return 0;
    }

    /**
     * Turns a sport group number into its group name. Groups 0 through 11 each have their own
     * string, -99 selects the daily-activities label and -1 the 'all' label. Any other number,
     * such as 12 or -2, takes the default branch and returns the 'other' group string; for
     * example, 3 returns the text of R.string.sport_group_swimming.
     */
    public static String getSportGroupNameByValue(Context context, int value) {
        String name = context.getString(R.string.sport_group_other);
        switch (value) {
            // The group numbers are int literals, not named constants, so renumbering a group
            // means editing these case labels directly.
            case 0:
                name = context.getString(R.string.sport_group_running);
                break;
            case 1:
                name = context.getString(R.string.sport_group_walking);
                break;
            case 2:
                name = context.getString(R.string.sport_group_cycling);
                break;
            case 3:
                name = context.getString(R.string.sport_group_swimming);
                break;
            case 4:
                name = context.getString(R.string.sport_group_fitness);
                break;
            case 5:
                name = context.getString(R.string.sport_group_outdoor);
                break;
            case 6:
                name = context.getString(R.string.sport_group_ball);
                break;
            case 7:
                name = context.getString(R.string.sport_group_yoga);
                break;
            case 8:
                name = context.getString(R.string.sport_group_snow);
                break;
            case 9:
                name = context.getString(R.string.sport_group_dance);
                break;
            case 10:
                name = context.getString(R.string.sport_group_aquatic);
                break;
            case 11:
                name = context.getString(R.string.sport_group_leisure);
                break;
            // The two negative codes lie outside the 0 to 11 group range and are matched exactly,
            // so they never reach the default branch.
            case -99:
                name = context.getString(R.string.daily_activities);
                break;
            case -1:
                name = context.getString(R.string.sport_group_all);
                break;
            default:
                name = context.getString(R.string.sport_group_other);
                break;
        }
        return name;
    }

    /**
     * Builds a new map on every call, mapping an Android package name to an app label, with 15
     * fixed entries. The caller owns the returned map and may change it. A package not in the
     * table gives null from Map.get, so callers need their own fallback label.
     */
    public static Map<String, String> getAppNameByPackageNameMap(Context context) {
        // The map is created on each call rather than cached, so the labels follow the context's
        // locale at the time of the call.
        Map<String, String> appNameMap = new HashMap<>();
        // Keys must equal the app's exact package name. Matching is case-sensitive with no prefix
        // logic, so a related app with a different package name needs its own row.
        appNameMap.put("com.facebook.katana", context.getString(R.string.app_facebook));
        appNameMap.put("com.google.android.gm", context.getString(R.string.app_gmail));
        appNameMap.put("com.instagram.android", context.getString(R.string.app_instagram));
        appNameMap.put("jp.naver.line.android", context.getString(R.string.app_line));
        appNameMap.put("com.linkedin.android", context.getString(R.string.app_link));
        appNameMap.put("com.facebook.orca", context.getString(R.string.app_messenger));
        appNameMap.put("com.microsoft.office.outlook", context.getString(R.string.app_outlook));
        appNameMap.put("com.tencent.mobileqq", context.getString(R.string.app_qq));
        appNameMap.put("com.skype.raider", context.getString(R.string.app_skype));
        appNameMap.put("com.snapchat.android", context.getString(R.string.app_snapchat));
        appNameMap.put("org.telegram.messenger", context.getString(R.string.app_telegram));
        appNameMap.put("com.twitter.android", context.getString(R.string.app_twitter));
        appNameMap.put("com.tencent.mm", context.getString(R.string.app_wechat));
        appNameMap.put("com.whatsapp", context.getString(R.string.app_whatsapp));
        appNameMap.put("com.whatsapp.w4b", context.getString(R.string.app_whatsapp_business));
        return appNameMap;
    }

    /**
     * Icon counterpart of getAppNameByPackageNameMap with the same 15 keys, so any package found
     * in one map is also found in the other. Each call loads all 15 drawables through
     * ContextCompat.getDrawable, even when the caller needs only one.
     */
    public static Map<String, Drawable> getAppIconByPackageNameMap(Context context) {
        Map<String, Drawable> appIconMap = new HashMap<>();
        // ContextCompat.getDrawable throws Resources.NotFoundException for an id it cannot
        // resolve, so one bad id here makes the whole call fail instead of leaving a single entry
        // empty.
        appIconMap.put("com.facebook.katana", ContextCompat.getDrawable(context, R.mipmap.ic_msg_facebook_26));
        appIconMap.put("com.google.android.gm", ContextCompat.getDrawable(context, R.mipmap.ic_msg_gmail_26));
        appIconMap.put("com.instagram.android", ContextCompat.getDrawable(context, R.mipmap.ic_msg_instagram_26));
        appIconMap.put("jp.naver.line.android", ContextCompat.getDrawable(context, R.mipmap.ic_msg_line_26));
        appIconMap.put("com.linkedin.android", ContextCompat.getDrawable(context, R.mipmap.ic_msg_linkedin_26));
        appIconMap.put("com.facebook.orca", ContextCompat.getDrawable(context, R.mipmap.ic_msg_messenger_26));
        appIconMap.put("com.microsoft.office.outlook", ContextCompat.getDrawable(context, R.mipmap.ic_msg_outlook_26));
        appIconMap.put("com.tencent.mobileqq", ContextCompat.getDrawable(context, R.mipmap.ic_msg_qq_26));
        appIconMap.put("com.skype.raider", ContextCompat.getDrawable(context, R.mipmap.ic_msg_skype_26));
        appIconMap.put("com.snapchat.android", ContextCompat.getDrawable(context, R.mipmap.ic_msg_snapchat_26));
        appIconMap.put("org.telegram.messenger", ContextCompat.getDrawable(context, R.mipmap.ic_msg_telegram_26));
        appIconMap.put("com.twitter.android", ContextCompat.getDrawable(context, R.mipmap.ic_msg_x_26));
        appIconMap.put("com.tencent.mm", ContextCompat.getDrawable(context, R.mipmap.ic_msg_wechat_26));
        appIconMap.put("com.whatsapp", ContextCompat.getDrawable(context, R.mipmap.ic_msg_whatsapp_26));
        appIconMap.put("com.whatsapp.w4b", ContextCompat.getDrawable(context, R.mipmap.ic_msg_whatsapp_business_26));
        return appIconMap;
    }

    /**
     * @return 设备图片，未知产品返回0
     */
    public static int getDeviceImgResByProduct(String product) {
        // TextUtils.isEmpty is true for both null and "". Returning here also keeps null out of
        // the String switch below, which would otherwise throw a NullPointerException.
        if (TextUtils.isEmpty(product)){return R.mipmap.ic_device_default_circle_240;}
        // Stays 0 for any product string the switch does not list, which is the unknown-product
        // result the javadoc describes. Since null or empty input already returned the default
        // picture, a 0 result means a non-empty product string that is not in the list.
        int icDevice = 0;
        // A String switch compares with equals, so matching is exact and case-sensitive: "a09" or
        // " A09" falls to default and returns 0. Each listed product resolves to the same default
        // circle image.
        switch (product) {
            case "TY42_ZYT01":
                icDevice = R.mipmap.ic_device_default_circle_240;
                break;
            case "OSW-802N":
                icDevice = R.mipmap.ic_device_default_circle_240;
                break;
            // Stacked case labels let several products share one branch, and all three get the
            // same image.
            case "A09":
            case "T09":
            case "I120":
                icDevice = R.mipmap.ic_device_default_circle_240;
                break;
            default:
                break;
        }
        return icDevice;
    }

    /**
     * 已绑定设备
     * @return 设备图片
     */
    public static int getBoundDeviceImgResByProduct(String product) {
        // Same guard as getDeviceImgResByProduct: null or an empty string maps to the default
        // picture, which also keeps null out of the switch.
        if (TextUtils.isEmpty(product)) {return R.mipmap.ic_device_default_circle_240;}

        // Unlike the unbound variant, every branch here, including default, assigns the default
        // circle image, so this method never returns 0. For example, an unrecognised product
        // string gets the same picture as "A09".
        int icDevice = 0;
        switch (product) {
            case "TY42_ZYT01":
                icDevice = R.mipmap.ic_device_default_circle_240;
                break;
            case "OSW-802N":
                icDevice = R.mipmap.ic_device_default_circle_240;
                break;
            case "A09":
            case "T09":
            case "I120":
                icDevice = R.mipmap.ic_device_default_circle_240;
                break;
            default:
                icDevice = R.mipmap.ic_device_default_circle_240;// 默认设备图片
                break;
        }
        return icDevice;
    }
}
