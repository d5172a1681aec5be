package editor;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

import java.util.List;

/**
 * View of the report editor: the report's steps and the one shown.
 */
public interface ReportEditorView {

    void showSteps(List<StepWrapper> steps, ReportDraft draft);

    void showStep(int position);
}
