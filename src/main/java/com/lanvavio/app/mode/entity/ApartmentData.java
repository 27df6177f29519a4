/*
 * Holds a name, an int count and a list of PersonData items.
 */
package com.lanvavio.app.mode.entity;

import com.lanvavio.app.adapter.multitype.PersonData;

import java.util.List;

public class ApartmentData {
    private String Name;
    /**
     * count defaults to 0 and is set on its own; nothing here ties it to the size of ItemArray, so
     * the two can disagree.
     */
    private int count;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    private List<PersonData> ItemArray;

    public List<PersonData> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<PersonData> itemArray) {
        ItemArray = itemArray;
    }

}
