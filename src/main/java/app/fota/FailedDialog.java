/*
 * Builds the failure dialog for four retry states, taking title and body ids from LibraryConfig's
 * string set. Only RETRY_CONFIRM gets a default side button and a main button that checks the
 * accessory coupling before retrying the copy. Every other state gets just a default main button.
 * During construction the state passes once each through buildHeading and buildBody.
 */
package app.fota;

import com.samsung.accessory.torritix.AccessoryController;

import app.dm.wbxml.UiEventSender;
import config.LibraryConfig;
import copy.CopyController;
import dialog.DialogButtons;
import event.DmUiEvent;
import event.DownloadUiEvent;
import torritix.resources.StringIds;
import log.Logger2;

public final class FailedDialog
    extends FailedScreen.BaseFailedScreen {

    public
    enum RetryState
    {
        FAILED,
        RETRY_LATER,
        RETRY_LATER_ACCESSORY_UNCOUPLED,
        RETRY_CONFIRM;
         RetryState(){}

        public static
        RetryState[] listAll()
        {
            return new RetryState[] {FAILED,RETRY_LATER, RETRY_LATER_ACCESSORY_UNCOUPLED,RETRY_CONFIRM};
        }
    }

    public
    static
    class CheckCoupledAction extends DialogButtons.MainButton
    {
        public
        CheckCoupledAction()
        {
            super(FailedScreen.BaseFailedScreen.getStringOrNull(StringIds.STR_BTN_CONTINUE));
        }

        @Override
        public void onClick ()
        {
            // When uncoupled, no copy starts; two UI events are sent in order, the download start
            // confirmation and then the accessory-uncoupled failure. When coupled,
            // CopyController.start runs the copy again.
            if (! AccessoryController.getInstance().getAccessoryUtil().isCoupled ())
            {
                Logger2.d ("cannot retry copy because uncoupled");
                UiEventSender.send (null, DownloadUiEvent.XUI_DL_DOWNLOAD_START_CONFIRM);
                UiEventSender.send (null, DmUiEvent.XUI_DM_ACCESSORY_FAILED_ACCESSORY_UNCOUPLED);
            }
            else
            {
                CopyController.start ();
            }
        }
    }


    public
    FailedDialog (FailedDialog.RetryState state)
    {
        // The side and main buttons are chosen by the same state test, so they always come as a
        // pair.
        super(
            buildHeading(state)
            , buildBody(state)
            , DialogButtons.ExtraButton.NONE
            , state == FailedDialog.RetryState.RETRY_CONFIRM ? new DialogButtons.DefaultSideButton() : DialogButtons.SideButton.NONE
            , state == FailedDialog.RetryState.RETRY_CONFIRM ? new CheckCoupledAction() : new DialogButtons.DefaultMainButton());
    }

    public
    static
    String buildHeading(FailedDialog.RetryState state)
    {
        switch (state)
        {
            // Although written first, default only catches FAILED, since the other three states
            // have their own cases. Both retry-later states share one title.
            default:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getFailedTitleId ());

            case RETRY_LATER:
            case RETRY_LATER_ACCESSORY_UNCOUPLED:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getRetryLaterTitleId ());

            case RETRY_CONFIRM:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getRetryConfirmTitleId ());
        }
    }

    public
    static
    String buildBody(FailedDialog.RetryState state)
    {
        switch (state)
        {
            // FAILED reaches default. Unlike the heading, the two retry-later states get different
            // bodies, and the uncoupled one has its own message.
            default:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getFailedMessageId ());

            case RETRY_LATER:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getRetryLaterMessageId ());

            case RETRY_LATER_ACCESSORY_UNCOUPLED:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getUncoupledMessageId ());

            case RETRY_CONFIRM:
                return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getRetryConfirmMessageId ());
        }
    }
}
