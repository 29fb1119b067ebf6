package com.ralvedex.goplay.dialog.niftymodaldialogeffects;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;

import java.lang.ref.WeakReference;

/**
 * Modal message dialog: a card with a title, a message and up to two buttons, over a dimmed full
 * screen; a tap beside the card closes it while it is cancelable. The card grows in when shown.
 * Setters return the builder, so a dialog is set up in one chain.
 */
public class NiftyDialogBuilder extends Dialog {

    private static final int DEFAULT_DURATION = 300;

    private static WeakReference<NiftyDialogBuilder> instanceRef = new WeakReference<>(null);

    private final Context ownerContext;
    private LinearLayout mainLayout;
    private TextView titleView;
    private TextView messageView;
    private Button button1;
    private Button button2;
    private int duration = DEFAULT_DURATION;
    boolean cancelable = true;

    /**
     * The dialog of this context, made on first use and shared by later calls.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        NiftyDialogBuilder instance = instanceRef.get();
        if (instance == null || instance.ownerContext != context) {
            instance = new NiftyDialogBuilder(context);
            instanceRef = new WeakReference<>(instance);
        } else {
            instance.titleView.setVisibility(View.GONE);
            instance.messageView.setVisibility(View.GONE);
            instance.button1.setVisibility(View.GONE);
            instance.button2.setVisibility(View.GONE);
            instance.button1.setOnClickListener(null);
            instance.button2.setOnClickListener(null);
        }
        return instance;
    }

    public NiftyDialogBuilder(Context context) {
        super(context, R.style.dialog_untran);
        this.ownerContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(getContext(), R.layout.dialog_layout, null);
        mainLayout = (LinearLayout) dialogView.findViewById(R.id.main);
        titleView = (TextView) dialogView.findViewById(R.id.alertTitle);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        button1 = (Button) dialogView.findViewById(R.id.button1);
        button2 = (Button) dialogView.findViewById(R.id.button2);
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        // Taps on the card stay on the card; taps beside it reach the background below.
        mainLayout.setClickable(true);
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        setContentView(dialogView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mainLayout.setAlpha(0f);
        mainLayout.setScaleX(0.8f);
        mainLayout.setScaleY(0.8f);
        mainLayout.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    /**
     * Length of the show animation in ms.
     */
    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Text of the left button, which is then shown.
     */
    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    /**
     * Text of the right button, which is then shown.
     */
    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }
}
