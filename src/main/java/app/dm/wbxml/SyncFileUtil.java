/*
 * Keeps a tree of DataNode entries plus a 40960-byte data area, and persists both to two storage
 * files through ByteUtil. In the tree, DataNode.parent is the head of a node's child list,
 * firstChild links to the next sibling, and nextSibling points back to the owning node. Path calls
 * (resolvePath, makeDirs, findChild) walk the tree by each node's text. Value calls (storeData,
 * writeData, readChars) place data in the buffer with a first-fit search and record its start in
 * flag and its length in dataType. save writes root's subtrees as 'B'…'D' framed records and dumps
 * the buffer. load makes a "/" root and rebuilds the tree with readNode, which peeks marker bytes
 * in an in-memory copy of the file while reading fields from a stream, kept in step by the static
 * cursor.
 */
package app.dm.wbxml;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import logging.Logger2;
import storage.ByteUtil;

public class SyncFileUtil {
    /**
     * Byte position in the tree file during loading; every reader adds exactly the bytes it
     * consumes, so src[cursor] is always the next unread byte. It is static, so all instances
     * share it; loadFromStorage expects it to be 0 on entry and sets it back to 0 on the exits
     * that read the file.
     */
    public static int cursor;
    /**
     * Sentinel "/" node created by load; it is never written itself, only the records of the nodes
     * in its child list.
     */
    public DataNode root = null;
    /**
     * Data area for node values: a node with flag >= 0 and dataType > 0 owns bytes [flag, flag +
     * dataType). save writes all of it and loadFromStorage refills it.
     */
    public byte[] buffer = new byte[40960];

    public static DataOutputStream writeBeginMarker(DataOutputStream os) throws IOException {
        os.writeByte('B');
        return os;
    }

    /**
     * Writes an int byte length, then the default-charset bytes; null and empty both write length
     * 0 and no bytes, so both read back as null.
     */
    public static DataOutputStream writeString(DataOutputStream os, String str)
            throws IOException {
        //write length
        byte[] bytes = TextUtils.isEmpty(str) ? null : str.getBytes(Charset.defaultCharset());
        os.writeInt(bytes == null ? 0 : bytes.length);
        //write string
        if (bytes != null) {
            try {
                os.write(bytes);
            } catch (IOException e) {
                Logger2.log(e.toString());
            }
        }
        return os;
    }


    /**
     * Returns 0 on success; returns -4 when the node has children and withChildrenDelete is false,
     * or when no node under util.root lists pNode as a child, as with the root itself, whose
     * children are still removed first when withChildrenDelete is set.
     */
    public static int removeNode(SyncFileUtil util, DataNode pNode, boolean withChildrenDelete) {
        if (pNode.parent != null) {
            if (withChildrenDelete) {
                //就算有孩子,也本次一股脑删除
                DataNode childNode = pNode.parent;
                // Removing a child unlinks it from pNode.parent, so the head is re-read each round
                // until the list is empty; e.g. children X then Y: X goes, the head becomes Y, Y
                // goes, the head becomes null.
                while (childNode != null) {
                    int ret = removeNode(util, childNode, true);
                    if (ret != 0) return ret;
                    childNode = pNode.parent;
                }
            } else {
                //有孩子无法删除
                return -4;
            }
        }

        DataNode ppNode;
        if ((ppNode = findParent(util, util.root, pNode)) == null) return -4;

        // unlink the node from its parent's child list
        if (ppNode.parent == pNode) {
            // pNode heads the list, so the head moves on to pNode's next sibling.
            ppNode.parent = pNode.firstChild;
        } else {
            // Otherwise walk the siblings to the one just before pNode and bypass pNode.
            for (DataNode a = ppNode.parent; a != null; a = a.firstChild) {
                if (a.firstChild == pNode) {
                    a.firstChild = pNode.firstChild;
                    break;
                }
            }
        }
        if (pNode.rootValue != null) skipAttrs(pNode.rootValue);
        if (pNode.childValue != null) clearAttrValues(pNode.childValue);
        pNode.text =
                pNode.name =
                        pNode.value = pNode.content = null;
        // Once detached, the node's data range counts as free because collectRanges visits only
        // linked nodes; flag and dataType keep their values.
        pNode.firstChild = pNode.nextSibling = null;
        return 0;
    }

