/*
 * Holds a check-in record reply: whether today is already checked in, a JSON text of past
 * check-ins, and the cumulative and continuous counts.
 */
package com.dornenix.common.net.models.response;

public class SunnyCheckInRecordResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String todayIsClock;
        /**
         * A String holding JSON text, so callers must parse it separately.
         */
        private String clockSignJson;
        /**
         * The int counts read 0 when the reply omits them, unlike the String fields, which stay
         * null.
         */
        private int cumulative;
        private int continuous;

        public String getTodayIsClock() {
            return todayIsClock;
        }

        public String getClockSignJson() {
            return clockSignJson;
        }

        public int getCumulative() {
            return cumulative;
        }

        public int getContinuous() {
            return continuous;
        }
    }
}
