/*
 * Holds the entries in mItems, the very list the adapter wraps, so updates happen in place and are
 * followed by notifyDataSetChanged. The shown text and mSelectedIndex change together only through
 * setSelectedIndex, which runs from attachDataSource (index 0) and from a pick in the popup. Only
 * picks made in the popup reach the listener.
 */
package net.renvodex.akhbarak.views.CustomSpinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner made of a TextView showing the chosen entry; a tap opens the entries in a popup list
 * under it. Choosing one shows it, closes the popup and tells the listener, whose parent argument
 * is the popup's list.
 */
public class NiceSpinner extends TextView {

    /**
     * Never reassigned, because the adapter reads this same list; replacing it would leave the
     * popup showing stale entries.
     */
    private final List<String> mItems = new ArrayList<>();
    private final ListPopupWindow mPopup;
    private final ArrayAdapter<String> mAdapter;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Stays 0 before any data is attached, so getSelectedIndex returns 0 even with no entries.
     */
    private int mSelectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mItems);
        mPopup = new ListPopupWindow(context);
        mPopup.setAdapter(mAdapter);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index and text are updated before the listener runs, so a listener calling
                // getSelectedIndex already sees the new position.
                setSelectedIndex(position);
                mPopup.dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty popup is never opened, so taps before attachDataSource or after an
                // empty list do nothing.
                if (!mItems.isEmpty()) {
                    mPopup.show();
                }
            }
        });
    }

    /**
     * Replaces the entries and selects the first one, without calling the listener.
     */
    public void attachDataSource(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        // With an empty list, index 0 falls past the end and the text becomes empty, through the
        // bounds check in setSelectedIndex.
        setSelectedIndex(0);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void setSelectedIndex(int index) {
        mSelectedIndex = index;
        // An index past the end shows "" rather than throwing, but the index itself is still
        // stored.
        setText(index < mItems.size() ? mItems.get(index) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closing the popup first keeps it from outliving the view it is anchored to.
        mPopup.dismiss();
        super.onDetachedFromWindow();
    }
}
