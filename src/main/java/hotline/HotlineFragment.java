/*
 * Shows the hotline screen, inflating its layout through data binding and wiring an injected
 * presenter to itself and to the layout. The presenter arrives through injectDependencies or
 * through the package-visible field. initialize then registers the presenter as a lifecycle
 * observer, attaches this view to it and hands it to the binding.
 */
package hotline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import base.BaseFragment;
import app.ui.binding.ContainerBinding;
import com.rosenberger.telematics.service.android.R;
import app.hotline.HotlineComponent;

public class HotlineFragment extends BaseFragment implements HotlineView {

  private ContainerBinding binding;

  HotlinePresenter presenter;

  @Deprecated
  public HotlineFragment() {}

  public static HotlineFragment newInstance() {
    return new HotlineFragment();
  }

  @Override protected boolean injectDependencies() throws IllegalStateException {
    getComponent(HotlineComponent.class).inject(this);
    return true;
  }

  /**
   * Dereferences presenter and binding, so injection and onCreateView must both run first.
   */
  @Override protected void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    getLifecycle().addObserver(presenter);
    presenter.attachView(this);
    binding.setPresenter(presenter);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hotline, container, false);
    return binding.getRoot();
  }

}
