/*
 * Shows a cloud file list with a download shortcut. initView binds the views and preselects the
 * time radio button. InitData builds mList, four named entries followed by fifteen numbered files
 * all stamped with the current time, and attaches a FileAdapter. InitEvent wires row clicks, the
 * downloaded button and the adapter's per-row buttons. It uses the adapter InitData created, so
 * InitData must run first. The click handler also flips checked flags on the same mList that the
 * adapter was given.
 */
package com.mirolin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.mirolin.R;
import com.mirolin.activity.DiskDownloadActivity;
import com.mirolin.activity.DiskFileActivity;
import com.mirolin.activity.FileReceActivity;
import com.mirolin.activity.FileReviewActivity;
import com.mirolin.activity.PrintSetting;
import com.mirolin.activity.StoreActivity;
import com.mirolin.adapter.FileAdapter;
import com.mirolin.bean.MFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 云文件
 */
public class YunFileFragment extends BaseFragment {
    private RadioButton rb_time;
    private Button btn_hasdownload;
    private Button btn_manager;
    private ListView listview;
    private FileAdapter adapter;
    private List<MFile> mList;
    @Override
    public View initView() {
        View view = View.inflate(mainActivity, R.layout.fragment_yunfile, null);
        rb_time = (RadioButton) view.findViewById(R.id.rb_time);
        btn_hasdownload = (Button) view.findViewById(R.id.btn_hasdownload);
        btn_manager = (Button) view.findViewById(R.id.btn_manager);
        listview = (ListView) view.findViewById(R.id.listview);

        rb_time.setChecked(true);
        return view;
    }

    @Override
    public void InitData() {
            mList = new ArrayList<MFile>();
            // Each entry builds its own Date at InitData time, and toLocaleString formats it in
            // the device's default locale.
            mList.add(new MFile(null, "印盘文件夹预览", new Date().toLocaleString()));
            mList.add(new MFile(null, "废纸篓", new Date().toLocaleString()));
            mList.add(new MFile(null, "文件预览", new Date().toLocaleString()));
            mList.add(new MFile(null, "打印店铺", new Date().toLocaleString()));

            // i runs from 5 to 19, giving fifteen files named with suffixes -5 to -19, so the list
            // holds nineteen rows at positions 0 to 18.
            for (int i = 5; i < 20; i++) {
                MFile mf = new MFile(null, "2015年度期末物理卷-" + i, new Date().toLocaleString());
                mList.add(mf);
            }
            // getClass() is the runtime class, so this passes "YunFileFragment" here, but a
            // subclass would pass its own name.
            adapter = new FileAdapter(mainActivity, mList,this.getClass().getSimpleName());
            listview.setAdapter(adapter);
        // The base InitData runs only after the adapter is set on the list view.
        super.InitData();
    }

    @Override
    public void InitEvent() {
        super.InitEvent();
        //listview的item点击事件——前四项跳转到对应的activity，并标记选中项
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 match the four named entries added first in InitData, so
                // reordering those adds changes which activity each row opens. Positions 4 and
                // above start nothing, but they still become the checked row.
                if(position == 0) {
                    startActivity(new Intent(getActivity(),DiskFileActivity.class));
                }else if(position == 1) {
                    startActivity(new Intent(getActivity(),FileReceActivity.class));
                }else if(position == 2) {
                    startActivity(new Intent(getActivity(),FileReviewActivity.class));
                }else if(position == 3) {
                    startActivity(new Intent(getActivity(),StoreActivity.class));
                }
                // Leaves exactly one checked row, the clicked one. Clicking position 6 clears rows
                // 0 to 5 and 7 to 18 and sets row 6.
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setChecked(false);
                    } else {
                        mList.get(i).setChecked(true);
                    }
                }
                // Without this the rows keep showing their old checked state until the list
                // redraws for another reason.
                adapter.notifyDataSetChanged();
            }
        });
        //查看已下载管理
        btn_hasdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent(getActivity(), DiskDownloadActivity.class));
            }
        });
        //listview中each item里面普通按钮的点击事件,包括下载管理
        adapter.setonYunFileClickListener(new FileAdapter.YunFileClick() {
            //分享
            @Override
            public void onShareClick() {
                // Share, rename and move only show a toast with the action's label. Print and
                // download management open activities.
                Toast.makeText(mainActivity,"分享",Toast.LENGTH_LONG).show();
            }
            //重命名
            @Override
            public void onRenameClick() {
                Toast.makeText(mainActivity,"重命名",Toast.LENGTH_LONG).show();
            }
            //打印
            @Override
            public void onPrintClick() {
                startActivity(new Intent(getActivity(), PrintSetting.class));
            }
            //移动
            @Override
            public void onMoveClick() {
                Toast.makeText(mainActivity,"移动",Toast.LENGTH_LONG).show();
            }
            //下载管理
            @Override
            public void onDownLoadClick() {
                // Opens the same activity as the downloaded-files button in the header.
                startActivity(new Intent(getActivity(), DiskDownloadActivity.class));
            }
        });
    }

}
