/*
 * Shows an invite-friends screen for one activity: it fetches share settings for that activity,
 * fills the rule and contact text from the reply, and offers a bottom popup of share platforms.
 * onInitParams reads the activity id from the launch intent, and setupViews then sends the
 * invite-share request. Only a successful reply with a non-empty entry list stores infos and
 * builds the views, so the button, the popup and the share clicks all depend on that reply. A
 * platform tap hands its entry to ShareHelper, which reports back through mHandler. On a
 * successful share the handler logs an analytics event and records the share with the server under
 * the same activity id.
 */
package com.dramerel.android.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.ShareHelper;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.ActivityList;
import com.dramerel.android.model.InviteShare;
import com.dramerel.android.model.RecordShare;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;

/**
 * 描述：邀请好友完善主界面
 */
public class InviteFriendPerfectActivity extends BaseActivity {
	
	/**
	 * Null until the invite-share reply arrives with at least one entry; the view filling, the
	 * popup and the share clicks all read it without a null check.
	 */
	private InviteShare.InfoList infos;
	private TextView  invite_friend_perfect_tv11;
	/**
	 * Stays -1 only until onInitParams runs; it is sent with both the invite-share request and the
	 * share record.
	 */
	private int activityId = -1;//活动id
	
	//分享的平台
	private TextView friends,weibo,weixin,qq;
	/**
	 * A new window is made on each button tap, so cancel dismisses only the most recent one.
	 */
	PopupWindow popupWindow =null;
	
	//各平台分享ID
	private int  pyqID=0,weiboID=0,wechatID=0;
	private int  qqID=0;
	//分享Handler
	 private	Handler mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					//取消分享
					WordUtil.showToast(InviteFriendPerfectActivity.this, "取消分享",Toast.LENGTH_SHORT);
					dialogDismiss();
					break;
				case 2:
					//QQ分享成功
					UmengEvent.postDataEvent(InviteFriendPerfectActivity.this, "ACTIVE_QQ_SHARE_EVENT", "", "", "", getAccountUserId());
					WordUtil.showToast(InviteFriendPerfectActivity.this, "分享成功", Toast.LENGTH_SHORT);
					dialogDismiss();
					//加入到后台
					upServerActive("qq");
					break;
				case 3:
					//分享失败
					WordUtil.showToast(InviteFriendPerfectActivity.this, "分享失败",Toast.LENGTH_SHORT);
					dialogDismiss();
					break;
				case 4:
					//请安装微信客户端在进行分享
					WordUtil.showToast(InviteFriendPerfectActivity.this, "请安装微信客户端在进行分享",Toast.LENGTH_SHORT);
					dialogDismiss();
					break;
				case 5:
					//朋友圈分享成功
					UmengEvent.postDataEvent(InviteFriendPerfectActivity.this, "ACTIVE_WEIXIN_MOMENTS_SHARE_EVENT", "", "", "", getAccountUserId());
					WordUtil.showToast(InviteFriendPerfectActivity.this, "分享成功", Toast.LENGTH_SHORT);
					dialogDismiss();
					//加入到后台
					upServerActive("pyq");
					break;
				case 6:
					//朋友分享成功
					UmengEvent.postDataEvent(InviteFriendPerfectActivity.this, "ACTIVE_WEIXIN_CHAT_SHARE_EVENT", "", "", "", getAccountUserId());
					WordUtil.showToast(InviteFriendPerfectActivity.this, "分享成功", Toast.LENGTH_SHORT);
					dialogDismiss();
					//加入到后台
					upServerActive("wechat");
					break;
				case 7:
					//微博分享成功
					UmengEvent.postDataEvent(InviteFriendPerfectActivity.this, "ACTIVE_WEIBO_SHARE_EVENT", "", "", "", getAccountUserId());
					WordUtil.showToast(InviteFriendPerfectActivity.this, "分享成功", Toast.LENGTH_SHORT);
					dialogDismiss();
					//加入到后台
					upServerActive("weibo");
					break;

				default:
					break;
				}
			}
		 };

	/**
	 * Passes the whole activity info under "actionInfo"; onInitParams prefers it over a "tid"
	 * extra.
	 */
	public static void show(Activity mActivity, ActivityList.Info info) {
		Intent intent = new Intent(mActivity, InviteFriendPerfectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("actionInfo", info);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	/**
	 * Passes only an id; it is used when no "actionInfo" extra is present.
	 */
	public static void show(Context mContext, int tid) {
		Intent intent = new Intent(mContext, InviteFriendPerfectActivity.class);
		intent.putExtra("tid", tid);
		mContext.startActivity(intent);
	}

	/**
	 * 向后台统计分享信息
	 */
	private void upServerActive(String shareType) {
		BaseInput<Object> input = RecordShare.Input.buildInput(getAccountUserId()+"",activityId,shareType);
		// The reply comes to MyHttpRequestListener, whose success only handles INVITE_SHARE_TYPE,
		// so this request's response falls to the default case and changes nothing on screen.
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.RECORD_SHARE_TYPE, true, true);
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {
		ActivityList.Info mInfo = (ActivityList.Info) intent.getSerializableExtra("actionInfo");
		if(mInfo!=null){
			activityId = mInfo.activityId;
		}else{
			// With neither extra present, activityId falls back to 3.
			activityId = intent.getIntExtra("tid", 3);
		}
	}
	
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invite_friend_perfect);
		topTitleView.setTitle("邀请好友");
		topTitleView.getRootLeftRl().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Views are filled only in the reply callback, so the layout shows without data until
		// then.
		requestInviteWebData();
	}

	/**
	 * 请求邀请分享内容
	 */
	private void requestInviteWebData() {
		BaseInput<Object> mInput = InviteShare.Input.buildInput(getAccountUserId()+"",activityId);
		httpRequestEntrance(mInput, new MyHttpRequestListener(), RequestType.INVITE_SHARE_TYPE, true, true);
	}

