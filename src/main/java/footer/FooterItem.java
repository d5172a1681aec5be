package footer;

/**
 * Receives the clicks of the three footer buttons.
 */
public interface FooterItem {

    void onSaveClick();

    void onCancelClick();

    void onDeleteClick();
}
