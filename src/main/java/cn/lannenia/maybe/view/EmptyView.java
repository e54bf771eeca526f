package cn.lannenia.maybe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A page's error state: hidden until showError(); a tap on it asks the listener to try again. */
public class EmptyView extends AppCompatTextView {
    private OnErrorClickListener listener;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onErrorClick();
            }
        });
    }

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        this.listener = listener;
    }

    public void showError() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public interface OnErrorClickListener {
        void onErrorClick();
    }

    /** Shows the empty state (the view's text says there is nothing). */
    public void showEmpty() {
        setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        setVisibility(View.GONE);
    }
}