/**
 * 加载布局
 */
private void findViewById(){
//初始化控件
	ImageView action_dividing_img=(ImageView) findViewById(R.id.action_dividing_img);//tab的分割线
	action_dividing_img.setVisibility(View.VISIBLE);
	//四个TV用来填充数据
	TextView tv8=(TextView) findViewById(R.id.invite_friend_perfect_tv8);
	TextView tv9=(TextView) findViewById(R.id.invite_friend_perfect_tv9);
	TextView tv92=(TextView) findViewById(R.id.invite_friend_perfect_tv92);
	TextView tv10=(TextView) findViewById(R.id.invite_friend_perfect_tv10);
	//显示今日数量
	TextView invite_friend_perfect_tv11=(TextView) findViewById(R.id.invite_friend_perfect_tv11);
	invite_friend_perfect_tv11.setText(""+infos.todayNums);
	LinearLayout invite_friend_ll=(LinearLayout) findViewById(R.id.invite_friend_ll);
	invite_friend_ll.setVisibility(View.VISIBLE);
	//装各个TV的布局
	LinearLayout ll1=(LinearLayout) findViewById(R.id.invite_circle_ll1);
	//图片所在的相对布局
	RelativeLayout imgRl=(RelativeLayout) findViewById(R.id.invite_frient_perfect_rl);
	
	//底部的LinearLayout布局
	LinearLayout layout=(LinearLayout) findViewById(R.id.invite_friend_perfect_ll);
		LinearLayout invite_text_rute_ll=(LinearLayout) findViewById(R.id.invite_text_rute_ll);
		invite_text_rute_ll.setVisibility(View.VISIBLE);
	layout.setVisibility(View.VISIBLE);
	imgRl.setVisibility(View.VISIBLE);
//	底部按钮
	Button btn=(Button) findViewById(R.id.invite_frient_perfect_btn);
	btn.setVisibility(View.VISIBLE);
	btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// infos is non-null here because this listener is attached only after a reply has been
			// stored.
			if(infos.infoList.size() >0){
				setPopupWindow();
			}else{
				//提示数据未请求到
				WordUtil.showToast(InviteFriendPerfectActivity.this, R.string.toast_share_null, Toast.LENGTH_SHORT);
			}
			
		}
	});
	
	//开始截字，取中文冒号后面的部分
	int startIndex = infos.ruteWord.indexOf("：");
	// A colon at index 0 or no colon at all leaves the rule list empty and ll1 untouched.
	if(startIndex>0){
		String end = infos.ruteWord.substring(startIndex+1, infos.ruteWord.length()).trim();
		String[] tv =new String[4];
		int j=0;
		int x=0;
		//截取以 ；为准，跳过每条前面的序号
		while (j<tv.length && end.indexOf("；", x)>0) {
			tv[j]=end.substring(x+2, end.indexOf("；", x)+1);
			x = end.indexOf("；", x)+1;
			j++;
		}
		
		//添加这样动态的TV
		LayoutInflater inflater=LayoutInflater.from(this);
		
		ll1.setVisibility(View.VISIBLE);
		// Only the j filled slots are shown, each numbered from 1 in the first child and given its
		// text in the second.
		for (int i = 0; i < j; i++) {
			View view = inflater.inflate(R.layout.item_actiondeitail_rute, null);
			//添加到接收数据的布局中
			ll1.addView(view);
			
			// getChildAt(i) returns the view just added only while ll1 had no children before this
			// loop.
			LinearLayout item_ll=(LinearLayout) ll1.getChildAt(i);
			TextView tv00=(TextView) item_ll.getChildAt(0);
			tv00.setText((i+1)+"");
			TextView tv11=(TextView) item_ll.getChildAt(1);
			tv11.setText(tv[i]);
		}
	}
	
	// Up to three pieces are used, in order: the first for tv8, the second split into a label and
	// a value, the third for tv10; further pieces are ignored.
	String[] strs1=infos.bottomWord.split("；");
	if(infos.bottomWord.trim().isEmpty()){
		layout.setVisibility(View.GONE);
	}else{
		layout.setVisibility(View.VISIBLE);
		for (int i=0; i<strs1.length; i++) {
			if(i==0){
				tv8.setText(strs1[0]);
			}
			if(i==1){
				//以"："拆分为标签和号码
				String str=(strs1[1].replace("电话", "电话："));
				String[] parts=str.split("：", -1);
				tv9.setText(parts[0]+(parts.length>1?"：":""));
				tv92.setText(parts.length>1?parts[1]:"");
			}
			if(i==2){
				tv10.setText(strs1[2]);
			}
		}
	}
}
	protected void setPopupWindow() {
		View view=LayoutInflater.from(this).inflate(R.layout.activity_invite_popupwindow, null);
		//初始化控件
		TextView cancel=(TextView) view.findViewById(R.id.invite_popupwindow_cancel);
		friends=(TextView) view.findViewById(R.id.invite_popupwindow_friends);
		weibo=(TextView) view.findViewById(R.id.invite_popupwindow_weibo);
		weixin=(TextView) view.findViewById(R.id.invite_popupwindow_weixin);
		qq=(TextView) view.findViewById(R.id.invite_popupwindow_qq);
		//添加点击事件
		cancel.setOnClickListener(clickListener);
		friends.setOnClickListener(clickListener);
		weibo.setOnClickListener(clickListener);
		weixin.setOnClickListener(clickListener);
		qq.setOnClickListener(clickListener);
		//显示控件
		int m=infos.infoList.size();
		// Shows a platform's button only when the reply contains an entry of that type, and
		// remembers that entry's index for the click listener.
		for (int i = 0; i < m; i++) {
			System.out.println("infos.infoList.get(i).shareTypes:"+infos.infoList.get(i).shareTypes);
			if("pyq".equals(infos.infoList.get(i).shareTypes)){
				pyqID=i;
				friends.setVisibility(View.VISIBLE);
			}else if("weibo".equals(infos.infoList.get(i).shareTypes)){
				weiboID=i;
				weibo.setVisibility(View.VISIBLE);
			}else if("wechat".equals(infos.infoList.get(i).shareTypes)){
				wechatID=i;
				weixin.setVisibility(View.VISIBLE);
			}else if("qq".equals(infos.infoList.get(i).shareTypes)){
				qqID=i;
				qq.setVisibility(View.VISIBLE);
			}
		
		}
		
		DisplayMetrics display = getResources().getDisplayMetrics();
		int dbScreenHigh=display.heightPixels;
		// The final true makes the window focusable, so it takes key and touch input while shown.
		popupWindow=new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        //注意要加这句代码,要不然无效
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
        //设置点击外面可消失
        popupWindow.setOutsideTouchable(true);
        // 设置popWindow的高度
        popupWindow.setHeight((int) (0.3*dbScreenHigh));
        // 设置PopupWindow显示和隐藏时的动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        
	}
	/**
	 * Every platform case shows a progress dialog first; mHandler dismisses it when ShareHelper
	 * reports any result.
	 */
	private View.OnClickListener clickListener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		switch (v.getId()) {
		//分享到朋友圈
		case R.id.invite_popupwindow_friends:
			//显示动画
			dialogShow(true);
			new ShareHelper(mHandler)
			.ShareWeMoments(infos.infoList.get(pyqID).shareTitle,infos.infoList.get(pyqID).shareContent,infos.infoList.get(pyqID).shareImg,infos.infoList.get(pyqID).shareUrl);
			break;
		//分享到微薄
		case R.id.invite_popupwindow_weibo:
			//显示动画
			dialogShow(true);
			new ShareHelper(mHandler)
			.ShareWeiBo(infos.infoList.get(weiboID).shareContent,infos.infoList.get(weiboID).shareImg,infos.infoList.get(weiboID).shareUrl);
			break;
		//分享到微信
		case R.id.invite_popupwindow_weixin:
			//显示动画
			dialogShow(true);
			new ShareHelper(mHandler).ShareWeChat(infos.infoList.get(wechatID).shareTitle,infos.infoList.get(wechatID).shareContent, infos.infoList.get(wechatID).shareImg, infos.infoList.get(wechatID).shareUrl);
			break;
		 //分享到QQ
		case R.id.invite_popupwindow_qq:
			//显示动画
			dialogShow(true);
			new ShareHelper(mHandler).ShareQQ(infos.infoList.get(qqID).shareTitle,infos.infoList.get(qqID).shareContent, infos.infoList.get(qqID).shareImg, infos.infoList.get(qqID).shareUrl);
			break;
		case R.id.invite_popupwindow_cancel:
			popupWindow.dismiss();
			break;
		default:
			break;
		}
			
		}
	};

	@Override
	protected String currActivityName() {
		return "邀请好友抢现金界面";
	}


	 
	 private class MyHttpRequestListener implements RequestListener{

		@Override
		public void success(int iType, Object response) {
			switch (iType) {
						case RequestType.INVITE_SHARE_TYPE:
							InviteShare mInviteShare = (InviteShare) response;
							// A reply with an empty entry list leaves infos as it was and the
							// screen unfilled.
							if(mInviteShare.infoData.infoList.size()>0){
								infos = mInviteShare.infoData;
								if(infos!=null){
									findViewById();
								}
							}
							break;
		
						default:
							break;
						}
		}

		@Override
		public void fail(int iType, String error) {
			
		}
		 
	 }
	}
