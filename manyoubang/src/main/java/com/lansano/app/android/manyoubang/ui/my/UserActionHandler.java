/*
 * Feeds a sectioned list with three fixed sections drawn from one HomepageUser: symptoms, cures
 * and moods, in the order of TITLES. setUser swaps the user and asks the list to redraw. Every
 * count and item lookup goes through section(), which turns a null user or a null list into an
 * empty one, so until data arrives only the headers show. The moods header's add button is shown,
 * and wired to the activity as MoodRequestListener, only when the page is the user's own.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.HomepageUser;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The sections below a profile's header: the user's symptoms, cures and moods. On the user's own
 * page a tap on the moods' header asks for a new mood.
 */
public class UserActionHandler extends SectionAdapter {

    /**
     * Asked for a new mood to record.
     */
    public interface MoodRequestListener {
        void onMoodRequest();
    }

    private static final String[] TITLES = {"症状", "治疗", "心情"};
    private final Context context;
    private final MoodRequestListener listener;
    private final boolean self;
    private HomepageUser user;

    /**
     * The activity serves as context, as mood listener and as the source of self; self is read
     * once here, so a later change on the activity does not reach the headers.
     */
    public UserActionHandler(HomepageActivity activity) {
        this.context = activity;
        this.listener = activity;
        this.self = activity.isSelf();
    }

    public void setUser(HomepageUser user) {
        this.user = user;
        notifyDataSetChanged();
    }

    /**
     * Index 0 gives symptoms, 1 cures and any other index moods; e.g. section(2) for a user whose
     * TaXinqing is null returns an empty list, so getCountForSection(2) is 0.
     */
    private List<?> section(int section) {
        List<?> list = user == null ? null
                : section == 0 ? user.TaZhengzhuang : section == 1 ? user.TaZhiliao : user.TaXinqing;
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public int getSectionCount() {
        return TITLES.length;
    }

    @Override
    public int getCountForSection(int section) {
        return section(section).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return section(section).get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_homepage_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.my_homepage_item_tv_name);
        TextView tvValue = (TextView) convertView.findViewById(R.id.my_homepage_item_tv_value);
        Object item = getItem(section, position);
        // Rows are told apart by the item's class, not by the section index; anything that is
        // neither a Symptom nor a Cure is cast to Mood.
        if (item instanceof HomepageUser.Symptom) {
            HomepageUser.Symptom symptom = (HomepageUser.Symptom) item;
            tvName.setText(symptom.sympname);
            tvValue.setText(symptom.chengdu);
        } else if (item instanceof HomepageUser.Cure) {
            HomepageUser.Cure cure = (HomepageUser.Cure) item;
            tvName.setText(cure.curename);
            tvValue.setText(cure.effect);
        } else {
            HomepageUser.Mood mood = (HomepageUser.Mood) item;
            // Mood rows show the time as the name and the mood type as the value.
            tvName.setText(mood.newtime);
            tvValue.setText(mood.moodtype);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_homepage_section, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.my_homepage_section_tv_title);
        tvTitle.setText(TITLES[section]);
        TextView tvAdd = (TextView) convertView.findViewById(R.id.my_homepage_section_tv_add);
        // The button's visibility and listener are set on every bind, because a recycled header
        // can come back as another section and must not keep the moods handler.
        boolean moods = self && section == 2;
        tvAdd.setVisibility(moods ? View.VISIBLE : View.GONE);
        tvAdd.setOnClickListener(moods ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoodRequest();
            }
        } : null);
        return convertView;
    }
}
