package app.hotline;

import com.synotia.service.feature.hotline.HotlineActivity;

import hotline.HotlineFragment;

/**
 * The hotline screen's injector, handed to its fragment through HotlineActivity.getComponent().
 */
public interface HotlineComponent {

    void injectActivity(HotlineActivity activity);

    void inject(HotlineFragment fragment);
}
