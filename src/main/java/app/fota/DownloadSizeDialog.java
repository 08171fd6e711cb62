/*
 * Builds a low-storage message whose body states how much free space a firmware step needs. The
 * SizeSource picks copy, install or download space from the accessory utility, based on the
 * firmware size. That figure is converted to megabytes and formatted into the configured message
 * with the megabyte unit string. As a SimpleFailedScreen, the dialog has no side or extra button.
 */
package app.fota;

import com.samsung.accessory.torritix.AccessoryController;

import java.util.Locale;
import java.util.Objects;

import common.CommandFactory;
import config.LibraryConfig;
import device.DeviceInfo2;
import torritix.resources.StringIds;

public final class DownloadSizeDialog
    extends FailedScreen.SimpleFailedScreen {

    public
    enum SizeSource
    {
        DOWNLOAD,
        COPY,
        INSTALL;
         SizeSource(){}

        public static
        SizeSource[] listAll()
        {
            // Returns a new array on each call, in declaration order.
            return new SizeSource[] {DOWNLOAD,COPY,INSTALL};
        }
    }

    public
    DownloadSizeDialog (DownloadSizeDialog.SizeSource size)
    {
        super(buildHeading(),buildBody(size));
    }

    private static
    String buildHeading()
    {
        return FailedScreen.BaseFailedScreen.getStringOrNull(LibraryConfig.getInstance ().getStrings ().getLowStorageTitleId ());
    }

    public static
    String buildBody(DownloadSizeDialog.SizeSource size)
    {
        int resId = LibraryConfig.getInstance().getStrings().getLowStorageMessageId();

        long neededSize;
        // DOWNLOAD is handled by default; a null size throws NullPointerException at the switch.
        switch(size) {
            case COPY :
                neededSize = CommandFactory.toMegabytes(AccessoryController.getInstance().getAccessoryUtil().getNeededFreeSpaceForCopy(DeviceInfo2.getFirmwareSize()));
                break;
            case INSTALL :
                neededSize = CommandFactory.toMegabytes(AccessoryController.getInstance().getAccessoryUtil().getNeededFreeSpaceForInstall(DeviceInfo2.getFirmwareSize()));
                break;
            default:
                neededSize = CommandFactory.toMegabytes(AccessoryController.getInstance().getAccessoryUtil().getNeededFreeSpaceForDownload(DeviceInfo2.getFirmwareSize()));
                break;
        }

        Object[] args = new Object[2];
        args[0] = String.format(Locale.getDefault(), "%d", neededSize);
        String format = FailedScreen.BaseFailedScreen.getStringOrNull(resId);
        // Throws NullPointerException when the message id resolves to null, as getStringOrNull
        // does for -1.
        Objects.requireNonNull(format);
        args[1] = FailedScreen.BaseFailedScreen.getStringOrNull(StringIds.STR_COMMON_MEGA_BYTE);

        return String.format(format, args);
    }
}
