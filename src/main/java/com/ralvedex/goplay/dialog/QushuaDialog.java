/*
 * Builds a simple message dialog with a scrollable text view and OK and cancel buttons, configured
 * through chained setters that each return the dialog. The buttons do nothing until setOkListener
 * or setCancelListener gives them a listener. The dialog sets no close action of its own on them,
 * so those listeners must close it when needed.
 */
package com.ralvedex.goplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;

/**
 * 提示弹出框
 */
public class QushuaDialog extends Dialog {


    private TextView messageView;

    private Button okButton;

    private Button cancelButton;

    public QushuaDialog(Context context) {
        super(context, R.style.quick_dialog_style);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_view, null);
        messageView = (TextView) view.findViewById(R.id.tv_text);
        // Lets a long message scroll inside the text view.
        messageView.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        setContentView(view);
    }

    public QushuaDialog setMessage(String message) {
        messageView.setText(message);
        // setMessage always centres the text, which replaces any gravity set earlier by
        // setMessageWithGravity.
        messageView.setGravity(android.view.Gravity.CENTER);
        return this;
    }

    public QushuaDialog setMessageWithGravity(String message, QushuaDialog.Gravity gravity) {
        // Maps the dialog's own Gravity enum onto android.view.Gravity, with one case for each of
        // the three values.
        switch (gravity) {
            case LEFT:
                messageView.setGravity(android.view.Gravity.LEFT);
                break;
            case CENTER:
                messageView.setGravity(android.view.Gravity.CENTER);
                break;
            case RIGHT:
                messageView.setGravity(android.view.Gravity.RIGHT);
                break;
        }
        messageView.setText(message);
        return this;
    }

    public QushuaDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }
    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public QushuaDialog setCancelVisibility(int visibility){
        cancelButton.setVisibility(visibility);
        return this;
    }
    public QushuaDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public QushuaDialog setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public QushuaDialog setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }
    /**
     * This enum shares its name with android.view.Gravity, which is why that class is written out
     * in full above.
     */
    public enum Gravity{
        LEFT,CENTER,RIGHT;
    }
}
