package dialog;

import core.FotaContext;
import torritix.resources.StringIds;

/**
 * The buttons of the update library's dialogs: each holds its label and what a click does. A
 * dialog puts its main, side and extra button in their places; NONE (no label) leaves a place
 * empty.
 */
public final class DialogButtons {
    private DialogButtons() {
    }

    public abstract static class Button {
        private final String text;

        protected Button(String text) {
            this.text = text;
        }

        /** The label, or null for no button. */
        public String getText() {
            return text;
        }

        public abstract void onClick();
    }

    public abstract static class MainButton extends Button {
        public MainButton(String text) {
            super(text);
        }
    }

    public abstract static class SideButton extends Button {
        public static final SideButton NONE = new SideButton(null) {
            @Override
            public void onClick() {
            }
        };

        public SideButton(String text) {
            super(text);
        }
    }

    public abstract static class ExtraButton extends Button {
        public static final ExtraButton NONE = new ExtraButton(null) {
            @Override
            public void onClick() {
            }
        };

        public ExtraButton(String text) {
            super(text);
        }
    }

    /** OK: closes the dialog and does nothing else. */
    public static class DefaultMainButton extends MainButton {
        public DefaultMainButton() {
            super(FotaContext.getContext().getString(StringIds.STR_BTN_OK));
        }

        @Override
        public void onClick() {
        }
    }

    /** Cancel: closes the dialog and does nothing else. */
    public static class DefaultSideButton extends SideButton {
        public DefaultSideButton() {
            super(FotaContext.getContext().getString(StringIds.STR_BTN_CANCEL));
        }

        @Override
        public void onClick() {
        }
    }
}
