/*
 * Declares the abstract data-binding base for the settings screen. It holds one container view
 * plus the presenter, settings model and settings state, which a concrete binding sets and
 * observes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.settings.SettingsPresenter2;
import state.SettingsState;

import com.synotia.service.data.model.Settings;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    protected SettingsPresenter2 settingsActions;
    protected Settings settings;
    protected SettingsState settingsState;
    /**
     * The local field count passed up tells ViewDataBinding how many observable slots the subclass
     * will register.
     */
    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setSettingsActions(SettingsPresenter2 Actions);
    public abstract void setSettings(Settings Model);
    public abstract void setSettingsState(SettingsState State);
}
