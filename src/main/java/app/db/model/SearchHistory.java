/*
 * Maps one row of tab_search_history: an id the database generates, the searched text, and the
 * time of the search in epoch milliseconds.
 */
package app.db.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "tab_search_history")
public class SearchHistory implements Serializable{

    /**
     * Because autoGen is set, the database assigns id on save; SearchHistoryManager sorts by this
     * id to find the newest searches.
     */
    @Column(name = "id", autoGen = true, isId = true)
    public int id;

    //搜索关键词
    @Column(name = "searchText")
    public String searchText;

    //搜索时间
    @Column(name = "searchTime")
    public long searchTime;

    public int getId() {
        return id;
    }

    public String getSearchText() {
        return searchText;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
