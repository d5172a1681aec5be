/*
 * Hosts the login screen through data binding. The layout's footer buttons call the FooterItem
 * methods here, which forward to the presenter, and the presenter reports back through LoginView.
 * The presenter must be injected before initialize runs, since initialize uses it at once.
 */
package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.rosenberger.telematics.service.android.R;

import app.ui.binding.FooterActionsBinding;
import authentication.di.AuthenticationComponent;
import base.BaseFragment;
import footer.FooterItem;
import logininjection.LoginViewModule;

/**
 * The login screen: log in, register, or get a password reminder. Its buttons show once the
 * presenter has found no session to restore.
 */
public class LoginFragment extends BaseFragment implements LoginView, FooterItem {

    private FooterActionsBinding binding;

    LoginPresenter2 presenter;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        getComponent(AuthenticationComponent.class).createLoginComponent(new LoginViewModule()).inject(this);
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        // Binds this fragment as the layout's item, so the three footer buttons reach onSaveClick,
        // onCancelClick and onDeleteClick.
        binding.setItem(this);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        // Only reveals the footer; nothing here hides it again.
        binding.footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveClick() {
        presenter.login();
    }

    @Override
    public void onCancelClick() {
        // The cancel button starts registration, as LoginPresenter2 documents.
        presenter.loginWithWebView();
    }

    @Override
    public void onDeleteClick() {
        // The delete button asks for a password reminder.
        presenter.loginWithBrowser();
    }
}
