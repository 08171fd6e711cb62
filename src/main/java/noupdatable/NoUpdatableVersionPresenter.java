package noupdatable;

import base.BasePresenter2;

public interface NoUpdatableVersionPresenter extends BasePresenter2 {
}
