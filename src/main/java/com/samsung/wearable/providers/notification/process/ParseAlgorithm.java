/*
 * Holds one Notification and extracts its visible text by reading the private mActions list of its
 * RemoteViews through reflection. For each name in viewNameToBeParsed, the internal view id is
 * resolved, every action is written into a Parcel and read back field by field, and a setText
 * whose target id matches contributes its text to the caller's buffers. Failures are logged per
 * view name or for the whole parse and never thrown to the caller.
 */
package com.samsung.wearable.providers.notification.process;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.samsung.wearable.fit3plugin.R;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ParseAlgorithm
{
    private static final String TAG = "ParseAlgorithm";

    /**
     * The order here sets the order of lines in line2, for example inbox lines come before
     * big_text and text. A name that is not a field of com.android.internal.R$id is logged and
     * skipped.
     */
    private final String[] viewNameToBeParsed = new String[] {
            "title",
            "text2",
            "inbox_text0",
            "inbox_text1",
            "inbox_text2",
            "inbox_text3",
            "inbox_text4",
            "inbox_text5",
            "inbox_text6",
            "inbox_more",
            "big_text",
            "text"
    };

    private final Notification notification;

    public ParseAlgorithm(Notification noti)
    {
        notification = noti;
    }

    /**
     * Obtains the texts of the notification by reading, via reflection, the
     * setText actions of its RemoteViews. The texts of the views named in
     * viewNameToBeParsed[] are collected: the title goes to line1, the other
     * texts to line2.
     *
     * @param line1 receives the title
     * @param line2 receives the other texts, one per line
     *
     */
    @SuppressWarnings("unchecked")
    public void parse(final StringBuffer line1, final StringBuffer line2)
    {
        NSLog.FUNC_BEGIN(TAG, "parse");

        if (line1 == null || line2 == null) {
            NSLog.e(TAG, "parse() - Either line1 or line2 is null, returning");
            return;
        }

        line1.setLength(0);
        line2.setLength(0);

        try {
            // The expanded layout is preferred; contentView is used only when bigContentView is
            // null.
            RemoteViews views = notification.bigContentView;
            if (views == null) {
                views = notification.contentView;
            }

            if (views == null) {
                NSLog.e(TAG, "parse() - RemoteViews is null!");
                return;
            }

            // mActions is looked up on the direct superclass of the runtime class, so if that
            // class does not declare it the whole parse ends in the outer catch with both buffers
            // empty.
            Class<?> secretClass = views.getClass().getSuperclass();
            Field outerFields = secretClass.getDeclaredField("mActions");
            outerFields.setAccessible(true);

            ArrayList<Parcelable> actions = (ArrayList<Parcelable>) outerFields.get(views);

            for (int i = 0; i < viewNameToBeParsed.length; i++) {
                Parcel parcel = null;

                try {
                    // One parcel per view name, recycled in finally even when the id lookup
                    // throws.
                    parcel = Parcel.obtain();

                    // this will give the ID for the textview
                    int textViewId =
                            Class.forName("com.android.internal.R$id")
                            .getField(viewNameToBeParsed[i])
                            .getInt(null);

                    for (Parcelable parcel_ : actions) {
                        // Recycled bitmaps are skipped because writing them into a parcel would
                        // fail.
                        if ((parcel_ instanceof Bitmap)){
                            if(((Bitmap) parcel_).isRecycled()){
                                NSLog.w2(TAG, " isRecycled:" + ((Bitmap) parcel_).isRecycled());
                                continue;
                            }
                        }
                        parcel_.writeToParcel(parcel, 0);
                        // Rewinds so reading starts at the action just written; this relies on the
                        // parcel having been emptied after the previous action.
                        parcel.setDataPosition(0);
                        // doing a sanity check for the matching
                        if (parcel.readInt() != 2) {
                            parcel.setDataSize(0);
                            continue;
                        }

                        String methodName = parcel.readString();
                        if (methodName == null || !methodName.equals("setText")) {
                            parcel.setDataSize(0);
                            continue;
                        }

                        // Now we have a valid method. Another sanity check.
                        parcel.readInt();
                        CharSequence value = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                        if (value == null) {
                            parcel.setDataSize(0);
                            continue;
                        }

                        String val2 = value.toString();

                        int id = parcel.readInt();
                        if (textViewId == id) {
                            NSLog.w2(TAG, " View matched  " + viewNameToBeParsed[i]);
                            // Only the first matching title is taken; the break stops scanning
                            // actions for this name.
                            if (viewNameToBeParsed[i].equalsIgnoreCase("title")) {
                                line1.append(val2);
                                parcel.setDataSize(0);
                                break;
                            }
                            else {
                                // Non-empty texts are added only if not already a line of line2.
                                // Example: with line2 "Hi\n", val2 "Hi" gives "\nHi\n", which
                                // contains "\nHi\n", so it is skipped, while "Hey" is appended as
                                // "Hey\n". An empty or repeated text does not break, so later
                                // actions for the same view can still add text.
                                if (!(val2.equals("")) && !("\n" + line2.toString()).contains("\n" + val2 + "\n")) {
                                    line2.append(val2 + "\n");
                                    parcel.setDataSize(0);
                                    break;
                                }
                                else if (line1.length() == 0 && line2.length() == 0) {
                                    if (textViewId == R.color.browser_actions_title_color) {
                                        line2.append(val2);
                                        parcel.setDataSize(0);
                                        break;
                                    }
                                }
                            }
                        }

                        // Each path that leaves an action empties the parcel, so the next
                        // writeToParcel starts at position 0 instead of appending after stale
                        // data.
                        parcel.setDataSize(0);   // in case the id do not match
                    }
                }
                catch (RuntimeException e) {
                    NSLog.e(TAG, "parse() - Run time Ex :" + e.getMessage());
                }
                catch (NoSuchFieldException e) {
                    NSLog.e(TAG, "parse() - Do not have field : " + viewNameToBeParsed[i], e);
                }
                catch (Exception e) {
                    NSLog.e(TAG, "parse() - Big Error accessing object!", e);
                }
                finally {
                    if (parcel != null) {
                        parcel.recycle();
                    }
                }
            } // end of for(..) viewNameToBeParsed.length
        }
        catch (RuntimeException e) {
            NSLog.e(TAG, "parse() Run time Exception : " + e.getMessage());
        }
        catch (Exception e) {
            NSLog.e(TAG, "parse() - Big Could not access mActions!", e);
        }
    }
}
