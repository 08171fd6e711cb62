package common;

/**
 * Small holders of one state value.
 */
public final class StateHolders {
    private StateHolders() {}

    public static class StateHolder {
        private Object value;

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
