package app.ui;

/**
 * The screen's content area: shows a fragment in place of the current one, and goes back.
 */
public interface FragmentHolder<F> {

    void replace(F fragment);

    void pop();
}
