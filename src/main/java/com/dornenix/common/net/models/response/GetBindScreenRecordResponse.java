/*
 * Read-only reply holding a list of screening records. Each record has name, time, plan,
 * institution, ids, left and right values, and a nested analysis with a warn level, text and a
 * reference range. Parsing fills the fields by reflection, so any missing key stays null, apart
 * from the primitive warnLevel.
 */
package com.dornenix.common.net.models.response;

import java.util.List;

public class GetBindScreenRecordResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String screenTime;
        private String screenPlanName;
        private String institutionName;
        private String dataId;
        private String userId;
        /**
         * leftValue and rightValue are the only fields with setters, so they alone can be changed
         * after parsing. Every other field keeps its parsed value.
         */
        private String leftValue;
        private String rightValue;
        /**
         * overallAnalysisDto is null when the reply leaves it out, so check it before reading the
         * warn level or text.
         */
        private OverallAnalysisDto overallAnalysisDto;

        public String getName() {
            return name;
        }

        public String getScreenTime() {
            return screenTime;
        }

        public String getScreenPlanName() {
            return screenPlanName;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public String getDataId() {
            return dataId;
        }

        public String getUserId() {
            return userId;
        }

        public String getLeftValue() {
            return leftValue;
        }

        public void setLeftValue(String leftValue) {
            this.leftValue = leftValue;
        }

        public String getRightValue() {
            return rightValue;
        }

        public void setRightValue(String rightValue) {
            this.rightValue = rightValue;
        }

        public OverallAnalysisDto getOverallAnalysisDto() {
            return overallAnalysisDto;
        }

        public static class OverallAnalysisDto {
            /**
             * warnLevel is a primitive int, so a reply without it reads as 0, not null.
             */
            private int warnLevel;
            private String analysisText;
            /**
             * referenceRange is returned as stored, not copied, and is null when absent.
             */
            private List<String> referenceRange;

            public int getWarnLevel() {
                return warnLevel;
            }

            public String getAnalysisText() {
                return analysisText;
            }

            public List<String> getReferenceRange() {
                return referenceRange;
            }
        }
    }
}
