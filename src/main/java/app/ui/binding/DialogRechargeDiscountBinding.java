/*
 * Inflates the recharge-discount dialog's layout and binds its four child views by id. Both
 * inflate overloads end in bind, which looks up close_iv, title_tv, tips_tv and confirm_tv in that
 * order. The first id it cannot find stops the binding with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.honey.chat.R;

/**
 * Holds one reference per view of the recharge-discount dialog layout: the close icon, the amount title, the tip and
 * the confirm button. Every field is set only by the constructor.
 */
public final class DialogRechargeDiscountBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View closeIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView confirmTv;

    private DialogRechargeDiscountBinding(@NonNull FrameLayout rootView, @NonNull View closeIv,
            @NonNull TextView titleTv, @NonNull TextView tipsTv, @NonNull TextView confirmTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.titleTv = titleTv;
        this.tipsTv = tipsTv;
        this.confirmTv = confirmTv;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRechargeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeDiscountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attach set to false, and the root is added by hand below.
        // When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_recharge_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeDiscountBinding bind(@NonNull View rootView) {
        // missingId always holds the name of the lookup in progress. When a lookup returns null,
        // the throw reports exactly that view.
        String missingId = "closeIv";
        View closeIv = rootView.findViewById(R.id.close_iv);
        if (closeIv != null) {
            missingId = "titleTv";
            TextView titleTv = rootView.findViewById(R.id.title_tv);
            if (titleTv != null) {
                missingId = "tipsTv";
                TextView tipsTv = rootView.findViewById(R.id.tips_tv);
                if (tipsTv != null) {
                    missingId = "confirmTv";
                    TextView confirmTv = rootView.findViewById(R.id.confirm_tv);
                    if (confirmTv != null) {
                        // The root must be a FrameLayout, because the cast fails for any other
                        // view type.
                        return new DialogRechargeDiscountBinding((FrameLayout) rootView, closeIv, titleTv, tipsTv,
                                confirmTv);
                    }
                }
            }
        }
        // Example: if close_iv and title_tv are found but tips_tv is not, the message ends in
        // "tipsTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
