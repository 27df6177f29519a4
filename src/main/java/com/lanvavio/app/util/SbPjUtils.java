/*
 * Builds the form parameters for an "exec" request, packing the function id and the values into
 * one data string alongside fixed fields.
 */
package com.lanvavio.app.util;

import android.text.TextUtils;

import java.util.HashMap;

public class SbPjUtils {

    public static HashMap<String,String> buildParam(String fucid, String... ParamsList){
        HashMap<String,String> params = new HashMap<>();
        StringBuilder sbs = new StringBuilder();
        // Values are joined by commas inside single quotes, with empty or null ones becoming "":
        // buildParam(" f1 ", "a", null, "b") gives data {fucid:'f1',data:'a,,b'}. Blanks are
        // written back into the passed array.
        sbs.append("'");
        for(int n=0;n<ParamsList.length;n++){
            if (TextUtils.isEmpty(ParamsList[n])){
                ParamsList[n] = "";
            }
            if (n==ParamsList.length-1){
                sbs.append(ParamsList[n]);
            }else {
                sbs.append(ParamsList[n]).append(",");
            }
        }
        sbs.append("'");

        params.put("postType","exec");
        params.put("handler","ai_perm");
        params.put("data","{" + "fucid:'" + fucid.trim() + "',data:" + sbs.toString() + "}");
        params.put("result","0");
        params.put("debug","0");

        return params;
    }

}
