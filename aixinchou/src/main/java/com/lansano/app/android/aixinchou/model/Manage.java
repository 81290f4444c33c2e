/*
 * Management menu response without @SerializedName, so Gson matches each JSON key to the exact
 * field name, and renaming a field breaks parsing.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

/**
 * 管理
 */
public class Manage extends BaseModel {

    public List<Menu> menu;

    public static class Menu {
        public String name;
        public String title;
        public int click;
        public String msg;
        public String url;
        public String tiqian_remark;
        public String append_remark;
    }
}
