/*
 * Operations the link step presenter calls on LinkStepFragment. showSuggestions also receives the
 * search text the list answers, so outdated lists can be dropped.
 */
package app.linkstep;

import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.ReportDraft;

import java.util.List;

public interface LinkStepView {
    void showTrackedStep(LinkTrackedObjectStep step);

    void showSuggestions(String previousSearchText, List<String> suggestions, boolean search);

    void showError(String message);

    void showDraft(ReportDraft draft);

    void setLoading(boolean isLoading);
}
