/*
 * Gson target for the check-in history JSON. Gson fills the fields by matching JSON keys to the
 * field names clockSigns, clockDate, clockStartTime and clockEndTime. MonthActivity parses the
 * response's clockSignJson string into this class, looks up one month's list and reads each
 * ClockBean's clockDate to mark calendar days.
 */
package com.dornenix.main.bean;

import java.util.ArrayList;
import java.util.Map;

public class ClockSingsBean {

    // check-in records keyed by month (yyyy-MM)
    private Map<String,ArrayList<ClockSignsBean.ClockBean>> clockSigns;

    /**
     * Returns null if the parsed JSON had no clockSigns key, since Gson leaves absent fields
     * unset.
     */
    public Map<String, ArrayList<ClockSignsBean.ClockBean>> getClockSigns() {
        return clockSigns;
    }

    public void setClockSigns(Map<String, ArrayList<ClockSignsBean.ClockBean>> clockSigns) {
        this.clockSigns = clockSigns;
    }

    public static class ClockSignsBean {
        private Map<String,ClockBean> clockBeans;

        public Map<String, ClockBean> getClockBeans() {
            return clockBeans;
        }

        public void setClockBeans(Map<String, ClockBean> clockBeans) {
            this.clockBeans = clockBeans;
        }

        /**
         * One check-in record; MonthActivity splits clockDate on '-' as yyyy-MM-dd into year,
         * month and day numbers.
         */
        public static class ClockBean {

            private String clockDate;
            private String clockStartTime;
            private String clockEndTime;

            public String getClockDate() {
                return clockDate;
            }

            public void setClockDate(String clockDate) {
                this.clockDate = clockDate;
            }

            public String getClockStartTime() {
                return clockStartTime;
            }

            public void setClockStartTime(String clockStartTime) {
                this.clockStartTime = clockStartTime;
            }

            public String getClockEndTime() {
                return clockEndTime;
            }

            public void setClockEndTime(String clockEndTime) {
                this.clockEndTime = clockEndTime;
            }
        }
    }
}
