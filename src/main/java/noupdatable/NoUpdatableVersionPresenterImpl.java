package noupdatable;

import base.AccessoryTexts;
import device.FotaVersionProvider;
import lastupdate.LastUpdatePresenterImpl;
import torritix.resources.StringIds;

/**
 * The accessory is up to date: says so, with its last successful update and the version it runs.
 */
public class NoUpdatableVersionPresenterImpl implements NoUpdatableVersionPresenter {
    private final NoUpdatableVersionView view;

    public NoUpdatableVersionPresenterImpl(NoUpdatableVersionView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND,
                StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS, StringIds.STR_ACCESSORY_UPDATE_TITLE_RING)));
        view.getButtonPanel().setTitle(view.getString(StringIds.STR_ACCESSORY_NO_UPDATABLE_VERSION));
        String lastUpdate = LastUpdatePresenterImpl.getLastSuccessfulUpdate();
        view.getButtonPanel().setText(lastUpdate == null ? null
                : view.getString(StringIds.STR_ACCESSORY_LAST_UPDATE_DAY_TIME_IF_CALLED_BY_NO_UPDATABLE) + " " + lastUpdate);
        view.getContentView().setInformation(view.getString(StringIds.STR_ACCESSORY_CURRENT_VERSION),
                new FotaVersionProvider().getCurrentVersion(), null);
    }
}
