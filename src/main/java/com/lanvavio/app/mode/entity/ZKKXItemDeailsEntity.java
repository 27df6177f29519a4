/*
 * Carries one item's Id, Title and H5Content as plain get/set pairs with no processing. H5Content
 * is stored and returned unchanged, so any handling of its markup happens wherever it is
 * displayed.
 */
package com.lanvavio.app.mode.entity;

public class ZKKXItemDeailsEntity {
    private String Id;
    private String Title;
    private String H5Content;// h5页面,富文本

    public String getH5Content() {
        return H5Content;
    }

    public void setH5Content(String h5Content) {
        H5Content = h5Content;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }
}
