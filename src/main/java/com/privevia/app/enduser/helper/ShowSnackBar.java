/*
 * Shows a Snackbar with the stored message on a given layout, and recolours it: gray background
 * and white text from app resources. Context and message are fixed at construction, so one
 * instance can show the same message more than once. The two public methods do the same steps and
 * differ only in the type of anchor view they accept.
 */
package com.privevia.app.enduser.helper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.privevia.app.enduser.R;

public class ShowSnackBar {
    String message;
    Context context;
    public ShowSnackBar(Context context,String message){
        this.message = message;
        this.context = context;
    }

    public void showSnackBar(ConstraintLayout constraintLayout){
        // LENGTH_INDEFINITE means the bar never times out; it stays until it is dismissed or
        // replaced by another Snackbar.
        Snackbar snackbar = Snackbar.make(constraintLayout, message, Snackbar.LENGTH_INDEFINITE);

        // تغيير اللون الرمادي للخلفية الشفافة
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.privevia_gray));

        // snackbar_text is the Material library's id for the bar's message TextView, which is the
        // only way to reach it and change its colour.
        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(context.getResources().getColor(R.color.white));

         // The bar is added to the window's content frame, not to the ConstraintLayout itself,
         // so its layout params are FrameLayout params.
         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();

        snackbarView.setLayoutParams(params);

        snackbar.show();
    }
    public void showSnackBarWebview(FrameLayout constraintLayout){
        // The FrameLayout anchor is used the same way as the ConstraintLayout in showSnackBar.
        Snackbar snackbar = Snackbar.make(constraintLayout, message, Snackbar.LENGTH_INDEFINITE);

        // تغيير اللون الرمادي للخلفية الشفافة
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.privevia_gray));

        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(context.getResources().getColor(R.color.white));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();

        snackbarView.setLayoutParams(params);

        snackbar.show();
    }
}
