/*
 * Injection entry points for the report step fragments, with one inject overload per fragment
 * class. Java picks the overload from the argument's compile-time type, so a fragment referenced
 * through a supertype variable reaches the overload for that type, if one exists, instead of its
 * own.
 */
package reportstep;

import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepFragment;

import app.selsanor.SelsaNorFragment;
import app.inputstep.InputStepFragment;
import app.linkstep.LinkStepFragment;
import app.feature.multiselect.MultiSelectFragment;
import app.photostep.PhotoStepFragment;
import app.scan.ScanStepFragment;
import app.singleselect.SingleSelectFragment;
import app.report.step.StepFragment;
import report.step.unknown.UnknownStepFragment;
import report.step.value.ReportStepFragment;

public interface ReportStepInjector {

    void inject(ReportStepFragment fragment);

    void inject(CyveTiaStepFragment fragment);

    void inject(StepFragment fragment);

    void inject(LinkStepFragment fragment);

    void inject(MultiSelectFragment fragment);

    void inject(ScanStepFragment fragment);

    void inject(SingleSelectFragment fragment);

    void inject(SelsaNorFragment fragment);

    void inject(InputStepFragment fragment);

    void inject(PhotoStepFragment fragment);

    void inject(UnknownStepFragment fragment);

}
