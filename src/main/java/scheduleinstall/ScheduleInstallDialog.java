package scheduleinstall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import installconfirm.InstallConfirmDataRepository;
import torritix.resources.StringIds;

/**
 * The install confirm screen's time picker: OK schedules the install at the next time of day that
 * the user picked and closes the screen.
 */
public class ScheduleInstallDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        return new AlertDialog.Builder(context)
                .setTitle(StringIds.STR_ACCESSORY_INSTALL_CONFIRM_SCHEDULED_TIMEPICKER_TITLE)
                .setView(timePicker)
                .setNegativeButton(StringIds.STR_BTN_CANCEL, null)
                .setPositiveButton(StringIds.STR_BTN_OK, (dialog, which) -> {
                    InstallConfirmDataRepository.getInstance().scheduleInstall(
                            nextTime(System.currentTimeMillis(), timePicker.getHour(), timePicker.getMinute()));
                    Toast.makeText(context, StringIds.STR_ACCESSORY_INSTALL_CONFIRM_SCHEDULED_TIMEPICKER_SET_TIME_TOAST_TEXT,
                            Toast.LENGTH_SHORT).show();
                    requireActivity().finish();
                })
                .create();
    }

    /** The first moment after now that shows the given hour and minute (today or tomorrow). */
    static long nextTime(long now, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }
}
