/*
 * Holds a status code, a message and a list of entries, each with a guid and a unitName. DataBean
 * implements IPickerViewData from the Android-PickerView library, so the list can feed a picker as
 * is.
 */
package com.pelnono.program.model.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * 单元列表（注册时选择）
 */
public class GetBuildingEntranceList {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {

        /**
         * Not part of the picker text; it is read from the chosen entry after a pick.
         */
        private long guid;
        private String unitName;
        @Override

        public String getPickerViewText() {
            return unitName;
        }

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
