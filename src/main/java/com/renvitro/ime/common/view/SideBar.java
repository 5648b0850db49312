/*
 * Draws the labels of DEFAULT_VALUT top to bottom, each in an equal horizontal slice, and turns a
 * vertical drag into a letter choice. Each touch slice is snapped by findTargetChar to the nearest
 * letter in TARGET_VALUE, which is reported to the listener and shown in an optional floating
 * TextView. On release, the highlight moves to that snapped letter. The index choose and the
 * string targetChoose carry state between touch events and onDraw, and setValues should be called
 * before touches so snapping has a list to work from.
 */
package com.renvitro.ime.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideBar extends View {

    /**
     * Letters that can be jumped to; while empty, findTargetChar hands back the touched letter
     * unchanged.
     */
    public List<String> TARGET_VALUE = new ArrayList<>(0);

    /**
     * The 27 labels drawn; their indices are the slice numbers used by choose and touch handling.
     */
    public static List<String> DEFAULT_VALUT = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private Context mContext;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private OnTouchListener onTouchListener;
    /**
     * Index into DEFAULT_VALUT drawn highlighted; -1 means none.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    /**
     * Size in dp, multiplied by the screen density at draw time.
     */
    private int textSize = 10;

    private int defaultColor = Color.parseColor("#999999");
    private int chooseColor = Color.parseColor("#000000");

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Optional bubble that follows the finger; every use is guarded against null.
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }


    public SideBar(Context context) {
        super(context);
        init(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
    }

    /**
     * Last snapped letter from a move, read on release; while it is empty, a release changes no
     * highlight.
     */
    private String targetChoose = "";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a height of 540 gives 20 px per label, and any remainder stays blank
        // at the bottom.
        int singleHeight = height / DEFAULT_VALUT.size();
        for (int i = 0; i < DEFAULT_VALUT.size(); i++) {
            paint.setColor(defaultColor);
            paint.setAntiAlias(true);
            paint.setTextSize(mContext.getResources().getDisplayMetrics().density * textSize);
            if (i == choose) {
                paint.setColor(chooseColor);
                paint.setFakeBoldText(true);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            float x = width / 2f;
            // Baseline sits one third of a slice above its bottom: with a slice of 20 and i = 2, y
            // = 40 + 20 - 6.67 = 53.33.
            float y = singleHeight * i + singleHeight - singleHeight / 3f;
            canvas.drawText(DEFAULT_VALUT.get(i), x, y, paint);
            // Clearing the paint drops the bold and colour of a highlighted label, which is why
            // every property is set again on each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();

        event.getX();

        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Slice under the finger: y = 100 on a 540 px view gives (int)(100 / 540 * 27) = 5, "F"; a
        // y just above the top truncates to 0, and one past the bottom exceeds the range and is
        // filtered below.
        final int c = (int) (y / getHeight() * DEFAULT_VALUT.size());
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackground(new ColorDrawable(Color.TRANSPARENT));
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                    // Only runs when a bubble is attached; with no bubble set, a release leaves
                    // the highlight where the drag left it.
                    if (!TextUtils.isEmpty(targetChoose)) {
                        // Happens when TARGET_VALUE is empty or holds no letter of DEFAULT_VALUT,
                        // so the highlight is cleared.
                        if (!TARGET_VALUE.contains(targetChoose)) {
                            choose = -1;
                            invalidate();
                            break;
                        }
                        // The highlight jumps to the snapped letter, which may differ from the one
                        // under the finger.
                        int currentIndex = DEFAULT_VALUT.indexOf(targetChoose);
                        if (currentIndex != -1) {
                            choose = currentIndex;
                            invalidate();
                        }
                    }
                }
                break;
            default:
                if (action == MotionEvent.ACTION_HOVER_MOVE) {
                    break;
                }
                // Repeated events inside the same slice do nothing, so the listener fires once per
                // slice change.
                if (oldChoose != c) {
                    if (c >= 0 && c < DEFAULT_VALUT.size()) {
                        String val = DEFAULT_VALUT.get(c);
                        targetChoose = findTargetChar(val);
                        if (listener != null)
                            listener.onTouchingLetterChanged(targetChoose);
                        if (mTextDialog != null) {
                            // Centres the bubble on the finger, with getTop converting to the
                            // parent's coordinates.
                            mTextDialog.setY(y + getTop() - (mTextDialog.getHeight() >> 1));
                            // The bubble shows the raw touched label, not the snapped one.
                            mTextDialog.setText(DEFAULT_VALUT.get(c));
                            mTextDialog.setVisibility(VISIBLE);
                        }
                        // Highlights the touched slice while dragging; release then replaces it
                        // with the snapped index.
                        choose = c;
                        invalidate();
                    }
                }


        }
        // An outside touch listener decides the return value; otherwise every event is consumed.
        if (onTouchListener != null) {
            return onTouchListener.onTouch(this, event);
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public OnTouchingLetterChangedListener getOnTouchingLetterChangedListener() {
        return onTouchingLetterChangedListener;
    }

    /**
     * Stores the listener here instead of passing it to View, so it only runs from
     * dispatchTouchEvent after the letter handling.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Searches backward from the letter, itself included, then forward: with TARGET_VALUE = [C,
     * M], "E" gives "C" and "A" gives "C".
     */
    private String findTargetChar(String current) {
        if (TARGET_VALUE.size() == 0) return current;
        if (TARGET_VALUE.contains(current)) return current;
        int index = DEFAULT_VALUT.indexOf(current);
        if (index != -1) {
            int preIndex = index;
            while (preIndex >= 0) {
                String preC = DEFAULT_VALUT.get(preIndex);
                if (TARGET_VALUE.contains(preC)) {
                    return preC;
                }
                preIndex--;
            }

            while (index < DEFAULT_VALUT.size()) {
                String nextC = DEFAULT_VALUT.get(index);
                if (TARGET_VALUE.contains(nextC)) {
                    return nextC;
                }
                index++;
            }

        }
        // Reached for a label outside DEFAULT_VALUT or when nothing matches; the unmatched letter
        // makes release clear the highlight.
        return current;

    }

    /**
     * Resets choose without calling invalidate, and leaves targetChoose as it is.
     */
    public void dismissDialog() {
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        choose = -1;
        if (mTextDialog != null) {
            mTextDialog.setVisibility(INVISIBLE);
        }
    }

    public void setValues(List<String> targetValues) {
        TARGET_VALUE = targetValues;
    }

    /**
     * A letter not in DEFAULT_VALUT gives -1, which clears the highlight.
     */
    public void choose(String letter) {
        choose = DEFAULT_VALUT.indexOf(letter);
        invalidate();
    }

    public void resetChoose() {
        choose = -1;
        invalidate();
    }
}
