/*
 * Shows the welcome screen and chooses the next screen. If the network is available, it waits 2000
 * ms and then opens LoginActivity when the "isfirst" flag is set. Otherwise it opens
 * SplashActivity and sets the flag, so later launches go to login. Without a network, it hides the
 * image, shows the button and schedules nothing. onDestroy cancels the pending delayed task, so no
 * navigation happens after the screen is gone.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ab.util.AbAppUtil;
import com.mirolin.R;
import com.mirolin.utils.SPFTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WelcomeActivity extends BaseActivity {

	@ViewInject(R.id.imageview)
	ImageView imageview;
	@ViewInject(R.id.btn)
	Button btn;
	Context context;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		// checkNetWork reads context, which initData sets, so it must run after initData.
		checkNetWork();

	}

	private void checkNetWork() {

		if (AbAppUtil.isNetworkAvailable(context)) {

			btn.setVisibility(View.GONE);
			imageview.setVisibility(View.VISIBLE);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// "isfirst" is set once the splash screen has been shown
					boolean flag = SPFTool.getBoolean(context,
							"isfirst");

					// When the flag is true, the user goes to login. Otherwise the splash screen
					// opens and the flag is written, so the next launch takes the login branch.
					if (flag) {

						startActivity(new Intent(context, LoginActivity.class));
						WelcomeActivity.this.finish();
					} else {
						startActivity(new Intent(context, SplashActivity.class));
						WelcomeActivity.this.finish();
						SPFTool.putBoolean(context, "isfirst", true);
					}
				}
			}, 2000);

		} else {
			
			// No delayed task is posted in this branch, so the screen stays as it is until the
			// user does something.
			imageview.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
		
		}
	}

	private void initData() {

		context = this;

	}

	private void initView() {
		setContentView(R.layout.activity_welcome);
		ViewUtils.inject(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message on this handler. If the user
		// leaves within the 2000 ms, the queued Runnable never starts another activity.
		handler.removeCallbacksAndMessages(null);
	}

}
