// Stand-in for the SweetAlert dialog library, which no registry serves: a plain dialog that shows
// its title and text under a mark coloured by type, and closes on its button.
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each type gets only a still coloured circle, where the library draws an animated cross or tick,
 * and the button only dismisses, with no setConfirmClickListener to hook.
 */
public class SweetAlertDialog extends Dialog {

	public static final int NORMAL_TYPE = 0;
	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;

	private final TextView title;
	private final TextView content;
	private final Button confirm;

	public SweetAlertDialog(Context context, int type) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(48, 48, 48, 48);
		root.setBackgroundColor(0xFFFFFFFF);
		View mark = new View(context);
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(type == ERROR_TYPE ? 0xFFF44336 : type == SUCCESS_TYPE ? 0xFF4CAF50 : 0xFF2196F3);
		mark.setBackground(circle);
		root.addView(mark, new LinearLayout.LayoutParams(96, 96));
		title = new TextView(context);
		title.setTextSize(20);
		title.setTextColor(0xFF212121);
		root.addView(title);
		content = new TextView(context);
		content.setTextColor(0xFF616161);
		root.addView(content);
		confirm = new Button(context);
		confirm.setText("OK");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(confirm);
		setContentView(root);
	}

	public SweetAlertDialog setTitleText(String text) {
		title.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		content.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirm.setText(text);
		return this;
	}
}
