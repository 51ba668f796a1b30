/*
 * Builds a full-screen popup showing a notice image and a close icon. The constructor inflates
 * pop_window, sizes the image from the screen width and the notice's width and height, and wires
 * both clicks; showPopupWindow then toggles the window. Tapping the image dismisses the popup and,
 * when the notice has a URL, opens it in WebActivity.
 */
package com.dramerel.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telverix.init.net.RecyclingImageView;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.model.HlcHomeNotice;

public class ShowPopupWindow extends PopupWindow{

	private RecyclingImageView noticeImg;
	private View conentView;
	public  ShowPopupWindow(final Activity context,final HlcHomeNotice.NoticeEntity notice){ 
		//屏幕宽度，用于计算公告图片尺寸
		int pw = context.getResources().getDisplayMetrics().widthPixels;
		//获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //由layout文件创建一个View对象
        conentView = inflater.inflate(R.layout.pop_window, null);
        //设置显示内容
        setContentView(conentView);
        //设置弹出窗体的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //popwindow显示的时候，焦点在pop上面
        setFocusable(true);
        //点击外面的控件也可以使得PopUpWinodw dimsiss外部非焦点
        setOutsideTouchable(true);
        //刷新状态
        update();
        ImageView closeImg = (ImageView) conentView.findViewById(R.id.popwin_close_img);
         noticeImg = (RecyclingImageView) conentView.findViewById(R.id.popwin_notice_img);
        closeImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        
			// The image is only bound when notice.img is non-empty; otherwise the view keeps
			// whatever the layout gives it.
			if(notice!=null&&notice.img!=null&&!TextUtils.isEmpty(notice.img)){
				noticeImg.bind(notice.img,0,R.drawable.notice_load_failed);
			}
			ViewGroup.LayoutParams layout = noticeImg.getLayoutParams();
        		// The image takes 1/1.125 of the screen width: on a 1080-pixel screen, 1080 /
        		// 1.125 = 960.
        		layout.width=(int) (pw/1.125);
        		if(notice!=null){
        			// Height keeps the notice's aspect ratio: a notice 600 wide and 800 high on
        			// that screen gets 800 × 960 / 600 = 1280. With no notice, the layout's height
        			// stays as it is.
        			layout.height = (int) (notice.height*(pw/1.125)/notice.width);
        		}
        		noticeImg.setLayoutParams(layout);
				noticeImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismiss();
						// The image click reads notice.url directly, so it relies on the notice
						// passed to the constructor being non-null.
						if(!TextUtils.isEmpty(notice.url)){
							    Intent intent =WebActivity.createIntent(context, notice.url, "\u516c\u544A");
								context.startActivity(intent);
						}
					}
				});
	}
	/**
	 * 显示PopupWindow
	 * @param view
	 */
	public void showPopupWindow(View view){
		// Calling this while the popup is showing closes it instead, so each call flips the
		// visible state.
		if(!isShowing()){
			showAtLocation(view, Gravity.CENTER, 0, 0);
		}else{
			dismiss();
		}
	}
	
	
}
