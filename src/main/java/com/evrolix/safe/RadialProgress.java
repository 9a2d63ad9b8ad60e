package com.evrolix.safe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

// The spinning progress view that every _LoaderDialog adds to its card.
public class RadialProgress extends ProgressBar {
	
	public RadialProgress(Context context) {
		super(context);
		setIndeterminate(true);
		setIndeterminateTintList(ColorStateList.valueOf(0xFF2196F3));
	}
}
