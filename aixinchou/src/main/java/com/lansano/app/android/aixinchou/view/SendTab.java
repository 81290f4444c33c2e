/*
 * A pagerbottomtabstrip tab item that inflates R.layout.view_send_tab. It keeps whatever icon
 * setIcon last set and, when checked or unchecked, changes only its title colour. Both badge
 * callbacks are empty, so it shows no message counts or dots.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 发布按钮
 *
 */
public class SendTab extends BaseTabItem
{
    private ImageView iconView;
    private final TextView titleView;


    /**文字颜色*/
    private int defaultTextColor =0x56000000;
    /**
     * Same default as the checked colour, so checking shows no visible change until a colour
     * setter is called.
     */
    private int checkedTextColor=0x56000000;

    public SendTab(Context context)
    {
        this(context,null);
    }

    public SendTab(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public SendTab(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflates into this view so send_tab_icon and send_tab_title can be found as descendants.
        // The layout must define both ids.
        LayoutInflater.from(context).inflate(R.layout.view_send_tab,this,true);
        iconView = (ImageView) findViewById(R.id.send_tab_icon);
        titleView = (TextView) findViewById(R.id.send_tab_title);
    }

    /**
     * 设置图标
     * @param icon
     */
    public void setIcon(@DrawableRes int icon)
    {
        this.iconView.setImageResource(icon);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked)
        {
            titleView.setTextColor(checkedTextColor);
        }
        else
        {
            titleView.setTextColor(defaultTextColor);
        }

    }

    @Override
    public void setMessageNumber(int number) {

    }

    @Override
    public void setHasMessage(boolean hasMessage) {

    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * 设置默认的文字颜色
     * @param color
     */
    public void setTextDefaultColor(@ColorInt int color)
    {
        // Applied only on the next setChecked(false). Text already shown keeps its colour.
        defaultTextColor = color;
    }

    /**
     * 设置选中的文字颜色
     * @param color
     */
    public void setTextCheckedColor(@ColorInt int color)
    {
        checkedTextColor = color;
    }

}
