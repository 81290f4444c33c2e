/*
 * A tab item for the pagerbottomtabstrip bottom bar. It inflates R.layout.view_tab into itself
 * and, when the strip calls setChecked, swaps between two icon resources and two text colours.
 * setItem has to run before the first setChecked, since both icon fields start at 0. Badge counts
 * and message dots are not shown, because both badge callbacks are empty.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航按钮，支持点击后修改图标和下标颜色
 */
public class ItemTab extends BaseTabItem
{
    private ImageView  iconView;
    private final TextView title;

    /**默认图标*/
    private int defaultIconRes;

    /**选中图标*/
    private int checkedIconRes;

    /**文字颜色*/
    private int defaultTextColor = 0x56000000;
    /**
     * Both colours start as the same semi-transparent black (alpha 0x56), so checked and unchecked
     * text look alike until one of the colour setters is called.
     */
    private int checkedTextColor = 0x56000000;

    public ItemTab(Context context)
    {
        this(context,null);
    }

    public ItemTab(Context context,  AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public ItemTab(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The third argument true attaches the inflated content to this view, so getChildAt(0) in
        // setOnClickListener can find it and tab_icon and tab_title resolve as descendants.
        LayoutInflater.from(context).inflate(R.layout.view_tab,this,true);
        iconView = (ImageView) findViewById(R.id.tab_icon);
        title = (TextView) findViewById(R.id.tab_title);
    }

    /**
     * Puts the listener on the first child rather than on this view, so the inflated content gets
     * the tap. If there is no child yet, the listener is dropped.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {

        View view = getChildAt(0);
        if (view != null)
        {
            view.setOnClickListener(listener);
        }

    }

    /**
     * 设置导航按钮数据
     * @param defaultIcon   默认图标
     * @param checkedIcon   选中图标
     * @param name          名称
     */
    public void setItem(@DrawableRes int defaultIcon, @DrawableRes int checkedIcon,  String name)
    {
        this.defaultIconRes = defaultIcon;
        this.checkedIconRes=checkedIcon;
        this.title.setText(name);
    }

    /**
     * Stores no state. It only applies the icon and text colour that match the state passed in.
     */
    @Override
    public void setChecked(boolean checked) {
        if(checked)
        {
            iconView.setImageResource(checkedIconRes);
            title.setTextColor(checkedTextColor);

        }
        else
        {
            iconView.setImageResource(defaultIconRes);
            title.setTextColor(defaultTextColor);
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
        return title.getText().toString();
    }

    /**
     * 设置默认的文字颜色
     * @param color
     */
    public void setTextDefaultColor(@ColorInt int color)
    {
        // Takes effect on the next setChecked call. The text colour currently shown is not
        // changed.
        defaultTextColor = color;
    }

    /**
     * 设置选中的文字颜色
     * @param color
     */
    public void setTextCheckedColor(@ColorInt int color)
    {
        // Like the default colour, this is applied only on the next setChecked(true).
        checkedTextColor = color;
    }
}
