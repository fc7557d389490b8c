/*
 * Supplies list rows for a list of Mail records, building each row's views in code with sizes
 * scaled through adapterWidth and backgrounds loaded through util.getDrawable. getView builds a
 * row only when it is given no recycled view, keeps the row's views in an Item stored as the
 * view's tag, and then fills the title, body, read label and background from the Mail at that
 * position. A null list is reported as having no rows.
 */
package com.obtalor.gamecenter.sdk.offline.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.models.Mail;

import java.util.ArrayList;

public class MailAdapter extends AbsSDKBaseAdapter {
	
	private ArrayList<Mail> mailList;
	
	/**
	 * Shorthands for the two layout sizes; RL_M, which is -1, is also passed as the value to
	 * addRule, where -1 equals RelativeLayout.TRUE and switches the rule on.
	 */
	private final int RL_W = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final int RL_M = ViewGroup.LayoutParams.MATCH_PARENT;
	
	public MailAdapter(Context context, ArrayList<Mail> mailList) {
		super(context);
		this.mailList = mailList;
	}

	@Override
	public int getCount() {
		if(mailList == null) {
			return 0;
		}
		else {
			return mailList.size();
		}
	}

	@Override
	public Mail getItem(int position) {
		return mailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id stays tied to a mail only while the list is
		// not reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Mail mail = mailList.get(position);
		
		item = new Item();
		
		// A new row is built only when there is no recycled view; a recycled row already carries
		// its Item as a tag, so the fill-in steps after this branch serve both paths.
		if(convertView == null){
			
			RelativeLayout view = new RelativeLayout(mContext);
			
			item.rlContent = new RelativeLayout(mContext);
			item.rlContent.setPadding(adapterWidth(20), adapterWidth(20), adapterWidth(20), adapterWidth(20));
			RelativeLayout.LayoutParams rlContentParam = new RelativeLayout.LayoutParams(RL_W, RL_W);
			item.rlContent.setLayoutParams(rlContentParam);

			LinearLayout llText = new LinearLayout(mContext);
			RelativeLayout.LayoutParams llTextParam = new RelativeLayout.LayoutParams(RL_M, RL_W);
			llTextParam.setMargins(adapterWidth(40), adapterWidth(20), adapterWidth(20), 0);
			llTextParam.addRule(RelativeLayout.CENTER_VERTICAL, RL_M);
			llText.setLayoutParams(llTextParam);
			llText.setOrientation(LinearLayout.VERTICAL);
			
			item.tvTitle = new TextView(mContext);
			item.tvTitle.setTextSize(14f);
			item.tvTitle.setTextColor(Color.WHITE);
			item.tvTitle.getPaint().setFakeBoldText(true);
			item.tvTitle.setLines(1);
			RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(RL_M, RL_W);
			item.tvTitle.setLayoutParams(tvTitleParam);
			
			item.tvContent = new TextView(mContext);
			item.tvContent.setTextSize(12f);
			item.tvContent.setLines(2);
			item.tvContent.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams tvContentParam = new RelativeLayout.LayoutParams(RL_M, RL_W);
			item.tvContent.setLayoutParams(tvContentParam);
			
			item.tvRead = new TextView(mContext);
			item.tvRead.setTextSize(12f);
			item.tvRead.setTextColor(Color.GRAY);
			RelativeLayout.LayoutParams tvReadParam = new RelativeLayout.LayoutParams(RL_W, RL_W);
			tvReadParam.setMargins(0, 0, adapterWidth(20), 0);
			tvReadParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RL_M);
			tvReadParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RL_M);
			item.tvRead.setLayoutParams(tvReadParam);
			
			llText.addView(item.tvTitle);
			llText.addView(item.tvContent);
			item.rlContent.addView(llText);
			item.rlContent.addView(item.tvRead);
			view.addView(item.rlContent);
			// Setting the tag is what lets the else branch recover the same four views from a
			// recycled row without searching its children.
			convertView = view;
			convertView.setTag(item);
		}else{
			item = (Item) convertView.getTag();
		}
		// Title and content are parsed as HTML, so markup in the mail text is rendered rather than
		// shown as literal tags.
		item.tvTitle.setText(Html.fromHtml(mail.title));
		item.tvContent.setText(Html.fromHtml(mail.content));
		// The label and the background test isRead separately: 1 shows the label on the read
		// background, 0 hides it on the unread background, and any other value, such as 2, hides
		// the label but still gets the read background.
		if(mail.isRead == 1) {
			item.tvRead.setText("已读");
			item.tvRead.setVisibility(View.VISIBLE);
		}else {
			item.tvRead.setVisibility(View.GONE);
		}
		if(mail.isRead == 0) {
			item.rlContent.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_item_bg_landscape.png", scale));
		}else {
			item.rlContent.setBackgroundDrawable(util.getDrawable("assets/mail/draw_mail_item_read_bg_landscape.png", scale));
		}
		return convertView;
	}
	
	/**
	 * Holder for the row being filled; getView reassigns it on every call, so it means nothing
	 * outside that call.
	 */
	private Item item = null;

	public class Item{
		
		public RelativeLayout rlContent; 
		
		public TextView tvTitle;
		
		public TextView tvContent;
		
		public TextView tvRead;
		
	}
}
