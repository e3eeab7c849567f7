/*
 * Base screen that hides the title bar and keeps one reusable toast and one progress dialog per
 * activity. Subclasses must call initProgressDialog first, because showing and closing do nothing
 * while the dialog is null.
 */
package com.mirolin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity {

	private Toast toast = null;
	private ProgressDialog pd;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before any content is set, so it runs ahead of
		// super.onCreate and any subclass setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
	}

	public void showShortToast(String pMsg) {
		// One Toast is reused, so a new message replaces the visible text instead of queueing
		// behind it.
		if (toast == null) {
			toast = Toast.makeText(context, pMsg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(pMsg);
		}
		toast.show();
	}

	public void showShortToast(int msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	public void CancelToast() {
		if (toast != null) {
			toast.cancel();
			// Clearing the field makes the next showShortToast build a fresh Toast.
			toast = null;
		}
	}

	public void initProgressDialog(String message) {
		// Each call replaces the previous dialog without dismissing it.
		pd = new ProgressDialog(this);
		pd.setMessage(message);
	}

	public void showProgressDialog() {
		if (pd != null) {
			pd.show();
		}
	}

	public void CloseProgressDialog() {
		// The isShowing check means closing is harmless when the dialog is already gone.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

}
