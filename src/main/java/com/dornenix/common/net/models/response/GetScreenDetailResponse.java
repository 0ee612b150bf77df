/*
 * Holds the detail of one screening record, and only that, since no code or message fields are
 * declared. The fields are the person's name, age and sex, then paired right and left eye values
 * for vision, corrected vision, diopter components and degrees, then per-eye status text, then an
 * overall analysis object. Every value is a read-only String, so numbers stay as the reply wrote
 * them, and callers parse or format them.
 */
package com.dornenix.common.net.models.response;

public class GetScreenDetailResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Getters only; an absent key leaves its field null, so each getter can return null.
     */
    public static class DataBean {
        private String name;
        private String age;
        private String sex;
        /**
         * Each measure comes as a Right and Left pair, so a change to one eye's field usually
         * needs the matching change on the other.
         */
        private String visionRight;
        private String visionLeft;
        private String correctRight;
        private String correctLeft;
        private String diopterDsRight;
        private String diopterDsLeft;
        private String diopterDcRight;
        private String diopterDcLeft;
        private String diopterAxisRight;
        private String diopterAxisLeft;
        private String dsRightDegrees;
        private String dsLeftDegrees;
        private String dcRightDegrees;
        private String dcLeftDegrees;
        /**
         * Status strings are passed on as text; nothing here checks or maps their values.
         */
        private String visionRightStatus;
        private String visionLeftStatus;
        private String correctVisionRightStatus;
        private String correctVisionLeftStatus;
        /**
         * Reuses the analysis type nested in GetBindScreenRecordResponse.DataBean, so both replies
         * parse the same shape, and a change to that class changes how this one is read.
         */
        private GetBindScreenRecordResponse.DataBean.OverallAnalysisDto overallAnalysisDto;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getVisionRight() {
            return visionRight;
        }

        public String getVisionLeft() {
            return visionLeft;
        }

        public String getCorrectRight() {
            return correctRight;
        }

        public String getCorrectLeft() {
            return correctLeft;
        }

        public String getDiopterDsRight() {
            return diopterDsRight;
        }

        public String getDiopterDsLeft() {
            return diopterDsLeft;
        }

        public String getDiopterDcRight() {
            return diopterDcRight;
        }

        public String getDiopterDcLeft() {
            return diopterDcLeft;
        }

        public String getDiopterAxisRight() {
            return diopterAxisRight;
        }

        public String getDiopterAxisLeft() {
            return diopterAxisLeft;
        }

        public String getDsRightDegrees() {
            return dsRightDegrees;
        }

        public String getDsLeftDegrees() {
            return dsLeftDegrees;
        }

        public String getDcRightDegrees() {
            return dcRightDegrees;
        }

        public String getDcLeftDegrees() {
            return dcLeftDegrees;
        }

        public String getVisionRightStatus() {
            return visionRightStatus;
        }

        public String getVisionLeftStatus() {
            return visionLeftStatus;
        }

        public String getCorrectVisionRightStatus() {
            return correctVisionRightStatus;
        }

        public String getCorrectVisionLeftStatus() {
            return correctVisionLeftStatus;
        }

        public GetBindScreenRecordResponse.DataBean.OverallAnalysisDto getOverallAnalysisDto() {
            return overallAnalysisDto;
        }
    }
}
