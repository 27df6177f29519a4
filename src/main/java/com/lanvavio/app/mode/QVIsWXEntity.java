/*
 * Four strings matching the keys listed below, each initialised to empty, so reads return ""
 * rather than null unless a field is reassigned.
 */
package com.lanvavio.app.mode;

public class QVIsWXEntity extends BaseEntity {

    // IsWTXReason=“IsWTXReason",WTXReason="WTXReason",IsTX=“IsTX",Url="Url"

    public String IsTX = "";
    public String IsWTXReason = "";
    public String WTXReason = "";
    public String Url = "";
}
