/*
 * Builds a one-page face picker. The inflated layout's ViewPager gets a single six-column grid,
 * filled through an ExpressionAdapter with eleven names from getFaceNames.
 * setOnExpressionSendClickListener passes the listener straight to that adapter, which exists once
 * construction has finished.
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
import com.zalletia.imlibrary.adapter.ExpressionAdapter;
import com.zalletia.imlibrary.adapter.ExpressionPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatFaceView extends LinearLayout {

    /**
     * Adapter of the only page, held so the send listener can be attached later.
     */
    private ExpressionAdapter faceAdapter;

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    public ChatFaceView(Context context) {
        this(context, null);
    }

    public ChatFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_face_view, this, true));

        List<View> views = new ArrayList<>();
        // The pager receives a list with one page, so there is nothing to swipe to.
        views.add(createFaceGrid());
        mViewPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    private View createFaceGrid() {
        View gridLayout = LayoutInflater.from(getContext()).inflate(R.layout.include_expression_gridview, this, false);
        RecyclerView recyclerView = (RecyclerView) gridLayout.findViewById(R.id.recycler_view);
        // Eleven names in six columns lay out as one full row and a second row of five.
        List<String> faces = getFaceNames(11);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        faceAdapter = new ExpressionAdapter(getContext());
        recyclerView.setAdapter(faceAdapter);
        faceAdapter.addItems(faces);
        return gridLayout;
    }

    public List<String> getFaceNames(int count) {
        List<String> faces = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // The %02d format pads to two digits: i = 3 gives ee_ry_03 and i = 11 gives ee_ry_11.
            String str = "ee_ry_" + String.format(Locale.CHINA, "%02d", i);
            faces.add(str);
        }
        return faces;
    }

    public void setOnExpressionSendClickListener(ExpressionAdapter.OnExpressionSendClickListener onExpressionSendClickListener) {
        faceAdapter.setOnExpressionSendClickListener(onExpressionSendClickListener);
    }
}
