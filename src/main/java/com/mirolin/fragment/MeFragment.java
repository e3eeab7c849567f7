/*
 * Builds the "me" screen as a set of entries, each of which opens one activity when tapped.
 * initView looks up ten views, InitEvent registers this fragment as the click listener on all ten,
 * and onClick maps the tapped view's id to the activity to start. onClick needs a case for every
 * registered id; an id without a case falls to default and does nothing. Adding an entry therefore
 * takes a field, a lookup in initView, a registration in InitEvent and a case in onClick.
 */
package com.mirolin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.activity.AddressActivity;
import com.mirolin.activity.CouponsActivity;
import com.mirolin.activity.FavoriteActivity;
import com.mirolin.activity.FeedBackActivity;
import com.mirolin.activity.GoodsToBeReceivedActivity;
import com.mirolin.activity.PersonalData;
import com.mirolin.activity.PointsActivity;
import com.mirolin.activity.RefundReturnedActivity;
import com.mirolin.activity.ToBePaidActivity;
import com.mirolin.activity.ToBeShippedActivity;

/**
 * 我的
 */
public class MeFragment extends BaseFragment implements View.OnClickListener{
	
	RelativeLayout rl_coupons;//优惠券
	RelativeLayout rl_points;
	RelativeLayout rl_feedback;//意见反馈
	RelativeLayout rl_favorite;
	TextView tv_to_be_paid;//待付款
	TextView tv_to_be_shipped;//待发货
	TextView tv_tobereceived;//待收货
	TextView tv_refundreturned;//退款退换
	TextView recv_address;//收货地址
	/**
	 * Found by the id rl_personal_data, so its case in onClick uses that id rather than the field
	 * name.
	 */
	RelativeLayout personalData;
	@Override
	public View initView() {
		View view = View.inflate(mainActivity,R.layout.fragment_me,null);
		
		personalData = (RelativeLayout) view.findViewById(R.id.rl_personal_data);
		rl_coupons = (RelativeLayout) view.findViewById(R.id.rl_coupons);
		rl_points = (RelativeLayout) view.findViewById(R.id.rl_points);
		rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
		rl_favorite = (RelativeLayout) view.findViewById(R.id.rl_favorite);
		recv_address = (TextView) view.findViewById(R.id.tv_recv_address);
		tv_to_be_paid = (TextView) view.findViewById(R.id.tv_to_be_paid);
		tv_to_be_shipped = (TextView) view.findViewById(R.id.tv_to_be_shipped);
		tv_tobereceived = (TextView) view.findViewById(R.id.tv_tobereceived);
		tv_refundreturned = (TextView) view.findViewById(R.id.tv_refundreturned);
		
		return view;
	}

	@Override
	public void InitEvent() {
        // Every view gets the same listener, and onClick tells them apart only by id.
        personalData.setOnClickListener(this);
        rl_coupons.setOnClickListener(this);
        rl_points.setOnClickListener(this);//会员等级
        rl_feedback.setOnClickListener(this);
        rl_favorite.setOnClickListener(this);
        recv_address.setOnClickListener(this);
        tv_to_be_paid.setOnClickListener(this);
        tv_to_be_shipped.setOnClickListener(this);
        tv_tobereceived.setOnClickListener(this);
        tv_refundreturned.setOnClickListener(this);
		// The fragment's own listeners are registered before the BaseFragment hook runs.
		super.InitEvent();
	}

	@Override
	public void onClick(View v) {
		// Each case builds an explicit Intent from mainActivity to one activity class.
		switch (v.getId()) {
		case R.id.tv_recv_address:
			startActivity(new Intent(mainActivity,AddressActivity.class));
			break;
	    case R.id.tv_to_be_paid:
	    	startActivity(new Intent(mainActivity,ToBePaidActivity.class));
			break;
	    case R.id.tv_to_be_shipped:
	    	startActivity(new Intent(mainActivity,ToBeShippedActivity.class));
			break;
	    case R.id.tv_tobereceived:
	    	startActivity(new Intent(mainActivity,GoodsToBeReceivedActivity.class));
			break;
	    case R.id.tv_refundreturned:
	    	startActivity(new Intent(mainActivity,RefundReturnedActivity.class));
	    	break;
	    case R.id.rl_points:
	    	startActivity(new Intent(mainActivity,PointsActivity.class));
			break;
	    case R.id.rl_coupons:
	    	startActivity(new Intent(mainActivity,CouponsActivity.class));
			break;
	    case R.id.rl_favorite:
	    	startActivity(new Intent(mainActivity,FavoriteActivity.class));
			break;
	    case R.id.rl_feedback:
	    	startActivity(new Intent(mainActivity,FeedBackActivity.class));
			break;
	    case R.id.rl_personal_data:
	    	// Opens the personal data screen, whose class is named PersonalData without an
	    	// Activity suffix.
	    	startActivity(new Intent(mainActivity,PersonalData.class));
			break;

		default:
			break;
		}
	}
}
