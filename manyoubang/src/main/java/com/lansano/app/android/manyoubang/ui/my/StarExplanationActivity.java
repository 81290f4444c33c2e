/*
 * Screen that explains the user's star rating. After setting the layout and binding its two text
 * views, init reads the "star" extra from the launching intent and fills in the explanation text
 * and a matching star icon.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;

/**
 * 星级说明
 */
public class StarExplanationActivity extends GestureActivity {
    @Bind(R.id.my_star_explanation_tv_cur_star)
    TextView tvCurStar;
    @Bind(R.id.my_star_explanation_tv)
    TextView tvExplanation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_star_explanation);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        String star = getIntent().getStringExtra("star");
        // Values "1" to "3" each pick a level string for the shared ISTR465 format string and put
        // the matching star drawable at the right edge of tvCurStar. Any other value formats the
        // text with an empty string and sets no icon.
        switch (star) {
            case "1":
                tvExplanation.setText(getString(R.string.ISTR465, getString(R.string.ISTR90)));
                tvCurStar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star_one, 0);
                break;
            case "2":
                tvExplanation.setText(getString(R.string.ISTR465, getString(R.string.ISTR176)));
                tvCurStar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star_two, 0);
                break;
            case "3":
                tvExplanation.setText(getString(R.string.ISTR465, getString(R.string.ISTR177)));
                tvCurStar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star_three, 0);
                break;
            default:
                tvExplanation.setText(getString(R.string.ISTR465, ""));
                break;
        }
    }
}
