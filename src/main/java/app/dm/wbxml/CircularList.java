package app.dm.wbxml;

/**
 * A ring of ListNodes around one empty head link, holding values in the order they were added.
 */
public class CircularList {
    public ListNode head;
    public int size;

    /** An empty list: the head links to itself both ways. */
    public static CircularList create() {
        CircularList list = new CircularList();
        list.head = new ListNode();
        list.head.next = list.head;
        list.head.prev = list.head;
        return list;
    }

    /** Adds data at the end. */
    public void add(Object data) {
        ListNode node = new ListNode();
        node.data = data;
        node.prev = head.prev;
        node.next = head;
        head.prev.next = node;
        head.prev = node;
        size++;
    }

    /** The value at index, counted from the first added, or null past the end. */
    public Object get(int index) {
        if (index < 0 || index >= size) {
            return null;
        }
        ListNode node = head.next;
        for (int i = 0; i < index; i++) {
            node = node.next;
        }
        return node.data;
    }

    /** The value added last, or null when the list is empty. */
    public Object last() {
        return size == 0 ? null : head.prev.data;
    }

    /** Takes the value added last off the list; null when the list is empty. */
    public Object removeLast() {
        if (size == 0) {
            return null;
        }
        ListNode node = head.prev;
        node.prev.next = head;
        head.prev = node.prev;
        size--;
        return node.data;
    }
}
