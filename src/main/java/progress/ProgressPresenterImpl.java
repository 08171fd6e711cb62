package progress;

import base.AccessoryTexts;
import base.BasePresenter2;
import torritix.resources.StringIds;

/**
 * Shows the copy of the update to the accessory as it goes.
 */
public class ProgressPresenterImpl implements BasePresenter2 {
    private final ProgressView view;
    private final ProgressDataRepository dataRepository;

    public ProgressPresenterImpl(ProgressView view, ProgressDataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void start() {
        view.setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND,
                StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS, StringIds.STR_ACCESSORY_UPDATE_TITLE_RING)));
        view.getButtonPanel().setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_COPY_PROGRESS_BAND,
                StringIds.STR_ACCESSORY_COPY_PROGRESS, StringIds.STR_ACCESSORY_COPY_PROGRESS)));
        view.getButtonPanel().setText(view.getString(StringIds.STR_COMMON_PLEASE_WAIT));
        dataRepository.setListener(() -> view.runOnUiThread(this::showProgress));
        showProgress();
    }

    public void onResume() {
        showProgress();
    }

    private void showProgress() {
        view.getProgressBar().setProgress(dataRepository.getProgress());
    }
}
