package com.dornenix.common.net.extension;

import java.util.List;

/**
 * 分页接口
 */
public interface IPaging<T> {

    //页码
    int getPage();

    //每页数量
    int getPageSize();

    //总页数
    int getPageCount();

    //总数
    long getTotal();

    //返回的集合对象
    List<T> getItems();
}
