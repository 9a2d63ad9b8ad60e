/*
 * Small static helpers for the activities: a short toast, a random integer with inclusive bounds,
 * and forcing the soft keyboard open.
 */
package com.evrolix.safe;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	// Both ends are inclusive.
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// For 1 and 6, nextInt(6) yields 0–5, shifted to 1–6; a max below min gives a non-positive
		// bound and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	public static void showKeyboard(Context _context) {
		InputMethodManager _imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		_imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