    /**
     * Writes each subtree of util.root into the tree file, then the whole 40960-byte buffer into
     * the data file; exceptions while writing the tree are logged, and 0 is returned in every
     * case.
     */
    public static int save(SyncFileUtil util) {
        int handle = ByteUtil.treeFileId();
        String path = ByteUtil.getFilePath(handle);
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(
                    new FileOutputStream(path)
            );
            // The root is skipped; load recreates it with createNode("/", true).
            DataNode childNode = util.root.parent;
            while (childNode != null) {
                dos = writeNode(dos, childNode);
                childNode = childNode.firstChild;
            }
            dos.close();
        } catch (Exception e) {
            Logger2.log(e.toString());
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {
                }
            }
        }
        int dataHandle = ByteUtil.dataFileId();
        ByteUtil.writeFile(dataHandle, 40960, util.buffer);
        return 0;
    }

    /**
     * Copies at most strLen bytes of value.toString(), in the default charset, into util.buffer
     * from adress on, and stops early for shorter text; e.g. "abc" with strLen 5 fills
     * adress..adress+2 and leaves the next two bytes unchanged. Always returns 0.
     */
    public static int writeBytes(SyncFileUtil util, int adress, Object value, int strLen) {
        byte[] bytes = new String(value.toString()).getBytes(Charset.defaultCharset());
        for (int i = 0; i < strLen; i++) {
            if (bytes.length <= i) break;
            util.buffer[i + adress] = bytes[i];
        }
        return 0;
    }

    /**
     * Allocates dataSize bytes with findFreeOffset, records the start in flag and the size in
     * dataType, then copies the data; a negative offset such as -5 is returned as is and leaves
     * the node untouched.
     */
    public static int storeData(SyncFileUtil util, DataNode pDataNode, Object paData, int dataSize) {
        int offset = findFreeOffset(util, dataSize);
        if (offset < 0) {
            return offset;
        } else {
            pDataNode.flag = offset;
            pDataNode.dataType = dataSize;
            if (writeBytes(util, offset, paData, dataSize) != 0) {
                return -4;
            }
            return 0;
        }
    }

    /**
     * Reads one 'B'…'D' record starting at marker c, links the new node under pParentNode and
     * reads nested records recursively. Returns the next unread byte of src, 68 when this end
     * marker was the file's last byte, or 0 when br is null or a byte other than a marker turns
     * up.
     */
    public static int readNode(SyncFileUtil util, DataInputStream br, int c, DataNode pParentNode, byte[] src, int size) throws Exception {
        if (br == null) return 0;
        while (true) {
            // 66 and 68 are the ASCII 'B' and 'D' written by writeBeginMarker and writeEndMarker.
            if (c != 68) {
                if (c == 66) {
                    // skip the begin marker
                    br.readByte();
                    cursor++;
                    DataNode childNode = new DataNode();
                    br = readNodeFields(br, childNode);
                    // addChild's -2 for a duplicate text is ignored: such a node stays unlinked,
                    // but its bytes and its children's bytes are still consumed.
                    addChild(pParentNode, childNode);
                    // Peek at the next byte without taking it from the stream: 'B' starts a child
                    // record and 'D' ends this one.
                    c = src[cursor];
                    while (c != 68) {
                        if (c == 66) {
                            // A nested call returns the byte after its end marker, which becomes
                            // the next c; a return of 0 means a malformed record and is passed up.
                            if ((c = readNode(util, br, c, childNode, src, size)) != 0) {
                                continue;
                            } else {
                                return c;
                            }
                        } else {
                            if (c == 68) break;
                            return 0;
                        }
                    }
                } else {
                    if (c != 68)
                        return 0;
                }
            } else break;
        }
        // consume the end marker
        br.readByte();
        cursor++;
        // Example: if this 'D' is the last byte, cursor equals size and 68 is returned, which ends
        // loadFromStorage's loop.
        return cursor == size ? 68 : src[cursor];
    }


    /**
     * Reads fields in exactly the order writeNodeFields writes them, adding 4 to cursor per int so
     * cursor keeps pace with the stream; a change to either layout must be mirrored in the other.
     */
    public static DataInputStream readNodeFields(DataInputStream br, DataNode node) throws Exception {
        String childValue;
        //属性值集合
        int attrSize = br.readInt();
        cursor += 4;
        for (int i = 0; i < attrSize; i++) {
            String attrName = readString(br);
            int attrValue = br.readInt();
            cursor += 4;
            // Each attribute is rebuilt as a CountedString, the type writeNodeFields casts
            // rootValue entries to.
            CountedString cs = new CountedString();
            cs.text = attrName;
            cs.count = attrValue;
            DataBuffer attr = new DataBuffer();
            attr.value = cs;
            // append attr to the tail of the list
            node.rootValue = SyncFileUtil.appendAttr(node.rootValue, attr);
        }
        //tag
        node.tagId = br.readInt();
        cursor += 4;
        //text
        node.text = readNullableString(br);

        //数据类型
        node.dataType = br.readInt();
        cursor += 4;
        node.name = readNullableString(br);
        node.value = readNullableString(br);
        node.column = br.readInt();
        cursor += 4;

        int cnt = br.readInt();
        cursor += 4;
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                childValue = readString(br);
                DataBuffer one = new DataBuffer();
                // childValue entries hold plain Strings; an empty string saved here comes back as
                // null.
                one.value = childValue;
                node.childValue = SyncFileUtil.appendAttr(node.childValue, one);
            }
        }
        //line
        node.line = br.readInt();
        cursor += 4;
        //content
        node.content = readNullableString(br);
        node.flag = br.readInt();
        cursor += 4;

        return br;
    }

    /**
     * Reads an int length and then that many bytes as a default-charset string; length 0 gives
     * null, and a length above 512 throws, which makes loadFromStorage wipe the stored tree.
     */
    public static String readString(DataInputStream br) throws Exception {
        int len = br.readInt();
        cursor += 4;
        if (len == 0) return null;
        if (len > 512) throw new Exception("OM_MAX_LEN over");
        byte[] temp = new byte[len];
        br.read(temp, 0, len);
        cursor += len;
        return new String(temp,Charset.defaultCharset());
    }

    /**
     * Same format and limits as readString.
     */
    public static String readNullableString(DataInputStream writer) throws Exception {
        int nameLength = writer.readInt();
        cursor += 4;
        if (nameLength == 0) return null;
        if (nameLength > 512) throw new Exception("OM_MAX_LEN over");
        byte[] nameBytes = new byte[nameLength];
        writer.read(nameBytes, 0, nameLength);
        cursor += nameLength;
        return new String(nameBytes,Charset.defaultCharset());
    }

    /**
     * Writes one chunk of a value of totalLen bytes at position offset within it and returns the
     * number of bytes written, -1 if path does not resolve, or a negative allocation result. The
     * chunk at offset 0 allocates the whole range; later chunks use the flag that call set.
     */
    public static int writeData(SyncFileUtil util, String path, int totalLen, int offset, Object buffer, int length) {
        //find node
        DataNode pDataNode;
        if ((pDataNode = resolvePath(util, path)) == null) return -1;
        //find address
        int address = 0, newLen;
        if (offset == 0) {
            // first chunk: allocate space for the whole data
            if ((address = findFreeOffset(util, totalLen)) < 0) return address;
            pDataNode.flag = address;
            pDataNode.dataType = totalLen;
        } else {
            // later chunks continue at the node's allocated address
            address = pDataNode.flag;
        }
        //修正length
        address += offset;
        // Clip the chunk so it ends at totalLen: totalLen 10, offset 8, length 5 gives newLen 13,
        // so length becomes 2 and bytes flag+8 and flag+9 are written.
        if ((newLen = (offset + length)) > totalLen) {
            length -= newLen - totalLen;
        }
        //copy into the memory space
        if (writeBytes(util, address, buffer, length) != 0) {
            return -4;
        }
        return length;
    }

    /**
     * Appends value at the tail of the singly linked list and returns the head, which is value
     * itself when root is null; value.next is cleared so value ends the list.
     */
    public static DataBuffer appendAttr(DataBuffer root, DataBuffer value) {
        if (root == null) {
            value.next = null;
            return value;
        }
        DataBuffer cur = root;
        //get max tail
        DataBuffer mmax = cur;
        while ((cur = cur.next) != null) {
            mmax = cur;
        }
        value.next = null;
        mmax.next = value;//当然,是让前一个的curl.next引用后一个的curl,而不是改变curl本身的指向
        return root;
    }

    /**
     * Appends b at the end of a's child list and points b.nextSibling back at a; returns -2
     * without linking when a child with the same text already exists.
     */
    public static int addChild(DataNode a, DataNode b) {
        if (hasChildNamed(a, b)) return -2;
        DataNode newNode = a.parent;
        if (newNode == null) {
            a.parent = b;
            //对等关系,方便反查询
            b.nextSibling = a;
            return 0;
        }
        while (newNode.firstChild != null) {
            newNode = newNode.firstChild;
        }
        newNode.firstChild = b;
        b.nextSibling = a;
        return 0;
    }

    /**
     * Builds a node with no stored data: flag -1 keeps it out of collectRanges and makes readChars
     * return -4. With hasValue it gets a single attribute entry, which writeNodeFields saves.
     */
    public static DataNode createNode(String path, boolean hasValue) {
        DataNode node = new DataNode();
        if (hasValue) {
            CountedString cs = new CountedString();
            cs.text = "*";
            cs.count = 27;
            DataBuffer one = new DataBuffer();
            one.value = cs;
            one.next = null;
            node.rootValue = one;
        }
        node.text = path;
        node.tagId = 6;
        node.line = 0;
        node.dataType = 0;
        node.flag = -1;
        node.column = 2;
        return node;
    }

    /**
     * Adds the last segment of path as a new node under the existing node named by the earlier
     * segments, skipping a leading "." segment. Returns -3 if an earlier segment is missing, with
     * nothing created, -2 if the last segment exists, else 0; e.g. "./a/b" walks root to a and
     * adds b there.
     */
    public static int makeDirs(SyncFileUtil util, String path) {
        DataNode startParent = util.root;

        String[] ds = path.split("/");
        int len = ds.length;
        // A path of just "." leaves i equal to len, so nothing is created and 0 is returned.
        int i = ds[0].compareTo(".") == 0 ? 1 : 0;
        String tempPath = "";
        while (i < len) {
            tempPath = ds[i++];
            if (i == len) {
                //end
                if (findChild(util, tempPath, startParent) != null) {
                    //exists path already
                    return -2;
                }
                addChild(startParent, createNode(tempPath, true));
                return 0;
            }
            if ((startParent = findChild(util, tempPath, startParent)) == null) {
                return -3;
            }
        }
        return 0;
    }

    public static void skipAttrs(DataBuffer root) {
        DataBuffer temp = null;
        DataBuffer pAttr = root;
        while ((temp = pAttr) != null) {
            pAttr = temp.next;
            temp = null;
        }
    }

    /**
     * Nulls each entry's value but keeps the next links, so the list keeps its length.
     */
    public static void clearAttrValues(DataBuffer root) {
        DataBuffer temp = null;
        DataBuffer pAttr = root;
        while (pAttr != null) {
            temp = pAttr;
            pAttr = pAttr.next;
            temp.value = null;
            temp = null;
        }
    }

    /**
     * Removes both the tree file and the data file.
     */
    public static void deleteStorageFiles() {
        int handle;
        handle = ByteUtil.treeFileId();
        ByteUtil.deleteFile(handle);
        ByteUtil.deleteFile(ByteUtil.dataFileId());
    }

    /**
     * Drops the data buffer; any later call that touches util.buffer throws NullPointerException
     * until reset allocates a new one.
     */
    public static void release(SyncFileUtil util) {
        util.clear();
    }

    /**
     * Clears the subtree children first, then the node's strings and its child-list head; sibling
     * links, back links, flag and dataType keep their values.
     */
    public static void clearNode(DataNode pNode) {
        //释放所有孩子们
        DataNode pChildNode = pNode.parent;
        DataNode temp = null;
        while (pChildNode != null) {
            temp = pChildNode.firstChild;
            clearNode(pChildNode);
            pChildNode = temp;
        }
        if (pNode.rootValue != null) SyncFileUtil.skipAttrs(pNode.rootValue);
        if (pNode.childValue != null) SyncFileUtil.clearAttrValues(pNode.childValue);
        pNode.text = pNode.name = pNode.value = pNode.content = null;
        pNode.parent = null;
    }

    public static void clearTree(SyncFileUtil util) {
        // util.root stays the same object but loses its children and its text.
        clearNode(util.root);
    }

    /**
     * Post-order walk of the subtree at pParentNode, itself included, adding [flag, flag +
     * dataType) for each node that holds data; the collector ends up with occupied ranges,
     * unsorted.
     */
    public static void collectRanges(SyncFileUtil util, DataNode pParentNode, FreeRangeCollector collector) {
        //表x:[起始address,终止address]是否已被使用
        //flag==-1,表示无数据,无地址

        DataNode pChildNode = pParentNode.parent;
        while (pChildNode != null) {
            collectRanges(util, pChildNode, collector);
            pChildNode = pChildNode.firstChild;
        }
        // record the [start, end) range of a node that holds data
        int tfl = pParentNode.flag;
        int tty = pParentNode.dataType;
        if (tfl >= 0 && tty > 0) {
            collector.m_FreeStart[collector.m_FreeCount] = tfl;
            collector.m_FreeEnd[collector.m_FreeCount] = tfl + tty;
            collector.m_FreeCount++;
        }
    }

    /**
     * Copies the node's dataType bytes from buffer[flag] into pa, which must hold at least
     * dataType chars; returns -4 when the node has no data (flag < 0 or dataType <= 0).
     */
    public static int readChars(SyncFileUtil util, DataNode pDataNode, char[] pa) {
        int offset, count;
        if ((count = pDataNode.dataType) > 0 && (offset = pDataNode.flag) >= 0) {
            if (copyToChars(util, offset, pa, count) != 0) {
                return -4;
            }
            return 0;
        }
        return -4;
    }

    //start of a free gap of desireLen bytes, -5 if none
    public static int findFreeOffset(SyncFileUtil util, int desireLen) {
        // First fit over the gaps between occupied ranges, taken in address order after sorting;
        // with no ranges the whole buffer is free, so 0 is returned.
        FreeRangeCollector collector = new FreeRangeCollector();
        collectRanges(util, util.root, collector);
        if (collector.m_FreeCount == 0)
            return 0;

        //bubble sort the ranges by start address
        int max = collector.m_FreeCount - 1;
        // Bubble sort by start, moving each end with its start so pairs stay matched.
        for (int temp, i; max >= 1; max--) {
            for (i = 0; i <= max - 1; i++) {
                if (collector.m_FreeStart[i + 1] < collector.m_FreeStart[i]) {
                    temp = collector.m_FreeStart[i + 1];
                    int temp2 = collector.m_FreeEnd[i + 1];
                    collector.m_FreeStart[i + 1] = collector.m_FreeStart[i];
                    collector.m_FreeEnd[i + 1] = collector.m_FreeEnd[i];
                    collector.m_FreeStart[i] = temp;
                    collector.m_FreeEnd[i] = temp2;
                }
            }
        }

        //gap before the first range
        if (collector.m_FreeStart[0] > 0 && (collector.m_FreeStart[0] >= desireLen)) {
            // Only used when the first range starts after 0; a range at 0 leaves no leading gap.
            return 0;
        }
        //gaps between ranges
        for (int s = 0; s < collector.m_FreeCount - 1; s++) {
            // A gap must be one byte longer than desireLen: ranges [0,10) and [20,30) give 20 - 10
            // - 1 = 9, so a request for 9 gets offset 10 and one for 10 does not. Overlapping
            // ranges give negative gaps and are passed over.
            if (collector.m_FreeStart[s + 1] - collector.m_FreeEnd[s] - 1 >= desireLen) {
                return collector.m_FreeEnd[s];
            }
        }
        //space after the last range
        if ((40959L - collector.m_FreeEnd[collector.m_FreeCount - 1]) >= desireLen) {
            // The tail is measured against 40959: a last range ending at 40950 leaves room for 9
            // bytes, written at 40950..40958.
            return collector.m_FreeEnd[collector.m_FreeCount - 1];
        }

        // storeData and writeData return this -5 unchanged.
        return -5;
    }

    /**
     * Walks from util.root one segment at a time and returns the node named by the last segment,
     * or null for an empty path or a missing segment. The first segment is always skipped as the
     * "." part, so "./a/b" finds b under a, while "x" alone has no later segment and gives null.
     */
    public static DataNode resolvePath(SyncFileUtil util, String fullPath) {
        DataNode orginalStart, startNode;
        orginalStart = util.root;
        startNode = null;
        if (TextUtils.isEmpty(fullPath)) return null;
        //search the action path;
        if (fullPath.compareTo(".") == 0 || fullPath.compareTo("./") == 0) {
            //找到该根结点
            return util.root;
        }
        String[] arr = fullPath.split("/");
        int len = arr.length;
        //text "./xxx" 例如:arr[0] : "." ; arr[1] : "xxx"
        for (int a = 1; a < len; a++) {
            if ((startNode = findChild(util, arr[a], orginalStart)) == null) {
                return null;//遇到断裂结点,放弃之前的
            }
            orginalStart = startNode;
        }
        return startNode;
    }

    /**
     * Linear search of sameLevelNode's child list for a node whose text equals key; "/" or a key
     * starting with '\0' returns util.root, an empty key returns null, and otherwise a null
     * sameLevelNode gives null.
     */
    public static DataNode findChild(SyncFileUtil util, String key, DataNode sameLevelNode) {
        DataNode childNode = sameLevelNode != null ? sameLevelNode.parent : null;
        if (TextUtils.isEmpty(key)) return null;
        if (key.compareTo("/") == 0) {
            return util.root;
        }
        if (key.charAt(0) == '\0') return util.root;

        while (childNode != null) {
            if (key.equals(childNode.text)) {
                return childNode;
            }
            childNode = childNode.firstChild;
        }
        return null;
    }

    /**
     * Depth-first search for the node whose child list holds pNodeDelete, checking direct children
     * before any subtree; returns null when pNodeDelete is pParentNode itself or lies outside its
     * subtree.
     */
    public static DataNode findParent(SyncFileUtil util, DataNode pParentNode, DataNode pNodeDelete) {
        DataNode pChildNode = pParentNode.parent;
        //check the direct children first
        while (pChildNode != null) {
            if (pChildNode == pNodeDelete) {
                return pParentNode;
            }
            pChildNode = pChildNode.firstChild;
        }
        pChildNode = pParentNode.parent;
        while (pChildNode != null) {
            DataNode n2;
            if ((n2 = findParent(util, pChildNode, pNodeDelete)) != null) {
                //already found parent in a subtree
                return n2;
            }
            pChildNode = pChildNode.firstChild;
        }
        return null;
    }

    /**
     * True when a child of dataNode has the same text as vcb; vcb's text and each child's text
     * must be non-null, since compareTo is called on them.
     */
    public static boolean hasChildNamed(DataNode dataNode, DataNode vcb) {
        DataNode child = dataNode != null ? dataNode.parent : null;
        while (child != null) {
            if (child.text.compareTo(vcb.text) == 0) return true;
            child = child.firstChild;
        }
        return false;
    }

    /**
     * Creates the "/" root only when none exists, so a later load reuses the current root; then
     * reads the tree and buffer from storage.
     */
    public static int load(SyncFileUtil util) {
        /* make tree! */
        if (util.root == null) {
            util.root = createNode("/", true);
        }
        return loadFromStorage(util);
    }

    /**
     * Reads the tree file twice in parallel: content is a full copy used to peek at marker bytes
     * at cursor, while dis reads the same bytes in order. A size of 0 or less returns 0 with the
     * buffer untouched; a malformed record returns -4; an exception drops root's children, resets
     * the buffer, deletes both files and returns 0.
     */
    public static int loadFromStorage(SyncFileUtil util) {
        int handle = ByteUtil.treeFileId();
        String path = ByteUtil.getFilePath(handle);
        int fileSize = (int) ByteUtil.getFileSize(handle);
        if (fileSize <= 0) {
            return 0;
        }
        byte[] content = new byte[fileSize];
        ByteUtil.readFile(handle, 0, fileSize, content);
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            Logger2.log(e.toString());
        }
        // Relies on cursor being 0 here; each top-level record must start with 'B' (66).
        int c = content[cursor];
        while (c == 66) {
            try {
                // Gets back the byte after the record just read, 68 at end of file, or 0 for a
                // malformed record or a stream that could not be opened.
                c = readNode(util, dis, c, util.root,
                        content, fileSize);
            } catch (Exception e) {
                Logger2.log(e.toString());
                try {
                    if (dis != null) {
                        dis.close();
                        dis = null;
                    }
                } catch (IOException e2) {
                    Logger2.log(e2.toString());
                }
                //clear temp file
                util.root.parent = null;
                util.reset();
                SyncFileUtil.deleteStorageFiles();
                return 0;
            }
            // The nodes already linked stay in the tree, and the data file is not read.
            if (c == 0) {
                try {
                    if (dis != null) {
                        dis.close();
                        dis = null;
                    }
                } catch (IOException e) {
                    Logger2.log(e.toString());
                }
                cursor = 0;
                return -4;
            }
        }

        try {
            if (dis != null) {
                dis.close();
                dis = null;
            }
        } catch (IOException e) {
            Logger2.log(e.toString());
        }
        cursor = 0;
        int hfc = ByteUtil.dataFileId();
        // Reached after the last record, or at once when the file does not start with 'B'; the
        // data file refills util.buffer.
        ByteUtil.readFile(hfc, 0,
                (int) ByteUtil.getFileSize(hfc), util.buffer);
        return 0;
    }

    public static int copyToChars(SyncFileUtil util, int adress, char[] buffer, int strLen) {
        for (int i = 0; i < strLen; i++) {
            buffer[i] = (char) util.buffer[i + adress];
        }
        return 0;
    }

    public static DataOutputStream writeIntValue(DataOutputStream os, int value)
            throws IOException {
        os.writeInt(value);
        return os;
    }

    public static DataOutputStream writeEndMarker(DataOutputStream os) throws IOException {
        os.writeByte(68);
        return os;
    }

    /**
     * Writes 'B', the node's fields, each child's record in list order, then 'D'; e.g. A with one
     * child B gives 'B' A-fields 'B' B-fields 'D' 'D', the nesting readNode parses back.
     */
    public static DataOutputStream writeNode(DataOutputStream os, DataNode pDataNode) throws IOException {
        if (pDataNode == null) return os;
        DataNode s = pDataNode.parent;
        os = writeBeginMarker(os);
        os = writeNodeFields(os, pDataNode);

        while (s != null) {
            os = writeNode(os, s);
            s = s.firstChild;
        }
        os = writeEndMarker(os);
        return os;
    }

    public static DataOutputStream writeNodeOffset(DataOutputStream os, int flag) throws IOException {
        os.writeInt(flag);
        return os;
    }

    public static DataOutputStream writeNodeSize(DataOutputStream os, int dataType) throws IOException {
        os.writeInt(dataType);
        return os;
    }

    /**
     * Field order here is the on-disk layout read by readNodeFields: attribute count and (text,
     * count) pairs, tagId, text, dataType, name, value, column, childValue count and strings,
     * line, content, flag.
     */
    public static DataOutputStream writeNodeFields(DataOutputStream os, DataNode n)
            throws IOException {
        int termCnt = 0;
        //属性值集合个数
        DataBuffer temp = n.rootValue;
        while (temp != null) {
            termCnt++;
            temp = temp.next;
        }
        os = writeIntValue(os, termCnt);
        DataBuffer pAttr = n.rootValue;
        while (pAttr != null) {
            // rootValue entries must hold CountedString; any other type throws ClassCastException.
            CountedString cs = (CountedString) (pAttr.value);
            os = writeString(os, cs.text);
            os = writeIntValue(os, cs.count);
            pAttr = pAttr.next;
        }
        //node标签
        os = writeNodeSize(os, n.tagId);
        //text
        os = writeString(os, n.text);
        //data type
        os = writeNodeSize(os, n.dataType);
        //name
        os = writeString(os, n.name);
        //value,allow node be null!
        os = writeString(os, n.value);
        //column
        os = writeNodeSize(os, n.column);
        //properties
        termCnt = 0;
        DataBuffer a = n.childValue;
        while (a != null) {
            termCnt++;
            a = a.next;
        }
        os = writeIntValue(os, termCnt);
        if (termCnt > 0) {
            pAttr = n.childValue;
            while (pAttr != null) {
                // childValue entries must hold String.
                String cs = (String) (pAttr.value);
                os = writeString(os, cs);
                pAttr = pAttr.next;
            }
        }
        //line
        os = writeNodeOffset(os, n.line);
        os = writeString(os, n.content);
        //offset of the node's value in the buffer
        os = writeNodeSize(os, n.flag);
        return os;
    }

    /**
     * Returns to the state before any load: cursor 0 and a fresh zeroed buffer.
     */
    public final void reset() {
        cursor = 0;
        buffer = new byte[40960];
    }

    public void clear() {
        cursor = 0;
        buffer = null;
    }
}
