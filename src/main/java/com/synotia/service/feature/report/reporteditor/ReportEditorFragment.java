package com.synotia.service.feature.report.reporteditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import app.ui.binding.PhotoStepBaseBinding;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

import editor.ReportEditorView;
import editor.ReportEditorViewModel;

import navigation.StepCompletionListener;

import app.report.di.ReportInjector;

import app.stepdata.StepPagerViewModel;

import app.steps.EdgeCenteringDecoration;
import app.steps.StepIndicatorAdapter;
import app.steps.StepPagerAdapter;

import java.util.List;

/**
 * Presents the
 * {@link StepWrapper StepWrapper}s in a
 * horizontally scrollable {@link ViewPager ViewPager} and lets the user cycle through.
 * By clicking any of the {@code Steps} in the upper {@link RecyclerView RecyclerView} it is possible
 * to jump to a specific {@code Step} for a specific {@link ReportDraft}.
 */
public class ReportEditorFragment extends BaseFragment implements ReportEditorView
{
  @Keep
  private static String ARGUMENT_INITIAL_STEP_ID = "ARGUMENT_INITIAL_STEP_ID";

  /**
   * Created with the fragment so the layout listener and the navigation callback never read a null
   * tracker, even before showSteps has run.
   */
  private StepPagerViewModel stepTracker = new StepPagerViewModel();

  /**
   * Both fields are package-private so ReportEditorFragmentInjector can assign them. They stay
   * null until inject runs, hence the presenter null checks in the listeners.
   */
  StepCompletionListener navigationListener;
  ReportEditorViewModel presenter;

  private PhotoStepBaseBinding binding;
  private StepPagerAdapter pagerAdapter;
  private StepIndicatorAdapter stepsAdapter;
  private LinearLayoutManager layoutManager;
  private SnapHelper snapHelper;

  /**
   * Stays null when no arguments were set, and is passed on unchanged to selectInitialStep.
   */
  private String initialStepId;

  /**
   * Use {@link #newInstance(String)} instead.
   */
  @Deprecated
  public ReportEditorFragment()
  {
  }

