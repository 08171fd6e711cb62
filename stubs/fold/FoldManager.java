// Stand-in for the vendor fold-state manager (foldable phones): the host is a plain phone with no fold.
package fold;

public class FoldManager {

    public boolean isSupportFold() {
        return false;
    }

    public boolean isFolded() {
        return false;
    }
}
