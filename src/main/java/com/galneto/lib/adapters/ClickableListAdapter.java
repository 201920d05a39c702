/*
 * Abstract base that joins BaseAdapter with item-click handling; subclasses supply the adapter
 * methods and onItemClick.
 */
package com.galneto.lib.adapters;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public abstract class ClickableListAdapter extends BaseAdapter implements ListAdapter, AdapterView.OnItemClickListener {
}
