/*
 * Shared singleton that builds a loading dialog and a notice dialog in code on top of BaseDialog.
 * Only one loading dialog is tracked, and each showLoading replaces the previous one. Notice
 * dialogs are not tracked and are closed only by their own OK button or by BaseDialog's behaviour.
 */
package com.lanritra.basicprj.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanritra.basicprj.base.BaseDialog;
import com.lanritra.basicprj.bean.NoticeBean;

/**
 * 加载框和公告框
 */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();
    private LoadingDialog loadingDialog;

    public static DialogManager getInstance() {
        return instance;
    }

    public void showLoading(Activity activity, String msg) {
        // Dismisses any current loading dialog first, so repeated calls do not stack dialogs.
        dismissLoading();
        loadingDialog = new LoadingDialog(activity, msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Skips dismiss when the dialog is not showing; the reference is cleared either way.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * noticeBean must not be null, because its getters are called while the dialog is built. The
     * listener runs when the dialog closes, including through the OK button.
     */
    public void showNotice(Activity activity, NoticeBean noticeBean, DialogInterface.OnDismissListener listener) {
        NoticeDialog noticeDialog = new NoticeDialog(activity, noticeBean);
        noticeDialog.setOnDismissListener(listener);
        noticeDialog.show();
    }

    /**
     * Shared white, centred vertical container. Its padding of 40 is in raw pixels, not dp.
     */
    private static LinearLayout panel(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(40, 40, 40, 40);
        return layout;
    }

    /**
     * A spinner above the message text, handed to BaseDialog through setView.
     */
    static class LoadingDialog extends BaseDialog {
        LoadingDialog(Context context, String msg) {
            super(context);
            LinearLayout layout = panel(context);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(0xFF333333);
            layout.addView(text);
            setView(layout);
        }
    }

    /**
     * Title, body and an OK button. Dismissing through OK also triggers any dismiss listener that
     * showNotice set.
     */
    static class NoticeDialog extends BaseDialog {
        NoticeDialog(Context context, NoticeBean noticeBean) {
            super(context);
            LinearLayout layout = panel(context);
            TextView title = new TextView(context);
            title.setText(noticeBean.getTitle());
            title.setTextColor(0xFF000000);
            title.setTextSize(18);
            layout.addView(title);
            TextView content = new TextView(context);
            content.setText(noticeBean.getContent());
            content.setTextColor(0xFF333333);
            layout.addView(content);
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.addView(ok);
            setView(layout);
        }
    }
}
