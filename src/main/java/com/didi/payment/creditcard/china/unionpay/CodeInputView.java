/*
 * Lays out a row of single-character boxes for entering a code, creating codeLength
 * CreditCodeInputEditText views. Typing moves focus to the next box, and a delete in an empty box
 * clears and focuses the previous box. A paste of exactly codeLength characters is spread over all
 * boxes through setCode, with the shared isPasting flag telling the per-box watchers that a paste
 * is in progress. When every box holds text, InputCompleteListener receives the joined code.
 * showError shakes the view, then clears all boxes and notifies ClearCodeListener.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.didi.payment.creditcard.R;

import platform.core.common.text.TextUtil;
import platform.core.payment.card.base.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CodeInputView extends LinearLayout {

    public static final String TAG = "CodeInputView";

    /**
     * Used when the CodeLength attribute is absent, including for the single-argument constructor.
     */
    public static final int DEFAULT_CODE_LENGTH = 4;
    /**
     * Only used as the number of 10 dp gaps subtracted when sizing boxes.
     */
    public static final int DEFAULT_BOX_COUNT = 3;
    /**
     * Box height is width × BOX_HEIGHT_SCALE / BOX_HEIGHT_BASE; for example, a 94 px wide box is
     * 100 px tall.
     */
    public static final int BOX_HEIGHT_BASE = 47;
    public static final int BOX_HEIGHT_SCALE = 50;
    public int codeLength;

    /**
     * Set by a watcher when a full-length text lands in one box, and cleared only when an
     * afterTextChanged call sees text of codeLength characters.
     */
    public boolean isPasting;
    public InputCompleteListener inputCompleteListener;
    public ClearCodeListener clearCodeListener;
    public List<CreditCodeInputEditText> codeEditList;

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
        applyInputType(context, attrs);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
        applyInputType(context, attrs);

    }

    /**
     * Skips applyInputType, and with null attrs codeLength falls back to 4.
     */
    public CodeInputView(Context context) {
        super(context);
        initViews(context,null);
    }

    /**
     * Keeps this container out of accessibility; each box announces its own position instead.
     */
    @Override
    public boolean isImportantForAccessibility() {
        return false;
    }

    /**
     * 校验是否已填写完成
     */
    private void checkComplete() {
        //遍历所有的EditText，判断数据是否已经填好
        for (CreditCodeInputEditText codeEdit : codeEditList) {
            if (!isFilled(codeEdit)) {
                return;
            }
        }
        Log.i(TAG, "checkComplete");
        if (inputCompleteListener != null) {
            inputCompleteListener.onInputComplete(getCode());
        }
    }

    /**
     * 应用自定义 EditText 的输入类型
     */
    private void applyInputType(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeInputView);
        // -1 marks an absent attribute, and only positive input types are applied.
        int inputType = a.getInt(R.styleable.CodeInputView_android_inputType, -1);
        
        // 应用输入类型到所有 EditText
        if (inputType > 0) {
            for (EditText editText :
                    codeEditList) {
                editText.setInputType(inputType);
            }
        }
        
        a.recycle();
    }

    private void initViews(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.creditcard_login_unify_view_code_input, this);
        LinearLayout ll_code_layout = v.findViewById(R.id.ll_code_layout);
        int margin = (int) context.getResources().getDimension(R.dimen.credit_login_unify_dimen_code_margin);
        int blur =(int) context.getResources().getDimension(R.dimen.credit_login_unify_dimen_code_blur);
        setPadding(margin, 0, margin, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeInputView);
        codeLength = a.getInt(R.styleable.CodeInputView_CodeLength, DEFAULT_CODE_LENGTH);
        a.recycle();
        // Worked example: screen 1080, margin 40 and blur 10 give blurWidth 20 and width 980.
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int blurWidth = blur * 2;
        int totalMarginWidth = margin * 2 + blurWidth;
        int width = screenWidth -  totalMarginWidth;
        // The divisor is fixed at 6. Continuing the example at density 3: (980 − 90) / 6 gives
        // boxw 148 and a height of 148 × 50 / 47 = 157.
        int boxw = (int) ((width - (ScreenUtil.getDensity(context) * (10 * DEFAULT_BOX_COUNT))) / 6);
        Log.i(TAG, "CodeInputView width:" + width);
        Log.i(TAG, "CodeInputView boxw :" +  boxw);
        codeEditList = new ArrayList<>();
        for (int i = 0; i < codeLength; i++) {
            // 1-based so the accessibility text reads position 2 of 4 for the second box.
            final int position = i + 1;
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.creditcard_login_unify_code_edit, null);
            CreditCodeInputEditText edittext = layout.findViewById(R.id.small_login_cod);
            edittext.setContentDescription("s" + i);
            // The cast requires the box's parent in the inflated item layout to be a LinearLayout.
            LayoutParams eparam = (LayoutParams) edittext.getLayoutParams();
            eparam.width = boxw;
            eparam.height = (boxw * BOX_HEIGHT_SCALE) / BOX_HEIGHT_BASE;
            eparam.weight = 1f;
            edittext.setLayoutParams(eparam);
            edittext.setVisibility(VISIBLE);
            edittext.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText("第" + position + "位，共" + codeLength + "位");
                }
            });
            codeEditList.add(edittext);
            // Each box's wrapper is wider by the blur on both sides.
            LayoutParams ll = new LayoutParams(eparam.width + blurWidth, LayoutParams.WRAP_CONTENT);
            int defaultMargin = blur;
            // For example, density 3 and blur 4 give (9 − 4) × 2 = 10 px between wrappers.
            int mymargin = (int) ((ScreenUtil.getDensity(context) * 3) - defaultMargin) * 2;
            if (this.codeLength == 4) {
                // With four boxes, the width left after the boxes is split into three gaps, minus
                // each wrapper's extra blur; in the example, (980 − 592) / 3 − 20 = 109.
                mymargin = ((width - boxw * 4) / 3 - blurWidth);
            }
            // The last box gets no right margin, so no trailing gap is added.
            if (i == codeLength - 1) {
                ll.setMargins(0, 0, 0, 0);
            } else {
                ll.setMargins(0, 0, mymargin, 0);
            }
            ll_code_layout.addView(layout, ll);
        }

        //设置监听
        for (CreditCodeInputEditText codeEdit : codeEditList) {
            // indexOf fixes each watcher to its box's position, which the watcher uses to move
            // focus.
            codeEdit.addTextChangedListener(new IndexTextWatcher(codeEditList.indexOf(codeEdit)));
            // The edit text calls this before the delete is applied, so an empty box here means
            // the delete has nothing left to remove in this box.
            codeEdit.setDelKeyEventListener(editText -> {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    focusPrevious(editText);
                }
            });
        }
    }

    /**
     * 对 EditText 是否已经有了输入的校验
     *
     * @param editText EditText
     * @return 是否有输入
     */
    private boolean isFilled(EditText editText) {
        String textContent = editText.getText().toString();
        return !TextUtils.isEmpty(textContent);
    }

    /**
     * 聚焦于前一个输入框
     */
    private void focusPrevious(CreditCodeInputEditText editText) {
        // Also clears the previous box, so one delete in an empty box erases the prior character;
        // nothing happens in the first box.
        int index = codeEditList.indexOf(editText);
        if (index > 0) {
            codeEditList.get(index - 1).setText("");
            codeEditList.get(index - 1).requestFocus();
        }
    }

    /**
     * view 抖动动画
     *
     * @param v target view
     */
    private void shakeView(View v, float startX, Animator.AnimatorListener listener) {
        float death = 20.0f;
        // Moves the view right by 20, back, left by 20 and back in 200 ms; two repeats make three
        // runs, about 600 ms in total.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", startX, death, startX, 0 - death, startX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.setRepeatCount(2);
        animator.start();
        animator.addListener(listener);
    }

    private void setCodeEditBackGround(int resid) {
        for (int i = 0; i < codeLength; i++) {
            AppCompatEditText textview = getEditText(i);
            if (textview != null) {
                textview.setBackgroundResource(resid);
            }
        }
    }

    /**
     * 清空所有输入框的显示内容并聚焦于第一个 EditText
     */
    public void clearCode() {
        for (EditText et : codeEditList) {
            et.setText("");
        }
        // Requires at least one box, since get(0) throws on an empty list.
        codeEditList.get(0).requestFocus();
        if (clearCodeListener != null) {
            clearCodeListener.onClearCode();
        }
    }

    public CreditCodeInputEditText getEditText(int index) {
        if (codeEditList == null) {
            return null;
        }
        return index < codeEditList.size() ? codeEditList.get(index) : null;
    }

    /**
     * 获取完整的输入内容
     *
     * @return 输入内容
     */
    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText et : codeEditList) {
            sb.append(et.getText().toString());
        }
        return sb.toString();
    }

    /**
     * 显示错误背景并让整个view抖动，结束后清空输入
     */
    public void showError() {
        // Every box shows the error background during the shake; onAnimationEnd restores the
        // normal background before clearing.
        setCodeEditBackGround(R.drawable.creditcard_login_unify_edit_error_layout_bg);
        float rawX = this.getTranslationX();
        shakeView(this, rawX, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setCodeEditBackGround(R.drawable.creditcard_login_unify_edit_layout_bg);
                clearCode();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setClearCodeListener(ClearCodeListener listener) {
        this.clearCodeListener = listener;
    }
    /**
     * 设置完整的输入内容
     *
     * @param code 完整的输入内容
     */
    public void setCode(String code) {
        Log.i(TAG, "setCode");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        //输入的位数必须和定义的数量相同
        if (code.length() != codeEditList.size()) {
            return;
        }
        for (int i = 0; i < codeEditList.size(); i++) {
            //只填充符合数量范围的字符
            if (i >= code.length()) {
                return;
            }
            CreditCodeInputEditText et = codeEditList.get(i);
            String s = code.substring(i, i + 1);
            et.setText(s);
        }
    }

    /**
     * 设置 EditText 允许输入的字符内容
     *
     * @param digits 允许输入的字符集合
     */
    public void setDigits(String digits) {
        // An empty string leaves the current key listeners in place.
        if (digits.isEmpty()) {
            return;
        }
        //设置所有 EditText 的可输入内容
        for (EditText editText : codeEditList) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 设置所有 EditText 的输入类型
     *
     * @param inputType 输入类型，如 android.text.InputType 中定义的常量
     */
    public void setInputType(int inputType) {
        if (inputType > 0) {
            for (EditText editText :
                    codeEditList) {
                editText.setInputType(inputType);
            }
        }
    }

    /**
     * Enforces one character per box, advances focus and detects pastes for the box at index.
     */
    public class IndexTextWatcher implements TextWatcher {
        public int index;

        public IndexTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(TAG, "index: " + index + ", beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, "index: " + index + ", onTextChanged");
            // 满足条件意味复制或者粘贴
            if (s.length() > 1) {
                // 粘贴或复制
                if (s.length() == codeLength) {
                    // 粘贴完整内容
                    isPasting = true;
                    Log.i(TAG, "onTextChanged, length == editNum, set isPaste: true");
                    setCode(s.toString());
                } else {
                    // 判断光标是否不在末尾
                    final boolean isFirst = s.length() != getEditText(index).getSelectionStart();
                    Log.i(TAG, "onTextChanged, length > 1 && length != editNum, " + (isFirst ? "save first number" : "save last number"));
                    // 光标不在末尾时保留第一个字符，否则保留最后一个字符
                    CharSequence ss = s.subSequence(isFirst ? 0 : s.length() - 1, isFirst ? 1 : s.length());
                    // This setText runs the watcher again with one character, and that second call
                    // advances the focus.
                    getEditText(index).setText(ss);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "index: " + index + ", afterTextChanged");
            if (index < 0 || index > codeEditList.size()) {
                return;
            }
            if (TextUtil.isEmpty(s.toString())) {
                return;
            }
            // During a paste, only the last box receiving a single character moves focus and
            // checks completion, so the boxes filled earlier by setCode do not move focus along
            // the way.
            if (isPasting) {
                Log.i(TAG, "afterTextChanged, isPaste: true");
                //焦点移到最后一个
                if (index == codeLength - 1 && s.length() == 1) {
                    CreditCodeInputEditText last = codeEditList.get(codeLength - 1);
                    last.setSelection(s.length());
                    last.requestFocus();
                    Log.i(TAG, "afterTextChanged, lastCode requestFocus");
                    checkComplete();
                }
                if (s.length() == codeLength) {
                    isPasting = false;
                    Log.i(TAG, "afterTextChanged, paste finished, set isPaste: false");
                }
            } else {
                Log.i(TAG, "afterTextChanged, isPaste: false");
                // 多个字符时已由 onTextChanged 中的 setText 处理
                if (s.length() > 1) {
                    return;
                }
                //焦点移到下一个空格
                if (index + 1 < codeLength) {
                    CreditCodeInputEditText next = codeEditList.get(index + 1);
                    next.requestFocus();
                }
                //校验是否已填写完整
                checkComplete();
            }
        }
    }

    public interface InputCompleteListener {
        /**
         * 输入结束时的回调。当全部验证码输入框都有内容时触发
         *
         * @param code 输入框的完整输入内容
         */
        void onInputComplete(String code);
    }

    /**
     * Called after clearCode empties the boxes, including the clear at the end of showError.
     */
    public interface ClearCodeListener {
        void onClearCode();
    }
}