  /**
   * Prepares the underlying
   * {@link androidx.recyclerview.widget.RecyclerView}
   * and defines the
   * {@link RecyclerView.OnScrollListener}
   * for setting the horizontally scrolled
   * {@link androidx.viewpager.widget.ViewPager}.
   * @param inflater the {@link LayoutInflater} for inflating the
   *                 {@link View}s
   * @param container the parent {@link ViewGroup}
   * @param savedInstanceState the {@link Bundle State}
   * @return the inflated {@link View}
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    binding = androidx.databinding.DataBindingUtil.inflate(inflater,
        com.rosenberger.telematics.service.android.R.layout.fragment_report_editor, container, false);
    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    binding.photosList.setLayoutManager(layoutManager);
    binding.photosList.setHasFixedSize(true);
    binding.photosList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    stepsAdapter = new StepIndicatorAdapter();
    binding.photosList.addItemDecoration(new EdgeCenteringDecoration());
    binding.photosList.setAdapter(stepsAdapter);
    snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
    snapHelper.attachToRecyclerView(binding.photosList);
    binding.photosList.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      // Only a scroll that passed through SCROLL_STATE_DRAGGING selects a step when it settles.
      // Scrolls started by smoothAlignStepView also end idle but never drag, so they do not select
      // again.
      private boolean wasDragging = false;

      @Override
      public void onScrollStateChanged(final RecyclerView recyclerView, final int newState)
      {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
        {
          wasDragging = true;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE && wasDragging)
        {
          // Reset before selecting, so a later idle state without a new drag is ignored.
          wasDragging = false;
          // Get the view that is currently being shown at the snap position
          final View snapView = snapHelper.findSnapView(layoutManager);

          // Only set the presenter's selection if he currently has one and we are able to get the view's absolute position
          if (presenter != null && snapView != null)
          {
            // Get the current absolute position of snapView
            final int position = layoutManager.getPosition(snapView);
            presenter.selectStep(position);
          }
        }
      }
    });

    stepsAdapter.setOnStepClickListener(this::onStepClicked);
    pagerAdapter = new StepPagerAdapter(getChildFragmentManager());
    binding.photosPager.setAdapter(pagerAdapter);
    binding.photosPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
    {
      @Override
      public void onPageSelected(int position)
      {
        // The strip is aligned before the presenter check, so it follows the pager even while no
        // presenter is injected.
        smoothAlignStepView(position);
        if (presenter == null)
        {
          return;
        }
        presenter.selectStep(position);
      }
    });
    binding.photosList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      @Override
      public void onGlobalLayout()
      {
        // Removed first so the alignment runs once, after the first layout, when the list has
        // child views to align.
        binding.photosList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Uses the tracker's position because showStep may already have stored one before the list
        // was laid out.
        alignStepView(stepTracker.getPosition());
      }
    });
    return binding.getRoot();
  }

  /**
   * Forwards the received {@link android.content.Intent}
   * to all {@link Fragment}s hosted by the
   * {@code ReportEditorFragment}.
   * @param requestCode the request code which identifies the
   *                    action requested to exchange data
   * @param resultCode whether the action request was accepted
   * @param intent the {@code Intent} hosting the data
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    for (final Fragment fragment : getChildFragmentManager().getFragments())
    {
      // Every listed fragment gets the same request code, so each child has to ignore codes that
      // are not its own.
      fragment.onActivityResult(requestCode, resultCode, intent);
    }
  }

  /**
   * Forwards the {@link String} {@code permissions} and
   * {@code grantResults} for {@code permissions} of the current {@link Fragment}
   * to all {@code Fragment}s hosted by the {@code ReportEditorFragment}.
   * @param requestCode the request code which identifies the
   *                    permission
   * @param permissions the permissions which are being granted
   * @param grantResults whether the permissions are given or are not given
   */
  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    for (final Fragment fragment : getChildFragmentManager().getFragments())
    {
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Reads the initial step id from the arguments and injects the members of this
   * {@link Fragment} through the {@link ReportInjector}.
   * @return always {@code true}
   * @throws IllegalStateException when the injection fails
   */
  @Override
  protected boolean inject() throws IllegalStateException
  {
    // When getArguments() yields no bundle, initialStepId keeps its current value, which is null on a new
    // fragment.
    final Bundle bundle = getArguments();
    if (bundle != null)
    {
      initialStepId = bundle.getString(ARGUMENT_INITIAL_STEP_ID);
    }

    // presenter and navigationListener are assigned only through this call, and setUpPresenter
    // dereferences both.
    this.getComponent(ReportInjector.class).injectEditor(this);
    return true;
  }

  /**
   * Initializes {@link #presenter} and {@link #navigationListener}.
   * @param savedInstanceState the recreated {@link android.os.Bundle State} with the
   *                            data to start the {@link ReportEditorFragment}
   */
  @Override
  protected void setUpPresenter(Bundle savedInstanceState)
  {
    super.setUpPresenter(savedInstanceState);

    getLifecycle().addObserver(presenter);
    // attachView must come before selectInitialStep, because selectStep immediately calls
    // view.showStep.
    presenter.attachView(this);
    presenter.selectInitialStep(initialStepId);

    navigationListener.setCallback(new StepCompletionListener.Callback()
    {
      @Override
      public boolean hasNext()
      {
        // Answered from stepTracker, so it reflects the steps and position last pushed in by
        // showSteps and showStep.
        return stepTracker.hasNext();
      }

      @Override
      public void next()
      {
        if (presenter == null)
        {
          return;
        }
        presenter.goNext();
      }
    });

    binding.setViewModel(presenter);
  }

  /**
   *
   * Adds the {@link StepWrapper}s of the {@link ReportDraft}
   * to the {@link #pagerAdapter} and {@link #stepsAdapter}.
   * @param wrappers the {@link StepWrapper}s to display
   * @param draft the {@link ReportDraft} of the {@link StepWrapper}s
   */
  @Override
  public void showSteps(final List<StepWrapper> wrappers, final ReportDraft draft)
  {
    // The tracker gets the list before setAdapterModel hands it to the binding.
    stepTracker.setSteps(wrappers);
    pagerAdapter.setSteps(wrappers);
    binding.setAdapterModel(stepTracker);
    stepsAdapter.setReportStatus(draft.getReportStatus());
    stepsAdapter.setSteps(wrappers);
  }

  /**
   *
   * Sets the position of {@link #pagerAdapter} and the {@link #stepsAdapter} according to the passed
   * {@code position} which was chosen by the {@link #presenter}.
   * @param position the index of the selected {@link StepWrapper}
   */
  @Override
  public void showStep(int position)
  {
    // This guard ends the cycle: setCurrentItem fires the page listener, which calls selectStep,
    // which calls showStep again with the same position and stops here.
    if (binding.photosPager.getCurrentItem() != position)
    {
      binding.photosPager.setCurrentItem(position);
    }
    stepTracker.setPosition(position);
    stepsAdapter.setSelectedIndex(position);
    // When the layout manager yields no view for the position, smoothAlignStepView cannot align
    // it, so alignStepView scrolls there immediately instead.
    if (layoutManager.findViewByPosition(position) == null)
    {
      alignStepView(position);
    }
  }

  /**
   * Used as click listener of
   * {@link #stepsAdapter}, it smoothly aligns the view of the clicked step
   * and informs the {@link #presenter}.
   * @param wrapper the {@link StepWrapper} which was clicked
   * @param position the position of {@code wrapper} in the {@link #stepsAdapter}
   */
  private void onStepClicked(final StepWrapper wrapper, final int position)
  {
    smoothAlignStepView(position);
    if (presenter == null)
    {
      return;
    }
    presenter.selectStep(position);
  }

  /**
   * Creates a new {@link ReportEditorFragment}
   * @param initialStepId the {@code Id} of the {@link StepWrapper} which should be now selected
   * @return the new instance
   */
  public static ReportEditorFragment newInstance(String initialStepId)
  {
    final ReportEditorFragment fragment = new ReportEditorFragment();
    final Bundle args = new Bundle();
    args.putString(ARGUMENT_INITIAL_STEP_ID, initialStepId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Scrolls the list of the {@link #binding} to the given position and then aligns
   * the displayed view to the snap position.
   * This method is called after the first layout of the list and when a step
   * to show is not laid out yet.
   * @param position the index of the {@link StepWrapper} to align
   */
  private void alignStepView(int position)
  {
    // The lookup waits for the layout that scrollToPosition asks for. If the layout manager still
    // yields no view, alignment stops without scrolling.
    binding.photosList.scrollToPosition(position);
    binding.photosList.post(() ->
    {
      final View viewToCenter = layoutManager.findViewByPosition(position);
      if (viewToCenter == null)
      {
        return;
      }

      final int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, viewToCenter);
      if (snapDistances == null)
      {
        return;
      }

      binding.photosList.scrollBy(snapDistances[0], snapDistances[1]);
    });
  }

  /**
   * Smoothly scrolls the
   * {@link RecyclerView} to align the laid out view at the given position.
   * This method is called when a page of the {@link androidx.viewpager.widget.ViewPager}
   * is selected and when a step is clicked.
   * @param position the index of the {@link StepWrapper} to align
   */
  private void smoothAlignStepView(int position)
  {
    // Unlike alignStepView there is no scrollToPosition call first, so a position without a view
    // is silently skipped.
    final View viewToCenter = layoutManager.findViewByPosition(position);
    if (viewToCenter == null)
    {
      return;
    }

    final int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, viewToCenter);
    if (snapDistances == null)
    {
      return;
    }

    binding.photosList.smoothScrollBy(snapDistances[0], snapDistances[1]);
  }
}
