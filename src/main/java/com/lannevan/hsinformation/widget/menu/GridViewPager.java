/*
 * Lays a list of menu items out as ViewPager pages. init cuts the list into chunks of pageSize;
 * each chunk becomes a vertical stack of equal rows, each row holding numColumns equally weighted
 * cells. The pages are built up front and handed to a new PagerAdapter. Each cell shows an icon
 * loaded through ImgLoadUtils above a one-line name, and reports taps and long presses with the
 * item's list index and page number. The size setters take effect only if called before init,
 * which reads them once. Listeners are read at tap time, so they may be set later. onMeasure sizes
 * the pager to its tallest page when no exact height is given.
 */
package com.lannevan.hsinformation.widget.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.utils.ImgLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页菜单: pages of pageSize cells each, numColumns cells a row, every cell an icon with its name
 * below. The setters return this for chaining; init builds the pages.
 */
public class GridViewPager extends ViewPager {
    /**
     * Defaults give 8 cells a page in 4 columns, i.e. two rows.
     */
    private int pageSize = 8;
    private int numColumns = 4;
    private GridItemClickListener clickListener;
    private GridItemLongClickListener longClickListener;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager setPageSize(int pageSize) {
        // The minimum of 1 keeps the start += pageSize loop in init from never advancing.
        this.pageSize = Math.max(1, pageSize);
        return this;
    }

    public GridViewPager setNumColumns(int numColumns) {
        // The minimum of 1 keeps the row count in init from dividing by zero.
        this.numColumns = Math.max(1, numColumns);
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public GridViewPager setGridItemLongClickListener(GridItemLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    /**
     * Builds the pages from the list, replacing any earlier ones. Every page gets the same number
     * of rows (empty cells fill the last one), so the height does not change between pages.
     */
    public void init(List<PageGridModel> list) {
        final List<View> pages = new ArrayList<>();
        // The row count comes from the fullest page, as a ceiling of min(pageSize, size) /
        // numColumns. With 8 a page, 4 columns and 11 items, min is 8 and (8+3)/4 = 2 rows, so
        // page 2 also gets 2 rows despite holding 3 items. With 3 items the result is (3+3)/4 = 1
        // row. An empty list yields no pages.
        int rows = (Math.min(pageSize, list.size()) + numColumns - 1) / numColumns;
        for (int start = 0; start < list.size(); start += pageSize) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int r = 0; r < rows; r++) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int c = 0; c < numColumns; c++) {
                    // Cells are numbered row by row through the whole list: with 4 columns, page 1
                    // (start 8), row 1, column 2 is 8+4+2 = 14.
                    int index = start + r * numColumns + c;
                    // Slots past this page or past the list get blank Views, which keep the column
                    // widths. start / pageSize is the page number passed as which.
                    View cell = index < start + pageSize && index < list.size()
                            ? createCell(list.get(index), index, start / pageSize) : new View(getContext());
                    // Width 0 with weight 1 gives every column an equal share of the row.
                    row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                page.addView(row);
            }
            pages.add(page);
        }
        // instantiateItem returns the page view itself as the key, which isViewFromObject matches
        // by identity. Each init call installs a new adapter, so earlier pages are dropped.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createCell(final PageGridModel model, final int position, final int which) {
        int pad = dp(8);
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, pad, 0, pad);

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Relative icon paths get the host_img prefix; full urls are used as they are.
        String url = model.getImgurl();
        // Paths starting with "http" (https included) are used as they are. An empty or null path
        // skips the prefix and reaches the loader unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = getResources().getString(R.string.host_img) + url;
        }
        ImgLoadUtils.load(getContext(), icon, url, R.mipmap.ic_default);
        cell.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView name = new TextView(getContext());
        name.setText(model.getName());
        name.setTextSize(12);
        name.setTextColor(Color.parseColor("#333333"));
        name.setGravity(Gravity.CENTER);
        // A long name stays on one line and ends in an ellipsis, so every cell keeps the same
        // height.
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setPadding(0, pad / 2, 0, 0);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.click(position, which, model.getName());
            }
        });
        cell.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener, returning false leaves the long press unconsumed.
                if (longClickListener == null) return false;
                longClickListener.click(position, which, model.getName());
                return true;
            }
        });
        return cell;
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 8 dp at density
        // 1.33125 is 10.65 and becomes 11, where truncation would give 10.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A ViewPager fills the height it is offered; without an exact height this one takes the
     * height of its tallest page, so wrap_content works, also inside scrolling screens.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured with unlimited height, so it reports the height its rows
                // need.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The tallest page plus vertical padding becomes an exact height, which the ViewPager
            // then fills.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
