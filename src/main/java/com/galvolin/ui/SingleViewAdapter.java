/*
 * List adapter with exactly one row, which is always the TextView given at construction.
 * convertView is ignored and getItem returns null, so the list only serves to make that one view
 * scrollable.
 */
package com.galvolin.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SingleViewAdapter extends BaseAdapter {
	final ExceptionActivity activity;
	private final TextView textView;

	SingleViewAdapter(ExceptionActivity exceptionActivity, TextView textView) {
		this.activity = exceptionActivity;
		this.textView = textView;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return textView;
	}
}
