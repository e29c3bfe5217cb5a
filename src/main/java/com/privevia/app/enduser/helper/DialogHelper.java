package com.privevia.app.enduser.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.privevia.app.enduser.R;

public class DialogHelper {
    public static void sureBack(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // أنشئ الـ LayoutInflater
        LayoutInflater inflater = activity.getLayoutInflater();
        // With a null root, the root's layout params from the XML are not applied.
        View alertDialogView = inflater.inflate(R.layout.back_dialog, null);
// أضف التصميم إلى مربع الحوار
        Button btnYes = alertDialogView.findViewById(R.id.btn_yes_report);
        Button btnCancel = alertDialogView.findViewById(R.id.btn_cancel_report);
        builder.setView(alertDialogView);
        final AlertDialog alertDialog = builder.create();
// قم بتحديد الأفعال عند النقر على الأزرار
        btnYes.setOnClickListener(v -> {
            // تنفيذ العمل عند النقر على زر "نعم"
            alertDialog.dismiss();
            // Dismiss runs first so the dialog window is not leaked. Then finish, finishAffinity
            // and System.exit(0) end the whole process, so nothing placed after this runs.
            activity.finish();
            activity.finishAffinity();
            System.exit(0);

        });
        btnCancel.setOnClickListener(v -> {
            // تنفيذ العمل عند النقر على زر "إلغاء"
            alertDialog.dismiss();
        });
// عرض مربع الحوار
        alertDialog.show();

    }
}
