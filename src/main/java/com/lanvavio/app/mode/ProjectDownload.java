/*
 * Holds eight string fields about a project version and its model and file URLs; toString renders
 * every field as text.
 */
package com.lanvavio.app.mode;

public class ProjectDownload extends BaseDataEitity {


    /**
     * ID : 1
     * ProID : 9
     * VersionCode : 20150517
     * VersionName : 1.0.0
     * ModelUpdate : 1
     * ModelUrl : {0}
     * FilesName :
     * FilesUrl :
     */

    public String ID;
    public String ProID;
    public String VersionCode;
    public String VersionName;
    public String ModelUpdate;
    public String ModelUrl;
    public String FilesName;
    public String FilesUrl;

    @Override
    public String toString() {
        // For the sample values above, this builds ProjectDownload{ID='1', ProID='9', ...}. A null
        // field prints as 'null', because string concatenation turns null into that text.
        return "ProjectDownload{" +
                "ID='" + ID + '\'' +
                ", ProID='" + ProID + '\'' +
                ", VersionCode='" + VersionCode + '\'' +
                ", VersionName='" + VersionName + '\'' +
                ", ModelUpdate='" + ModelUpdate + '\'' +
                ", ModelUrl='" + ModelUrl + '\'' +
                ", FilesName='" + FilesName + '\'' +
                ", FilesUrl='" + FilesUrl + '\'' +
                '}';
    }
}
