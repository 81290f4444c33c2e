// Stand-in for PagerBottomTabStrip 2.x OnTabItemSelectedListener: tab selection callbacks.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
