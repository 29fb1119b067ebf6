/*
 * An EditText that refuses any inserted text holding a character outside the allowed set, and that
 * set leaves out the UTF-16 surrogate halves that encode most emoji. A TextWatcher, added by every
 * constructor, saves the whole text before each change. When the inserted part holds a rejected
 * character, it shows a toast, puts the saved text back with setText and moves the cursor to the
 * end. The restoring flag links the callbacks, so the change caused by that setText is neither
 * checked again nor saved as the new earlier text.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 不能输入表情的EditText
 */
public class NoExpressionEditText extends EditText {
    private boolean restoring;
    private int cursorPosition;
    private String lastText;
    private Context context;

    public NoExpressionEditText(Context context) {
        super(context);
        this.context = context;
        setupTextWatcher();
    }


    public NoExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupTextWatcher();
    }

    public NoExpressionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupTextWatcher();
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Checks each UTF-16 char on its own. A supplementary character such as most emoji is
        // therefore caught by its surrogate halves in 0xD800 to 0xDFFF, which isValidChar rejects.
        // An empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非表情的有效字符
     */
    private static boolean isValidChar(char codePoint) {

        // Accepts NUL, tab, line feed, carriage return and the ranges below. Every other control
        // char, the whole surrogate range, 0xFFFE, 0xFFFF and the single char 0x263A count as
        // invalid.
        return (codePoint == 0x0)
                || (codePoint == 0x9) ||// <US-ASCII Horizontal Tab>
                (codePoint == 0xA) ||// <US-ASCII Line Feed>
                (codePoint == 0xD) ||// <US-ASCII Carriage Return>
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && codePoint != 0x263A) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    private void setupTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText in the emoji branch calls this method again; the flag skips that one
                // pass and then clears itself.
                if (restoring) {
                    restoring = false;
                    return;
                }
                // 如果是删除，不处理
                if (count == 0) return;
                // 获取新字符串
                CharSequence newInput = s.subSequence(start, start + count);
                // 新字符串包含表情字符
                if (containsEmoji(newInput.toString())) {
                    // Set before setText so the callbacks it causes neither check the text again
                    // nor overwrite lastText.
                    restoring = true;
                    Toast.makeText(context,"不支持输入表情符号", Toast.LENGTH_SHORT).show();
                    // lastText was saved by beforeTextChanged for this same edit, so the field
                    // returns to its text from before the insertion.
                    setText(lastText);

                    Editable spanText = getText();
                    if (spanText instanceof Spannable) {
                        Spannable span = spanText;
                        // The cursor is placed after the restored text.
                        Selection.setSelection(span, span.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 如果正在恢复，不处理
                if (restoring) return;
                // 记录之前的光标位置
                cursorPosition = getSelectionEnd();
                // 记录之前的文本
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
