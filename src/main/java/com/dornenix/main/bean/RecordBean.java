/*
 * Holds one entry of a record list as mutable Strings: time, title, data text, two ids and a type.
 * Each field starts null and is written only through its setter.
 */
package com.dornenix.main.bean;

/**
 * 档案列表项(筛查/屈光)
 */
public class RecordBean {

    private String time;
    private String title;
    private String data;
    private String dataId;
    private String diopterUserId;
    /**
     * Kept as free text; nothing here limits which types are allowed.
     */
    private String dataType;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDiopterUserId() {
        return diopterUserId;
    }

    public void setDiopterUserId(String diopterUserId) {
        this.diopterUserId = diopterUserId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
