/*
 * Shows an order list screen. initView inflates the orders layout, sets its title and hides the
 * back button. InitData then fills the list view with two default-constructed Order objects
 * through an OrdersAdapter, so it relies on lv_orders already being bound by initView.
 */
package com.mirolin.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.OrdersAdapter;
import com.mirolin.bean.Order;

import java.util.ArrayList;
import java.util.List;

/**我的订单*/
public class OrdersFragment extends BaseFragment{

    private TextView tv_title;
    private ListView lv_orders;
    private ImageButton back;
    private OrdersAdapter adapter;
    private List<Order> oList;

    @Override
    public View initView() {
        View view = View.inflate(mainActivity, R.layout.fragment_orders, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("我的订单");
        lv_orders = (ListView) view.findViewById(R.id.lv_orders);
        back = (ImageButton) view.findViewById(R.id.back);
        // INVISIBLE keeps the button's space in the layout, unlike GONE, so the title bar layout
        // does not shift.
        back.setVisibility(View.INVISIBLE);//订单页面不显示返回按钮
        return view;
    }

    @Override
    public void InitData() {
        oList = new ArrayList<Order>();
        oList.add(new Order());
        oList.add(new Order());
        adapter = new OrdersAdapter(mainActivity,oList);
        // lv_orders is null here unless initView ran earlier.
        lv_orders.setAdapter(adapter);
    }
}
