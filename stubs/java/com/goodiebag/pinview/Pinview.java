// Stand-in for the Pinview library, which no registry serves: a row of four one-digit fields.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Always four boxes, ignoring the pin length attribute the library reads from the layout.
 */
public class Pinview extends LinearLayout {

	private final EditText[] fields = new EditText[4];

	public Pinview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int i = 0; i < fields.length; i++) {
			fields[i] = new EditText(context);
			fields[i].setInputType(InputType.TYPE_CLASS_NUMBER);
			fields[i].setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
			fields[i].setGravity(Gravity.CENTER);
			fields[i].setEms(2);
			addView(fields[i]);
		}
	}

	public String getValue() {
		StringBuilder value = new StringBuilder();
		for (EditText field : fields) {
			value.append(field.getText().toString());
		}
		return value.toString();
	}
}
