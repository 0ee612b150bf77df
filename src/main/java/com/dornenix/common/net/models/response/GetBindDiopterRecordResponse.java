/*
 * Read-only reply holding a list of records, each with dataType, createTime, dataId and userId
 * strings. No setters exist, so reflection-based parsing fills the fields, and a missing key stays
 * null.
 */
package com.dornenix.common.net.models.response;

import java.util.List;

public class GetBindDiopterRecordResponse {
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy. It is null when the reply has no data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dataType;
        private String createTime;
        private String dataId;
        private String userId;

        public String getDataType() {
            return dataType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataId() {
            return dataId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
