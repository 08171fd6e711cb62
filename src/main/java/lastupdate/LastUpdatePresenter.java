package lastupdate;

import base.BasePresenter2;

public interface LastUpdatePresenter extends BasePresenter2 {
}
