/*
 * Feeds a list of diagnoses to a DynamicLayout and builds one card binding per position. Each card
 * gets a numbered StepViewModel that also receives the current report draft from the
 * StepDataHolder. setDiagnoses replaces the list and redraws everything; updateDiagnosis swaps in
 * an item only when its status changed.
 */
package diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;

import app.ui.binding.ReportCardBindingBase;
import app.diagnosis.viewmodel.StepViewModel;

import java.util.List;

import steps.StepDataHolder;

/**
 * Diagnosis adapter used to display a list of diagnoses.
 */
public class DiagnosisAdapter extends DynamicLayout.Adapter<DiagnosisAdapter.DiagnosisViewHolder> {

    /**
     * Held by reference, so updateDiagnosis writes into the caller's list; it is null until
     * setDiagnoses runs.
     */
    private List<Diagnosis> diagnoses;

    /**
     * Supplies the draft passed to each step view model.
     */
    private final StepDataHolder statusProvider;

    public DiagnosisAdapter(StepDataHolder statusProvider) {
        this.statusProvider = statusProvider;
    }

    @Override
    public int getItemCount() {
        return diagnoses == null || diagnoses.isEmpty() ? 0 : diagnoses.size();
    }

    /**
     * Reads the list by position, so setDiagnoses must already have supplied at least position + 1
     * items.
     */
    @Override
    public DiagnosisViewHolder onCreateViewHolder(ViewGroup parentView, int viewType, int position) {
        // Then, create a binding using the data binding utility class.
        ReportCardBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parentView.getContext()), R.layout.view_request_step, parentView, false);

        // Create the view holder for the diagnosis at this position.
        Diagnosis modelSource = diagnoses.get(position);
        DiagnosisViewHolder viewHolder = new DiagnosisViewHolder(binding.getRoot());

        viewHolder.bind(modelSource);

        // Step numbers are one-based: position 0 shows step 1.
        StepViewModel stepViewModel = new StepViewModel(position + 1);
        stepViewModel.bindDiagnosis(modelSource);
        // The draft is read once here; a draft later put into the holder is not passed to cards
        // already created.
        stepViewModel.setReportDraft(statusProvider.getDraft());

        // Connect the step view model to the binding.
        binding.setModel(stepViewModel);

        return viewHolder;
    }

    public void setDiagnoses(List<Diagnosis> diagnosis) {
        this.diagnoses = diagnosis;

        notifyDataSetChanged();
    }

    public void updateDiagnosis(Diagnosis diagnosis) {
        for (int i = 0; i < diagnoses.size(); i++) {
            // Items are matched with equals, and only the first match is considered, since the
            // loop breaks after it whether or not anything changed.
            if (!diagnoses.get(i).equals(diagnosis)) {
                continue;
            }
            // A replacement whose status equals the stored one is dropped and causes no redraw.
            if (diagnoses.get(i).getStatus() != diagnosis.getStatus()) {
                diagnoses.set(i, diagnosis);
                notifyDataSetChanged();
            }
            break;
        }
    }

    static class DiagnosisViewHolder extends DynamicLayout.ViewHolder<Diagnosis> {
        DiagnosisViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Diagnosis diagnosis) {
            super.setData(diagnosis);
        }
    }
}
