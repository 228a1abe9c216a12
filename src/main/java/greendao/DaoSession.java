/*
 * Creates and holds one greenDAO DAO for each of twelve entity types, all working over a single
 * shared Database. The constructor clones each DAO's config from the given map and applies one
 * identity scope type to all of them. It then builds the DAOs on those configs and registers each
 * DAO under its entity class, so the inherited generic session methods can route to it. Getters
 * hand out these fixed instances, and clear() empties every identity scope while leaving the
 * stored rows alone.
 */
package greendao;

import com.cyrolor.data.model.sj.CustomInstallDailBean;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.data.model.sj.SearchResultBean;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.data.model.table.HeatMapRangeItem;
import com.cyrolor.data.model.table.MsgEntity;
import com.cyrolor.data.model.table.SportData;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs, each holding the identity scope for its entity type;
     * clear() has to reach all twelve of them.
     */
    private final DaoConfig customInstallDailBeanDaoConfig;
    private final DaoConfig dialItemBeanDaoConfig;
    private final DaoConfig searchResultBeanDaoConfig;
    private final DaoConfig dailyActiveDataDaoConfig;
    private final DaoConfig dailyBloodOxygenDaoConfig;
    private final DaoConfig dailyHeartRateDaoConfig;
    private final DaoConfig dailySleepDaoConfig;
    private final DaoConfig heatMapRangeItemDaoConfig;
    private final DaoConfig msgEntityDaoConfig;
    private final DaoConfig sportDataDaoConfig;
    private final DaoConfig sportGpsItemDaoConfig;
    private final DaoConfig sportItemDaoConfig;

    /**
     * Built once in the constructor and never reassigned; each DAO runs its SQL against the
     * database passed to super(db).
     */
    private final CustomInstallDailBeanDao customInstallDailBeanDao;
    private final DialItemBeanDao dialItemBeanDao;
    private final SearchResultBeanDao searchResultBeanDao;
    private final DailyActiveDataDao dailyActiveDataDao;
    private final DailyBloodOxygenDao dailyBloodOxygenDao;
    private final DailyHeartRateDao dailyHeartRateDao;
    private final DailySleepDao dailySleepDao;
    private final HeatMapRangeItemDao heatMapRangeItemDao;
    private final MsgEntityDao msgEntityDao;
    private final SportDataDao sportDataDao;
    private final SportGpsItemDao sportGpsItemDao;
    private final SportItemDao sportItemDao;

    /**
     * daoConfigMap needs an entry for every one of the twelve DAO classes; a missing one makes get
     * return null and the clone call throw NullPointerException. The same type is applied to every
     * config, so all DAOs of one session share one caching policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched, so each session gets its own identity scope;
        // two sessions built from one map therefore do not share cached entities.
        customInstallDailBeanDaoConfig = daoConfigMap.get(CustomInstallDailBeanDao.class).clone();
        customInstallDailBeanDaoConfig.initIdentityScope(type);

        dialItemBeanDaoConfig = daoConfigMap.get(DialItemBeanDao.class).clone();
        dialItemBeanDaoConfig.initIdentityScope(type);

        searchResultBeanDaoConfig = daoConfigMap.get(SearchResultBeanDao.class).clone();
        searchResultBeanDaoConfig.initIdentityScope(type);

        dailyActiveDataDaoConfig = daoConfigMap.get(DailyActiveDataDao.class).clone();
        dailyActiveDataDaoConfig.initIdentityScope(type);

        dailyBloodOxygenDaoConfig = daoConfigMap.get(DailyBloodOxygenDao.class).clone();
        dailyBloodOxygenDaoConfig.initIdentityScope(type);

        dailyHeartRateDaoConfig = daoConfigMap.get(DailyHeartRateDao.class).clone();
        dailyHeartRateDaoConfig.initIdentityScope(type);

        dailySleepDaoConfig = daoConfigMap.get(DailySleepDao.class).clone();
        dailySleepDaoConfig.initIdentityScope(type);

        heatMapRangeItemDaoConfig = daoConfigMap.get(HeatMapRangeItemDao.class).clone();
        heatMapRangeItemDaoConfig.initIdentityScope(type);

        msgEntityDaoConfig = daoConfigMap.get(MsgEntityDao.class).clone();
        msgEntityDaoConfig.initIdentityScope(type);

        sportDataDaoConfig = daoConfigMap.get(SportDataDao.class).clone();
        sportDataDaoConfig.initIdentityScope(type);

        sportGpsItemDaoConfig = daoConfigMap.get(SportGpsItemDao.class).clone();
        sportGpsItemDaoConfig.initIdentityScope(type);

        sportItemDaoConfig = daoConfigMap.get(SportItemDao.class).clone();
        sportItemDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is scoped, because each DAO takes its config's
        // identity scope when it is constructed.
        customInstallDailBeanDao = new CustomInstallDailBeanDao(customInstallDailBeanDaoConfig, this);
        dialItemBeanDao = new DialItemBeanDao(dialItemBeanDaoConfig, this);
        searchResultBeanDao = new SearchResultBeanDao(searchResultBeanDaoConfig, this);
        dailyActiveDataDao = new DailyActiveDataDao(dailyActiveDataDaoConfig, this);
        dailyBloodOxygenDao = new DailyBloodOxygenDao(dailyBloodOxygenDaoConfig, this);
        dailyHeartRateDao = new DailyHeartRateDao(dailyHeartRateDaoConfig, this);
        dailySleepDao = new DailySleepDao(dailySleepDaoConfig, this);
        heatMapRangeItemDao = new HeatMapRangeItemDao(heatMapRangeItemDaoConfig, this);
        msgEntityDao = new MsgEntityDao(msgEntityDaoConfig, this);
        sportDataDao = new SportDataDao(sportDataDaoConfig, this);
        sportGpsItemDao = new SportGpsItemDao(sportGpsItemDaoConfig, this);
        sportItemDao = new SportItemDao(sportItemDaoConfig, this);

        // registerDao keys each DAO by its entity class, which lets inherited generic calls such
        // as insert(entity) or load(Class, key) find the right DAO; an entity class not registered
        // here cannot go through them.
        registerDao(CustomInstallDailBean.class, customInstallDailBeanDao);
        registerDao(DialItemBean.class, dialItemBeanDao);
        registerDao(SearchResultBean.class, searchResultBeanDao);
        registerDao(DailyActiveData.class, dailyActiveDataDao);
        registerDao(DailyBloodOxygen.class, dailyBloodOxygenDao);
        registerDao(DailyHeartRate.class, dailyHeartRateDao);
        registerDao(DailySleep.class, dailySleepDao);
        registerDao(HeatMapRangeItem.class, heatMapRangeItemDao);
        registerDao(MsgEntity.class, msgEntityDao);
        registerDao(SportData.class, sportDataDao);
        registerDao(SportGpsItem.class, sportGpsItemDao);
        registerDao(SportItem.class, sportItemDao);
    }
    
    /**
     * Drops every cached entity so later loads read fresh objects from the database; no rows are
     * changed. It is needed when rows were altered outside these DAOs and cached objects would
     * otherwise be returned stale.
     */
    public void clear() {
        customInstallDailBeanDaoConfig.clearIdentityScope();
        dialItemBeanDaoConfig.clearIdentityScope();
        searchResultBeanDaoConfig.clearIdentityScope();
        dailyActiveDataDaoConfig.clearIdentityScope();
        dailyBloodOxygenDaoConfig.clearIdentityScope();
        dailyHeartRateDaoConfig.clearIdentityScope();
        dailySleepDaoConfig.clearIdentityScope();
        heatMapRangeItemDaoConfig.clearIdentityScope();
        msgEntityDaoConfig.clearIdentityScope();
        sportDataDaoConfig.clearIdentityScope();
        sportGpsItemDaoConfig.clearIdentityScope();
        sportItemDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call for the life of the session.
     */
    public CustomInstallDailBeanDao getCustomInstallDailBeanDao() {
        return customInstallDailBeanDao;
    }

    public DialItemBeanDao getDialItemBeanDao() {
        return dialItemBeanDao;
    }

    public SearchResultBeanDao getSearchResultBeanDao() {
        return searchResultBeanDao;
    }

    public DailyActiveDataDao getDailyActiveDataDao() {
        return dailyActiveDataDao;
    }

    public DailyBloodOxygenDao getDailyBloodOxygenDao() {
        return dailyBloodOxygenDao;
    }

    public DailyHeartRateDao getDailyHeartRateDao() {
        return dailyHeartRateDao;
    }

    public DailySleepDao getDailySleepDao() {
        return dailySleepDao;
    }

    public HeatMapRangeItemDao getHeatMapRangeItemDao() {
        return heatMapRangeItemDao;
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

    public SportDataDao getSportDataDao() {
        return sportDataDao;
    }

    public SportGpsItemDao getSportGpsItemDao() {
        return sportGpsItemDao;
    }

    public SportItemDao getSportItemDao() {
        return sportItemDao;
    }

}
