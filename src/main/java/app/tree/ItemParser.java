/*
 * Parses an item element with the same token loop as its sibling parsers. Token 11 gives length,
 * 14 a Block header, 20 the extra list, 26 a Meta body and 29 a type flag. At the end token the
 * object goes to addAdd with reader.context. A nonzero status from any child returns first, so
 * addAdd is skipped. ContainerParser starts this parser for child token 5.
 */
package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import logging.Logger2;
import app.dm.wbxml.ListNode;

public class ItemParser extends SyncMlUtils {

  public Block header;
  public int length;
  public Meta body;
  public ListNode extra = null;
  public int type;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(5)) != 0) {
      return status;
    }
    status = reader.readContentState();
    // Status 8 from readContentState returns 0 immediately, so addAdd is not called for that
    // element.
    if (status == 8) {
      return 0;
    }
    if (status != 0) {
      Logger2.error("");
      return status;
    }
    int token = -1;
    while (true) {
      try {
        token = reader.nextToken();
      } catch (IOException e) {
        Logger2.error(e.toString());
        token = -1;
      }
      // End of the element.
      if (token == 1) {
        reader.readByte();
        addAdd(reader.context, this);
        return 0;
      }
      if (token != 0) {
        if (token != 11) {
          if (token != 14) {
            if (token != 20) {
              if (token != 26) {
                if (token != 29) {
                  status = 2;
                } else {
                  this.type = reader.readFlag(token);
                }
              } else {
                this.body = new Meta();
                status = ((Meta) this.body).parse(reader);
                // body is replaced by reader.meta after parsing, the same handoff used for Block
                // headers.
                this.body = reader.meta;
              }
            } else {
              this.extra = reader.readList(this.extra);
            }
          } else {
            this.header = new Block();
            status = this.header.parse(reader);
            this.header = reader.block;
          }
        } else {
          status = reader.readText(token);
          try {
            this.length = Integer.parseInt(reader.text);
          } catch (NumberFormatException e) {
            Logger2.error(e.toString());
            status = 2;
          }
        }
      } else {
        // Code page switch.
        reader.readByte();
        token = reader.readByte();
        reader.codePage = token;
      }
      if (status != 0) {
        return status;
      }
    }
  }
}
