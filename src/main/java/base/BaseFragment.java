package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import app.di.HasComponent;

/**
 * Base of every screen fragment. The host activity builds its component after it added the
 * fragment, so injection waits for onActivityCreated; the views exist by then. A fragment injects
 * in one of injectDependencies / inject / injectComponent / createPresenter (true once injected)
 * and then sets up in any of the hooks that follow, which run in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (injectDependencies() || inject() || injectComponent() || createPresenter()) {
            initialize(savedInstanceState);
            onInitialize(savedInstanceState);
            onCreateInternal(savedInstanceState);
            onDependenciesInjected(savedInstanceState);
            onPresenterReady(savedInstanceState);
            setUpPresenter(savedInstanceState);
            restoreState(savedInstanceState);
            setupView(savedInstanceState);
            setUp(savedInstanceState);
            onSetup(savedInstanceState);
            onViewReady(savedInstanceState);
            onActivityReady(savedInstanceState);
        }
    }

    /**
     * The host activity's component, which must be of the given type.
     */
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<?>) getActivity()).getComponent());
    }

    protected <C> C getInjector(Class<C> componentType) {
        return getComponent(componentType);
    }

    protected <C> C requireInjector(Class<C> componentType) {
        return getComponent(componentType);
    }

    protected <C> C buildComponent(Class<C> componentType) {
        return getComponent(componentType);
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Registers a presenter with this fragment's lifecycle.
     */
    protected PresenterRegistry getPresenterProvider() {
        return getLifecycle()::addObserver;
    }

    public interface PresenterRegistry {
        void register(LifecycleObserver presenter);
    }

    protected boolean injectDependencies() throws IllegalStateException {
        return false;
    }

    protected boolean inject() throws IllegalStateException {
        return false;
    }

    protected boolean injectComponent() throws IllegalStateException {
        return false;
    }

    protected boolean createPresenter() throws IllegalStateException {
        return false;
    }

    protected void initialize(Bundle savedInstanceState) {
    }

    protected void onInitialize(Bundle savedInstanceState) {
    }

    protected void onCreateInternal(Bundle savedInstanceState) {
    }

    protected void onDependenciesInjected(Bundle savedInstanceState) {
    }

    protected void onPresenterReady(@Nullable Bundle savedInstanceState) {
    }

    protected void setUpPresenter(Bundle savedInstanceState) {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void setupView(Bundle savedInstanceState) {
    }

    protected void setUp(Bundle savedInstanceState) {
    }

    protected void onSetup(Bundle savedInstanceState) {
    }

    protected void onViewReady(Bundle savedInstanceState) {
    }

    protected void onActivityReady(Bundle savedInstanceState) {
    }

    /**
     * Step fragments answer false to these: they are not kept across recreation, show no toolbar of
     * their own and are not standalone screens.
     */
    protected boolean shouldRetainInstance() {
        return false;
    }

    protected boolean isRetained() {
        return false;
    }

    protected boolean shouldKeepState() {
        return false;
    }

    protected boolean shouldShowToolbar() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isStandalone() {
        return false;
    }
}
