/*
 * Stand-in for the SmartTabLayout library (its support-library build is not served): a small
 * working tab strip for the support ViewPager. One tab per page titled from the adapter's
 * getPageTitle; tapping a tab selects its page; the selected tab is drawn in the indicator colour,
 * bold and underlined. Only the members the app calls are here.
 */
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private int[] indicatorColors = {0xFF33B5E5};
    private int defaultTextColor = 0xFFFFFFFF;
    private ViewPager viewPager;
    private int selected;
    /**
     * Tabs update only in onPageSelected, so the selected tab and its underline jump to the new
     * tab once the page settles. The SmartTabLayout library's indicator also slides along with the
     * finger through onPageScrolled.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = Math.max(1, (int) (3 * density));
        tabPadding = (int) (16 * density);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        strip.removeAllViews();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                TextView tab = new TextView(getContext());
                tab.setText(title == null ? "" : title);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab.setAllCaps(true);
                tab.setPadding(tabPadding, 0, tabPadding, 0);
                tab.setTag(i);
                tab.setClickable(true);
                tab.setOnClickListener(new TabClick());
                strip.addView(tab, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    public void setSelectedIndicatorColors(int... colors) {
        if (colors != null && colors.length > 0) {
            indicatorColors = colors;
        }
        select(selected);
    }

    public void setDefaultTabTextColor(int color) {
        defaultTextColor = color;
        select(selected);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean on = i == position;
            tab.setSelected(on);
            tab.setTextColor(on ? colorFor(i) : defaultTextColor);
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    private int colorFor(int position) {
        return indicatorColors[position % indicatorColors.length];
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            indicatorPaint.setColor(colorFor(selected));
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private class TabClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                viewPager.setCurrentItem((Integer) v.getTag());
            }
        }
    }
}
