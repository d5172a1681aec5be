/*
 * A step screen driven by its presenter through PhotoStepView. newInstance parcels the StepWrapper
 * into the arguments, and injectDependencies unwraps it and has a step component fill presenter
 * and sync; onViewReady then ties the presenter to the lifecycle, this view and the layout. Photo
 * results arrive in onActivityResult, go through sync to a file path and from there to
 * presenter.addPhoto. EntryAdapter lists the step's photos in the layout's optionsLayout, binding
 * each row to its entry, the presenter and the shared model.
 */
package app.photostep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import app.report.di.ReportInjector;
import app.report.photo.PhotoStepSync;
import app.ui.binding.ImageInputBinding;
import app.ui.binding.ReportOptionsBinding;
import base.BaseFragment;
import listener.AbstractTextCallback;
import photo.PhotoStepPresenterContract;
import photo.PhotoStepView;
import photo.viewmodel.PhotoStepViewModel;
import photo.viewmodel.PhotoViewModel;
import reportstep.StepModule;

/**
 * Step screen for photos: taken with the camera or picked from the gallery, each shown as an entry
 * while it is uploaded; the presenter saves them with the step.
 */
public class PhotoStepFragment extends BaseFragment implements PhotoStepView {

    PhotoStepPresenterContract presenter;

    /**
     * May stay null, in which case onActivityResult ignores every result.
     */
    PhotoStepSync sync;

    private ReportOptionsBinding binding;

    /**
     * Only one error dialog is shown at a time; a new error closes the showing one first.
     */
    private MaterialDialog errorDialog;

    /**
     * Created with the fragment, so showDraft and showStep can run before the binding exists.
     */
    private final PhotoStepViewModel model = new PhotoStepViewModel();

    /**
     * Attached to optionsLayout in onCreateView; it exists from construction, so entries can be
     * set before or after that.
     */
    private final EntryAdapter entryAdapter = new EntryAdapter();

    /**
     * @deprecated Use {@link #newInstance(StepWrapper)} factory method instead
     */
    @Deprecated
    public PhotoStepFragment() {}

    public static PhotoStepFragment newInstance(StepWrapper data) {
        PhotoStepFragment fragment = new PhotoStepFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGUMENT_STEP", Parcels.wrap(data));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        Bundle bundle = getArguments();
        // Without arguments, data is null and StepModule receives it unchanged.
        StepWrapper data = bundle != null ? (StepWrapper) Parcels.unwrap(bundle.getParcelable("ARGUMENT_STEP")) : null;

        getInjector(ReportInjector.class).createStepComponent(new StepModule(this, getLifecycle(), data)).inject(this);
        return true;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setPresenter(presenter);
        binding.setModel(model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_step, container, false);
        binding.optionsLayout.setAdapter(entryAdapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sync == null) {
            return;
        }
        sync.handleResult(requestCode, resultCode, data, new AbstractTextCallback() {
            @Override
            public void onSuccess(String path) {
                // Without a presenter the photo path is dropped.
                if (presenter != null) {
                    // The second argument tells whether the photo came from the camera: it is true
                    // only when the request code is RC_CAMERA.
                    presenter.addPhoto(path, requestCode == PhotoStepSync.RC_CAMERA);
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        errorDialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public void showDraft(ReportDraft draft) {
        model.setReportDraft(draft);
    }

    @Override
    public void showStep(PhotoStep step) {
        model.setStep(step);
        // The adapter copies the list, so later changes to the step's list show only after another
        // showStep.
        entryAdapter.setEntries(step.getPhotos());
    }

    @Override
    public void showEntry(PhotoEntry entry) {
        // The entry itself is not looked up; every row is redrawn from the adapter's current list.
        entryAdapter.refresh();
    }

    @Override
    public void setLoading(boolean loading) {
        // Locks the screen through the model the layout binds to rather than touching the views
        // here.
        model.setLocked(loading);
    }

    /**
     * One view_photo_entry per photo of the step.
     */
    private class EntryAdapter extends DynamicLayout.Adapter<EntryHolder> {
        private List<PhotoEntry> entries = new ArrayList<>();

        void setEntries(List<PhotoEntry> entries) {
            // null becomes an empty list, so getItemCount never fails on a step without photos.
            this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
            notifyDataSetChanged();
        }

        void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType, int position) {
            ImageInputBinding entryBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_photo_entry, parent, false);
            // Rows are numbered from 1: the entry at position 0 is shown as photo 1.
            entryBinding.setDetailModel(new PhotoViewModel(position + 1, entries.get(position)));
            entryBinding.setItemModel(presenter);
            entryBinding.setOptionModel(model);
            // Captured per row, so the back button removes exactly the entry this row was created
            // for.
            final PhotoEntry entry = entries.get(position);
            entryBinding.backButton.setOnClickListener(view -> presenter.removePhoto(entry));
            return new EntryHolder(entryBinding.getRoot());
        }
    }

    private static class EntryHolder extends DynamicLayout.ViewHolder<PhotoEntry> {
        EntryHolder(View itemView) {
            super(itemView);
        }
    }
}
