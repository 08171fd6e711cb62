package lastupdate;

import base.FullscreenView;

public interface LastUpdateView extends FullscreenView {
}
