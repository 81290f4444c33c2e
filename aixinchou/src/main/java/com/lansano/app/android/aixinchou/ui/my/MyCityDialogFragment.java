/*
 * Shows a list dialog of either province names or the city names of one province, read from a
 * local SQLite database, and hands the tapped name back to the hosting activity. newInstance
 * stores the list type and the selected province in the arguments, and onCreate copies them into
 * fields. onCreated runs the matching query, fills mCities, and only then builds the adapter from
 * that list. A tap passes the name and the type to the host and closes the dialog, while onResume
 * closes it at once when the query gave no rows.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.Constants;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseWindowDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.DatabaseHelper;

import java.util.ArrayList;

public class MyCityDialogFragment extends BaseWindowDialog {
    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone loses the value.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_SELECTED = "selected";

    @BindView(R.id.my_dialog_list_rv)
    RecyclerView mRecyclerView;

    private int mType;
    private String mSelected;
    /**
     * Filled once by the query in onCreated, and stays empty for a type other than 0 or 1.
     */
    private ArrayList<String> mCities = new ArrayList<>();

    /**
     * Type 0 lists every province and ignores selected; type 1 lists the cities whose
     * province_name equals selected, so selected should be a name taken from a type 0 list.
     */
    public static MyCityDialogFragment newInstance(int type,String selected) {
        MyCityDialogFragment fragment = new MyCityDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE,type);
        args.putString(KEY_SELECTED,selected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE);
            mSelected = getArguments().getString(KEY_SELECTED);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dialog_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        SQLiteDatabase db = new DatabaseHelper(getActivity(),
                Constants.getCityDbPath(getActivity().getApplicationContext())).getWritableDatabase();
        Cursor cursor = null;
        try {
            switch (mType) {
                case 0:
                    cursor = db.rawQuery("SELECT province_name FROM province", null);
                    while (cursor.moveToNext()) {
                        mCities.add(cursor.getString(0));
                    }
                    break;
                case 1:
                    // The province name is bound as a query parameter, so a name containing quotes
                    // is still matched as plain text.
                    cursor = db.rawQuery("SELECT city_name FROM city WHERE province_name = ? ",new String[]{mSelected});
                    while (cursor.moveToNext()) {
                        mCities.add(cursor.getString(0));
                    }
                    break;
                default:
                    break;
            }
        } catch (SQLException ex) {
            // A failed query is only logged, and any rows read before the failure stay in the
            // list.
            ex.printStackTrace();
        } finally {
            // The cursor and the database are closed here on every path, including after an
            // exception; the rows are already copied into mCities, so the list no longer needs
            // them.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        MyCityAdapter adapter = new MyCityAdapter(mCities);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(getActivity()));
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                // The host activity must be MyAddBankCardActivity, because the result is delivered
                // by casting getActivity(); mType tells it whether a province or a city was
                // picked.
                String city = (String) adapter.getItem(i);
                if (city != null) {
                    ((MyAddBankCardActivity) getActivity()).onAreaSelected(city, mType);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no rows, for example a type other than 0 or 1 or a province with no cities, the
        // dialog dismisses itself as soon as it resumes instead of showing an empty list.
        if(mCities != null && mCities.size() == 0){
            dismiss();
        }
    }
}
