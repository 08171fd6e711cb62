package app.dm.wbxml;

/**
 * One link of a list: the value it holds and the links before and after it.
 */
public class ListNode {
    public Object data;
    public ListNode next;
    public ListNode prev;

    /**
     * Appends data after the last link of the chain that starts at head and returns the head, or
     * the new link when head is null.
     */
    public static ListNode append(ListNode head, Object data) {
        ListNode node = new ListNode();
        node.data = data;
        if (head == null) {
            return node;
        }
        ListNode tail = head;
        while (tail.next != null) {
            tail = tail.next;
        }
        tail.next = node;
        node.prev = tail;
        return head;
    }
}
