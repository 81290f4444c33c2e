/*
 * Holds one post or feed card with fields named as in the server's JSON, so Gson can fill them by
 * name; parseList turns a JSON array into Topics in array order.
 */
package com.lansano.app.android.manyoubang.entity;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A post (topic) or a card of the feed, as the server sends it.
 */
public class Topic {
    public String id, topicid, card_type, url, typeid, groupid, groupname, userid, username, face, isdoctor, authtype;
    public String title, content, topicname, addtime, haspic, referid;
    public ForwardTopic topicdetail;
    public String count_love, count_refer, count_comment;
    public String isenable, isdelete, istop, isposts, isindexhot, isnotice, isfavorite, ishomepagetop, candelete;
    public String s_typeid, s_curename, s_tongyongming, s_description, s_content, s_count_comment;
    public String s_avg_score, s_avg_rate, s_avg_liaoxiao, s_avg_fuzuoyong, s_avg_jiage;
    public ArrayList<Pic> pics;

    public static List<Topic> parseList(JSONArray array) throws JSONException {
        List<Topic> topics = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            // Each element is turned back into text for Gson; an element that is not an object
            // makes getJSONObject throw, which ends the whole parse.
            topics.add(gson.fromJson(array.getJSONObject(i).toString(), Topic.class));
        }
        return topics;
    }
}
