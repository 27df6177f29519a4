/*
 * Extends BaseEntity with four lists: DataNotice, DataWarn and DataTodo of NoticeData, and
 * DataNums of NoticeNumber. Each list stays null until its setter runs. The getters hand back the
 * stored reference, so a caller's changes to a returned list show up in the bean.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.NoticeData;
import com.lanvavio.app.mode.entity.NoticeNumber;

import java.util.List;

public class NoticeMsgBean extends BaseEntity{
    /**
     * The three NoticeData lists share one element type, so only the field an item sits in tells
     * which group it belongs to.
     */
    private List<NoticeData> DataNotice;
    private List<NoticeData> DataWarn;
    private List<NoticeData> DataTodo;
    private List<NoticeNumber> DataNums;

    public List<NoticeNumber> getDataNums() {
        return DataNums;
    }

    public void setDataNums(List<NoticeNumber> dataNums) {
        DataNums = dataNums;
    }

    public List<NoticeData> getDataNotice() {
        return DataNotice;
    }

    public void setDataNotice(List<NoticeData> dataNotice) {
        DataNotice = dataNotice;
    }

    public List<NoticeData> getDataWarn() {
        return DataWarn;
    }

    public void setDataWarn(List<NoticeData> dataWarn) {
        DataWarn = dataWarn;
    }

    public List<NoticeData> getDataTodo() {
        return DataTodo;
    }

    public void setDataTodo(List<NoticeData> dataTodo) {
        DataTodo = dataTodo;
    }
}
