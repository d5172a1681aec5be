package selection;

import com.synotia.service.data.model.ValueStep;

import java.util.Collections;
import java.util.List;

import steps.BaseStepViewModel;

/**
 * View model of a single select step: the step's available values and the selected one, which
 * starts at the stored answer.
 */
public class SingleSelectState extends BaseStepViewModel<ValueStep> {

    private int selectedIndex;

    @Override
    public void setStep(ValueStep step) {
        super.setStep(step);
        selectedIndex = step.hasResult() ? Math.max(0, getSpinnerItems().indexOf(step.getResult().getValue())) : 0;
        notifyChange();
    }

    public List<String> getSpinnerItems() {
        return getStep() == null ? Collections.emptyList() : getStep().getFillingInformation().getAvailableValues();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyPropertyChanged(71);
    }

    /**
     * The selected value, or null while the step offers none.
     */
    public String getSelection() {
        List<String> items = getSpinnerItems();
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }
}
