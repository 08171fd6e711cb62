package app.tree;

import java.io.IOException;

import app.dm.wbxml.BaseDecoder;
import app.dm.wbxml.FotaState;
import app.dm.wbxml.ListNode;

/**
 * Reads a WBXML-encoded SyncML message for the element parsers of this package. A token is a byte
 * of the message with its attribute (0x80) and content (0x40) bits cleared: 0 switches the code
 * page, 1 ends an element, and 5 and up are the elements of the current code page. The parsers
 * return 0 when an element was read, 2 on a token they don't expect, and 8 (from
 * readContentState) when an element has no content.
 */
public class TokenReader extends BaseDecoder {

  public static final int SWITCH_PAGE = 0x00;
  public static final int END = 0x01;
  public static final int STR_I = 0x03;
  public static final int STR_T = 0x83;
  public static final int OPAQUE = 0xC3;

  /** The session that the parsed commands are handed to. */
  public FotaState context;
  public int codePage;

  // Header fields, filled by readHeader.
  public int version;
  public int flags;
  public int length;
  public String label;

  /** The text of the last element read by readText. */
  public String text;
  /** The last Meta and Cred elements read. */
  public Meta meta;
  public Block block;

  /** Whether the tag read last by expectTag has content. */
  private boolean hasContent;

  public TokenReader(FotaState context, byte[] message) {
    this.context = context;
    setBuffer(message, 0);
  }

  /** Consumes the next byte, or returns -1 at the end of the message. */
  @Override
  public int readByte() {
    try {
      return super.readByte();
    } catch (IOException e) {
      return -1;
    }
  }

  /** The next token, left unread; -1 at the end of the message. */
  public int nextToken() throws IOException {
    if (buffer == null) {
      throw new IOException("no message");
    }
    if (offset >= buffer.length) {
      return -1;
    }
    return buffer[offset] & 0x3F;
  }

  /** Consumes the next tag, which must be the element tag, and notes whether it has content. */
  public int expectTag(int tag) {
    int b = readByte();
    if (b < 0 || (b & 0x3F) != tag) {
      return 2;
    }
    hasContent = (b & 0x40) != 0;
    return 0;
  }

  /** 0 when the tag read last has content, 8 when it is an empty element. */
  public int readContentState() {
    return hasContent ? 0 : 8;
  }

  /** Consumes a code page switch if one comes next. */
  public int checkCodePage() {
    if (buffer != null && offset < buffer.length && buffer[offset] == SWITCH_PAGE) {
      readByte();
      int page = readByte();
      if (page < 0) {
        return 2;
      }
      codePage = page;
    }
    return 0;
  }

  /**
   * Reads the element {@code token} and its text (inline strings, string table references and
   * opaque data, joined) up to its end into {@link #text}; an empty element gives "".
   */
  public int readText(int token) {
    text = "";
    int status = expectTag(token);
    if (status != 0 || !hasContent) {
      return status;
    }
    StringBuilder sb = new StringBuilder();
    while (true) {
      int b = readByte();
      try {
        if (b == END) {
          text = sb.toString();
          return 0;
        } else if (b == STR_I) {
          sb.append(readTerminatedString());
        } else if (b == STR_T) {
          sb.append(readTableString());
        } else if (b == OPAQUE) {
          sb.append(readOpaque(b));
        } else if (b == SWITCH_PAGE) {
          codePage = readByte();
        } else {
          return 2;
        }
      } catch (IOException e) {
        return 2;
      }
    }
  }

  /** Reads a flag element such as NoResp: 1 when it is there, 0 when it can't be read. */
  public int readFlag(int token) {
    return readText(token) == 0 ? 1 : 0;
  }

  /** Reads an Item element and appends it to list; returns the list's head. */
  public ListNode readList(ListNode list) {
    DmNodeValue item = new DmNodeValue();
    if (item.parse(this, 20) != 0) {
      return list;
    }
    return ListNode.append(list, item);
  }
}
