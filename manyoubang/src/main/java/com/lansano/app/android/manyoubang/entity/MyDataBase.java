/*
 * Holds a user's profile and health values as strings together with Mood lists, while the nested
 * Medical and Mood classes carry only strings and have no behavior. The same Mood type is used
 * both by the top-level xinqing list and by data.mood, so a change to Mood affects both. Medical
 * records appear only under data.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class MyDataBase {
    public String disease_detail_name;
    public String username;
    public String sex;
    public String weight;
    public String city_name;
    public String age;
    public String confirmtime;
    public String mailing_address;
    public String phase;
    public String qinshu;
    public String height;
    public String xinqing_min;
    public String newbirthday;
    /**
     * Mood here is the nested MyDataBase.Mood, not any top-level class.
     */
    public List<Mood> xinqing;
    public String about;
    public String detail_id;
    public String xinqing_max;
    public String diseasename;
    public String firstsymptomtime;
    public String province_name;
    public String face;
    public String diseaseid;

    /**
     * The "base" and "mood" answers carry the medical records and the moods under data.
     */
    public Data data;

    public static class Data {
        public List<Medical> medical;
        public List<Mood> mood;
    }

    /**
     * One medical record. Every field is a string.
     */
    public static class Medical {
        public String disease;
        public String type;
        public String staging;
        public String confirmtime;
        public String firstsymptomtime;
        public String height;
        public String weight;
        public String familydisease;
    }

    public static class Mood{
        public String id;
        public String newtime;
        public String moodtype;
        public String timeseq;
    }
}
