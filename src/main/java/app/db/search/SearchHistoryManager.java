/*
 * Keeps a list of recent searches in tab_search_history, using the shared DbManager from
 * DatabaseConfig. saveSearch first deletes every row with the same text, found through
 * queryHistory and removed through deleteSearch, then inserts a new row stamped with the current
 * time. Each text is therefore stored once and moves to the newest position. getRecentSearches
 * reads back the ten highest ids, newest first. Database errors are printed and turned into false,
 * an empty list or -1 rather than thrown.
 */
package app.db.search;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import app.config.keys.LogUtil;
import app.db.DatabaseConfig;
import app.db.model.SearchHistory;

public class SearchHistoryManager {

    public static DbManager db;
    public static SearchHistoryManager instance;

    public SearchHistoryManager() {
        db = DatabaseConfig.getInstance().getDatabase();
    }

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    /**
     * Returns false both when the table has not been created yet and when the check itself fails.
     */
    public Boolean tableExists(Class entityType) {
        try {
            return db.getTable(entityType).tableIsExists();
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存搜索信息
     */
    public boolean saveSearch(String text) {
        SearchHistory history = new SearchHistory();
        //删除已经搜索过的记录
        List<String> searchs = queryHistory(text);
        if (searchs != null && searchs.size() > 0) {
            for (int i = 0; i < searchs.size(); i++) {
                LogUtil.log("JkdDBManager", "删除--" + searchs.get(i));

                deleteSearch(searchs.get(i));
            }
        }

        LogUtil.log("JkdDBManager", "保存");
        history.setSearchText(text);
        // The stored time is not used for ordering; the read queries sort by id.
        history.setSearchTime(System.currentTimeMillis());

        try {
            db.save(history);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 获取历史搜索记录
     */
    public List<String> getRecentSearches() {
        ArrayList<String> searchList = new ArrayList<String>();
        // Before the table exists this returns an empty list without running the query.
        if (tableExists(SearchHistory.class)) {
            try {
                // limit 0,10 means offset 0 and count 10, so with ids 1 to 15 this yields the
                // texts of ids 15 down to 6.
                List<DbModel> dbModelList = db.findDbModelAll(new SqlInfo("select * from tab_search_history order by id desc limit 0,10"));
                if (dbModelList != null) {
                    for (DbModel dbModel : dbModelList) {
                        searchList.add(dbModel.getString("searchText"));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return searchList;
    }

    /**
     * 查询搜索过的记录
     */
    public List<String> queryHistory(String text) {
        ArrayList<String> searchList = new ArrayList<String>();

        String sql = "select * from tab_search_history where searchText = ? order by id desc limit 0,10";
        SqlInfo sqlInfo = new SqlInfo(sql);
        // String.valueOf(null) gives "null", so a null text matches rows whose stored text is the
        // word null.
        sqlInfo.addBindArg(new KeyValue("searchText", String.valueOf(text)));
        try {
            List<DbModel> dbModelList = db.findDbModelAll(sqlInfo);
            if (dbModelList != null) {
                LogUtil.log("JkdDBManager", "dbModelList = " + dbModelList.size());
                for (DbModel dbModel : dbModelList) {
                    searchList.add(dbModel.getString("searchText"));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchList;
    }

    /**
     * 删除搜索记录
     */
    public int deleteSearch(String text) {
        try {
            // A null text deletes every row and returns 1 whatever the count; otherwise the return
            // is the number of rows deleted, and -1 means an error.
            if (null == text) {
                db.delete(SearchHistory.class);     //删除全部
                return 1;
            } else {
                WhereBuilder where = WhereBuilder.b("searchText", "=", text);
                return db.delete(SearchHistory.class, where);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
