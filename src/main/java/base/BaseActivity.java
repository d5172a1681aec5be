package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.synotia.service.ServiceApplication;

import app.di.ActivityModule;
import app.di.AppComponent;

/**
 * Base of every screen: hands its subclasses the application's component and a module of itself,
 * from which each screen builds its own component.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectActivity(this);
    }

    /**
     * Registers a presenter with this screen's lifecycle.
     */
    public void addPresenter(LifecycleObserver presenter) {
        getLifecycle().addObserver(presenter);
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    protected ActivityModule activity() {
        return getActivityModule();
    }

    protected AppComponent getAppComponent() {
        return ((ServiceApplication) getApplication()).getComponent();
    }

    protected AppComponent appComponent() {
        return getAppComponent();
    }

    protected AppComponent getApplicationComponent() {
        return getAppComponent();
    }
}
