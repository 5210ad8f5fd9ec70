/*
 * Builds a two-page emote picker: the inflated layout supplies a ViewPager, and construction fills
 * it with two seven-column grids, each backed by its own EmoteIconAdapter. getEmoteNames produces
 * thirty-five names, which are split 21 and 14 across the pages. Both adapters are created inside
 * the constructor, so setOnEmoteClickListener can be called any time after construction. It hands
 * the same listener to both pages, so a tap on either page reaches one handler.
 */
package com.zalletia.imlibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.EmoteIconAdapter;
import com.zalletia.imlibrary.adapter.ExpressionPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatEmoteView extends LinearLayout {

    /**
     * Adapters of the two pages, kept so the click listener can be attached after the grids are
     * built.
     */
    private EmoteIconAdapter firstPageAdapter;
    private EmoteIconAdapter secondPageAdapter;

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    public ChatEmoteView(Context context) {
        this(context, null);
    }

    public ChatEmoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating into this view and binding in one step must happen before mViewPager is used
        // below, since the field is null until bind fills it.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_face_view, this, true));

        List<View> views = new ArrayList<>();
        List<String> emotes = getEmoteNames(35);
        // Indices 0 to 20 give ee_1 to ee_21, which is three full rows of seven; indices 21 to 34
        // give ee_22 to ee_35, which is two rows.
        views.add(createEmoteGrid(emotes.subList(0, 21)));
        views.add(createSecondEmoteGrid(emotes.subList(21, 35)));

        mViewPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    private View createEmoteGrid(List<String> emoteNames) {
        View gridLayout = LayoutInflater.from(getContext()).inflate(R.layout.include_expression_gridview, this, false);
        RecyclerView recyclerView = (RecyclerView) gridLayout.findViewById(R.id.recycler_view);
        // Seven columns fit the 21 and 14 split, so each page ends on a full row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        firstPageAdapter = new EmoteIconAdapter(getContext());
        recyclerView.setAdapter(firstPageAdapter);
        firstPageAdapter.addItems(emoteNames);
        return gridLayout;
    }

    private View createSecondEmoteGrid(List<String> emoteNames) {
        View gridLayout = LayoutInflater.from(getContext()).inflate(R.layout.include_expression_gridview, this, false);
        RecyclerView recyclerView = (RecyclerView) gridLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        secondPageAdapter = new EmoteIconAdapter(getContext());
        recyclerView.setAdapter(secondPageAdapter);
        secondPageAdapter.addItems(emoteNames);
        return gridLayout;
    }

    public List<String> getEmoteNames(int count) {
        List<String> emotes = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // The %1d format adds no padding, so i = 7 gives ee_7 and i = 21 gives ee_21.
            String str = "ee_" + String.format(Locale.CHINA, "%1d", i);
            emotes.add(str);
        }
        return emotes;
    }

    public void setOnEmoteClickListener(EmoteIconAdapter.OnEmoteClickListener onEmoteClickListener) {
        firstPageAdapter.setOnEmoteClickListener(onEmoteClickListener);
        secondPageAdapter.setOnEmoteClickListener(onEmoteClickListener);
    }
}
