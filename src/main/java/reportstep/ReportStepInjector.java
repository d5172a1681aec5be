package reportstep;

import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepFragment;

import app.selsanor.SelsaNorFragment;
import app.inputstep.InputStepFragment;
import app.linkstep.LinkStepFragment;
import app.feature.multiselect.MultiSelectFragment;
import app.scan.ScanStepFragment;
import app.singleselect.SingleSelectFragment;
import app.report.step.StepFragment;
import report.step.unknown.UnknownStepFragment;
import report.step.value.ReportStepFragment;
import warningstep.WarningStepFragment;

/**
 * Fills the dependencies of the step fragments. There is one method for each fragment class taken
 * as a parameter.
 */
public interface ReportStepInjector {

    void injectValueStep(ReportStepFragment fragment);

    void injectCyveTiaStep(CyveTiaStepFragment fragment);

    void injectCommentStep(StepFragment fragment);

    void injectOptionStep(LinkStepFragment fragment);

    void injectSetStep(MultiSelectFragment fragment);

    void injectGeoStep(ScanStepFragment fragment);

    void injectPhotoStep(SingleSelectFragment fragment);

    void injectFormStep(SelsaNorFragment fragment);

    void injectTrackedObjectStep(InputStepFragment fragment);

    void injectWarningStep(WarningStepFragment fragment);

    void injectLinkTrackingStep(UnknownStepFragment fragment);

}
