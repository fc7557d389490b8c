/*
 * Builds a screen in an Activity: a vertical column holding a scroll view that wraps a second
 * vertical column, to which callers append full-width buttons. `onCreate` must run before
 * `addButton`, because it sets the context and creates `content`.
 */
package com.obtalor.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obtalor.sdk.inf.GAction;

public class ActivityHelper {
	protected Activity mContext = null;
	protected LinearLayout content;
	/**
	 * One shared instance sets the size of every button: full width, height wrapped to the text.
	 */
	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private ScrollView root = null;
	private GAction mInitCB ;

	public void onCreate(Activity context, GAction mInitCB) {
		this.mContext = context;
		this.mInitCB = mInitCB;
		init();
	}

	private void init() {
		LinearLayout l1 = new LinearLayout(mContext);
		l1.setOrientation(LinearLayout.VERTICAL);

		root = new ScrollView(mContext);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the scroll view take the leftover height of the outer column.
		params2.weight = 1.0f;
		root.setLayoutParams(params2);

		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		content = new LinearLayout(mContext);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setLayoutParams(params3);
		// The callback runs once `content` exists but before it is attached and shown, so buttons
		// added here already land in the column.
		mInitCB.onResult(null);
		root.addView(content);

		l1.addView(root);

		mContext.setContentView(l1);
	}

	public Button addButton(String txt, View.OnClickListener onclic) {
		Button button = new Button(mContext);
		button.setText(txt);
		button.setLayoutParams(param);
		button.setOnClickListener(onclic);
		content.addView(button);
		return button;
	}

}
