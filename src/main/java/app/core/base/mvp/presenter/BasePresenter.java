package app.core.base.mvp.presenter;

/**
 * Base of the app's presenters: holds the view it drives (may be null). Not generic: Kotlin subclasses name it
 * without type arguments, and each presenter keeps its own typed view.
 */
public class BasePresenter {
    protected final Object view;

    public BasePresenter(Object view) {
        this.view = view;
    }
}
