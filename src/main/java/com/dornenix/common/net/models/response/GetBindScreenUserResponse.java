/*
 * Read-only-by-default reply holding a list of users. Each user has thirteen string fields: ids,
 * name, age, school, grade, class, birthday, image, card number, phone and sex. Parsing fills the
 * fields by reflection, and a key missing from the reply stays null.
 */
package com.dornenix.common.net.models.response;

import java.util.List;

public class GetBindScreenUserResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userName;
        /**
         * age, schoolName, gradeName, className and birthday have setters, so these five can be
         * replaced after parsing. The other eight fields cannot. age is a string, not a number.
         */
        private String age;
        private String schoolName;
        private String gradeName;
        private String className;
        private String birthday;
        private String img;
        /**
         * id, screenUserId and diopterUserId are three separate string ids. None is derived from
         * another here, and any of them may be null.
         */
        private String screenUserId;
        private String diopterUserId;
        private String cardNo;
        private String tel;
        private String sex;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getImg() {
            return img;
        }

        public String getScreenUserId() {
            return screenUserId;
        }

        public String getDiopterUserId() {
            return diopterUserId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }
    }
}
