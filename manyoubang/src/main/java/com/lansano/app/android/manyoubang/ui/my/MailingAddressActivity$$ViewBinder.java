/*
 * Binds the mailing-address screen's widgets and click handlers to an activity using Butter Knife.
 * The bind method looks up seven value widgets in the source, casts them and stores them in the
 * target's fields. It then attaches click handlers to four labels that call the target's province,
 * city, district and save methods. The unbind method clears only the stored field references, so
 * it is meant to run after bind, once the views are no longer needed.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

// Generated code from Butter Knife. Do not modify!
public class MailingAddressActivity$$ViewBinder<T extends MailingAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the quoted field or method if the id is
   * missing from the layout. The cast to the field's declared type, TextView or EditText, comes
   * from the generic castView and the target field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_province_value, "field 'tvProvinceValue'");
    target.tvProvinceValue = finder.castView(view, R.id.my_mailing_address_tv_province_value, "field 'tvProvinceValue'");
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_city_value, "field 'tvCityValue'");
    target.tvCityValue = finder.castView(view, R.id.my_mailing_address_tv_city_value, "field 'tvCityValue'");
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_district_value, "field 'tvDistrictValue'");
    target.tvDistrictValue = finder.castView(view, R.id.my_mailing_address_tv_district_value, "field 'tvDistrictValue'");
    view = finder.findRequiredView(source, R.id.my_mailing_address_edt_name_value, "field 'edtNameValue'");
    target.edtNameValue = finder.castView(view, R.id.my_mailing_address_edt_name_value, "field 'edtNameValue'");
    view = finder.findRequiredView(source, R.id.my_mailing_address_edt_phone_value, "field 'edtPhoneValue'");
    target.edtPhoneValue = finder.castView(view, R.id.my_mailing_address_edt_phone_value, "field 'edtPhoneValue'");
    view = finder.findRequiredView(source, R.id.my_mailing_address_edt_address_value, "field 'edtAddressValue'");
    target.edtAddressValue = finder.castView(view, R.id.my_mailing_address_edt_address_value, "field 'edtAddressValue'");
    view = finder.findRequiredView(source, R.id.my_mailing_address_edt_zip_code_value, "field 'edtZipCodeValue'");
    target.edtZipCodeValue = finder.castView(view, R.id.my_mailing_address_edt_zip_code_value, "field 'edtZipCodeValue'");
    // Three labels (province, city and district) all route to the target's separate handlers. The
    // DebouncingOnClickListener wrapper suppresses a repeated click that arrives right after one
    // it has just handled.
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_province, "method 'onProvinceClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
          target.onProvinceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_city, "method 'onCityClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
          target.onCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_district, "method 'onDistrictClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
          target.onDistrictClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_mailing_address_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
          target.onSaveClick();
      }
    });
  }

  /**
   * Clears only the seven field references. The click listeners stay attached to their views,
   * because those views were never stored in fields.
   */
  @Override public void unbind(T target) {
    target.tvProvinceValue = null;
    target.tvCityValue = null;
    target.tvDistrictValue = null;
    target.edtNameValue = null;
    target.edtPhoneValue = null;
    target.edtAddressValue = null;
    target.edtZipCodeValue = null;
  }
}
