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

import x0.b_2;
import x0.f_2;

import java.util.List;

public class SettingsFragment extends BaseFragment implements SettingsView {

    SettingsPresenter2 presenter;
    private SettingsBaseBinding binding;
    private SettingsState languageAdapter;
    private UnitsEditorState unitsEditor;
    /**
     * Loading and units-editor dialogs share this field, so at most one is open; each show
     * dismisses the previous one.
     */
    private f_2 dialog;

    @Deprecated
    public SettingsFragment() {}

    @Override
    public void showLoading(boolean loading) {
        // The old dialog is always closed first, so false just hides loading.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (!loading) {
            return;
        }

        Context context = o0();

        // With no context, nothing is shown and dialog stays null.
        if (context == null) {
            return;
        }

        dialog = new f_2.d_2(context)
            .t(R.string.msg_please_wait_dialog_title)
            .c(R.string.msg_loading_settings_dialog_content)
            .r(true, 0)
            .s();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        getComponent(SettingsInjector.class).inject(this);

        return true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        // binding is set in o1, which must have run before this point, or the last line fails.
        i().a(presenter);
        presenter.attachView(this);
        binding.setSettingsActions(presenter);
    }

    @Override
    public void showSettings(Settings settings, List<Language> languages) {
        binding.setSettings(settings);
        languageAdapter = new SettingsState(languages);
        languageAdapter.setLanguageCode(settings.getLanguageCode());
        // Any property change, of whatever id, forwards the current selection to the presenter.
        // Each call attaches a callback to a new state object.
        languageAdapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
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
    public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        return binding.getRoot();
    }

    @Override
    public void showUnitsEditor(List<Unit> units, List<String> selectedUnitCodes) {
        // The editor state is replaced even when no dialog can be shown, and confirm reads the
        // selection from it.
        unitsEditor = new UnitsEditorState(units);
        unitsEditor.setSelectedUnits(selectedUnitCodes);

        Context context = o0();

        if (context == null) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new f_2.d_2(context)
            .t(R.string.msg_edit_units_dialog_title)
            .f(R.layout.view_units_editor, false)
            .m(R.string.action_cancel)
            .p(R.string.action_confirm)
            .o(this::onUnitsConfirmed)
            .s();

        View view = dialog.h();

        // Without a custom view the dialog stays open with no unit list.
        if (view == null) {
            return;
        }

        UnitListAdapter unitsAdapter = new UnitListAdapter(unitsEditor);

        ((DynamicLayout) view.findViewById(R.id.layout_dynamic)).setAdapter(unitsAdapter);

        unitsAdapter.setUnits(units);
    }

    /**
     * The dialog and button arguments are ignored; the codes come from unitsEditor.
     */
    private void onUnitsConfirmed(f_2 dialog, b_2 which) {
        presenter.onUnitsSaved(unitsEditor.getSelectedUnits());
    }
}
