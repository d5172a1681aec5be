package scandi;

import com.synotia.service.feature.scancode.ScanCodeActivity;

import app.scan.code.ScannerFragment;
import scanmodule.ScannerPresenterFactory;

/**
 * Injector of the code scanner screen; its fragment injects through a subcomponent.
 */
public interface ScannerPresenterProvider {

    void inject(ScanCodeActivity activity);

    ScannerComponent createScannerComponent(ScannerPresenterFactory module);

    interface ScannerComponent {
        void inject(ScannerFragment fragment);
    }
}
