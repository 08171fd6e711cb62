package base;

import com.samsung.wearable.bandplugin.BasePresenter;

/**
 * The update screens' presenter: the app's presenter under the name the update client uses.
 */
public interface BasePresenter2 extends BasePresenter {
}
