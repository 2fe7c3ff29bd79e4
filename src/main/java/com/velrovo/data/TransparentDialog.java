/*
 * An AlertDialog themed with the transparentDialog style, with its title bar removed and its
 * window set to full screen.
 */
package com.velrovo.data;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.velrovo.activity.tribetdactivity2.R;

/** 
 * @description 背景透明化的自定义dialog
 */
public class TransparentDialog extends AlertDialog{

	public TransparentDialog(Context context) {
		super(context,R.style.transparentDialog);
		
        // The title feature must be requested before the dialog's content is set, which is why
        // this is done in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
	}
}
