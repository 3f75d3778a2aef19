/*
 * Holds a report-category reply: an int code, a msg, and a data part with a domain string, a token
 * and the HBC list of categories. Each category implements the picker library's IPickerViewData,
 * so an HBC list can be handed straight to a picker, and each row shows its dictDataName.
 */
package com.pelnono.program.model.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * 报告分类，附带七牛上传凭证
 */
public class GetReportCategoryResponse {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String domain;
        private String token;
        /**
         * The field keeps the capitalised name HBC, and its getter and setter keep that spelling,
         * so renaming the field or its accessors changes the names that callers and any name-based
         * mapping see; it is null until set.
         */
        private List<HBCBean> HBC;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<HBCBean> getHBC() {
            return HBC;
        }

        public void setHBC(List<HBCBean> HBC) {
            this.HBC = HBC;
        }

        public static class HBCBean implements IPickerViewData {

            /**
             * guid is an int here, while the task-type bean in this package keeps its guid as a
             * String.
             */
            private int guid;
            private String dictDataName;
            /**
             * Gives the text the picker shows for this row; a null dictDataName gives a null
             * label.
             */
            @Override

            public String getPickerViewText() {
                return dictDataName;
            }

            public int getGuid() {
                return guid;
            }

            public void setGuid(int guid) {
                this.guid = guid;
            }

            public String getDictDataName() {
                return dictDataName;
            }

            public void setDictDataName(String dictDataName) {
                this.dictDataName = dictDataName;
            }
        }
    }
}
