/*
 * Settings screen. It inflates a data-bound layout, gets its presenter injected, registers the
 * presenter as a lifecycle observer and attaches itself as the presenter's view. It then shows
 * what the presenter pushes: the settings with a language selector, a loading dialog, and a units
 * editor dialog. A language change goes back through a property callback, and confirmed units
 * through the dialog's positive button. The loading dialog and the units editor share one dialog
 * field, so showing one closes the other.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.synotia.service.data.model.Language;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.Unit;
import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;

import app.ui.binding.SettingsBaseBinding;
import app.unitlist.UnitListAdapter;

import state.SettingsState;
import state.UnitsEditorState;

import base.BaseFragment;

import settings.SettingsInjector;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class SettingsFragment extends BaseFragment implements SettingsView {

    /**
     * Package-private so SettingsFragmentInjector can assign it. It is null until
     * injectDependencies runs.
     */
    SettingsPresenter2 presenter;
    private SettingsBaseBinding binding;
    private SettingsState languageAdapter;
    private UnitsEditorState unitsEditor;
    /**
     * Single slot for both the loading dialog and the units editor. Each show method dismisses the
     * current dialog before opening another.
     */
    private MaterialDialog dialog;

    /**
     * newInstance calls this constructor. Android re-creates fragments through a public
     * no-argument constructor.
     */
    @Deprecated
    public SettingsFragment() {}

    @Override
    public void showLoading(boolean loading) {
        // Any showing dialog is closed first, including an open units editor.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // showLoading(false) therefore only closes whatever dialog was open.
        if (!loading) {
            return;
        }

        Context context = getContext();

        // A detached fragment has no context, so no dialog is built.
        if (context == null) {
            return;
        }

        // progress(true, 0) makes the bar indeterminate, since no progress value is ever reported.
        dialog = new MaterialDialog.Builder(context)
            .title(R.string.msg_please_wait_dialog_title)
            .content(R.string.msg_loading_settings_dialog_content)
            .progress(true, 0)
            .show();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        getComponent(SettingsInjector.class).inject(this);

        return true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        // binding is set in onCreateView, which must have run before this point, or the last line fails.
        getLifecycle().addObserver(presenter);
        // The view is attached before the binding gets the presenter, so actions fired from the
        // layout find an attached view.
        presenter.attachView(this);
        binding.setSettingsActions(presenter);
    }

    @Override
    public void showSettings(Settings settings, List<Language> languages) {
        binding.setSettings(settings);
        // A new state object is built on every call, and any callback on the previous one is
        // simply dropped.
        languageAdapter = new SettingsState(languages);
        // The current language is set before the callback is added, so the initial selection does
        // not call back into the presenter.
        languageAdapter.setLanguageCode(settings.getLanguageCode());
        languageAdapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any property change, whatever its id, forwards the currently selected language.
                presenter.onLanguageSelected(languageAdapter.getSelectedLanguage());
            }
        });
        binding.setSettingsState(languageAdapter);
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        return binding.getRoot();
    }

    @Override
    public void showUnitsEditor(List<Unit> units, List<String> selectedUnitCodes) {
        // The editor state is replaced before the context check, so unitsEditor stays current even
        // when no dialog can be shown.
        unitsEditor = new UnitsEditorState(units);
        unitsEditor.setSelectedUnits(selectedUnitCodes);

        Context context = getContext();

        if (context == null) {
            return;
        }

        // Closes a loading dialog that may still be open before the editor takes the shared slot.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Only the positive button reports changes. Cancel just closes the dialog, and the edited
        // selection is never sent.
        dialog = new MaterialDialog.Builder(context)
            .title(R.string.msg_edit_units_dialog_title)
            .customView(R.layout.view_units_editor, false)
            .negativeText(R.string.action_cancel)
            .positiveText(R.string.action_confirm)
            .onPositive(this::onUnitsConfirmed)
            .show();

        // With no custom view there is nowhere to attach the list, so the dialog opens empty.
        View view = dialog.getCustomView();

        if (view == null) {
            return;
        }

        // The adapter edits unitsEditor directly, which is where onUnitsConfirmed reads the
        // selection from.
        UnitListAdapter unitsAdapter = new UnitListAdapter(unitsEditor);

        ((DynamicLayout) view.findViewById(R.id.layout_dynamic)).setAdapter(unitsAdapter);

        unitsAdapter.setUnits(units);
    }

    private void onUnitsConfirmed(MaterialDialog dialog, DialogAction which) {
        // The dialog and button arguments are ignored; the selection comes from the shared editor
        // state.
        presenter.onUnitsSaved(unitsEditor.getSelectedUnits());
    }
}
