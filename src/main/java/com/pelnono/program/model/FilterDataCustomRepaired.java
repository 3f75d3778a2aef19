/*
 * Holds the two option lists of the custom repair filter: the repair categories in the type
 * response's own item type, and the status choices as key/value pairs.
 */
package com.pelnono.program.model;

import com.pelnono.program.model.response.GetRepairedTypeResponse;
import java.util.List;

/**
 * 自定义报修筛选：类型与状态
 */
public class FilterDataCustomRepaired {

    private List<GetRepairedTypeResponse.DataBean> category;
    /**
     * Each status entry pairs a shown label with the value that is submitted for it.
     */
    private List<FilterEntity> status;

    public List<GetRepairedTypeResponse.DataBean> getCategory() {
        return category;
    }

    public void setCategory(List<GetRepairedTypeResponse.DataBean> category) {
        this.category = category;
    }

    public List<FilterEntity> getStatus() {
        return status;
    }

    public void setStatus(List<FilterEntity> status) {
        this.status = status;
    }
}
