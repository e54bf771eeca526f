/*
 * Binds SchoolAuthActivity to its views: the constructor looks up each id under the root view,
 * stores views on the activity's fields and sends clicks of six views to the activity's single
 * onViewClicked. It keeps those six views so unbind() can clear their listeners along with the
 * activity's fields. Construction must follow setting the activity's layout, and unbind may run
 * only once.
 */
package cn.lannenia.maybe.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.base.view.IconButtonTextView;

/**
 * ButterKnife binding of SchoolAuthActivity: its seven view fields and the clicks of btn_back, tv_save,
 * tv_school_name, tv_school, tv_return and tv_ignore.
 */
public class SchoolAuthActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind(); its being null is how a second unbind is detected.
     */
    public SchoolAuthActivity target;

    /**
     * Held only so unbind() can remove the click listeners; tv_save, tv_school and tv_return have
     * no activity field at all.
     */
    public View btnBackView;
    public View tvSaveView;
    public View tvSchoolNameView;
    public View tvSchoolView;
    public View tvReturnView;
    public View tvIgnoreView;

    public SchoolAuthActivity_ViewBinding(SchoolAuthActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolAuthActivity_ViewBinding(final SchoolAuthActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent or the view has another type, with a message naming the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", IconButtonTextView.class);
        btnBackView = view;
        // ButterKnife's debouncing listeners share one enabled flag that is switched back on at
        // the next main-thread turn, so a second click on any of these views before then is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six clicks reach the same method, which must tell them apart by the clicked
                // view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onViewClicked'");
        target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
        tvIgnoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName' and method 'onViewClicked'");
        target.tvSchoolName = Utils.castView(view, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        tvSchoolNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.clSuccessContainer = Utils.findRequiredViewAsType(source, R.id.cl_success_container, "field 'clSuccessContainer'", ViewGroup.class);
        // Only a click target: no field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_school, "method 'onViewClicked'");
        tvSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolAuthActivity target = this.target;
        // Unbinding twice throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvPics = null;
        target.tvCurrentPage = null;
        target.btnBack = null;
        target.tvIgnore = null;
        target.tvSchoolName = null;
        target.clSuccessContainer = null;

        // Each listener holds the activity, so clearing them stops the views from keeping it
        // reachable.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvSchoolNameView.setOnClickListener(null);
        tvSchoolNameView = null;
        tvSchoolView.setOnClickListener(null);
        tvSchoolView = null;
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
        tvIgnoreView.setOnClickListener(null);
        tvIgnoreView = null;
    }
}
