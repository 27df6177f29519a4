/*
 * Holds an image URL and a download URL.
 */
package com.lanvavio.app.mode;

public class DownMode extends BaseEntity {
    public String ImgUrl;




    public String DownloadUrl ;
}
