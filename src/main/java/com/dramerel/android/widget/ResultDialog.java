/*
 * A dialog that shows a success or failure picture pair, chosen by the type passed to its
 * constructor, with a close icon that dismisses it. The pictures are set in onCreate, after the
 * layout's views are found.
 */
package com.dramerel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dramerel.android.R;

public class ResultDialog extends Dialog{

    private Context context;
    private int type;
    /**
     * Values for type; any other value leaves the layout's own images in place.
     */
    public final static int RESULT_SUCCESS = 0x002;
    public final static int RESULT_FAIL = 0x003;
    private ImageView dialogClose;
    private ImageView imgResult;
    private ImageView imgWord;
    public ResultDialog(Context context,int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    public ResultDialog(Context context, int theme,int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_dialog);
        dialogClose = (ImageView)findViewById(R.id.dialog_close);
        imgResult = (ImageView)findViewById(R.id.imgResult);
        imgWord = (ImageView)findViewById(R.id.imgWords);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initView();
    }
    private void initView(){
        // type is fixed at construction and read only here, so a dialog keeps the pictures for the
        // outcome it was built with.
        switch (type){
            case RESULT_SUCCESS:
                imgWord.setImageResource(R.drawable.img_buy_success);
                imgResult.setImageResource(R.drawable.img_smail);
                break;
            case RESULT_FAIL:
                imgWord.setImageResource(R.drawable.img_buy_fail);
                imgResult.setImageResource(R.drawable.img_awkward);
                break;
            default:
                break;

        }



    }
}
