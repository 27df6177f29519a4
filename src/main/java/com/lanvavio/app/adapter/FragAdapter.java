/*
 * Pages a fixed list of fragments and supplies tab titles from an optional string array, which
 * setTitle can grow on demand.
 */
package com.lanvavio.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragAdapter extends FragmentPagerAdapter {
    // 定义Fragment 集合
    private List<Fragment> fragments;
    // 标签
    private String[] titles;
     
    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
     @Override
    public CharSequence getPageTitle(int position) {
         // A missing array or an out-of-range position gives an empty string, while a slot inside
         // the array that was never set returns null.
         return titles != null && titles.length > position
            ? titles[position] : "";
     }
     
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }
    
    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    public void setListTitlle(String[] titles) { this.titles = titles; }
    
     /**
      * Grows titles to position + 1 and copies the old entries. For example, with two titles,
      * setTitle(4, "x") yields five slots with indices 2 and 3 left null. A negative position
      * throws.
      */
     public void setTitle(int position,String title){
        if(titles != null){
            if(titles.length <= position){
                String[] strings = new String[position + 1];
                for (int i=0;i < titles.length;i++){
                    strings[i] = titles[i];
                }
                titles = strings;
            }
        }else{
            titles = new String[position + 1];
        }
        titles[position] = title;
    }
}
