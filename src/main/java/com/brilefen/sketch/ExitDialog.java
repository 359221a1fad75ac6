/*
 * Bare Dialog subclass that only forwards the cancelable flag and cancel listener to Dialog.
 */
package com.brilefen.sketch;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitDialog extends Dialog {

	protected ExitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		
	}
	

}
