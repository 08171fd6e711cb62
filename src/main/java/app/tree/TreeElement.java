package app.tree;

// Stand-in for the device-management engine's element awaiting processing, which the source does not hold.
public class TreeElement {
}
