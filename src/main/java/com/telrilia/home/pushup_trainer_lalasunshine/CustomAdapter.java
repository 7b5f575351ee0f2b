/*
 * Feeds a ListView with two kinds of rows, section headers and editable item rows, both taken from
 * TransactionObject. The index of each row added through addSectionHeaderItem is recorded in
 * sectionHeader, and getItemViewType checks that set to pick the header_item or row_item layout.
 * getView recycles views through a ViewHolder tag. For item rows it rebinds the EditText to that
 * row's own mValue and mTextWatcher. Rows are only appended to or removed from the end.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

public class CustomAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater;
    private ArrayList<TransactionObject> mData = new ArrayList<TransactionObject>();
    /**
     * Indexes into mData that are header rows, recorded when each header is appended.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;


    public CustomAdapter(Context c) {
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItem(final TransactionObject item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final TransactionObject item) {
        mData.add(item);
        // The header's index is the last position after appending; for example, the first header
        // in an empty list is recorded as 0.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void deleteItem() {
        int count = getCount();
        // Removes whichever row is last. On an empty list count - 1 is -1 and remove throws, so
        // callers must keep at least one row.
        mData.remove(count - 1);
        notifyDataSetChanged();
    }

    public void deleteSectionHeaderItem() {
        int count = getCount();
        mData.remove(count - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled header and item rows apart, so getView can assume a
        // convertView matches the current row's type.
        return 2;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TransactionObject getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when rows before it are removed.
        return i;
    }

    public static class ViewHolder {
        public TextView textView;
        public TextView txtValue;
        public EditText editText;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // With no recycled view, inflate the layout for this row type and cache its child views in
        // a new holder.
        if (row == null) {
            holder = new ViewHolder();
            Log.d("!!!!!!!!!!!!!!!", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            switch (type) {
                case TYPE_ITEM:
                    row = mInflater.inflate(R.layout.row_item, null);
                    holder.textView = (TextView) row.findViewById(R.id.txtName);
                    holder.txtValue = (TextView) row.findViewById(R.id.txtValue);
                    holder.editText = (EditText) row.findViewById(R.id.editText);
                    break;
                case TYPE_HEADER:
                    row = mInflater.inflate(R.layout.header_item, null);
                    holder.textView = (TextView) row.findViewById(R.id.textSeparator);
                    break;
            }
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
            Log.d("!!!!!!!!!!!!!!!", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
        }

        if (type == TYPE_ITEM) {
            holder.textView.setText(mData.get(position).gettName());
            holder.txtValue.setText("" + mData.get(position).getAmount());

            // A recycled EditText can still carry the watcher of the row it showed before.
            // Removing every watcher first keeps the setText below from writing into another row's
            // mValue.
            clearTextChangedListener(holder.editText);
            holder.editText.setText("" + mData.get(position).mValue);
            holder.editText.addTextChangedListener(mData.get(position).mTextWatcher);
        } else if (type == TYPE_HEADER) {
            holder.textView.setText(mData.get(position).gettName());
        }

        return row;
    }

    // 기존에 추가되어있던 textchangedListener 삭제
    private void clearTextChangedListener(EditText et){
        // Tries to remove each item's watcher from this one EditText, so the work per bound row
        // grows with the list size.
        int count = getCount();
        for(int i=0;i<count;i++)
        {
            // 기존에 붙어있던 textchangedListener 제거
            et.removeTextChangedListener(getItem(i).mTextWatcher);
        }
    }
}
