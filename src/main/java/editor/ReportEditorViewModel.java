package editor;

import base.BasePresenter;

/**
 * Presenter of the report editor: it pages through the report's steps.
 */
public interface ReportEditorViewModel extends BasePresenter<ReportEditorView> {

    void selectInitialStep(String stepId);

    void selectStep(int position);

    void goNext();

    void goPrevious();
}
