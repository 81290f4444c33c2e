package com.lansano.app.android.aixinchou.ui.send;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import com.lansano.app.android.aixinchou.R;

import java.util.Calendar;

/**
 * Date picker that passes the chosen date to its GreenChannelActivity host.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

  public static DatePickerFragment newInstance() {
    return new DatePickerFragment();
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the current date as the default date in the picker
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // API 22 and up use date_picker_dialog_theme. Older versions use the holo variant.
    int style = Build.VERSION.SDK_INT >= 22 ? R.style.date_picker_dialog_theme
            : R.style.date_picker_dialog_theme_holo;
    // Create a new instance of DatePickerDialog and return it
    return new DatePickerDialog(getActivity(), style, this, year, month, day);
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    // Hand the chosen date to the activity
    GreenChannelActivity activity = (GreenChannelActivity) getActivity();
    if(activity != null) {
      // DatePicker months are 0-based, so month 0 is sent as 1. The parts are not zero-padded.
      activity.setTime(year + "-" + (month + 1) + "-" + day);

    }
  }
}
