/*
 * Draws group headers for a RecyclerView. Each header is a filled band of topGap height with bold
 * text, placed above the first item of its group and pinned to the top while that group scrolls.
 * DecorationCallback supplies a group id for each adapter position and the header text. A negative
 * id gives an item neither a gap nor a header. getItemOffsets reserves the space, and onDrawOver
 * paints over the children so the pinned header stays on top.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.norvatia.loho.R;

/**
 * 描  述: 灵活的间隔装饰
 */

public class TimeSectionDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "TimeSectionDecoration";
    private DecorationCallback callback;
    private TextPaint textPaint;
    private Paint paint;
    private int topGap;
    private Paint.FontMetrics fontMetrics;
    private int marginLeft;

    public TimeSectionDecoration(Context context, DecorationCallback decorationCallback) {
        Resources resources = context.getResources();
        this.callback = decorationCallback;

        paint = new Paint();
        paint.setColor(resources.getColor(R.color.theme_background));

        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD); //黑体
        textPaint.setAntiAlias(true); //设置抗锯齿
        textPaint.setTextSize(40); //设置textSize
        textPaint.setColor(resources.getColor(R.color.theme_secondary_text));
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.LEFT);

        fontMetrics = new Paint.FontMetrics();
        topGap = resources.getDimensionPixelSize(R.dimen.kdx_view_decoration_height);
        marginLeft = resources.getDimensionPixelSize(R.dimen.kdx_margin_large);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        long id = callback.getGroupId(position);

        if (id < 0) {
            return;
        }

        // Only the first item of a group gets the gap, found by comparing its group id with the
        // previous position's. Every later item in the group gets a top offset of zero.
        if (position == 0 || isFirstInGroup(position)) {
            outRect.top = topGap;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final float textCenterVerticalPos = textPaint.getTextSize();
        final float textHeight = textCenterVerticalPos + fontMetrics.descent;

        // groupId starts at −1, so the first visible child with a valid id always gets a header,
        // even when its group began above the screen. This is what makes the header stick.
        long preGroupId, groupId = -1;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            preGroupId = groupId;
            groupId = callback.getGroupId(position);
            if (groupId < 0 || groupId == preGroupId) continue;

            // The callback must not return null here, because toUpperCase runs before the
            // emptiness check.
            String textLine = callback.getGroupFirstLine(position).toUpperCase();

            if (TextUtils.isEmpty(textLine)) continue;

            int viewBottom = view.getBottom();
            // A child scrolled partly off the top still has its header drawn at topGap. When the
            // next position is in another group and this child's bottom rises above that line, the
            // header follows the bottom up and out. With topGap 60 and a bottom of 40, the band
            // spans −20 to 40.
            float textY = Math.max(topGap, view.getTop());
            //如果在群组最后一个item和推挤ive的临界点，不应该固定 在topGap的位置，而是慢慢向上顶出屏幕
            if (position + 1 < itemCount) {
                //下一个和当前不一样 && 接近一个item的高度的时候 就显示偏移
                long nextGroupId = callback.getGroupId(position + 1);
                if (nextGroupId != groupId && viewBottom < textY) {
                    textY = viewBottom;
                }
            }
            c.drawRect(left, textY - topGap, right, textY, paint);
            // The baseline sits a third of topGap above the band's bottom, using integer division,
            // so with a topGap of 60 it is 20 px up.
            c.drawText(textLine, marginLeft + left,
                    textY - topGap / 3,
                    textPaint);
        }
    }

    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            long prevGroupId = callback.getGroupId(pos - 1);
            long groupId = callback.getGroupId(pos);
            return prevGroupId != groupId;
        }
    }
}
