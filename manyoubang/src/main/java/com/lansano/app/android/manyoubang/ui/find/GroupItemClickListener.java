/*
 * Handles a tap in a disease-group popup for either the doctor list or the cure list; which
 * constructor ran decides whose fields are touched. The tapped Group's id and name are copied onto
 * that screen, its popup closes, and the screen refreshes.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Group;

/**
 * A picked disease group checks its row, becomes the filter of the doctor or cure list and
 * reloads that list from page 1.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Only one pair of fields is set, by whichever constructor ran; the other pair stays null.
     */
    private FindDoctorActivity doctorActivity;
    private FindDoctorActivity.DoctorGroupAdapter doctorGroups;
    private FindCureActivity cureActivity;
    private FindCureActivity.GroupFilterAdapter cureGroups;

    GroupItemClickListener(FindDoctorActivity activity, FindDoctorActivity.DoctorGroupAdapter adapter) {
        this.doctorActivity = activity;
        this.doctorGroups = adapter;
    }

    GroupItemClickListener(FindCureActivity activity, FindCureActivity.GroupFilterAdapter adapter) {
        this.cureActivity = activity;
        this.cureGroups = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The doctor screen is checked first; otherwise the cure pair must have been set, or the
        // cure branch fails on null.
        if (doctorActivity != null) {
            Group group = (Group) doctorGroups.getItem(position);
            // The selection is stored and redrawn so the check mark shows the next time the popup
            // opens.
            doctorGroups.setSelectedIndex(position);
            doctorGroups.notifyDataSetChanged();
            doctorActivity.diseaseId = group.groupid;
            doctorActivity.tvDisease.setText(group.groupmname);
            doctorActivity.diseasePopup.dismiss();
            // Called last, after diseaseId and the label are set, so the reload uses the newly
            // picked group.
            doctorActivity.onRefresh();
        } else {
            Group group = (Group) cureGroups.getItem(position);
            cureGroups.setSelectedPosition(position);
            cureGroups.notifyDataSetChanged();
            cureActivity.groupId = group.groupid;
            cureActivity.tvDisease.setText(group.groupmname);
            cureActivity.groupPopup.dismiss();
            // Same order as the doctor branch: the filter is stored before the refresh reads it.
            cureActivity.onRefresh();
        }
    }
}
