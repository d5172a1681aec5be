/*
 * Pairs one option string with a selection flag for data binding. setSelected changes the flag
 * without calling any notify method, so bound views are not told of the change by this class.
 */
package report.step.value2;

public class SelectableValue extends androidx.databinding.BaseObservable {

    private String value;
    private boolean selected;

    SelectableValue(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
