package noupdatable;

import base.FullscreenView;

public interface NoUpdatableVersionView extends FullscreenView {
}
