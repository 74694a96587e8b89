/*
 * Shows the text passed in the Intent's Exception extra inside a one-row ListView, so a long stack
 * trace can be scrolled; back closes the screen.
 */
package com.galvolin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ExceptionActivity extends Activity{
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent=getIntent();
		this.setTitle("Uncatched Exception");
		LinearLayout layout=new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		TextView textView=new TextView(this);
		// getStringExtra gives null when the extra is absent, which leaves the text view empty.
		textView.setText(intent.getStringExtra("Exception"));
		
		ListView listView=new ListView(this);
		listView.setAdapter(new SingleViewAdapter(this,textView));
		listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(listView);
		
		setContentView(layout);
	}
}
