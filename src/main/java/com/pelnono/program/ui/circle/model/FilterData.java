/*
 * Holds the three option lists a filter uses as one Serializable bean: districts from an area-list
 * response, categories from a board-type response, and sort entries. Each setter stores the
 * reference it is given, and each getter returns that same reference.
 */
package com.pelnono.program.ui.circle.model;

import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.GetBBsTypeResponse;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {

    /**
     * Serializing this bean succeeds only if the list instances and their elements are
     * serializable themselves.
     */
    private List<AreaListResponse.DataBean> district;
    private List<GetBBsTypeResponse.DataBean> category;
    private List<FilterEntity> sorts;

    public List<AreaListResponse.DataBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<AreaListResponse.DataBean> district) {
        this.district = district;
    }

    public List<GetBBsTypeResponse.DataBean> getCategory() {
        return category;
    }

    public void setCategory(List<GetBBsTypeResponse.DataBean> category) {
        this.category = category;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }
}
