package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A patrol record kept in the "CacheList" cache while offline: the form fields of
 * inspect/record/addRecord and the local paths of its photos. OffLineIntentService uploads it once
 * the network is back.
 */
public class OffLineSaveInfo implements Serializable {

    private Map<String, String> params;
    private List<String> images;

    public OffLineSaveInfo(Map<String, String> params, List<String> images) {
        this.params = params;
        this.images = images;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
