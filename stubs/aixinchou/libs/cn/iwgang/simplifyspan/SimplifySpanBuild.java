// Stand-in for SimplifySpan 2.x SimplifySpanBuild: builds a SpannableStringBuilder from plain text and special units.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;

import cn.iwgang.simplifyspan.unit.BaseSpecialUnit;

import java.util.ArrayList;
import java.util.List;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    /** Puts each unit on the first occurrence of its text in text that no earlier unit took. */
    public SimplifySpanBuild(String text, BaseSpecialUnit... specialUnits) {
        builder.append(text);
        if (specialUnits == null) {
            return;
        }
        List<int[]> taken = new ArrayList<>();
        for (BaseSpecialUnit unit : specialUnits) {
            String unitText = unit.getText();
            if (unitText == null || unitText.isEmpty()) {
                continue;
            }
            int start = text.indexOf(unitText);
            while (start >= 0 && overlaps(taken, start, start + unitText.length())) {
                start = text.indexOf(unitText, start + 1);
            }
            if (start >= 0) {
                taken.add(new int[]{start, start + unitText.length()});
                unit.applyTo(builder, start, start + unitText.length());
            }
        }
    }

    private static boolean overlaps(List<int[]> taken, int start, int end) {
        for (int[] range : taken) {
            if (start < range[1] && range[0] < end) {
                return true;
            }
        }
        return false;
    }

    public SimplifySpanBuild append(String text) {
        builder.append(text);
        return this;
    }

    public SimplifySpanBuild append(BaseSpecialUnit specialUnit) {
        int start = builder.length();
        builder.append(specialUnit.getText());
        specialUnit.applyTo(builder, start, builder.length());
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
