/*
 * Shows the library screen: a list of three blank MFile entries rendered by LibraryFileAdapter.
 * Tapping a row opens LibraryDetailActivity. The adapter's checkbox callback shows the bar rl
 * while any file is checked and hides it otherwise. Tapping the image toggles a popup, whose
 * reference in pw tells the click handler whether to close the popup or build a new one.
 */
package com.mirolin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.activity.LibraryDetailActivity;
import com.mirolin.adapter.LibraryFileAdapter;
import com.mirolin.bean.MFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 文库
 */
public class LibraryFragment extends BaseFragment {

	private TextView tv_title;
	private ListView lv_library;
	private ImageButton back;
	private LibraryFileAdapter adapter;
	private List<MFile> list;
	private RelativeLayout rl;
	private ImageView image;
	private PopupWindow pw;

	@Override
	public View initView() {
		View view = View.inflate(mainActivity, R.layout.fragment_library, null);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("文库");
		lv_library = (ListView) view.findViewById(R.id.lv_library);
		back = (ImageButton) view.findViewById(R.id.back);
		// INVISIBLE hides the back button but keeps its space in the title layout.
		back.setVisibility(View.INVISIBLE);
		rl = (RelativeLayout) view.findViewById(R.id.rl);
		image = (ImageView) view.findViewById(R.id.iv_image);
		return view;
	}

	@Override
	public void InitData() {
		list = new ArrayList<MFile>();
		for (int i = 0; i < 3; i++) {
			// Three default MFile objects act as the list rows; the checkbox logic reads their
			// isChecked state.
			list.add(new MFile());
		}
		adapter = new LibraryFileAdapter(mainActivity, list);
		lv_library.setAdapter(adapter);
	}
   
	@Override
	public void InitEvent() {
		super.InitEvent();
		lv_library.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(getActivity(),LibraryDetailActivity.class));
			}
		});

		adapter.setOnCheckBoxClick(new LibraryFileAdapter.OnCheckBoxClick() {

			@Override
			public void onClick(boolean ischeck) {
				// The ischeck argument is ignored; the loop returns at the first checked file, so
				// reaching the end means no file is checked, and an empty list also leaves b false
				// and hides rl.
				boolean b = false;
				for (MFile file : list) {
					b = file.isChecked();
					if(b){
						rl.setVisibility(View.VISIBLE);
						return;
					}
				}
				if(!b){
					rl.setVisibility(View.GONE);
				}
			}
		});
		
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the user dismisses the popup by touching outside it, pw is still set but no
				// longer showing, so the next tap takes the else branch and builds a new popup.
				if(pw != null && pw.isShowing()){
					pw.dismiss();
					pw = null;
				} else{
					View view = View.inflate(mainActivity, R.layout.popwindow_library, null);
				    // The popup is 500 by 200 pixels and focusable, and it drops 30 pixels below
				    // the image.
				    pw = new PopupWindow(view, 500, 200, true);
					pw.setOutsideTouchable(true);
					pw.showAsDropDown(image, 0, 30);
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the popup reference when the fragment is destroyed.
		pw = null;
	}
}
