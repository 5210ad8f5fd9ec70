/*
 * Base for lists grouped by the first character of a title, which subclasses supply through
 * getSectionTitle. Header ids come from that character, so consecutive items that share it share
 * one sticky header, which shows the character in upper case. getPositionForSection finds the
 * first item whose title starts with a given letter.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Locale;

public abstract class StickyViewAdapter<T> extends BaseAbstractAdapter<T>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
{
    public StickyViewAdapter(Context context)
    {
        super(context);
    }

    public abstract String getSectionTitle(int position);

    /**
     * Returns -1 when no title matches. Titles are upper-cased with a Chinese locale before
     * comparing, so section 'A' matches a title "apple". Each title must be non-empty here,
     * because charAt(0) is taken without a check.
     */
    public int getPositionForSection(int section)
    {
        // '*' jumps to the top of the list
        if (section == '*')
        {
            return 0;
        }

        for (int i = 0; i < getItemCount(); i++)
        {
            String sortStr = getSectionTitle(i);
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getHeaderId(int position)
    {
        if (getItem(position) != null)
        {
            String title = getSectionTitle(position);
            if (StringHelper.isNotEmpty(title))
            {
                // The raw first char serves as the id, so 'a' (97) and 'A' (65) get different
                // headers even though both display as "A".
                return title.charAt(0);
            }
        }
        // Items with no entry or an empty title all share id -1.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        return new StickyViewHolder(inflater.inflate(R.layout.item_sticky_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof StickyViewHolder)
        {
            if (getItem(position) != null)
            {
                ((StickyViewHolder) holder).mTvLetter.setText(getSectionTitle(position).substring(0, 1).toUpperCase());
            }
            else
            {
                ((StickyViewHolder) holder).mTvLetter.setText("");
            }
        }
    }

    public static class StickyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_header_letter)
        TextView mTvLetter;

        public StickyViewHolder(View itemView)
        {
            super(itemView);
            // Binds mTvLetter as soon as the holder is built, before onBindHeaderViewHolder writes
            // to it.
            ButterKnife.bind(this, itemView);
        }
    }
}
