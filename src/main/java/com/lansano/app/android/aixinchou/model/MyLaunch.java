package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

/**
 * 我的发起
 */
public class MyLaunch extends BaseModel {
    @c_2(a = "data")
    public Data mData;

    public static class Data {
        @c_2(a = "project_list")
        public List<Project> mProjectList;

        public static class Project {
            @c_2(a = "projectcode")
            public String mProjectcode;

            /**
             * mRemain is a string, not a number, so parse it before comparing.
             */
            @c_2(a = "remain")
            public String mRemain;

            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "pro_type")
            public String mProType;

            @c_2(a = "addtime")
            public String mAddtime;

            @c_2(a = "face")
            public String mFace;

            /**
             * Holds two separate message strings plus an int type. The class adds no behaviour, so
             * any meaning of mMsgType lives with the code reading it.
             */
            @c_2(a = "project_msg")
            public ProjectMsg mProjectMsg;

            public static class ProjectMsg {
                @c_2(a = "pro_msg")
                public String mProMsg;

                @c_2(a = "ope_msg")
                public String mOpeMsg;

                @c_2(a = "msg_type")
                public int mMsgType;
            }
        }
    }
}
