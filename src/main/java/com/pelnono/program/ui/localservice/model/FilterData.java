/*
 * Holds four lists of filter options: districts from an area-list response, categories from a tabs
 * response, circle categories from a GetBBsType response, and sort entries as FilterEntity items.
 * It is a plain mutable holder. Each getter returns the list object last passed to its setter, not
 * a copy, so changes made through one reference show up in the other. Each getter returns null
 * until its setter has been called.
 */
package com.pelnono.program.ui.localservice.model;

import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.TabsResponse;

import java.util.List;

public class FilterData {
    private List<AreaListResponse.DataBean> district;

    private List<TabsResponse.DataBean.TabBean> category;

    private List<GetBBsTypeResponse.DataBean> circleCategory;

    private List<FilterEntity> sorts;

    public List<AreaListResponse.DataBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<AreaListResponse.DataBean> district) {
        this.district = district;
    }

    public List<TabsResponse.DataBean.TabBean> getCategory() {
        return category;
    }

    public void setCategory(List<TabsResponse.DataBean.TabBean> category) {
        this.category = category;
    }

    public void setCircleCategory(List<GetBBsTypeResponse.DataBean> circleCategory) {
        this.circleCategory = circleCategory;
    }

    public List<GetBBsTypeResponse.DataBean> getCircleCategory() {
        return circleCategory;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }
}
