/*
 * Defines what a failure dialog exposes to its host: title, message, gravity, optional extra ids,
 * three button slots, an onShow hook and cancelability. BaseFailedScreen stores the text and
 * buttons from its constructor in final fields and returns them unchanged. It uses fixed bottom
 * gravity, no extra ids and cancelable true. SimpleFailedScreen fills the slots with no extra
 * button, no side button and a default main button. getStringOrNull resolves ids through the
 * shared FotaContext context.
 */
package app.fota;

import android.content.Context;

import core.FotaContext;
import dialog.DialogButtons;

public interface FailedScreen {
    void onShow();

    String getMessage();

    int getGravity();

    int[] getExtraIds();

    DialogButtons.MainButton getNegativeButton();

    boolean isCancelable();

    DialogButtons.SideButton getPositiveButton();

    String getTitle();

    DialogButtons.ExtraButton getExtraButton();

    abstract class BaseFailedScreen
        implements FailedScreen {
        public final String titleText;
        public final String bodyText;
        /**
         * Holds the extra button slot, which getExtraButton returns.
         */
        public final DialogButtons.ExtraButton sizeSource;
        public final DialogButtons.SideButton positiveButton;
        public final DialogButtons.MainButton negativeButton;

        public BaseFailedScreen (String title, String content, DialogButtons.ExtraButton sizeSource, DialogButtons.SideButton positiveButton, DialogButtons.MainButton negativeButton)
        {
            this.titleText = title;
            this.bodyText = content;
            this.sizeSource = sizeSource;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
        }

        @Override
        public void onShow ()
        {
        }

        @Override
        public String getMessage ()
        {
            return this.bodyText;
        }

        // Gravity.BOTTOM
        @Override
        public int getGravity ()
        {
            return 80;
        }

        @Override
        public int[] getExtraIds ()
        {
            // Callers receive null, not an empty array.
            return null;
        }

        @Override
        public DialogButtons.MainButton getNegativeButton ()
        {
            return this.negativeButton;
        }

        @Override
        public boolean isCancelable ()
        {
            // Every screen built on this base can be dismissed unless a subclass overrides this.
            return true;
        }

        @Override
        public DialogButtons.SideButton getPositiveButton ()
        {
            return this.positiveButton;
        }

        @Override
        public String getTitle ()
        {
            return this.titleText;
        }

        @Override
        public DialogButtons.ExtraButton getExtraButton ()
        {
            return this.sizeSource;
        }

        public static
        Context getContext ()
        {
            return FotaContext.getContext ();
        }

        public static
        String getStringOrNull (int resId)
        {
            // -1 is the sentinel for no string and yields null. Any other id goes to
            // Context.getString, which throws Resources.NotFoundException for an id that does not
            // exist.
            if (resId == -1)
            {
                return null;
            }
            return BaseFailedScreen.getContext ().getString (resId);
        }
    }

    class SimpleFailedScreen
        extends FailedScreen.BaseFailedScreen {
        public SimpleFailedScreen(String titleText, String bodyText) {
            super(titleText, bodyText, DialogButtons.ExtraButton.NONE,
            DialogButtons.SideButton.NONE,
            new DialogButtons.DefaultMainButton());
        }

    }
}
