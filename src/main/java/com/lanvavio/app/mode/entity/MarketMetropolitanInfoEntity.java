/*
 * Holds one information item with an id, a name, body text and an attached file's name and path,
 * all as text and set only through the setters.
 */
package com.lanvavio.app.mode.entity;

/**
 *
 * 市场板块-东部都市圈的For加载的infomation 实体类
 *
 */
public class MarketMetropolitanInfoEntity {

    private String Id;

    private String Name;

    private String Information;

    /**
     * FileName and FilePath are separate fields; nothing here joins them, so a caller that needs a
     * full location combines them itself.
     */
    private String FileName;

    private String FilePath;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInformation() {
        return Information;
    }

    public void setInformation(String information) {
        Information = information;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
