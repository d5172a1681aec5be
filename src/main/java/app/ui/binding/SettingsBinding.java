/*
 * Binds the settings screen: a language spinner, an accept button whose label follows the settings
 * model, three more action buttons and a version line. Each setter stores its variable, ORs a bit
 * into dirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose masks match. The settings state is observed as local field 0, so
 * its own property notifications mark bits through onFieldChange. Spinner selections flow back
 * into that state through an inverse listener, and button taps reach the presenter through
 * ClickHandler source ids and onClick.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import callback.ClickHandler;
import app.settings.SettingsPresenter2;
import state.SettingsState;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.synotia.service.data.model.Settings;

import java.util.List;

public class SettingsBinding extends SettingsBaseBinding implements ClickHandler.ClickListener {
    /**
     * There are no included layouts. sViewsWithIds maps the container's id to slot 8 of the array
     * that mapBindings fills; the constructor then casts that slot and hands it to the base class.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.rosenberger.telematics.service.android.R.id.settings_container, 8);
    }
    // views
    private final LinearLayout actionsLayout;
    private final AppCompatButton acceptButton;
    private final AppCompatButton editUnitsButton;
    private final AppCompatButton languageButton;
    private final AppCompatSpinner languageSpinner;
    private final ScrollView mbinding0;
    private final AppCompatButton startButton;
    private final TextView versionView;
    // listeners
    private final View.OnClickListener startClickListener;
    private final View.OnClickListener editUnitsClickListener;
    private final View.OnClickListener languageClickListener;
    private final View.OnClickListener acceptClickListener;
    /**
     * Runs from the item-selected hook installed in executeBindings. It writes the spinner's
     * current position back as the state's language index, and drops the selection when no state
     * is bound.
     */
    private InverseBindingListener languageSpinnerandroidSelectedItemPositionAttrChanged
        = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: settingsState.getLanguageIndex()
            int languageSpinnergetSelectedItemPosition = languageSpinner.getSelectedItemPosition();
            // fetch local and check condition
            SettingsState settingsState = SettingsBinding.this.settingsState;
            if ((settingsState != null ? true : false)) {
                settingsState.setLanguageIndex(languageSpinnergetSelectedItemPosition);
            }
        }
    };
    // general property identifications, stored as a bitfield
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root and collects 9 slots, 0 to 8, from tagged views and the one
     * id-mapped container; the private constructor then casts each slot.
     */
    public SettingsBinding(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // A local field count of 1 means a single observable slot, which setSettingsState uses for
        // the settings state.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
        );
        this.actionsLayout = (LinearLayout) bindings[6];
        // Each bound view's tag is cleared once it has been captured. setRootTag then records this
        // binding on the root view.
        this.actionsLayout.setTag(null);
        this.acceptButton = (AppCompatButton) bindings[3];
        this.acceptButton.setTag(null);
        this.editUnitsButton = (AppCompatButton) bindings[7];
        this.editUnitsButton.setTag(null);
        this.languageButton = (AppCompatButton) bindings[2];
        this.languageButton.setTag(null);
        this.languageSpinner = (AppCompatSpinner) bindings[1];
        this.languageSpinner.setTag(null);
        // Slot 0 is the root ScrollView itself.
        this.mbinding0 = (ScrollView) bindings[0];
        this.mbinding0.setTag(null);
        this.startButton = (AppCompatButton) bindings[4];
        this.startButton.setTag(null);
        this.versionView = (TextView) bindings[5];
        this.versionView.setTag(null);
        setRootTag(root);
        // listeners
        this.startClickListener = new ClickHandler(this, 3);
        this.editUnitsClickListener = new ClickHandler(this, 4);
        this.languageClickListener = new ClickHandler(this, 1);
        this.acceptClickListener = new ClickHandler(this, 2);
        // Replaces the initial all-ones dirtyFlags with 0x20. Every mask in executeBindings
        // contains that bit, so the first pass sets every view and attaches every listener.
        invalidateAll();
    }

    @Override
    public void setSettingsState(SettingsState SettingsState) {
        // Moves observation in slot 0 to the new state object, so its later notifications reach
        // onChangeSettingsState. Bit 0x1 then forces the spinner entries and selection to be
        // re-read from it.
        updateRegistration(0, SettingsState);
        this.settingsState = SettingsState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 45 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setSettingsActions(SettingsPresenter2 SettingsActions) {
        // No mask in executeBindings tests 0x4, so swapping the presenter redraws nothing. The
        // click cases read settingsActions at tap time instead.
        this.settingsActions = SettingsActions;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setSettings(Settings Settings) {
        // The settings model is not registered for observation. Only a call to this setter,
        // through bit 0x2, refreshes the accept button label.
        this.settings = Settings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setSettingsState((SettingsState) variable);
        } else if (54 == variableId) {
            setSettingsActions((SettingsPresenter2) variable);
        } else if (72 == variableId) {
            setSettings((Settings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // settingsActions != null
                boolean settingsActionsJavaLangObjectNull = false;
                // settingsActions
                SettingsPresenter2 settingsActions = this.settingsActions;

                settingsActionsJavaLangObjectNull = (settingsActions) != (null);
                if (settingsActionsJavaLangObjectNull) {
                    settingsActions.onLanguageClicked();
                }
                break;
            }
            // Source id 2 is the accept button, and it calls onSettingsLoaded.
            case 2: {
                // localize variables for thread safety
                // settingsActions != null
                boolean settingsActionsJavaLangObjectNull = false;
                // settingsActions
                SettingsPresenter2 settingsActions = this.settingsActions;

                settingsActionsJavaLangObjectNull = (settingsActions) != (null);
                if (settingsActionsJavaLangObjectNull) {
                    settingsActions.onSettingsLoaded();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // settingsActions != null
                boolean settingsActionsJavaLangObjectNull = false;
                // settingsActions
                SettingsPresenter2 settingsActions = this.settingsActions;

                settingsActionsJavaLangObjectNull = (settingsActions) != (null);
                if (settingsActionsJavaLangObjectNull) {
                    settingsActions.onStart();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // settingsActions != null
                boolean settingsActionsJavaLangObjectNull = false;
                // settingsActions
                SettingsPresenter2 settingsActions = this.settingsActions;

                settingsActionsJavaLangObjectNull = (settingsActions) != (null);
                if (settingsActionsJavaLangObjectNull) {
                    settingsActions.onEditUnitsRequested();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsState settingsState = this.settingsState;
        Settings settings = this.settings;
        List<String> settingsStateGetLanguages = null;
        int settingsStateGetLanguageIndex = 0;
        boolean settingsIsAcceptSafetyInstructions = false;
        String acceptButtonText = null;

        // Bits: 0x1 new state object, 0x8 state field 46 feeding the language list, 0x10 state
        // field 70 feeding the selected index, 0x20 full invalidation. Example: a field 70
        // notification sets 0x10; 0x39 and 0x31 match but 0x29 does not, so only the selection is
        // re-applied and the entries are left alone.
        if ((dirtyFlags & 0x39L) != 0) {
            // With a null state the index stays 0 and the language list stays null, so the spinner
            // receives null entries and position 0.
            if ((dirtyFlags & 0x31L) != 0 && settingsState != null) {
                // read settingsState.languageIndex
                settingsStateGetLanguageIndex = settingsState.getLanguageIndex();
            }
            if ((dirtyFlags & 0x29L) != 0 && settingsState != null) {
                // read settingsState.languages
                settingsStateGetLanguages = settingsState.getLanguages();
            }
        }
        // 0x22 matches a new settings object or a full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {
            if (settings != null) {
                // read settings.acceptSafetyInstructions
                settingsIsAcceptSafetyInstructions = settings.isAcceptSafetyInstructions();
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (settingsIsAcceptSafetyInstructions) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            Resources resources;
            int textRes;
            // A null settings object leaves the flag false, so the not-accepting label is shown.
            // Example: isAcceptSafetyInstructions() returning true selects
            // label_permanently_accepting, read through the button's resources.
            if (settingsIsAcceptSafetyInstructions) {
                resources = acceptButton.getResources();
                textRes = com.rosenberger.telematics.service.android.R.string.label_permanently_accepting;
            } else {
                resources = acceptButton.getResources();
                textRes = com.rosenberger.telematics.service.android.R.string.label_not_accepting;
            }
            acceptButtonText = resources.getString(textRes);
        }

        // Entries are applied before the selected position, so the position refers to the list
        // just set when both bits are dirty.
        if ((dirtyFlags & 0x29L) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.languageSpinner, settingsStateGetLanguages);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.languageSpinner, settingsStateGetLanguageIndex);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.acceptButton, acceptButtonText);
        }
        // Only a full invalidation attaches the listeners and sets the version line, because none
        // of them depend on a variable. The version line inserts a fixed name and number into
        // format_version_name.
        if ((dirtyFlags & 0x20L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.languageSpinner, (null), (null), languageSpinnerandroidSelectedItemPositionAttrChanged);
            this.languageButton.setOnClickListener(this.languageClickListener);
            this.acceptButton.setOnClickListener(this.acceptClickListener);
            this.startButton.setOnClickListener(this.startClickListener);
            TextViewBindingAdapter.setText(this.versionView, this.versionView.getResources().getString(com.rosenberger.telematics.service.android.R.string.format_version_name, "2.0.22", Integer.valueOf(2002200)));
            this.editUnitsButton.setOnClickListener(this.editUnitsClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This also reports true for the initial -1 before the constructor's invalidateAll
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x20 alone already matches every mask in
            // executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the settings state, is ever registered; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsState((SettingsState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsState(SettingsState SettingsState, int fieldId) {
        // Field 0 is a whole-object notification and sets 0x1, which redraws everything driven by
        // the state; fields 46 and 70 mark only the list or the index. Returning true makes the
        // base class request a rebind, while unknown ids return false and are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 46: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}
