package registry;

/**
 * A device that takes part in auto switch (a gateway entry): its address, name, category and
 * the BLE scan payload that filters for it.
 */
public class AutoSwitchData {
    public String address;
    public String name;
    /** -1 when unknown; 0 gets BLE scan filters. */
    public int category = -1;
    public byte[] scanData;
}
