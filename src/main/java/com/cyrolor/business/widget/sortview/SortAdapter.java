/*
 * Shows SortModel items in a RecyclerView, grouped by the first character of each item's letters
 * field. The first row of each group gets a letter header, the row matching the selected item gets
 * a check mark, and rows can report clicks. onBindViewHolder uses getSectionForPosition and
 * getPositionForSection together to decide which rows carry a header. updateList replaces the
 * contents and refreshes every row.
 */
package com.cyrolor.business.widget.sortview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.data.model.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter<T extends SortModel> extends RecyclerView.Adapter<SortViewHolder> {
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener<T> mOnItemClickListener;

    private T mSelectedItem;
    private LayoutInflater mInflater;
    private List<T> mDataList;


    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * The passed list is kept as is, not copied, so updateList later clears and refills the
     * caller's own list; a null list becomes a new empty one.
     */
    public SortAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataList = list == null ? new ArrayList<T>() : list;
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sort, parent, false);
        SortViewHolder holder =  new SortViewHolder(view);
        holder.tvLetter = view.findViewById(R.id.tv_letter);
        holder.tvName = view.findViewById(R.id.name);
        holder.ivChecked = view.findViewById(R.id.iv_check);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, final int position) {
        // A header shows only on the first row of its group: with letters "Anna", "Alex", "Bob" at
        // 0 to 2, position 1 gives section 'A' and the scan returns 0, so its header is hidden;
        // position 2 finds 'B' first at 2 and shows it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mDataList.get(position).letters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        // Selection is matched by toString, so every row whose text form equals the selected
        // item's is checked, and none is when nothing is selected; INVISIBLE keeps the row width
        // unchanged.
        holder.ivChecked.setVisibility((mSelectedItem != null && TextUtils.equals(mSelectedItem.toString(), mDataList.get(position).toString())) ? View.VISIBLE : View.INVISIBLE);
        if (mOnItemClickListener != null) {
            // The lambda captures the bound position; if no listener is set at bind time, the row
            // gets no click handler.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(mDataList.get(position), position));
        }
        holder.tvName.setText(mDataList.get(position).text);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void updateList(List<T> list) {
        // The adapter's own list is copied first, since clear() would otherwise empty it before
        // addAll; null or empty input leaves the adapter empty.
        if (list == mDataList) list = new ArrayList<>(list);
        mDataList.clear();
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Returns the raw char code of the first letter as the section number, for example 'B' gives
     * 66; letters must be non-empty.
     */
    public int getSectionForPosition(int position) {
        return mDataList.get(position).letters.charAt(0);
    }

    /**
     * Scans linearly for the first item whose upper-cased first letter equals the section, and
     * returns -1 if none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mDataList.get(i).letters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only stores the item; rows show the new check mark when they are next bound.
     */
    public void setSelectedItem(T selectedItem) {
        mSelectedItem = selectedItem;
    }
}
