package app.selsanor;

import base.BasePresenter;
import app.valuestep.ValueStepViewModel;

/**
 * Presenter for SelsaNorView, attached and detached through the BasePresenter contract.
 */
public interface SelsaNorPresenter2 extends BasePresenter<SelsaNorView> {

    void bindViewModel(ValueStepViewModel viewModel);

}
