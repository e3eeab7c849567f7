/*
 * Binds a list of MFile items to list rows and shows a different set of action buttons depending
 * on the screen name passed in. getView inflates a row once, caches its views in a Holder stored
 * as the row's tag, and rebinds it on each call. All buttons share this adapter as their listener,
 * and onClick forwards each tap by view id to one of three callbacks. The callback for the current
 * screen must be registered through its setter before any button is tapped, because onClick calls
 * it directly.
 */
package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.bean.MFile;

import java.util.List;

public class FileAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	private List<MFile> list;
	/**
	 * Compared in getView with "YunFileFragment" and "DiskDownloadActivity"; any other value skips
	 * both branches, so download, move and delete keep whatever visibility the row already has.
	 */
	private String className;
	private ButtonClick click;//按钮的点击事件
	/**
	 * Set together with click by setonYunFileClickListener; onClick uses it only for the download
	 * and move buttons.
	 */
	private YunFileClick yfclick;
	/**
	 * Set together with click by setonDiskDownloadClickListener; onClick uses it only for the
	 * delete button.
	 */
	private DiskDownClick ddclick;
	
	public FileAdapter(Context context, List<MFile> flist,String cname) {
		this.context = context;
		this.list = flist;
		this.className = cname;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// A recycled row already carries its Holder as a tag, so findViewById runs only when a row
		// is first inflated.
		if(convertView == null){
			holder = new Holder();
			convertView = View.inflate(context, R.layout.listitem_file, null);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.rb_btn = (RadioButton) convertView.findViewById(R.id.rb_btn);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
			holder.btn_download = (Button) convertView.findViewById(R.id.btn_download);
			holder.btn_move = (Button) convertView.findViewById(R.id.btn_move);
			holder.btn_rename = (Button) convertView.findViewById(R.id.btn_rename);
			holder.btn_share = (Button) convertView.findViewById(R.id.btn_share);
			holder.btn_print = (Button) convertView.findViewById(R.id.btn_print);
			holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		}else{
			holder =(Holder) convertView.getTag();
		}
		
		//网盘界面只显示下载和移动
		if(className.equals("YunFileFragment")){
			holder.btn_delete.setVisibility(View.GONE);
			holder.btn_download.setVisibility(View.VISIBLE);
			holder.btn_move.setVisibility(View.VISIBLE);
			
			// The adapter itself is the listener for every button; onClick tells the buttons apart
			// by view id, not by row.
			holder.btn_download.setOnClickListener(this);
			holder.btn_move.setOnClickListener(this);
		} else if (className.equals("DiskDownloadActivity")) {
			//下载界面只显示删除
			holder.btn_delete.setVisibility(View.VISIBLE);
			holder.btn_download.setVisibility(View.GONE);
			holder.btn_move.setVisibility(View.GONE);
			
			holder.btn_delete.setOnClickListener(this);
		}
		
		//网盘和下载界面都有的功能
		holder.btn_rename.setOnClickListener(this);
		holder.btn_share.setOnClickListener(this);
		holder.btn_print.setOnClickListener(this);
		
		MFile mFile = list.get(position);
		// Both branches set visibility and checked state because a recycled row still shows the
		// state of the item it displayed before.
		if(list.get(position).isChecked()){
			//按钮可见,单选按钮可见
			holder.ll.setVisibility(View.VISIBLE);
			holder.rb_btn.setChecked(true);
		}else{
			holder.ll.setVisibility(View.GONE);
			holder.rb_btn.setChecked(false);
		}
		//设置数据
		holder.tv_title.setText(mFile.getTitle());
		holder.tv_date.setText(mFile.getDate());
		
		return convertView;
	}
	class Holder{
		private ImageView iv_image;
		private TextView tv_title;
		private TextView tv_date;
		private RadioButton rb_btn;
		private LinearLayout ll;
		private Button btn_download;
		private Button btn_move;
		private Button btn_rename;
		private Button btn_share;
		private Button btn_print;
		private Button btn_delete;
	}
    /**
     * Holds the callback for rename, share and print; both typed setters below route through here.
     */
    public void setonButtonClick(ButtonClick click){
    	this.click = click;
    }
	//重命名/分享/打印按钮的点击事件
	interface ButtonClick{
		void onRenameClick();
		void onShareClick();
		void onPrintClick();
	}
	//下载和移动的点击事件
	public interface YunFileClick extends ButtonClick{
        void onDownLoadClick();
        void onMoveClick();
	}
	public interface DiskDownClick extends ButtonClick{
		void onDeleteClick();
	}
	/**
	 * The YunFileClick also becomes the shared rename/share/print callback, so a later call to
	 * setonDiskDownloadClickListener replaces that shared callback.
	 */
	public void setonYunFileClickListener(YunFileClick click){
		setonButtonClick(click);
		yfclick = click;
	}
   
	public void setonDiskDownloadClickListener(DiskDownClick click){
		setonButtonClick(click);
		ddclick = click;
	}
	@Override
	public void onClick(View v) {
		// Each case forwards the tap to the callback that owns that button; ids that are not
		// listed fall to default and do nothing.
		switch (v.getId()) {
		case R.id.btn_download:
			yfclick.onDownLoadClick();
			break;
		case R.id.btn_move:
			yfclick.onMoveClick();
			break;
		case R.id.btn_rename:
			click.onRenameClick();
			break;
		case R.id.btn_share:
			click.onShareClick();
			break;
		case R.id.btn_print:
			click.onPrintClick();
			break;
		case R.id.btn_delete:
			ddclick.onDeleteClick();
			break;

		default:
			break;
		}
		
	}
}
